// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /**
     * Events are not registered, unlike Minecraft's, which enter the sound event registry.
     */
    private static SoundEvent s(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }

    public static final SoundEvent f_215762_ = s("block.sculk_shrieker.shriek");
    public static final SoundEvent f_215769_ = s("entity.warden.sonic_boom");
    public static final SoundEvent f_12286_ = s("entity.wither.spawn");
    public static final SoundEvent f_12032_ = s("block.fire.ambient");
    public static final SoundEvent f_11736_ = s("entity.blaze.shoot");
    public static final SoundEvent f_12090_ = s("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12089_ = s("entity.lightning_bolt.impact");
    public static final SoundEvent f_11913_ = s("entity.generic.explode");
    public static final SoundEvent f_11894_ = s("entity.ender_dragon.growl");
    public static final SoundEvent f_12563_ = s("entity.wither.death");
    public static final SoundEvent f_11936_ = s("block.lava.pop");
    public static final SoundEvent f_11701_ = s("entity.blaze.ambient");
    public static final SoundEvent f_11880_ = s("block.respawn_anchor.charge");
    public static final SoundEvent f_11922_ = s("block.portal.trigger");
    public static final SoundEvent f_11738_ = s("entity.blaze.death");
    public static final SoundEvent f_12031_ = s("block.fire.extinguish");
    public static final SoundEvent f_11868_ = s("entity.evoker.cast_spell");
    public static final SoundEvent f_12473_ = s("entity.item.pickup");
    public static final SoundEvent f_12275_ = s("entity.player.levelup");
    public static final SoundEvent f_12507_ = s("entity.villager.no");
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(s("ui.button.click"));
}
