// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

public class ClientboundSetTitlesAnimationPacket implements Packet<ClientPacketListener> {
    private final int fadeIn, stay, fadeOut;

    public ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    /**
     * Minecraft hands this to the listener, which first moves onto the client thread.
     */
    @Override public void m_5797_(ClientPacketListener l) { l.minecraft().f_91065_.setTimes(fadeIn, stay, fadeOut); }
}
