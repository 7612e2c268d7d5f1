/*
 * Draws a vertical light column that animates with the entity's age. render compares the age
 * against the phase bounds in order and derives the column's bottom height, width, alpha and layer
 * count. It then hands them to rays, and repeats this with its own timing at each satellite's
 * offset. rays turns each LAYERS row into a radius, rotation and texture scroll for column, which
 * writes eight-sided open tubes through vtx into one shared vertex consumer.
 */
package com.selrilin.client.courier;

import com.selrilin.courier.HellCourierEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Full-height light pillar drawn around the Courier, plus smaller pillars at each satellite.
 * Several spinning, scrolling translucent layers give it volume: a white-hot core, a flame
 * wall, a furnace haze and a wide outer glow.
 */
public final class CourierBeam {

    public static final ResourceLocation TEX =
            new ResourceLocation("selrilin", "textures/entity/hell_beam.png");
    /**
     * Top of every column in local units, and the starting bottom for the strike and satellite
     * drops, so a bottom at HEIGHT means a column of zero length.
     */
    private static final float HEIGHT = 96f;

    /** radius, r, g, b, alpha, spin speed, scroll speed */
    private static final float[][] LAYERS = {
            { 0.28f, 1.00f, 0.97f, 0.85f, 1.00f,  0.00f,  0.09f }, // white-hot core
            { 0.75f, 1.00f, 0.55f, 0.12f, 0.75f,  0.07f, -0.06f }, // main flame wall
            { 1.50f, 0.95f, 0.12f, 0.04f, 0.40f, -0.04f,  0.035f}, // furnace haze
            { 2.60f, 0.60f, 0.00f, 0.05f, 0.18f,  0.02f,  0.02f }, // wide outer smoke
    };

    private CourierBeam() { }

    public static void render(HellCourierEntity e, PoseStack ps, MultiBufferSource buf, float a) {
        // The if-chain below tests these in order, so each phase runs from the previous bound up
        // to its own.
        final float IN = HellCourierEntity.STRIKE_TICK, LOCK = 30, FADE = HellCourierEntity.APPEAR_END,
                END = HellCourierEntity.BEAM_END;
        if (a < 3f || a > FADE) {
            return;
        }
        VertexConsumer vc = buf.m_6299_(RenderType.m_110488_(TEX));

        int layers = LAYERS.length;
        float minY = 0f;
        float wobble = 1f;
        float alphaMul = 1f;
        if (a < IN) {                                   // charge-up: thin wobbling thread
            float t = a / IN;
            wobble = 0.1f + 0.05f * Mth.m_14031_(a * 1.7f);
            alphaMul = 0.25f + 0.55f * t;
            layers = 2;                                 // core + flame wall only while charging
        } else if (a < LOCK) {                          // strike: bottom slams down from the top
            // t reaches 1 four ticks after IN, e.g. a = IN + 2 gives t = 0.5 and a bottom at 48;
            // past that minY turns negative and is replaced by -1 in the call below.
            float t = (a - IN) / 4f;
            minY = HEIGHT * (1f - t);
        } else if (a < END) {                           // hold: burst of width that settles
            float since = a - IN - 4f;
            // The width burst decays with a time constant of 6 ticks: since = 0 gives about 2.7
            // and since = 6 about 1.63, plus a 0.07-scaled term.
            wobble = 1f + 1.7f * (float) Math.exp(-since / 6f) + 0.07f * Mth.m_14031_(a * 0.8f);
        } else {                                        // retraction: bottom rises back up
            float c = (a - END) / (FADE - END);
            // Smoothstep of c: c = 0.5 puts the bottom at 48, and c = 1 lifts it to HEIGHT so the
            // column has no length at FADE.
            minY = HEIGHT * c * c * (3f - 2f * c);
            wobble = 1f - 0.7f * c;
            alphaMul = 1f - 0.6f * c;
        }
        // a grounded beam starts slightly below the surface
        rays(ps, vc, a, minY <= 0f ? -1f : minY, wobble, alphaMul, layers, 1f);

        // a smaller pillar at every satellite
        for (int s = 0; s < HellCourierEntity.SATELLITES; s++) {
            float st = HellCourierEntity.satelliteStart(s);
            if (a < st || a > FADE) {
                continue;
            }
            Vec3 off = e.satellite(s);
            float sMin;
            float sWob = 1f;
            float sAlpha = 1f;
            if (a < st + 3f) {
                // The satellite bottom falls from HEIGHT to 0 over its first 3 ticks, e.g. st +
                // 1.5 gives 48.
                sMin = HEIGHT * (1f - (a - st) / 3f);
            } else if (a < END) {
                sMin = -10f;
                sWob = 1f + 1.2f * (float) Math.exp(-(a - st - 3f) / 5f);
            } else {
                float c = (a - END) / (FADE - END);
                sMin = HEIGHT * c * c * (3f - 2f * c);
                sWob = 1f - 0.6f * c;
                sAlpha = 1f - 0.6f * c;
            }
            ps.m_85836_();
            ps.m_85837_(off.f_82479_, 0.0, off.f_82481_);
            // Adding 7 per index shifts each satellite's timing so they don't pulse in step; 3
            // layers leaves out the widest LAYERS row, and 0.42 narrows every radius.
            rays(ps, vc, a + 7f * s, sMin, sWob, sAlpha, 3, 0.42f);
            ps.m_85849_();
        }
    }

