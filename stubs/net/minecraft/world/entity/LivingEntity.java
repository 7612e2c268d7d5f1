// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20885_;
    public boolean f_20911_;
    private float health;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // As in the game, a living entity whose attributes were never supplied cannot exist.
        AttributeSupplier attributes = DefaultAttributes.m_22297_(type);
        if (attributes == null) throw new IllegalStateException("No attributes registered for " + type);
        health = (float) attributes.m_22245_(Attributes.f_22276_);
    }

    @Override protected void m_8097_() {}

    public float m_21223_() { return health; }
    public boolean m_142391_() { return true; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, this stub takes the full amount off health with no armor or hurt
        // cooldown, and removes the entity at once at zero or below, with no death handling.
        if (m_6673_(source)) return false;
        health -= amount;
        if (health <= 0) m_146870_();
        return true;
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public void m_6674_(InteractionHand hand) { f_20911_ = true; }
}
