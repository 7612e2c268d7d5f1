/*
 * Server-to-client packet with four ints: result code, menu index, luck balance and an extra
 * value, written and read in the same order. On arrival, the client hands them to
 * CourierChatState.onResult on the main thread.
 */
package com.selrilin.network;

import com.selrilin.client.courier.CourierChatState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> the ordering client: the Hell Courier's order verdict, plus the
 * current luck balance. The client maps the code to chat lines.
 */
public class CourierOrderResultPacket {

    private final int code; // CourierHandler.R_*
    private final int pack;
    private final int luck;
    private final int extra; // cooldown secs, or missing-luck amount

    public CourierOrderResultPacket(int code, int pack, int luck, int extra) {
        this.code = code;
        this.pack = pack;
        this.luck = luck;
        this.extra = extra;
    }

    public static void encode(CourierOrderResultPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.code);
        buf.m_130130_(m.pack);
        buf.m_130130_(m.luck);
        buf.m_130130_(m.extra);
    }

    public static CourierOrderResultPacket decode(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, matching the write order: code, pack,
        // luck, extra.
        return new CourierOrderResultPacket(buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(CourierOrderResultPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The nested lambda runs only on the client dist, which keeps CourierChatState from being
        // referenced on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> CourierChatState.onResult(m.code, m.pack, m.luck, m.extra)));
        ctx.get().setPacketHandled(true);
    }
}
