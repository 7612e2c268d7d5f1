// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected int f_21364_ = 5;
    private boolean noAi, persistent;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22277_);
    }

    /**
     * Only the flag is stored and nothing in this class reads it, whereas Minecraft skips the
     * mob's AI while it is set.
     */
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public void m_21530_() { persistent = true; }
    public boolean m_6785_(double distSqr) { return !persistent; }
    public boolean m_6573_(Player player) { return true; }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }
}
