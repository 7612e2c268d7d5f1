// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.util;

/** One wrapped line of text, as Font.split hands it out. */
public final class FormattedCharSequence {
    public final String text;

    public FormattedCharSequence(String text) { this.text = text; }
}
