/*
 * Keeps four static strengths shared between trigger calls and render events. Each trigger raises
 * one strength to the larger of its current value and the new distance-scaled value, so
 * overlapping triggers don't add up. onTick decays all four once per client tick and zeroes them
 * below small thresholds. The viewport and GUI handlers read them every frame to shake the camera,
 * redden and pull in the fog, widen the FOV and paint a vignette and flash.
 */
package com.selrilin.client.courier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only decaying screen effects for a courier delivery: camera shake, red fog, a flash
 * and an FOV punch. Each strength is attenuated by the local player's distance to the source.
 */
@Mod.EventBusSubscriber(modid = "selrilin", value = Dist.CLIENT)
public final class DeliveryFx {

    private static float shake;
    private static float flash;
    private static float hell;
    private static float fov;

    private DeliveryFx() { }

    private static float falloff(double x, double y, double z, double range) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return 0f;
        }
        // Falloff drops linearly to zero at range: with range 60, d = 15 gives 0.75; with no local
        // player it is 0 and the trigger has no effect.
        double d = Math.sqrt(mc.f_91074_.m_20275_(x, y, z));
        return (float) Mth.m_14008_(1.0 - d / range, 0.0, 1.0);
    }

    public static void kick(double x, double y, double z, float strength) {
        float f = falloff(x, y, z, 60);
        // Squaring makes shake drop faster than the other effects: half the range gives a quarter
        // of the strength.
        shake = Math.max(shake, strength * f * f);
    }

    public static void hell(double x, double y, double z, float level) {
        hell = Math.max(hell, level * falloff(x, y, z, 140));
    }

    public static void punch(double x, double y, double z, float degrees) {
        fov = Math.max(fov, degrees * falloff(x, y, z, 80));
    }

    public static void flash(double x, double y, double z, float amount) {
        flash = Math.max(flash, amount * falloff(x, y, z, 90));
    }

    @SubscribeEvent
    public static void onTick(TickEvent.ClientTickEvent e) {
        // Only the END phase counts, so decay happens once per tick rather than twice.
        if (e.phase != TickEvent.Phase.END) {
            return;
        }
        // At 0.80 a flash of 1 falls under 0.01 after 21 ticks; at 0.965 a hell level of 1 needs
        // about 130.
        shake *= 0.84f;
        flash *= 0.80f;
        // hell decays slowest of all effects
        hell *= 0.965f;
        fov *= 0.80f;
        if (shake < 0.01f) {
            shake = 0f;
        }
        if (flash < 0.01f) {
            flash = 0f;
        }
        if (hell < 0.01f) {
            hell = 0f;
        }
        if (fov < 0.05f) {
            fov = 0f;
        }
    }

    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles e) {
        if (shake < 0.02f) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        float t = (mc.f_91074_ != null ? mc.f_91074_.f_19797_ : 0) + (float) e.getPartialTick();
        e.setYaw(e.getYaw() + Mth.m_14031_(t * 2.3f) * shake * 0.6f);
        e.setPitch(e.getPitch() + Mth.m_14089_(t * 3.1f) * shake * 0.5f);
        e.setRoll(e.getRoll() + Mth.m_14031_(t * 1.7f) * shake * 0.8f);
    }

    /** Tints the fog colour toward dark red. */
    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor e) {
        if (hell < 0.02f) {
            return;
        }
        float p = 0.65f * Mth.m_14036_(hell, 0f, 1f);
        e.setRed(Mth.m_14179_(p, e.getRed(), 0.46f));
        e.setGreen(Mth.m_14179_(p, e.getGreen(), 0.04f));
        e.setBlue(Mth.m_14179_(p, e.getBlue(), 0.03f));
    }

    /** Pulls the terrain fog in toward the camera. */
    @SubscribeEvent
    public static void onFog(ViewportEvent.RenderFog e) {
        if (hell < 0.02f || e.getType() != FogType.NONE || e.getMode() != FogRenderer.FogMode.FOG_TERRAIN) {
            return;
        }
        float h = Mth.m_14036_(hell, 0f, 1f);
        e.setNearPlaneDistance(Mth.m_14179_(h, e.getNearPlaneDistance(), 2f));
        e.setFarPlaneDistance(Mth.m_14179_(0.85f * h, e.getFarPlaneDistance(), 46f));
        // Forge only applies the changed plane distances when this event is cancelled.
        e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onFov(ViewportEvent.ComputeFov e) {
        if (fov > 0.05f) {
            e.setFOV(e.getFOV() + fov);
        }
    }

    @SubscribeEvent
    public static void onGui(RenderGuiEvent.Post e) {
        GuiGraphics g = e.getGuiGraphics();
        int w = e.getWindow().m_85445_();
        int h = e.getWindow().m_85446_();

        // red edge vignette, driven by shake or the hell level
        float v = Mth.m_14036_(Math.max(shake / 5f, hell * 0.55f), 0f, 1f);
        if (v > 0.05f) {
            for (int i = 0; i < 22; i++) {
                // Alpha falls quadratically inward over 22 one-pixel bands: with v = 1 the
                // outermost band gets 150 and band 11 gets 37.
                float k = 1f - i / 22f;
                int a = (int) (v * 150f * k * k);
                // The alpha is shifted into the top byte over a fixed RGB value.
                int col = (a << 24) | 0x380000;
                g.m_280509_(i, 0, i + 1, h, col);
                g.m_280509_(w - i - 1, 0, w - i, h, col);
                g.m_280509_(i, i, w - i, i + 1, col);
                g.m_280509_(i, h - i - 1, w - i, h - i, col);
            }
        }
        if (flash > 0.02f) {
            // A flash of 1 gives alpha 215 over the whole screen.
            int a = (int) (Mth.m_14036_(flash, 0f, 1f) * 215f);
            g.m_280509_(0, 0, w, h, (a << 24) | 0xFFDDB8);
        }
    }
}
