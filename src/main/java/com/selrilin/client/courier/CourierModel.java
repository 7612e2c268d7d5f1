package com.selrilin.client.courier;

import com.selrilin.courier.HellCourierEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Reuses the player humanoid with client-only render knobs (alpha, green/blue tint and an
 * emissive overlay) that the renderer sets around each draw.
 */
public class CourierModel extends PlayerModel<HellCourierEntity> {

    /**
     * Static knobs shared by every courier draw. The renderer sets them before each draw and
     * resets them afterwards; skipping the reset would leak one courier's fade into the next model
     * drawn.
     */
    public static float ALPHA = 1f;
    public static float TG = 1f;
    public static float TB = 1f;
    /** Alpha of an extra full-bright orange overlay pass. */
    public static float GLOW = 0f;
    public static MultiBufferSource BUFFERS;
    public static ResourceLocation GLOW_TEX;

    public CourierModel(ModelPart root) {
        super(root, false);
    }

    @Override
    public void m_7695_(PoseStack ps, VertexConsumer vc, int light, int overlay,
                        float r, float g, float b, float a) {
        // Scaling only green and blue pushes the colour toward red when TG and TB are below 1.
        super.m_7695_(ps, vc, light, overlay, r, g * TG, b * TB, a * ALPHA);
        if (GLOW > 0.01f && BUFFERS != null && GLOW_TEX != null) {
            VertexConsumer emis = BUFFERS.m_6299_(RenderType.m_110488_(GLOW_TEX));
            // Second full-bright pass into a separate buffer in fixed orange, with alpha GLOW. It
            // is skipped when GLOW is negligible or the renderer has not supplied buffers.
            super.m_7695_(ps, emis, 0xF000F0, overlay, 1f, 0.34f, 0.08f, GLOW);
        }
    }
}
