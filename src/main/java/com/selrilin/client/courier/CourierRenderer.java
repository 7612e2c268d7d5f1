/*
 * Renders the courier entity in two passes per frame: the beam from CourierBeam, then the body.
 * Before the body pass it writes fade, tint and glow values into CourierModel's static fields,
 * which the model and the render-type choice read during the superclass call. It restores the
 * defaults right after, so the order set, draw, reset must stay intact.
 */
package com.selrilin.client.courier;

import com.selrilin.courier.HellCourierEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class CourierRenderer extends MobRenderer<HellCourierEntity, CourierModel> {

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("selrilin", "textures/entity/courier.png");

    public CourierRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new CourierModel(ctx.m_174023_(ModelLayers.f_171162_)), 0.5f);
        m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(HellCourierEntity entity) {
        return TEXTURE;
    }

    @Override  // never cull: the beam and satellite pillars reach far outside the body's bounds
    public boolean m_5523_(HellCourierEntity e, Frustum f, double x, double y, double z) {
        return true;
    }

    /** Name tag only from tick 140 on and while not leaving. */
    @Override
    protected boolean m_6512_(HellCourierEntity e) {
        return e.f_19797_ >= HellCourierEntity.APPEAR_END && !e.isLeaving();
    }

    @Override
    protected void m_7546_(HellCourierEntity e, PoseStack ps, float a) {
        ps.m_85841_(1.08f, 1.08f, 1.08f);
    }

    /** Fading bodies draw from the translucent buffer. */
    @Override
    protected RenderType m_7225_(HellCourierEntity e, boolean vis, boolean tp, boolean glow) {
        // Reads ALPHA as set in the render method just before the body draw; the 0.999 threshold
        // pairs with the exact 1 assigned once fully visible.
        if (CourierModel.ALPHA < 0.999f) {
            return RenderType.m_110473_(TEXTURE);
        }
        return super.m_7225_(e, vis, tp, glow);
    }

    @Override
    public void m_7392_(HellCourierEntity e, float yaw, float partial, PoseStack ps,
                        MultiBufferSource buf, int light) {
        float age = e.f_19797_ + partial;

        // the beam draws regardless of body visibility
        ps.m_85836_();
        CourierBeam.render(e, ps, buf, age);
        ps.m_85849_();

        // At or below 0.01 the body is skipped entirely, but the beam above has already been
        // drawn.
        float vis = e.visibility(age);
        if (vis <= 0.01f) {
            return;
        }
        float s = vis * vis * (3f - 2f * vis);       // smoothstep
        // while materializing, the opacity flickers with occasional dips
        float flicker = 1f;
        if (vis < 1f) {
            flicker = 0.82f + 0.18f * Mth.m_14031_(age * 2.3f) * Mth.m_14031_(age * 0.9f + 1.3f);
            // The dip hits one in every 9 values of (int)(age * 0.6), about 1.7 ticks out of every
            // 15; adding the integer from m_19879_ staggers dips between entities.
            if (((int) (age * 0.6f) + e.m_19879_()) % 9 == 0) {
                flicker *= 0.45f;
            }
        }
        // Example: s = 0.5 gives 0.525 times flicker; at full visibility it is exactly 1, so the
        // default render type is chosen again.
        CourierModel.ALPHA = vis >= 1f ? 1f : Math.min(1f, s * 1.05f) * flicker;
        CourierModel.TG = Mth.m_14179_(s, 0.25f, 1f);
        CourierModel.TB = Mth.m_14179_(s, 0.2f, 1f);
        CourierModel.GLOW = (1f - s) * 0.95f;        // emissive overlay fades as the body solidifies
        // The overlay pass in CourierModel runs only while BUFFERS and GLOW_TEX are non-null, and
        // here it reuses the body texture.
        CourierModel.BUFFERS = buf;
        CourierModel.GLOW_TEX = TEXTURE;
        ps.m_85836_();
        // rise out of the ground while emerging
        ps.m_85837_(0.0, -1.3 * (1.0 - s), 0.0);
        super.m_7392_(e, yaw, partial, ps, buf, light);
        ps.m_85849_();
        // Reset after the draw so later uses of the model and the render-type check start from
        // defaults.
        CourierModel.ALPHA = 1f;
        CourierModel.TG = 1f;
        CourierModel.TB = 1f;
        CourierModel.GLOW = 0f;
        CourierModel.BUFFERS = null;
        CourierModel.GLOW_TEX = null;
    }
}
