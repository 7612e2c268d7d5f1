/*
 * Client-side particle types for a fire-and-souls effect, each paired with a provider that builds
 * it from a shared sprite set. Flame, Ember, Soul, Smoke and Skull take an initial velocity, damp
 * it every tick and derive their alpha from age over lifetime. The ground circle, shock ring and
 * crack are one flat quad type, FlatRing, chosen by a kind number. For those three kinds the three
 * trailing doubles of the spawn call carry size, life and mode instead of a velocity. Every type
 * except Smoke draws at a fixed full light value.
 */
package com.selrilin.client.courier;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * hell-effect particles: flame, ember, soul, smoke, circle (ground ring),
 * shock ring, crack and skull.
 */
public final class HellParticles {
    /**
     * Light value returned by the light overrides and written into each FlatRing vertex, so these
     * particles do not follow world lighting.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;

    /**
     * Only holds the nested particle and provider classes, so it is never instantiated.
     */
    private HellParticles() {}

    /** fully lit fire flame, fades out over the last 40% of its life */
    public static class Flame extends TextureSheetParticle {
        /**
         * Kept because the sprite is picked again from this set on every tick.
         */
        private final SpriteSet sprites;

        /**
         * Gravity-free flame: the given velocity is stored as-is, then damped by 0.9 per tick;
         * lifetime and size get random offsets added to their bases of 14 and 0.22.
         */
        Flame(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
            super(level, x, y, z);
            this.sprites = sprites;
            this.f_107215_ = vx;
            this.f_107216_ = vy;
            this.f_107217_ = vz;
            this.f_107219_ = false;
            this.f_172258_ = 0.9F;
            this.f_107225_ = 14 + this.f_107223_.m_188503_(14);
            this.f_107663_ = 0.22F + this.f_107223_.m_188501_() * 0.30F;
            this.m_108339_(sprites);
        }

        @Override
        public void m_5989_() {
            // The current position is copied to the previous one before anything else, so
            // rendering can interpolate between ticks even on the tick the particle is removed.
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            // The age is compared before it is incremented, so during the update below it runs
            // from 1 up to the lifetime and t reaches exactly 1 on the last live tick.
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            // Horizontal drift is damped, then nudged by a small random jitter of at most 0.003
            // either way; vertical speed gains 0.004 per tick, so the flame rises.
            this.f_107215_ = this.f_107215_ * this.f_172258_ + (this.f_107223_.m_188501_() - 0.5F) * 0.006;
            this.f_107217_ = this.f_107217_ * this.f_172258_ + (this.f_107223_.m_188501_() - 0.5F) * 0.006;
            this.f_107216_ = this.f_107216_ * this.f_172258_ + 0.004;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            this.m_108339_(sprites);
            float t = (float)this.f_107224_ / this.f_107225_;
            // Alpha stays 1 until 60% of the lifetime, then falls linearly: at t = 0.8 the
            // expression is 1 - 0.2 / 0.4 = 0.5, and it reaches 0 at t = 1.
            this.f_107230_ = t < 0.6F ? 1.0F : Mth.m_14036_(1.0F - (t - 0.6F) / 0.4F, 0.0F, 1.0F);
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        @Override
        protected int m_6355_(float pt) {
            return FULL_BRIGHT;
        }
    }

    /** a little rising spark/ember */
    public static class Ember extends TextureSheetParticle {
        /**
         * Random phase offset in [0, 10) so embers spawned together flicker out of step.
         */
        private final float seed;

