/*
 * Declares two key mappings, H for the courier window and R for summoning, and registers them when
 * RegisterKeyMappingsEvent fires on the mod bus. The nested Presses class listens on the Forge
 * event bus instead. At the end of each client tick it turns pending presses into actions: a new
 * CourierScreen, or a SummonRulebreakerPacket to the server.
 */
package com.selrilin.client;

import com.selrilin.gui.CourierScreen;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.SummonRulebreakerPacket;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/** The mod's keys, registered on the MOD bus; their presses are read on the client tick. */
@Mod.EventBusSubscriber(modid = "selrilin", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class KeyBindings {

    private static final String CATEGORY = "key.categories.selrilin";

    public static final KeyMapping COURIER =
            new KeyMapping("key.selrilin.courier", GLFW.GLFW_KEY_H, CATEGORY);
    public static final KeyMapping SUMMON_RULEBREAKER =
            new KeyMapping("key.selrilin.summon_rulebreaker", GLFW.GLFW_KEY_R, CATEGORY);

    private KeyBindings() { }

    @SubscribeEvent
    public static void onRegister(RegisterKeyMappingsEvent e) {
        e.register(COURIER);
        e.register(SUMMON_RULEBREAKER);
    }

    @Mod.EventBusSubscriber(modid = "selrilin", value = Dist.CLIENT)
    public static final class Presses {

        private Presses() { }

        @SubscribeEvent
        public static void onTick(TickEvent.ClientTickEvent e) {
            // Only the END phase acts, so presses are handled once per tick rather than in both
            // phases.
            if (e.phase != TickEvent.Phase.END) {
                return;
            }
            // Each loop repeats while m_90859_ keeps returning true, so every pending press
            // triggers its action once: one new screen or one packet per press.
            while (COURIER.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new CourierScreen());
            }
            while (SUMMON_RULEBREAKER.m_90859_()) {
                NetworkHandler.CHANNEL.sendToServer(new SummonRulebreakerPacket());
            }
        }
    }
}
