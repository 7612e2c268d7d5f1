// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.server.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

/** The server's end of the player's connection. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    public final Queue<Packet<ServerGamePacketListenerImpl>> inbox = new ArrayDeque<>();
    private final Queue<Packet<ClientPacketListener>> toClient;

    public ServerGamePacketListenerImpl(ServerPlayer player, Queue<Packet<ClientPacketListener>> toClient) {
        this.f_9743_ = player;
        this.toClient = toClient;
    }

    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) { send((Packet<ClientPacketListener>) packet); }

    public void send(Packet<ClientPacketListener> packet) { toClient.add(packet); }

    /**
     * Minecraft runs incoming packets through the connection as server-thread tasks, not in this
     * tick.
     */
    public void tick() {
        while (!inbox.isEmpty()) inbox.poll().m_5797_(this);
    }
}
