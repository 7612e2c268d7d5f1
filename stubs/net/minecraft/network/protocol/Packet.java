// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.protocol;

/** A message to the other side, handled there by its listener. */
public interface Packet<T> {
    void m_5797_(T listener);
}
