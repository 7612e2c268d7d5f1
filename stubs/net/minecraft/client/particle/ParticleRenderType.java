// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.particle;

/**
 * Only the translucent sheet exists here, and it sets up no render state, unlike Minecraft's
 * particle render types.
 */
public class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent");
    private final String name;

    private ParticleRenderType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
