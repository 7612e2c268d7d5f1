// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.multiplayer;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** The client's end of the connection: what the server sent is handled on the client tick. */
public class ClientPacketListener {
    private final Minecraft minecraft;
    public final Queue<Packet<ClientPacketListener>> inbox = new ArrayDeque<>();
    private ServerGamePacketListenerImpl server;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    public void connect(ServerGamePacketListenerImpl server) {
        this.server = server;
        inbox.clear();
    }

    public Minecraft minecraft() { return minecraft; }
    public ClientLevel level() { return minecraft.f_91073_; }

    /**
     * Goes straight into the server's queue without encoding, whereas the game writes packets to
     * the network connection.
     */
    public void m_104955_(Packet<ServerGamePacketListenerImpl> packet) { server.inbox.add(packet); }

    public void tick() {
        while (!inbox.isEmpty()) inbox.poll().m_5797_(this);
    }

    public void chat(Component message, boolean actionBar) { minecraft.f_91065_.chat(message, actionBar); }

    public void sound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        minecraft.m_91106_().heard(sound, volume, pitch);
    }
}
