/*
 * Draws the Rulebreaker with a player-shaped model, a 0.4 shadow and one fixed texture for every
 * instance. The name-tag check reads the static IN_GUI flag, so the tag disappears for every
 * rulebreaker while the flag is set.
 */
package com.selrilin.client.rulebreaker;

import com.selrilin.rulebreaker.RulebreakerEntity;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RulebreakerRenderer extends MobRenderer<RulebreakerEntity, PlayerModel<RulebreakerEntity>> {

    public static final ResourceLocation TEXTURE =
            new ResourceLocation("selrilin", "textures/entity/rulebreaker.png");

    /** Set while RuleShopScreen draws its portrait, where no name tag belongs. */
    public static boolean IN_GUI = false;

    public RulebreakerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new PlayerModel<>(ctx.m_174023_(ModelLayers.f_171162_), false), 0.4f);
    }

    @Override
    public ResourceLocation m_5478_(RulebreakerEntity entity) {
        return TEXTURE;
    }

    @Override
    protected boolean m_6512_(RulebreakerEntity e) {
        return !IN_GUI;
    }
}
