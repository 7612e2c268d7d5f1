/*
 * Registers the rulebreaker entity type through a deferred register and supplies its attributes
 * when EntityAttributeCreationEvent fires.
 */
package com.selrilin.rulebreaker;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Rulebreaker registration (entity type + attributes). */
public final class ModEntities {

    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "selrilin");

    /**
     * The builder runs only inside the supplier, when the deferred register fires.
     * RULEBREAKER.get() is therefore called only in onAttributes, never at class load.
     */
    public static final RegistryObject<EntityType<RulebreakerEntity>> RULEBREAKER =
            ENTITIES.register("rulebreaker", () -> EntityType.Builder
                    .<RulebreakerEntity>m_20704_(RulebreakerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(10)
                    .m_20712_("rulebreaker"));

    public static void onAttributes(EntityAttributeCreationEvent event) {
        event.put(RULEBREAKER.get(), RulebreakerEntity.createAttributes().m_22265_());
    }
}