        /**
         * The sprite is set once here and not stored; the colour is one of three warm tints picked
         * at random.
         */
        Ember(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
            super(level, x, y, z);
            this.f_107215_ = vx;
            this.f_107216_ = vy;
            this.f_107217_ = vz;
            this.f_107219_ = false;
            this.f_172258_ = 0.95F;
            this.f_107225_ = 18 + this.f_107223_.m_188503_(34);
            this.f_107663_ = 0.05F + this.f_107223_.m_188501_() * 0.07F;
            this.m_108335_(sprites);
            float[][] palette = {{1.0F, 0.62F, 0.16F}, {1.0F, 0.36F, 0.10F}, {1.0F, 0.90F, 0.50F}};
            float[] color = palette[this.f_107223_.m_188503_(palette.length)];
            this.m_107253_(color[0], color[1], color[2]);
            this.seed = this.f_107223_.m_188501_() * 10.0F;
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            // Jitter is up to 0.005 either way, wider than the flame's, and the upward push is
            // weaker at 0.0025 per tick.
            this.f_107215_ = this.f_107215_ * this.f_172258_ + (this.f_107223_.m_188501_() - 0.5F) * 0.01;
            this.f_107217_ = this.f_107217_ * this.f_172258_ + (this.f_107223_.m_188501_() - 0.5F) * 0.01;
            this.f_107216_ = this.f_107216_ * this.f_172258_ + 0.0025;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            float t = (float)this.f_107224_ / this.f_107225_;
            float flick = 0.6F + 0.4F * Mth.m_14031_(this.f_107224_ * 1.9F + this.seed);
            // The flicker factor is centred on 0.6 with a 0.4 swing. The lifetime factor (1 - t) *
            // 2 stays at or above 1 in the first half and is 0.5 at t = 0.75, so the fade happens
            // only in the second half.
            this.f_107230_ = flick * Mth.m_14036_((1.0F - t) * 2.0F, 0.0F, 1.0F);
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        @Override
        protected int m_6355_(float pt) {
            return FULL_BRIGHT;
        }
    }

    /** soul wisp cycling through six sprite frames */
    public static class Soul extends TextureSheetParticle {
        /**
         * Kept so the animation frame can change every tick.
         */
        private final SpriteSet sprites;

        /**
         * Starts invisible (alpha 0) on the first of the six frames, which are indexed 0 to 5.
         */
        Soul(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
            super(level, x, y, z);
            this.sprites = sprites;
            this.f_107215_ = vx;
            this.f_107216_ = vy;
            this.f_107217_ = vz;
            this.f_107219_ = false;
            this.f_172258_ = 0.96F;
            this.f_107225_ = 36 + this.f_107223_.m_188503_(30);
            this.f_107663_ = 0.22F + this.f_107223_.m_188501_() * 0.16F;
            float[][] palette = {{1.0F, 0.45F, 0.35F}, {1.0F, 0.72F, 0.50F}, {0.95F, 0.30F, 0.55F}};
            float[] color = palette[this.f_107223_.m_188503_(palette.length)];
            this.m_107253_(color[0], color[1], color[2]);
            this.f_107230_ = 0.0F;
            this.m_108337_(sprites.m_5819_(0, 5));
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            // Only the horizontal speeds are damped; vertical speed keeps its initial value for
            // the whole life.
            this.f_107215_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Advances one frame every 3 ticks and wraps after frame 5: age 7 gives frame 2, age
            // 18 wraps back to frame 0.
            this.m_108337_(sprites.m_5819_((this.f_107224_ / 3) % 6, 5));
            // Fades in over the first 6 ticks and out over the last 14, capped at 0.92. For
            // example, at age 3 with lifetime 40 the result is 0.5 * 1 * 0.92 = 0.46.
            this.f_107230_ = Math.min(1.0F, this.f_107224_ / 6.0F) * Math.min(1.0F, (this.f_107225_ - this.f_107224_) / 14.0F) * 0.92F;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        @Override
        protected int m_6355_(float pt) {
            return FULL_BRIGHT;
        }
    }

    /** smoke puff that slowly rises and grows, fading in and out */
    public static class Smoke extends TextureSheetParticle {
        /**
         * Starts at alpha 0 with a large random size; m_6355_ is not overridden, so the inherited
         * lighting applies to smoke.
         */
        Smoke(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
            super(level, x, y, z);
            this.f_107215_ = vx;
            this.f_107216_ = vy;
            this.f_107217_ = vz;
            this.f_107219_ = false;
            this.f_172258_ = 0.96F;
            this.f_107225_ = 40 + this.f_107223_.m_188503_(30);
            this.f_107663_ = 0.45F + this.f_107223_.m_188501_() * 0.50F;
            this.m_108335_(sprites);
            this.f_107230_ = 0.0F;
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            this.f_107215_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            // Horizontal motion is damped while vertical speed gets a small upward push of 0.0015
            // per tick.
            this.f_107216_ = this.f_107216_ * this.f_172258_ + 0.0015;
            // Size compounds by 1.2% per tick, so after 50 ticks it is about 1.012^50 ≈ 1.82 times
            // the start size.
            this.f_107663_ *= 1.012F;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Peak alpha is 0.70, reached after 8 ticks; it falls to zero over the last 20 ticks.
            this.f_107230_ = 0.70F * Math.min(1.0F, this.f_107224_ / 8.0F) * Math.min(1.0F, (this.f_107225_ - this.f_107224_) / 20.0F);
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }
    }

