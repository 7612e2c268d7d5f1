// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitleTextPacket implements Packet<ClientPacketListener> {
    private final Component text;

    public ClientboundSetTitleTextPacket(Component text) { this.text = text; }

    /**
     * Minecraft hands this to the listener, which first moves onto the client thread.
     */
    @Override public void m_5797_(ClientPacketListener l) { l.minecraft().f_91065_.setTitle(text); }
}
