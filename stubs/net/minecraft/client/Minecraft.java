// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The one client: its tick, and a frame that counts the world's vertices and draws the GUI into an image. */
public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(480, 320);
    private final ClientPacketListener connection = new ClientPacketListener(this);
    private EntityRenderDispatcher dispatcher;
    /** What the last frame drew: vertices per render type, the image, and the camera and fog. */
    public final Map<String, Integer> lastVertices = new TreeMap<>();
    public BufferedImage lastImage;
    public String lastView = "";

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public SoundManager m_91106_() { return soundManager; }
    public ClientPacketListener m_91403_() { return connection; }

    public EntityRenderDispatcher m_91290_() {
        if (dispatcher == null) dispatcher = new EntityRenderDispatcher();
        return dispatcher;
    }

    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        f_91080_ = screen;
        if (old != null) old.m_7861_();
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        connection.tick();
        f_91065_.tick();
        if (f_91080_ != null) f_91080_.m_86600_();
        f_91074_.m_8119_();
        f_91073_.tick();
        f_91061_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @SuppressWarnings("unchecked")
    public void renderFrame(int mouseX, int mouseY, float partialTicks) {
        var angles = new ViewportEvent.ComputeCameraAngles(partialTicks, f_91074_.m_146908_(), f_91074_.m_146909_(), 0F);
        var fogColor = new ViewportEvent.ComputeFogColor(partialTicks, 0.62F, 0.76F, 1.0F);
        // Fog distances and the 70 field of view are fixed here, whereas the game derives them
        // from render distance and options.
        var fog = new ViewportEvent.RenderFog(partialTicks, FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE, 144F, 192F);
        var fov = new ViewportEvent.ComputeFov(partialTicks, 70.0);
        MinecraftForge.EVENT_BUS.post(angles);
        MinecraftForge.EVENT_BUS.post(fogColor);
        boolean fogChanged = MinecraftForge.EVENT_BUS.post(fog);
        MinecraftForge.EVENT_BUS.post(fov);
        lastView = String.format("camera yaw %+.2f pitch %+.2f roll %+.2f; fog colour %.2f %.2f %.2f; fog %.1f to %.1f; fov %.1f",
                angles.getYaw() - f_91074_.m_146908_(), angles.getPitch() - f_91074_.m_146909_(), angles.getRoll(),
                fogColor.getRed(), fogColor.getGreen(), fogColor.getBlue(),
                fogChanged ? fog.getNearPlaneDistance() : 144F, fogChanged ? fog.getFarPlaneDistance() : 192F, fov.getFOV());

        lastVertices.clear();
        // World buffers only count finished vertices per render type name, so nothing of the world
        // reaches the image.
        MultiBufferSource counting = type -> () -> lastVertices.merge(type.toString(), 1, Integer::sum);
        Vec3 cam = new Vec3(f_91074_.m_20185_(), f_91074_.m_20188_(), f_91074_.m_20189_());
        Frustum frustum = new Frustum();
        for (Entity e : f_91073_.entities()) {
            EntityRenderer<Entity> r = (EntityRenderer<Entity>) m_91290_().m_114382_(e);
            if (r == null || !r.m_5523_(e, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_)) continue;
            PoseStack ps = new PoseStack();
            ps.m_85837_(e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_);
            // Every entity gets full-bright packed light instead of the light at its position, as
            // the game would use.
            r.m_7392_(e, e.m_146908_(), partialTicks, ps, counting, 0xF000F0);
        }
        f_91061_.render(counting, new Camera(cam), partialTicks);

        BufferedImage image = new BufferedImage(window.m_85445_(), window.m_85446_(), BufferedImage.TYPE_INT_ARGB);
        GuiGraphics g = new GuiGraphics(image);
        int sky = 0xFF000000 | (int) (fogColor.getRed() * 255) << 16 | (int) (fogColor.getGreen() * 255) << 8
                | (int) (fogColor.getBlue() * 255);
        g.m_280509_(0, 0, window.m_85445_(), window.m_85446_(), sky);
        f_91065_.render(g, window.m_85445_(), window.m_85446_());
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, g));
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, partialTicks);
        lastImage = image;
    }
}