    /**
     * flat horizontal world-space quad shared by the shock ring, the ground
     * circle and the crack, selected by {@code kind} (0=shock, 1=circle, 2=crack).
     * a size of 0 or less picks the default size for the kind.
     */
    public static class FlatRing extends TextureSheetParticle {
        /**
         * Full-size half-width in blocks: the quad corners are at ±1 times this, so the drawn
         * square is twice as wide.
         */
        private final float maxSize;
        private final boolean circle;
        private final boolean crack;
        private final float spinSpeed;
        /**
         * Current and previous rotation angle, kept so render can interpolate the spin between
         * ticks.
         */
        private float spin;
        private float oSpin;

        /**
         * Any kind other than 1 or 2 behaves as the shock ring. The lifetime is truncated and
         * never below 6 ticks: life 3.7 becomes 3 and then 6.
         */
        FlatRing(ClientLevel level, double x, double y, double z, double size, double life, double mode, int kind, SpriteSet sprites) {
            super(level, x, y, z);
            this.circle = kind == 1;
            this.crack = kind == 2;
            // Defaults when size is 0 or less: circle 3.8, crack 10, shock 8.
            this.maxSize = (float) (size > 0 ? size : (circle ? 3.8 : (crack ? 10.0 : 8.0)));
            this.f_107225_ = Math.max(6, (int) life);
            this.f_107219_ = false;
            this.f_107663_ = maxSize;
            // only the circle spins; the sign of `mode` picks the direction.
            this.spinSpeed = circle ? (mode < 0 ? -0.045F : 0.045F) : 0.0F;
            this.m_108335_(sprites);
            if (circle) {
                // mode<0 = warm red, otherwise pale white.
                if (mode < 0) this.m_107253_(1.0F, 0.55F, 0.45F);
                else          this.m_107253_(1.0F, 0.86F, 0.8F);
            } else if (crack) {
                // orange
                this.m_107253_(1.0F, 0.66F, 0.34F);
            } else {
                // mode: 1 = pale yellow, 2 = deep red, otherwise orange
                switch ((int) mode) {
                    case 1:  this.m_107253_(1.0F, 0.88F, 0.62F); break;
                    case 2:  this.m_107253_(0.9F, 0.14F, 0.08F); break;
                    default: this.m_107253_(1.0F, 0.5F, 0.18F);
                }
            }
            // Every kind starts invisible; the first tick sets the real alpha.
            this.f_107230_ = 0.0F;
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            // The old spin is saved before the age check, in step with the position copy, so the
            // interpolated angle in render is never stale.
            this.oSpin = this.spin;
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            // At 0.045 per tick the circle turns 1.8 radians over a 40-tick life; the other kinds
            // stay at 0.
            this.spin += this.spinSpeed;
            float t = (float) this.f_107224_ / this.f_107225_;
            if (circle) {
                // fades in and out with a gentle flicker
                this.f_107230_ = Math.min(1.0F, this.f_107224_ / 12.0F) * Math.min(1.0F, (this.f_107225_ - this.f_107224_) / 20.0F) * (0.85F + 0.15F * Mth.m_14031_(this.f_107224_ * 0.5F));
            } else if (crack) {
                // quick fade-in, slower fade-out, with a flicker
                this.f_107230_ = Math.min(1.0F, this.f_107224_ / 4.0F) * Math.min(1.0F, (this.f_107225_ - this.f_107224_) / 30.0F) * (0.78F + 0.22F * Mth.m_14031_(this.f_107224_ * 0.35F));
            } else {
                // fades out over the whole lifetime
                this.f_107230_ = (float) Math.pow(1.0F - t, 1.3);
            }
        }

