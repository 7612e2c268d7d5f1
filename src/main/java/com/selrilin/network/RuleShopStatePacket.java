/*
 * Ships the rule shop's whole state to one client as five integers and a flag. On the client it
 * either opens a new RuleShopScreen or refreshes the one already open.
 */
package com.selrilin.network;

import com.selrilin.gui.RuleShopScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> the shop's owner: balance, owned and enabled rule masks and the rule price. With
 * open set the client opens the shop; otherwise an open shop takes the new state.
 */
public class RuleShopStatePacket {

    private final int entityId;
    private final int luck;
    /**
     * owned and enabled are bit masks where bit n stands for the ChaosRule of ordinal n; owning
     * only GOLDEN_TOUCH gives 4.
     */
    private final int owned;
    private final int enabled;
    private final int price;
    private final boolean open;

    public RuleShopStatePacket(int entityId, int luck, int owned, int enabled, int price, boolean open) {
        this.entityId = entityId;
        this.luck = luck;
        this.owned = owned;
        this.enabled = enabled;
        this.price = price;
        this.open = open;
    }

    /**
     * Five ints, then the boolean; decode reads them back in that order, relying on Java's
     * left-to-right evaluation of arguments.
     */
    public static void encode(RuleShopStatePacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.entityId);
        buf.m_130130_(m.luck);
        buf.m_130130_(m.owned);
        buf.m_130130_(m.enabled);
        buf.m_130130_(m.price);
        buf.writeBoolean(m.open);
    }

    public static RuleShopStatePacket decode(FriendlyByteBuf buf) {
        return new RuleShopStatePacket(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                buf.m_130242_(), buf.m_130242_(), buf.readBoolean());
    }

    public static void handle(RuleShopStatePacket m, Supplier<NetworkEvent.Context> ctx) {
        // The screen code runs only on the physical client, through DistExecutor. When open is
        // false and no RuleShopScreen is showing, the update is dropped; entityId is used only
        // when opening.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            if (m.open) {
                mc.m_91152_(new RuleShopScreen(m.entityId, m.luck, m.owned, m.enabled, m.price));
            } else if (mc.f_91080_ instanceof RuleShopScreen screen) {
                screen.applyState(m.luck, m.owned, m.enabled, m.price);
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
