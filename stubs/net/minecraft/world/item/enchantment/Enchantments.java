// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only nine enchantments, each built from a max level alone; the real class has many more, with
 * rarity and slots.
 */
public final class Enchantments {
    private Enchantments() {}

    private static Enchantment reg(String id, int maxLevel) {
        Enchantment e = new Enchantment(maxLevel);
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), e);
        return e;
    }

    public static final Enchantment f_44984_ = reg("efficiency", 5);
    public static final Enchantment f_44986_ = reg("unbreaking", 3);
    public static final Enchantment f_44977_ = reg("sharpness", 5);
    public static final Enchantment f_44981_ = reg("looting", 3);
    public static final Enchantment f_44962_ = reg("mending", 1);
    public static final Enchantment f_44972_ = reg("luck_of_the_sea", 3);
    public static final Enchantment f_44973_ = reg("lure", 3);
    public static final Enchantment f_44988_ = reg("power", 5);
    public static final Enchantment f_44952_ = reg("infinity", 1);
}
