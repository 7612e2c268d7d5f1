/*
 * Client-side registrations on the mod event bus: one handler binds the courier and rulebreaker
 * entity types to their renderer constructors, the other binds eight particle types to matching
 * provider constructors in HellParticles.
 */
package com.selrilin.client.courier;

import com.selrilin.client.rulebreaker.RulebreakerRenderer;
import com.selrilin.courier.ModCourier;
import com.selrilin.rulebreaker.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "selrilin", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class CourierClientEvents {

    private CourierClientEvents() { }

    @SubscribeEvent
    public static void onRenderers(EntityRenderersEvent.RegisterRenderers e) {
        // Renderers are passed as constructor references, so the event builds each one with its
        // own context when renderers are created.
        e.registerEntityRenderer(ModCourier.COURIER.get(), CourierRenderer::new);
        e.registerEntityRenderer(ModEntities.RULEBREAKER.get(), RulebreakerRenderer::new);
    }

    @SubscribeEvent
    public static void onParticles(RegisterParticleProvidersEvent e) {
        // Each provider receives the sprite set registered for its particle type, so this pairing
        // decides which provider draws each type.
        e.registerSpriteSet(ModCourier.HC_FLAME.get(), HellParticles.FlameProvider::new);
        e.registerSpriteSet(ModCourier.HC_EMBER.get(), HellParticles.EmberProvider::new);
        e.registerSpriteSet(ModCourier.HC_SOUL.get(), HellParticles.SoulProvider::new);
        e.registerSpriteSet(ModCourier.HC_SMOKE.get(), HellParticles.SmokeProvider::new);
        e.registerSpriteSet(ModCourier.HC_CIRCLE.get(), HellParticles.CircleProvider::new);
        e.registerSpriteSet(ModCourier.HC_SHOCK.get(), HellParticles.ShockProvider::new);
        e.registerSpriteSet(ModCourier.HC_SKULL.get(), HellParticles.SkullProvider::new);
        e.registerSpriteSet(ModCourier.HC_CRACK.get(), HellParticles.CrackProvider::new);
    }
}
