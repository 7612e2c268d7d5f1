// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.entity;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context ctx);

    class Context {
        private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();

        /** Only the player layer is baked here: a plain humanoid of boxes. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Minecraft bakes every registered layer, so other layers that work there throw here.
            if (layer != ModelLayers.f_171162_) throw new IllegalArgumentException("No model for layer " + layer);
            return new ModelPart(0, 0, 0, List.of(), Map.of(
                    "head", part(0, 0, 0, -4, -8, -4, 8, 8, 8),
                    "hat", part(0, 0, 0, -4.5F, -8.5F, -4.5F, 9, 9, 9),
                    "body", part(0, 0, 0, -4, 0, -2, 8, 12, 4),
                    "right_arm", part(-5, 2, 0, -3, -2, -2, 4, 12, 4),
                    "left_arm", part(5, 2, 0, -1, -2, -2, 4, 12, 4),
                    "right_leg", part(-1.9F, 12, 0, -2, 0, -2, 4, 12, 4),
                    "left_leg", part(1.9F, 12, 0, -2, 0, -2, 4, 12, 4)));
        }

        private static ModelPart part(float px, float py, float pz, float x, float y, float z, float w, float h, float d) {
            return new ModelPart(px, py, pz, List.of(new float[]{x, y, z, w, h, d}), Map.of());
        }

        public ItemInHandRenderer m_234598_() { return itemInHandRenderer; }
    }
}
