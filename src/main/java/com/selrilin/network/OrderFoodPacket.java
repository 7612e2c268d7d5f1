/*
 * Client-to-server packet carrying a courier menu index, which is handed to CourierHandler.order
 * on the main thread for the sender.
 */
package com.selrilin.network;

import com.selrilin.courier.CourierHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server: I'd like to order this Hell Courier package (menu index). */
public class OrderFoodPacket {

    private final int pack;

    public OrderFoodPacket(int pack) {
        this.pack = pack;
    }

    public static void encode(OrderFoodPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.pack);
    }

    public static OrderFoodPacket decode(FriendlyByteBuf buf) {
        // The index is not checked here. CourierHandler.order answers R_INVALID for anything
        // CourierMenu.byIndex rejects, such as -1.
        return new OrderFoodPacket(buf.m_130242_());
    }

    public static void handle(OrderFoodPacket m, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer p = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            // Without a sender, no order is placed, yet the packet is still marked handled.
            if (p != null) CourierHandler.order(p, m.pack);
        });
        ctx.get().setPacketHandled(true);
    }
}
