// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public int m_41741_() { return item == null ? 64 : item.m_41459_(); }
    public Map<Enchantment, Integer> enchantments() { return enchantments; }

    /**
     * Minecraft appends another entry when the enchantment is already present; this map keeps one
     * level per enchantment, the last one given.
     */
    public void m_41663_(Enchantment e, int level) { enchantments.put(e, level); }

    public Component m_41786_() { return Component.m_237115_(item == null ? "air" : item.m_5524_()); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder(m_41613_() + " " + m_41786_().getString());
        enchantments.forEach((e, l) -> sb.append(sb.indexOf("[") < 0 ? " [" : ", ").append(e.m_44700_(l).getString()));
        return enchantments.isEmpty() ? sb.toString() : sb.append("]").toString();
    }
}
