// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A plain font: every character is 6 pixels wide and § codes take no room. */
public class Font {
    public static String strip(String s) { return s.replaceAll("§.", ""); }

    /**
     * Every character counts as 6 pixels, whereas the game measures each glyph's own width.
     */
    public int m_92895_(String s) { return strip(s).length() * 6; }

    public String m_92834_(String s, int maxWidth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '§' && i + 1 < s.length()) {
                sb.append(s, i, ++i + 1);
            } else if (m_92895_(sb.toString() + s.charAt(i)) <= maxWidth) {
                sb.append(s.charAt(i));
            } else {
                break;
            }
        }
        return sb.toString();
    }

    /** Word-wraps the text into lines no wider than width. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // Formatting codes are stripped before wrapping, so the lines carry no styles, unlike the
        // game's.
        for (String word : strip(text.getString()).split(" ")) {
            if (line.length() > 0 && m_92895_(line + " " + word) > width) {
                lines.add(new FormattedCharSequence(line.toString()));
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        if (line.length() > 0) lines.add(new FormattedCharSequence(line.toString()));
        return lines;
    }
}
