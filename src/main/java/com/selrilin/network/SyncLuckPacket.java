/*
 * Sends four values from server to client; on the client, luck is stored in ClientLuck.balance,
 * which the courier window reads.
 */
package com.selrilin.network;

import com.selrilin.client.ClientLuck;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: the player's luck balance and the amount just gained. */
public class SyncLuckPacket {

    private final int luck;
    private final int gained;
    private final boolean boosted;
    private final int boostTicks;

    public SyncLuckPacket(int luck, int gained, boolean boosted, int boostTicks) {
        this.luck = luck;
        this.gained = gained;
        this.boosted = boosted;
        this.boostTicks = boostTicks;
    }

    /**
     * Wire order is luck, gained, boosted, boostTicks, and decode reads them in the same order.
     */
    public static void encode(SyncLuckPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.luck);
        buf.m_130130_(m.gained);
        buf.writeBoolean(m.boosted);
        buf.m_130130_(m.boostTicks);
    }

    public static SyncLuckPacket decode(FriendlyByteBuf buf) {
        return new SyncLuckPacket(buf.m_130242_(), buf.m_130242_(), buf.readBoolean(), buf.m_130242_());
    }

    public static void handle(SyncLuckPacket m, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor limits the write to the physical client, and enqueueWork moves it onto the
        // client's main thread.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientLuck.balance = m.luck));
        ctx.get().setPacketHandled(true);
    }
}
