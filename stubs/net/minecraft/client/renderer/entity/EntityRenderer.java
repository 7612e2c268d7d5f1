// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context ctx) {}

    public abstract ResourceLocation m_5478_(T entity);

    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return entity.m_6783_(entity.m_20275_(camX, camY, camZ)) && frustum.m_113029_(entity.m_6921_());
    }

    /**
     * Fixed at false, so no name tag is drawn unless a subclass overrides it; Minecraft shows
     * names that are set visible or aimed at.
     */
    protected boolean m_6512_(T entity) { return false; }

    public void m_7392_(T entity, float yaw, float partialTicks, PoseStack ps, MultiBufferSource buffers, int light) {
        if (m_6512_(entity)) m_7649_(entity, entity.m_5446_(), ps, buffers, light);
    }

    /** The name tag: one quad per character, above the entity. */
    protected void m_7649_(T entity, Component name, PoseStack ps, MultiBufferSource buffers, int light) {
        var vc = buffers.m_6299_(RenderType.m_110497_(new ResourceLocation("textures/font/ascii.png")));
        var m = ps.m_85850_().m_252922_();
        String text = name.getString();
        float top = (float) (entity.m_20191_().f_82292_ - entity.m_20186_()) + 0.5F;
        for (int i = 0; i < text.length(); i++) {
            float x = (i - text.length() / 2F) * 0.15F;
            float[][] corners = {{x, top}, {x, top + 0.2F}, {x + 0.15F, top + 0.2F}, {x + 0.15F, top}};
            for (float[] c : corners) {
                vc.m_252986_(m, c[0], c[1], 0F).m_85950_(1F, 1F, 1F, 1F).m_7421_(0F, 0F).m_85969_(light).m_5752_();
            }
        }
    }
}
