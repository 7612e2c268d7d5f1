// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {
    private InventoryScreen() {}

    /** Draws the entity through its renderer, standing at (x, y), turned toward the mouse. */
    @SuppressWarnings("unchecked")
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float mouseX, float mouseY, LivingEntity e) {
        EntityRenderer<LivingEntity> r =
                (EntityRenderer<LivingEntity>) Minecraft.m_91087_().m_91290_().m_114382_(e);
        if (r == null) return;
        float body = e.f_20883_, head = e.f_20885_;
        // mouseY is ignored and the head keeps the body's angle, whereas the game also pitches
        // with mouseY and turns the head further.
        e.f_20883_ = 180F + (float) Math.atan(mouseX / 40F) * 20F;
        e.f_20885_ = e.f_20883_;
        PoseStack ps = new PoseStack();
        ps.m_85837_(x, y, 50.0);
        ps.m_85841_(scale, -scale, -scale);
        r.m_7392_(e, 0F, 1F, ps, g.quads(), 0xF000F0);
        e.f_20883_ = body;
        e.f_20885_ = head;
    }
}
