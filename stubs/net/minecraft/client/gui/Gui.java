// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** The HUD: chat, action bar and titles, kept for drawing and logged until read. */
public class Gui {
    private final List<String> chat = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final Font font = new Font();
    private String actionBar, title, subtitle;
    private int actionBarTime, titleTime, fadeIn = 10, stay = 70, fadeOut = 20;

    public void chat(Component message, boolean actionBar) {
        String text = message.getString();
        if (actionBar) {
            this.actionBar = text;
            actionBarTime = 60;
            received.add("action bar: " + text);
        } else {
            chat.add(text);
            received.add("chat: " + text);
        }
    }

    public void setTimes(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public void setSubtitle(Component text) {
        subtitle = text.getString();
        received.add("subtitle: " + subtitle);
    }

    public void setTitle(Component text) {
        title = text.getString();
        titleTime = fadeIn + stay + fadeOut;
        received.add("title: " + title);
    }

    public List<String> drain() {
        List<String> out = List.copyOf(received);
        received.clear();
        return out;
    }

    public void tick() {
        if (actionBarTime > 0 && --actionBarTime == 0) actionBar = null;
        if (titleTime > 0 && --titleTime == 0) title = subtitle = null;
    }

    public void render(GuiGraphics g, int width, int height) {
        if (title != null) {
            g.m_280137_(font, title, width / 2, height / 2 - 30, 0xFFFFFFFF);
            if (subtitle != null) g.m_280137_(font, subtitle, width / 2, height / 2 - 14, 0xFFFFFFFF);
        }
        if (actionBar != null) g.m_280137_(font, actionBar, width / 2, height - 50, 0xFFFFFFFF);
        int y = height - 40;
        // Only the last three chat lines are drawn and they never fade, unlike the game's chat.
        for (int i = Math.max(0, chat.size() - 3); i < chat.size(); i++, y += 10) {
            g.m_280056_(font, chat.get(i), 4, y, 0xFFFFFFFF, true);
        }
    }
}
