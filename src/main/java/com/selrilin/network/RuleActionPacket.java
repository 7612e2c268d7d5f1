/*
 * Carries a rule index and a toggle flag from client to server and hands both to
 * RuleShopHandler.handleAction on the server's main thread.
 */
package com.selrilin.network;

import com.selrilin.rulebreaker.RuleShopHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: buy the chaos rule at this index, or switch an owned one on or off. */
public class RuleActionPacket {

    private final int rule;
    private final boolean toggle;

    public RuleActionPacket(int rule, boolean toggle) {
        this.rule = rule;
        this.toggle = toggle;
    }

    /**
     * encode and decode must keep the same order: the index first, then the flag.
     */
    public static void encode(RuleActionPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.rule);
        buf.writeBoolean(m.toggle);
    }

    public static RuleActionPacket decode(FriendlyByteBuf buf) {
        return new RuleActionPacket(buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(RuleActionPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read when the packet arrives. The queued work runs later on the main
        // thread and does nothing when there is no sender.
        ServerPlayer p = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (p != null) RuleShopHandler.handleAction(p, m.rule, m.toggle);
        });
        ctx.get().setPacketHandled(true);
    }
}
