// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.image.BufferedImage;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Draws into an image: filled boxes, text in a plain font, items as blank squares, entities as quads. */
public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * shadow is ignored, whereas the game draws a drop shadow when it is true.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        // As in the game, a colour with no alpha is drawn opaque.
        g.setColor(new Color((color & 0xFC000000) == 0 ? color | 0xFF000000 : color, true));
        g.drawString(Font.strip(text), x, y + 8);
        return x + font.m_92895_(text);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.text, x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        // Any non-empty stack becomes a plain grey 16 by 16 square rather than the item's model.
        if (!stack.m_41619_()) m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    /** A buffer source that fills each finished quad on the image in its vertex colour. */
    public MultiBufferSource quads() {
        return type -> new VertexConsumer() {
            private final int[] xs = new int[4], ys = new int[4];
            private int n, argb;
            private double x, y;

            @Override public VertexConsumer m_5483_(double vx, double vy, double vz) { x = vx; y = vy; return this; }
            @Override public VertexConsumer m_85950_(float r, float gr, float b, float a) {
                argb = ((int) (a * 255) << 24) | ((int) (r * 255) << 16) | ((int) (gr * 255) << 8) | (int) (b * 255);
                return this;
            }

            @Override public void m_5752_() {
                xs[n] = (int) Math.round(x);
                ys[n] = (int) Math.round(y);
                if (++n == 4) {
                    n = 0;
                    g.setColor(new Color(argb, true));
                    g.fillPolygon(new Polygon(xs, ys, 4));
                }
            }
        };
    }
}
