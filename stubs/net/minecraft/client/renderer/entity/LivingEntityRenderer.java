// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.f_115290_ = model;
    }

    @Override public M m_7200_() { return f_115290_; }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    protected void m_7546_(T entity, PoseStack ps, float partialTicks) {}

    protected RenderType m_7225_(T entity, boolean visible, boolean translucent, boolean glowing) {
        return RenderType.m_110458_(m_5478_(entity));
    }

    /** Turns to the body's yaw, flips into model space, then draws the model and its layers. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack ps, MultiBufferSource buffers, int light) {
        ps.m_85836_();
        // Body yaw is taken as is, not blended with last tick's by partialTicks as in Minecraft.
        ps.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180F - entity.f_20883_)));
        ps.m_85841_(-1F, -1F, 1F);
        m_7546_(entity, ps, partialTicks);
        ps.m_85837_(0.0, -1.501, 0.0);
        RenderType type = m_7225_(entity, true, false, false);
        if (type != null) {
            // No pose is set from the entity and the overlay never shows hurt, unlike Minecraft.
            f_115290_.m_7695_(ps, buffers.m_6299_(type), light, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        }
        for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(ps, buffers, light, entity, partialTicks);
        ps.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, ps, buffers, light);
    }
}
