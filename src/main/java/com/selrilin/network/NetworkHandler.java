/*
 * Owns the single SimpleChannel named selrilin:main and registers nine message types on it, each
 * with its encode, decode and handle methods. Both sides offer and accept only VERSION, so a peer
 * with any other version string is refused.
 */
package com.selrilin.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's one channel; client and server must run the same protocol version. */
public final class NetworkHandler {

    private NetworkHandler() {}

    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("selrilin", "main"), () -> VERSION, VERSION::equals, VERSION::equals);

    /** Message ids follow this order on both sides. */
    public static void register() {
        // Ids are handed out 0 to 8 in call order, so OrderFoodPacket is 0 and RuleShopClosePacket
        // is 8. Inserting a message in the middle shifts every later id, so both sides must
        // register the same list. register must run before any packet is sent, and Selrilin's
        // constructor calls it.
        int id = 0;
        CHANNEL.registerMessage(id++, OrderFoodPacket.class, OrderFoodPacket::encode,
                OrderFoodPacket::decode, OrderFoodPacket::handle);
        CHANNEL.registerMessage(id++, CourierOrderResultPacket.class, CourierOrderResultPacket::encode,
                CourierOrderResultPacket::decode, CourierOrderResultPacket::handle);
        CHANNEL.registerMessage(id++, ClaimAchievementPacket.class, ClaimAchievementPacket::encode,
                ClaimAchievementPacket::decode, ClaimAchievementPacket::handle);
        CHANNEL.registerMessage(id++, SyncLuckPacket.class, SyncLuckPacket::encode,
                SyncLuckPacket::decode, SyncLuckPacket::handle);
        CHANNEL.registerMessage(id++, SummonRulebreakerPacket.class, SummonRulebreakerPacket::encode,
                SummonRulebreakerPacket::decode, SummonRulebreakerPacket::handle);
        CHANNEL.registerMessage(id++, RuleShopStatePacket.class, RuleShopStatePacket::encode,
                RuleShopStatePacket::decode, RuleShopStatePacket::handle);
        CHANNEL.registerMessage(id++, RuleActionPacket.class, RuleActionPacket::encode,
                RuleActionPacket::decode, RuleActionPacket::handle);
        CHANNEL.registerMessage(id++, ToolPurchasePacket.class, ToolPurchasePacket::encode,
                ToolPurchasePacket::decode, ToolPurchasePacket::handle);
        CHANNEL.registerMessage(id++, RuleShopClosePacket.class, RuleShopClosePacket::encode,
                RuleShopClosePacket::decode, RuleShopClosePacket::handle);
    }
}
