// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category) { this.category = category; }

    public MobEffectCategory m_19483_() { return category; }
}
