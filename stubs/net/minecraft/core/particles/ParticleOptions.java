// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
