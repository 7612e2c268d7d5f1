/*
 * Client-to-server packet carrying a tool index, which is passed as is to
 * RuleShopHandler.handleTool on the main thread for the sending player.
 */
package com.selrilin.network;

import com.selrilin.rulebreaker.RuleShopHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: buy the rule-breaker tool at this index. */
public class ToolPurchasePacket {

    private final int index;

    public ToolPurchasePacket(int index) {
        this.index = index;
    }

    public static void encode(ToolPurchasePacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.index);
    }

    public static ToolPurchasePacket decode(FriendlyByteBuf buf) {
        return new ToolPurchasePacket(buf.m_130242_());
    }

    public static void handle(ToolPurchasePacket m, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer p = ctx.get().getSender();
        // Work is queued to the main thread. Without a sender nothing is bought, yet the packet
        // still counts as handled.
        ctx.get().enqueueWork(() -> {
            if (p != null) RuleShopHandler.handleTool(p, m.index);
        });
        ctx.get().setPacketHandled(true);
    }
}
