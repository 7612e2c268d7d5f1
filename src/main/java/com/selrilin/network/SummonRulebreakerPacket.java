/*
 * An empty client-to-server signal that makes the server run RuleShopHandler.toggleSummon for the
 * sending player on its main thread.
 */
package com.selrilin.network;

import com.selrilin.rulebreaker.RuleShopHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: the summon key was pressed; summon or dismiss my Rulebreaker. */
public class SummonRulebreakerPacket {

    public static void encode(SummonRulebreakerPacket m, FriendlyByteBuf buf) {
    }

    public static SummonRulebreakerPacket decode(FriendlyByteBuf buf) {
        return new SummonRulebreakerPacket();
    }

    public static void handle(SummonRulebreakerPacket m, Supplier<NetworkEvent.Context> ctx) {
        // Packets with no sending player are ignored inside the queued work.
        ServerPlayer p = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (p != null) RuleShopHandler.toggleSummon(p);
        });
        ctx.get().setPacketHandled(true);
    }
}