        @Override
        public float m_5902_(float pt) {
            float t = (this.f_107224_ + pt) / this.f_107225_;
            if (circle) {
                // ease-out growth from 30% to full size by age 14
                float g = Mth.m_14036_((this.f_107224_ + pt) / 14.0F, 0.0F, 1.0F);
                // Cubic ease-out: at age 7, g = 0.5 and e = 1 - 0.125 = 0.875, so a 3.8 circle is
                // 3.8 * (0.30 + 0.6125) ≈ 3.47.
                float e = 1.0F - (float) Math.pow(1.0F - g, 3.0);
                return maxSize * (0.30F + 0.70F * e);
            }
            if (crack) {
                // quick (~6 tick) ease-out from 35% to full size, then holds
                float g = Mth.m_14036_((this.f_107224_ + pt) / 6.0F, 0.0F, 1.0F);
                // At age 3, g = 0.5 and the factor is 0.35 + 0.65 * 0.875 ≈ 0.92 of maxSize; from
                // age 6 on it holds full size.
                return maxSize * (0.35F + 0.65F * (1.0F - (float) Math.pow(1.0F - g, 3.0)));
            }
            // shock: ease-out expansion from 15% to full size over the lifetime
            float e = 1.0F - (float) Math.pow(1.0F - Mth.m_14036_(t, 0.0F, 1.0F), 3.0);
            // Same cubic curve spread over the whole life: at t = 0.5 an 8-block shock is 8 *
            // (0.15 + 0.85 * 0.875) = 7.15.
            return maxSize * (0.15F + 0.85F * e);
        }

        @Override
        public void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks) {
            Vec3 center = camera.m_90583_();
            // Each axis is interpolated between the previous and current position, then made
            // relative to the camera, because the vertices are written in camera-relative
            // coordinates.
            float px = (float) (Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_) - center.f_82479_);
            float py = (float) (Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_) - center.f_82480_);
            float pz = (float) (Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_) - center.f_82481_);
            float size = this.m_5902_(partialTicks);
            float ang = Mth.m_14179_(partialTicks, this.oSpin, this.spin);
            float cs = Mth.m_14089_(ang);
            float sn = Mth.m_14031_(ang);

            // Corners of a unit square. After rotation by the spin angle they are scaled by size,
            // so size is the half-width.
            float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
            float u0 = this.m_5970_(), u1 = this.m_5952_(), v0 = this.m_5951_(), v1 = this.m_5950_();
            // UVs listed in the same order as the corners, so the texture turns with the spin.
            float[][] uvs = {{u1, v1}, {u1, v0}, {u0, v0}, {u0, v1}};

