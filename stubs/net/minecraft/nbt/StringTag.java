// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String value;

    private StringTag(String value) { this.value = value; }

    /**
     * Accepts null, unlike Minecraft, which rejects a null string.
     */
    public static StringTag m_129297_(String value) { return new StringTag(value); }

    @Override public byte m_7060_() { return 8; }
}
