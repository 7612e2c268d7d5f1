// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Draws a held item as one flat quad. */
public class ItemInHandRenderer {
    public void renderItem(ItemStack stack, PoseStack ps, MultiBufferSource buffers, int light) {
        var vc = buffers.m_6299_(RenderType.itemEntityTranslucentCull(ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        var m = ps.m_85850_().m_252922_();
        // The whole texture covers one half-block square; Minecraft draws the item's own model
        // instead.
        float[][] corners = {{0, 0}, {0, 0.5F}, {0.5F, 0.5F}, {0.5F, 0}};
        for (float[] c : corners) {
            vc.m_252986_(m, c[0] - 0.4F, c[1] + 0.6F, -0.2F).m_85950_(1F, 1F, 1F, 1F).m_7421_(c[0] * 2, c[1] * 2)
                    .m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_5601_(0F, 0F, 1F).m_5752_();
        }
    }
}
