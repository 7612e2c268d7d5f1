// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

/** A small vanilla item set: the items the mod names, plus a few foods, harmful ones among them. */
public final class Items {
    private Items() {}

    private static final MobEffect HUNGER = new MobEffect(MobEffectCategory.HARMFUL);
    private static final MobEffect POISON = new MobEffect(MobEffectCategory.HARMFUL);
    private static final MobEffect REGENERATION = new MobEffect(MobEffectCategory.BENEFICIAL);

    private static Item item(String id, int maxStack) { return reg(id, new Item(null, maxStack)); }

    @SafeVarargs
    private static Item food(String id, int nutrition, Pair<MobEffectInstance, Float>... effects) {
        return reg(id, new Item(new FoodProperties(nutrition, List.of(effects)), 64));
    }

    private static Item reg(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }

    /**
     * Every effect here lasts 600 ticks at the first level, while Minecraft gives these foods
     * their own durations and levels, and extra effects such as absorption on golden apples.
     */
    private static Pair<MobEffectInstance, Float> effect(MobEffect e, float chance) {
        return Pair.of(new MobEffectInstance(e, 600), chance);
    }

    public static final Item f_42406_ = food("bread", 5);
    public static final Item f_42580_ = food("cooked_beef", 8);
    public static final Item f_42502_ = food("pumpkin_pie", 8);
    public static final Item f_42436_ = food("golden_apple", 4, effect(REGENERATION, 1.0F));
    public static final Item f_42437_ = food("enchanted_golden_apple", 4, effect(REGENERATION, 1.0F));
    public static final Item f_42677_ = food("golden_carrot", 6);
    public static final Item f_42768_ = item("cake", 1);
    public static final Item f_42390_ = item("diamond_pickaxe", 1);
    public static final Item f_42391_ = item("diamond_axe", 1);
    public static final Item f_42389_ = item("diamond_shovel", 1);
    public static final Item f_42388_ = item("diamond_sword", 1);
    public static final Item f_42395_ = item("netherite_pickaxe", 1);
    public static final Item f_42396_ = item("netherite_axe", 1);
    public static final Item f_42393_ = item("netherite_sword", 1);
    public static final Item f_42523_ = item("fishing_rod", 1);
    public static final Item f_42574_ = item("shears", 1);
    public static final Item f_42411_ = item("bow", 1);

    static {
        food("apple", 4);
        food("cookie", 2);
        food("chicken", 2, effect(HUNGER, 0.3F));
        food("pufferfish", 1, effect(HUNGER, 0.25F));
        food("rotten_flesh", 4, effect(HUNGER, 0.8F));
        food("spider_eye", 2, effect(POISON, 1.0F));
        item("stone", 64);
    }
}
