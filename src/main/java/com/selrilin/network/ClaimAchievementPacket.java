/*
 * Client-to-server packet carrying an achievement id of up to 64 characters. The server passes it
 * to LuckRewards.claimAchievement on the main thread for the sending player.
 */
package com.selrilin.network;

import com.selrilin.util.LuckRewards;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: claim the achievement reward with this id. */
public class ClaimAchievementPacket {

    private final String id;

    public ClaimAchievementPacket(String id) {
        this.id = id;
    }

    public static void encode(ClaimAchievementPacket m, FriendlyByteBuf buf) {
        // The same 64 limit applies on both sides, so decode rejects a longer string.
        buf.m_130072_(m.id, 64);
    }

    public static ClaimAchievementPacket decode(FriendlyByteBuf buf) {
        return new ClaimAchievementPacket(buf.m_130136_(64));
    }

    public static void handle(ClaimAchievementPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read on the network thread. A null sender skips the claim, but the packet
        // is still marked handled.
        ServerPlayer p = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (p != null) LuckRewards.claimAchievement(p, m.id);
        });
        ctx.get().setPacketHandled(true);
    }
}
