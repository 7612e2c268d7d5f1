// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
