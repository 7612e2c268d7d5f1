// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public final class ForgeRegistries {
    private ForgeRegistries() {}

    /**
     * Vanilla entries arrive on first read, when the holder class loads; Forge fills them at
     * bootstrap.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(() -> Items.f_42406_.hashCode());
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS =
            new ForgeRegistry<>(() -> Enchantments.f_44984_.hashCode());
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
            new ForgeRegistry<>(() -> EntityType.f_20465_.hashCode());
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES =
            new ForgeRegistry<>(() -> ParticleTypes.f_123756_.hashCode());
}
