/*
 * Tells the server that the rule shop closed; there is no payload, so encode writes nothing and
 * decode just builds a fresh instance.
 */
package com.selrilin.network;

import com.selrilin.rulebreaker.RuleShopHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: the rule shop was closed. */
public class RuleShopClosePacket {

    public static void encode(RuleShopClosePacket m, FriendlyByteBuf buf) {
    }

    public static RuleShopClosePacket decode(FriendlyByteBuf buf) {
        return new RuleShopClosePacket();
    }

    public static void handle(RuleShopClosePacket m, Supplier<NetworkEvent.Context> ctx) {
        // handleClose runs on the server's main thread through enqueueWork, and only when the
        // packet came from a player.
        ServerPlayer p = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (p != null) RuleShopHandler.handleClose(p);
        });
        ctx.get().setPacketHandled(true);
    }
}
