// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    private final int maxLevel;

    public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }

    public Component m_44700_(int level) {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        Component c = Component.m_237115_("enchantment." + id.m_135827_() + "." + id.m_135815_());
        // The name gets no gray, or red curse, colouring here, unlike Minecraft.
        if (level != 1 || maxLevel != 1) c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
        return c;
    }
}
