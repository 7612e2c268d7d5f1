// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Matrix4f;

/** Boxes in model pixels (1/16 block) around a pivot, with child parts. */
public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    /** cubes: {x, y, z, width, height, depth}, relative to the pivot (x, y, z). */
    public ModelPart(float x, float y, float z, List<float[]> cubes, Map<String, ModelPart> children) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    /** Six faces of four vertices per box. */
    public void m_104306_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        ps.m_85836_();
        // Only translates to the pivot; the game also applies the part's rotation and scale, and
        // skips invisible parts.
        ps.m_85837_(f_104200_ / 16F, f_104201_ / 16F, f_104202_ / 16F);
        Matrix4f m = ps.m_85850_().m_252922_();
        int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
        for (float[] c : cubes) {
            for (int[] face : faces) {
                for (int corner : face) {
                    float x = (c[0] + ((corner & 4) != 0 ? c[3] : 0)) / 16F;
                    float y = (c[1] + ((corner & 2) != 0 ? c[4] : 0)) / 16F;
                    float z = (c[2] + ((corner & 1) != 0 ? c[5] : 0)) / 16F;
                    // Texture coordinates are zero and every normal points up, whereas the game
                    // uses each face's own values.
                    vc.m_252986_(m, x, y, z).m_85950_(r, g, b, a).m_7421_(0F, 0F).m_86008_(overlay)
                            .m_85969_(light).m_5601_(0F, 1F, 0F).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(ps, vc, light, overlay, r, g, b, a);
        ps.m_85849_();
    }
}
