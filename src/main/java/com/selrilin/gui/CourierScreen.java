/*
 * Draws the courier window centred on screen and turns a left click on a pack row into an order.
 * The click adds the player's own chat line locally, then sends an OrderFoodPacket with the pack's
 * ordinal to the server. Layout comes from wx and wy, set in m_7856_, plus rowY, so drawing and
 * hit-testing share the same rectangles. The window shares CourierChatState with the rest of the
 * client: LINES feeds the chat column, and closeCountdown, counted down once per m_86600_ call,
 * closes the window when it reaches zero.
 */
package com.selrilin.gui;

import com.selrilin.client.ClientLuck;
import com.selrilin.client.courier.CourierChatState;
import com.selrilin.courier.CourierMenu;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.OrderFoodPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * Hell Courier order window: the four packs on the left, the courier chat on the right, the
 * player's luck in the header. Clicking a pack orders it.
 */
public class CourierScreen extends Screen {

    private static final int WIN_W = 320, WIN_H = 200, ROW_H = 40, PACK_W = 150;
    private static final int CHAT_X = 166, CHAT_W = 146;
    private static final int EMBER = 0xFFFF6A2A, GOLD = 0xFFFFD866;

    private int wx, wy;

    public CourierScreen() {
        super(Component.m_237115_("courier.screen.title"));
    }

    /**
     * Row i starts 26 pixels below the window top, and rows are ROW_H apart; with wy = 20, row 1
     * starts at 86.
     */
    private int rowY(int i) { return wy + 26 + i * ROW_H; }

    /**
     * The clickable box is PACK_W wide and ROW_H - 4 tall, leaving a 4-pixel gap between rows.
     * With wy = 20, row 1 accepts y from 86 up to but not including 122.
     */
    private boolean inPack(int i, double mx, double my) {
        return mx >= wx + 8 && mx < wx + 8 + PACK_W && my >= rowY(i) && my < rowY(i) + ROW_H - 4;
    }

    @Override
    protected void m_7856_() {
        wx = (f_96543_ - WIN_W) / 2;
        wy = (f_96544_ - WIN_H) / 2;
        CourierChatState.ensureGreeting();
    }

    @Override
    public void m_86600_() {
        // After an accepted order the window closes once the countdown runs out.
        if (CourierChatState.closeCountdown > 0 && --CourierChatState.closeCountdown == 0) {
            CourierChatState.closeCountdown = -1;
            m_7379_();
        }
    }

    @Override
    public void m_7861_() {
        // Resetting here keeps a countdown left from an earlier window from closing the next one.
        CourierChatState.closeCountdown = -1;
    }

    @Override public boolean m_7043_() { return false; }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 can order; other buttons return false so the click falls through.
        if (button != 0) return false;
        for (CourierMenu pack : CourierMenu.values()) {
            if (inPack(pack.ordinal(), mouseX, mouseY)) {
                // The order line is added before the packet goes out, so the player's request sits
                // above whatever answer arrives.
                CourierChatState.addMine(Component.m_237110_("courier.chat.order",
                        Component.m_237115_(pack.nameKey())).getString());
                NetworkHandler.CHANNEL.sendToServer(new OrderFoodPacket(pack.ordinal()));
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0x99080204);
        g.m_280509_(wx, wy, wx + WIN_W, wy + WIN_H, 0xFF160806);
        g.m_280509_(wx, wy, wx + WIN_W, wy + 2, EMBER);
        g.m_280056_(f_96547_, "\u00A7l" + f_96539_.getString(), wx + 8, wy + 8, EMBER, false);
        String luck = Component.m_237110_("courier.screen.luck", ClientLuck.balance).getString();
        // The luck text is right-aligned: its x is the window's right edge minus 8 minus
        // m_92895_(luck).
        g.m_280056_(f_96547_, luck, wx + WIN_W - 8 - f_96547_.m_92895_(luck), wy + 8, GOLD, false);

        for (CourierMenu pack : CourierMenu.values()) {
            int x = wx + 8, y = rowY(pack.ordinal());
            g.m_280509_(x, y, x + PACK_W, y + ROW_H - 4, inPack(pack.ordinal(), mx, my) ? 0xFF3A140C : 0xFF24100A);
            g.m_280480_(new ItemStack(pack.icon()), x + 4, y + 4);
            g.m_280056_(f_96547_, Component.m_237115_(pack.nameKey()).getString(), x + 24, y + 3, 0xFFFFFFFF, false);
            // The price prefix changes with whether ClientLuck.balance covers pack.price, so the
            // player sees affordability before clicking.
            g.m_280056_(f_96547_, (ClientLuck.balance >= pack.price ? "§e✦ " : "§c✦ ") + pack.price,
                    x + 24, y + 13, 0xFFFFFFFF, false);
            String desc = f_96547_.m_92834_(Component.m_237115_(pack.descKey()).getString(), PACK_W - 8);
            g.m_280056_(f_96547_, desc, x + 4, y + 24, 0xFFB89A90, false);
        }

        // Chat, newest at the bottom; the player's own lines sit right-aligned in their own colour.
        int cx = wx + CHAT_X;
        g.m_280509_(cx, wy + 26, cx + CHAT_W, wy + WIN_H - 8, 0xFF0E0504);
        // lines and mine stay parallel: each wrapped piece of a chat line is stored together with
        // that line's mine flag.
        List<FormattedCharSequence> lines = new ArrayList<>();
        List<Boolean> mine = new ArrayList<>();
        for (CourierChatState.Line line : CourierChatState.LINES) {
            for (FormattedCharSequence s : f_96547_.m_92923_(Component.m_237113_(line.text), CHAT_W - 8)) {
                lines.add(s);
                mine.add(line.mine);
            }
        }
        int y = wy + WIN_H - 20;
        // Drawing starts from the newest piece and moves up 10 pixels per row, stopping above wy +
        // 28. With wy = 20 the rows are at y 200, 190 and so on down to 50, which is sixteen
        // pieces, and older pieces are not drawn.
        for (int i = lines.size() - 1; i >= 0 && y >= wy + 28; i--, y -= 10) {
            int x = mine.get(i) ? cx + CHAT_W - 4 - f_96547_.m_92895_(lines.get(i).text) : cx + 4;
            g.m_280649_(f_96547_, lines.get(i), x, y, mine.get(i) ? 0xFFAADDFF : 0xFFFFB080, false);
        }
    }
}
