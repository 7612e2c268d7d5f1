// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        parts = List.of(root.m_171324_("head"), root.m_171324_("hat"), root.m_171324_("body"),
                root.m_171324_("right_arm"), root.m_171324_("left_arm"), root.m_171324_("right_leg"),
                root.m_171324_("left_leg"));
    }

    @Override
    public void m_7695_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        // Draws all parts alike; vanilla scales head and body for young entities.
        for (ModelPart p : parts) p.m_104306_(ps, vc, light, overlay, r, g, b, a);
    }
}
