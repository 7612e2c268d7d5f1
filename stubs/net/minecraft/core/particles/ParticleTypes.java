// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla particle types the mod spawns; the stand-in client has no provider for them. */
public final class ParticleTypes {
    private ParticleTypes() {}

    private static SimpleParticleType p(String id) {
        SimpleParticleType t = new SimpleParticleType(false);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(id), t);
        return t;
    }

    public static final SimpleParticleType f_123756_ = p("lava");
    public static final SimpleParticleType f_123812_ = p("explosion_emitter");
    public static final SimpleParticleType f_123813_ = p("explosion");
    public static final SimpleParticleType f_123745_ = p("flame");
    public static final SimpleParticleType f_123746_ = p("soul_fire_flame");
    public static final SimpleParticleType f_123755_ = p("large_smoke");
    public static final SimpleParticleType f_123801_ = p("ash");
}
