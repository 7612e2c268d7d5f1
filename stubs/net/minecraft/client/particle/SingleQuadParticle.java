// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public abstract class SingleQuadParticle extends Particle {
    protected float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        f_107663_ = 0.1F * (f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }

    public float m_5902_(float partialTicks) { return f_107663_; }

    protected abstract float m_5970_();
    protected abstract float m_5952_();
    protected abstract float m_5951_();
    protected abstract float m_5950_();

    /** One quad around the particle, relative to the camera. */
    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
        Vec3 c = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTicks, f_107209_, f_107212_) - c.f_82479_);
        float y = (float) (Mth.m_14139_(partialTicks, f_107210_, f_107213_) - c.f_82480_);
        float z = (float) (Mth.m_14139_(partialTicks, f_107211_, f_107214_) - c.f_82481_);
        float s = m_5902_(partialTicks);
        float[][] corners = {{-1, -1, m_5952_(), m_5950_()}, {-1, 1, m_5952_(), m_5951_()},
                {1, 1, m_5970_(), m_5951_()}, {1, -1, m_5970_(), m_5950_()}};
        int light = m_6355_(partialTicks);
        for (float[] k : corners) {
            // The quad lies flat in the x-y plane, unlike Minecraft, which turns it to face the
            // camera.
            consumer.m_5483_(x + k[0] * s, y + k[1] * s, z).m_7421_(k[2], k[3])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(light).m_5752_();
        }
    }
}
