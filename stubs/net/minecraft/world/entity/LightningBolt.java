// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

/** A bolt: it thunders on its first tick unless silent, and vanishes after 8 ticks. */
public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        if (f_19797_ == 1 && !m_20067_()) {
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12090_,
                    SoundSource.WEATHER, 10000.0F, 0.8F);
        }
        if (f_19797_ >= 8) m_146870_();
    }
}
