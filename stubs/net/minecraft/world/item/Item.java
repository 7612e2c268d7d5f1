// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final FoodProperties food;
    private final int maxStackSize;

    /**
     * The real Item takes an Item.Properties builder, not these two values.
     */
    public Item(FoodProperties food, int maxStackSize) {
        this.food = food;
        this.maxStackSize = maxStackSize;
    }

    public boolean m_41472_() { return food != null; }
    public FoodProperties m_41473_() { return food; }
    public int m_41459_() { return maxStackSize; }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }
}