            for (int pass = 0; pass < 2; pass++) {          // double-sided (no culling)
                for (int n = 0; n < 4; n++) {
                    // The second pass emits the same four corners in reverse winding order, so the
                    // quad is also visible from below or when seen edge-on from the other side.
                    int i = pass == 0 ? n : (3 - n);         // reversed for the back face
                    float rx = (corners[i][0] * cs - corners[i][1] * sn) * size;
                    float rz = (corners[i][0] * sn + corners[i][1] * cs) * size;
                    // The y value is the same for all four vertices, which keeps the quad
                    // horizontal; colour, alpha and full light go into every vertex.
                    consumer.m_5483_(px + rx, py, pz + rz)
                            .m_7421_(uvs[i][0], uvs[i][1])
                            .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                            .m_85969_(FULL_BRIGHT)
                            .m_5752_();
                }
            }
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }
    }

    /** swaying skull with a two-frame sprite animation */
    public static class Skull extends TextureSheetParticle {
        /**
         * Kept for the two-frame animation.
         */
        private final SpriteSet sprites;
        /**
         * Random phase in [0, 6) so skulls spawned together do not sway in sync.
         */
        private final float sway;

        Skull(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet sprites) {
            super(level, x, y, z);
            this.sprites = sprites;
            this.f_107215_ = vx;
            this.f_107216_ = vy;
            this.f_107217_ = vz;
            this.f_107219_ = false;
            this.f_172258_ = 0.97F;
            this.f_107225_ = 30 + this.f_107223_.m_188503_(24);
            this.f_107663_ = 0.22F + this.f_107223_.m_188501_() * 0.16F;
            // one of three warm colours
            float[][] palette = {{1.0F, 0.5F, 0.32F}, {1.0F, 0.80F, 0.60F}, {1.0F, 0.3F, 0.2F}};
            float[] color = palette[this.f_107223_.m_188503_(palette.length)];
            this.m_107253_(color[0], color[1], color[2]);
            // The current and previous angle both start at a random tilt within ±0.3, so the first
            // interpolated frame does not jump.
            this.f_107231_ = this.f_107204_ = (this.f_107223_.m_188501_() - 0.5F) * 0.6F;
            this.sway = this.f_107223_.m_188501_() * 6.0F;
            this.f_107230_ = 0.0F;
            this.m_108337_(sprites.m_5819_(0, 1));
        }

        @Override
        public void m_5989_() {
            this.f_107209_ = this.f_107212_;
            this.f_107210_ = this.f_107213_;
            this.f_107211_ = this.f_107214_;
            // The previous angle is copied before the update so the sway interpolates smoothly.
            this.f_107204_ = this.f_107231_;
            if (this.f_107224_++ >= this.f_107225_) {
                this.m_107274_();
                return;
            }
            // As with Soul, vertical speed stays constant while horizontal speed is damped by
            // 0.97.
            this.f_107215_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Sway is bounded to ±0.35.
            this.f_107231_ = (float) Math.sin((this.f_107224_ + this.sway) * 0.3) * 0.35F;   // gentle sway
            // Frames alternate every 3 ticks: ages 0 to 2 show frame 0, and ages 3 to 5 show frame
            // 1.
            this.m_108337_(sprites.m_5819_((this.f_107224_ / 3) % 2, 1));
            // Fades in over 5 ticks and out over the last 12.
            this.f_107230_ = Math.min(1.0F, this.f_107224_ / 5.0F) * Math.min(1.0F, (this.f_107225_ - this.f_107224_) / 12.0F);
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        @Override
        protected int m_6355_(float pt) {
            return FULL_BRIGHT;
        }
    }

    /**
     * Builds a Flame from the spawn position and velocity using the sprite set it was created
     * with.
     */
    public static class FlameProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public FlameProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new Flame(level, x, y, z, vx, vy, vz, sprites);
        }
    }

    /**
     * Builds an Ember, passing the spawn velocity straight through.
     */
    public static class EmberProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public EmberProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new Ember(level, x, y, z, vx, vy, vz, sprites);
        }
    }

    /**
     * Builds a Soul with the spawn velocity and the shared sprite set.
     */
    public static class SoulProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SoulProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new Soul(level, x, y, z, vx, vy, vz, sprites);
        }
    }

    /**
     * Builds a Smoke puff; the spawn velocity is used as its initial drift.
     */
    public static class SmokeProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SmokeProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new Smoke(level, x, y, z, vx, vy, vz, sprites);
        }
    }

    /**
     * Ring kind 1: the three trailing doubles are read as size, life and mode, with a negative
     * mode making a red circle that spins the other way.
     */
    public static class CircleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public CircleProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double size, double life, double mode) {
            return new FlatRing(level, x, y, z, size, life, mode, 1, sprites);
        }
    }

    /**
     * Ring kind 0: size, life and mode come from the trailing doubles; mode picks one of three
     * tints.
     */
    public static class ShockProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public ShockProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double size, double life, double mode) {
            return new FlatRing(level, x, y, z, size, life, mode, 0, sprites);
        }
    }

    /**
     * Ring kind 2: size and life come from the trailing doubles; mode does not change its colour
     * or motion.
     */
    public static class CrackProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public CrackProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double size, double life, double mode) {
            return new FlatRing(level, x, y, z, size, life, mode, 2, sprites);
        }
    }

    /**
     * Builds a Skull from the spawn position and velocity.
     */
    public static class SkullProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        public SkullProvider(SpriteSet sprites) { this.sprites = sprites; }
        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double vx, double vy, double vz) {
            return new Skull(level, x, y, z, vx, vy, vz, sprites);
        }
    }
}
