// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private Inventory inventory = new Inventory();

    protected Player(Level level, UUID uuid) {
        super(EntityType.f_20532_, level);
        m_20084_(uuid);
    }

    public Inventory m_150109_() { return inventory; }
    public void setInventory(Inventory inventory) { this.inventory = inventory; }

    public void m_5661_(Component message, boolean actionBar) {}

    /** Drops the stack at the player's feet; it can be picked up after 40 ticks. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        // Unlike Minecraft, the item gets no throw velocity, and traceItem is ignored, so no
        // thrower is recorded.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        m_9236_().m_7967_(item);
        return item;
    }
}
