/*
 * Declares the mod's deferred registrations under the selrilin namespace: one entity type for the
 * courier and eight particle types, plus a handler that attaches the courier's attribute set. The
 * suppliers run only when the registry fires, so COURIER.get() and the particle objects are usable
 * only after registration. CourierHandler relies on COURIER both to create couriers and to read
 * their dimensions.
 */
package com.selrilin.courier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Hell Courier registrations (entity + particles). */
public final class ModCourier {

    private ModCourier() {}

    /**
     * Every entry below is registered under this namespace, so its id becomes
     * selrilin:<name>.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selrilin");
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "selrilin");

    /**
     * findSpot reads the values given to m_20699_ back through m_20680_ when testing whether a
     * candidate spot is free.
     */
    public static final RegistryObject<EntityType<HellCourierEntity>> COURIER =
            ENTITIES.register("courier", () -> EntityType.Builder
                    .<HellCourierEntity>m_20704_(HellCourierEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(16)
                    .m_20717_(3)
                    .m_20719_()
                    .m_20712_("courier"));

    /**
     * Each particle type is a data-less SimpleParticleType built with false; they differ only in
     * their registry names.
     */
    public static final RegistryObject<SimpleParticleType> HC_FLAME =
            PARTICLES.register("hc_flame", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_EMBER =
            PARTICLES.register("hc_ember", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_SOUL =
            PARTICLES.register("hc_soul", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_SMOKE =
            PARTICLES.register("hc_smoke", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_CIRCLE =
            PARTICLES.register("hc_circle", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_SKULL =
            PARTICLES.register("hc_skull", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_CRACK =
            PARTICLES.register("hc_crack", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HC_SHOCK =
            PARTICLES.register("hc_shock", () -> new SimpleParticleType(false));

    /**
     * Pairs the courier type with the attributes from HellCourierEntity.createAttributes, built by
     * m_22265_. Calling COURIER.get() here requires the entity type to be registered first.
     */
    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(COURIER.get(), HellCourierEntity.createAttributes().m_22265_());
    }
}
