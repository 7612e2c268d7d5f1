/*
 * Runs once when the mod loads and wires everything to the mod event bus: the courier and
 * rulebreaker deferred registers, one attribute listener per entity family, the common config and
 * the packet channel.
 */
package com.selrilin;

import com.selrilin.config.ChaosConfig;
import com.selrilin.courier.ModCourier;
import com.selrilin.network.NetworkHandler;
import com.selrilin.rulebreaker.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Mod entry point: registers the entities, particles, attributes, config and network channel. */
@Mod("selrilin")
public final class Selrilin {

    public Selrilin() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModCourier.ENTITIES.register(bus);
        ModCourier.PARTICLES.register(bus);
        ModEntities.ENTITIES.register(bus);
        // Both listeners get the same EntityAttributeCreationEvent; ModEntities only fills in the
        // rulebreaker's attributes.
        bus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, ModCourier::onAttributes);
        bus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, ModEntities::onAttributes);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ChaosConfig.SPEC);
        NetworkHandler.register();
    }
}
