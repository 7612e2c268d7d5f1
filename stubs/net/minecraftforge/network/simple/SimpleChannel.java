// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Each message is encoded with its index, sent over the connection, decoded and handled there. */
public class SimpleChannel {
    private record Codec<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                            Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final List<Codec<?>> codecs = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * A listing helper that Forge's channel does not have.
     */
    public List<String> messages() { return codecs.stream().map(c -> c.type().getSimpleName()).toList(); }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        codecs.removeIf(c -> c.index() == index || c.type() == type);
        codecs.add(new Codec<>(index, type, encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        target.player().f_8906_.send(l -> receive(bytes, null));
    }

    public <M> void sendToServer(M message) {
        byte[] bytes = encode(message);
        Minecraft.m_91087_().m_91403_().m_104955_(l -> receive(bytes, l.f_9743_));
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        for (Codec<?> c : codecs) {
            if (c.type() == message.getClass()) {
                FriendlyByteBuf buf = new FriendlyByteBuf();
                buf.m_130130_(c.index());
                ((Codec<M>) c).encoder().accept(message, buf);
                return buf.array();
            }
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        int index = buf.m_130242_();
        for (Codec<?> c : codecs) {
            if (c.index() == index) {
                Codec<M> codec = (Codec<M>) c;
                M message = codec.decoder().apply(buf);
                NetworkEvent.Context ctx = new NetworkEvent.Context(sender);
                codec.handler().accept(message, () -> ctx);
                return;
            }
        }
        // Throws on an unknown index; Forge logs an error and drops the packet.
        throw new IllegalStateException("Unknown message index " + index + " on " + name);
    }
}
