// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.nbt;

public class IntTag implements Tag {
    final int value;

    private IntTag(int value) { this.value = value; }

    public static IntTag m_128679_(int value) { return new IntTag(value); }

    @Override public byte m_7060_() { return 3; }
}