    private static void rays(PoseStack ps, VertexConsumer vc, float a, float minY, float wobble,
                             float alphaMul, int layers, float thicknessMul) {
        final int sides = 8;
        for (int s = 0; s < layers; s++) {
            float[] L = LAYERS[s];
            float rad = L[0] * wobble * thicknessMul * (1f + 0.08f * Mth.m_14031_(a * 0.9f + s * 1.3f));
            float rot = L[5] * a;
            float vScroll = -a * L[6];
            // Top alpha is 35 percent of the bottom, so with alphaMul 1 the flame wall fades from
            // 0.75 to about 0.26 upward.
            column(ps, vc, sides, rad, minY, HEIGHT, rot, vScroll,
                    L[1], L[2], L[3], L[4] * alphaMul, L[4] * alphaMul * 0.35f);
        }
    }

    /** Open cylinder; every side is emitted front and back. */
    private static void column(PoseStack ps, VertexConsumer vc, int sides, float radius,
                               float y0, float y1, float rot, float vScroll,
                               float r, float g, float b, float aBottom, float aTop) {
        Matrix4f m = ps.m_85850_().m_252922_();
        // V advances one unit per 6 blocks of height, so a full 96-high column repeats the texture
        // 16 times; vScroll shifts both ends equally so the texture slides along.
        float v0 = vScroll + y0 / 6f;
        float v1 = vScroll + y1 / 6f;
        for (int i = 0; i < sides; i++) {
            float a0 = rot + i * 6.2831855f / sides;
            float a1 = rot + (i + 1) * 6.2831855f / sides;
            float x0 = Mth.m_14089_(a0) * radius;
            float z0 = Mth.m_14031_(a0) * radius;
            float x1 = Mth.m_14089_(a1) * radius;
            float z1 = Mth.m_14031_(a1) * radius;

            // Each side is written twice with opposite vertex order so it shows from both inside
            // and outside the tube; u runs 0 to 1 across each side.
            vtx(vc, m, x0, y0, z0, 0, v0, r, g, b, aBottom);
            vtx(vc, m, x0, y1, z0, 0, v1, r, g, b, aTop);
            vtx(vc, m, x1, y1, z1, 1, v1, r, g, b, aTop);
            vtx(vc, m, x1, y0, z1, 1, v0, r, g, b, aBottom);
            // back face
            vtx(vc, m, x1, y0, z1, 1, v0, r, g, b, aBottom);
            vtx(vc, m, x1, y1, z1, 1, v1, r, g, b, aTop);
            vtx(vc, m, x0, y1, z0, 0, v1, r, g, b, aTop);
            vtx(vc, m, x0, y0, z0, 0, v0, r, g, b, aBottom);
        }
    }

    private static void vtx(VertexConsumer vc, Matrix4f m, float x, float y, float z,
                            float u, float v, float r, float g, float b, float a) {
        // Every vertex takes the same fixed packed light as the model's overlay pass and an upward
        // normal, with no light value passed in.
        vc.m_252986_(m, x, y, z).m_85950_(r, g, b, a).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(0xF000F0).m_5601_(0f, 1f, 0f).m_5752_();
    }
}
