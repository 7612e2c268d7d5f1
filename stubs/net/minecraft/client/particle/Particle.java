// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107219_ = true;
    protected int f_107224_;
    protected int f_107225_;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected float f_107227_ = 1F, f_107228_ = 1F, f_107229_ = 1F, f_107230_ = 1F;
    protected float f_107231_, f_107204_;
    protected float f_172258_ = 0.98F;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        f_107208_ = level;
        f_107209_ = f_107212_ = x;
        f_107210_ = f_107213_ = y;
        f_107211_ = f_107214_ = z;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        // No gravity here, unlike Minecraft, whose tick takes 0.04 times the gravity factor off
        // the y speed before moving.
        m_6257_(f_107215_, f_107216_, f_107217_);
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks);
    public abstract ParticleRenderType m_7556_();

    /** Moves; with physics on, it stops on the ground. */
    public void m_6257_(double dx, double dy, double dz) {
        f_107212_ += dx;
        f_107213_ += dy;
        f_107214_ += dz;
        // Only a flat ground height stops it here; Minecraft collides with block shapes.
        if (f_107219_ && f_107213_ < f_107208_.groundY()) f_107213_ = f_107208_.groundY();
    }

    public void m_107253_(float r, float g, float b) {
        f_107227_ = r;
        f_107228_ = g;
        f_107229_ = b;
    }

    public void m_107274_() { removed = true; }
    public boolean m_107276_() { return !removed; }

    /** Light from the open sky, no block light. */
    protected int m_6355_(float partialTicks) { return 15 << 20; }
}
