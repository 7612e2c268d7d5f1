// Stand-in for the host (Minecraft 1.20.1 / Forge): its loader and game loop, not a real class of it.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The stand-in host: loads the mods found under com.selrilin once, then runs one flat server world
 * with one player and one client mirroring it, and plays that player's actions.
 */
public final class Game {
    private static final IEventBus MOD_BUS = FMLJavaModLoadingContext.get().getModEventBus();
    private static boolean loaded;
    public final Minecraft mc = new Minecraft();
    public MinecraftServer server;
    public ServerPlayer player;
    private int mouseX = 240, mouseY = 160;

    public Game() {
        load();
        MOD_BUS.post(new RegisterParticleProvidersEvent(mc.f_91061_));
        startWorld(new HashMap<>(), 0L, UUID.randomUUID(), new Inventory(), 0.5, 64.0, 0.5);
        frame();
    }

    /** Finds the @Mod and @Mod.EventBusSubscriber classes, constructs the mod and fires the loading events. */
    private static synchronized void load() {
        if (loaded) return;
        loaded = true;
        List<Class<?>> classes = scan("com.selrilin");
        // Subscribers are registered before any mod is constructed and whatever their modid; FML
        // injects a mod's subscribers just after constructing that mod.
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && Arrays.asList(s.value()).contains(Dist.CLIENT)) {
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            try {
                c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct mod " + mod.value(), e);
            }
        }
        // Only these three registries get a RegisterEvent, so entries deferred for any other
        // registry are not filled by this loading; FML fires one for every registry.
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.PARTICLE_TYPES));
        MOD_BUS.post(new RegisterEvent(ForgeRegistries.ITEMS));
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        MOD_BUS.post(new RegisterKeyMappingsEvent());
    }

    private static List<Class<?>> scan(String pkg) {
        List<Class<?>> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(Game.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
                Path root = Paths.get(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path f : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                        String rel = root.relativize(f).toString().replace(File.separatorChar, '.');
                        out.add(Class.forName(pkg + "." + rel.substring(0, rel.length() - 6)));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not scan " + pkg, e);
        }
        return out;
    }

    /** One line of what the loading registered. */
    public String registrations() {
        List<String> entities = new ArrayList<>(), particles = new ArrayList<>(), keys = new ArrayList<>();
        ForgeRegistries.ENTITY_TYPES.forEach(t -> mod(ForgeRegistries.ENTITY_TYPES.getKey(t), entities));
        ForgeRegistries.PARTICLE_TYPES.forEach(t -> mod(ForgeRegistries.PARTICLE_TYPES.getKey(t), particles));
        KeyMapping.ALL.forEach(k -> keys.add(k.m_90860_()));
        List<String> packets = new ArrayList<>();
        NetworkRegistry.CHANNELS.forEach(c -> packets.addAll(c.messages()));
        return "registered: entity types " + entities + "; particle types " + particles + " with "
                + mc.f_91061_.providerCount() + " providers; renderers " + mc.m_91290_().size() + "; packets "
                + packets + "; key mappings " + keys + "; configs " + ModLoadingContext.get().configs.keySet();
    }

    private static void mod(ResourceLocation id, List<String> out) {
        if (id.m_135827_().equals("selrilin")) out.add(id.toString());
    }

    private void startWorld(Map<String, CompoundTag> saved, long time, UUID id, Inventory inv, double x, double y, double z) {
        server = new MinecraftServer(saved, time);
        ServerLevel level = server.m_129783_();
        player = new ServerPlayer(server, level, id);
        player.m_7678_(x, y, z, 0F, 0F);
        player.setInventory(inv);
        player.f_8906_ = new ServerGamePacketListenerImpl(player, mc.m_91403_().inbox);
        mc.m_91403_().connect(player.f_8906_);
        server.m_6846_().m_11314_().add(player);
        level.m_7967_(player);
        mc.m_91152_(null);
        mc.f_91061_.clear();
        mc.f_91073_ = new ClientLevel(mc, level);
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, id);
        mc.f_91074_.m_7678_(x, y, z, 0F, 0F);
    }

    /** One game tick: the server, then the client. */
    public void tick(int n) {
        // Server and client tick in turn on this one thread; in Minecraft the integrated server
        // runs on its own thread.
        for (int i = 0; i < n; i++) {
            server.tickServer();
            // The client player takes the server player's position and yaw, the reverse of the
            // game, where the client moves and reports to the server.
            mc.f_91074_.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0F);
            mc.tick();
        }
        frame();
    }

    public void frame() { mc.renderFrame(mouseX, mouseY, 0F); }

    /** A key press: to the open screen, else to every key mapping on that key. */
    public void press(int key) {
        if (mc.f_91080_ != null) {
            mc.f_91080_.m_7933_(key, 0, 0);
        } else {
            for (KeyMapping k : KeyMapping.ALL) if (k.key() == key) k.click();
        }
        frame();
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (mc.f_91080_ != null) mc.f_91080_.m_6375_(x, y, 0);
        frame();
    }

    /** Right-clicks the nearest entity within 4.5 blocks; false when there is none. */
    public boolean use() {
        Entity target = null;
        // Picks the nearest non-player entity by distance alone, not by the crosshair ray the game
        // uses.
        for (Entity e : mc.f_91073_.entities()) {
            if (e instanceof Player || e.m_20280_(mc.f_91074_) > 4.5 * 4.5) continue;
            if (target == null || e.m_20280_(mc.f_91074_) < target.m_20280_(mc.f_91074_)) target = e;
        }
        if (target == null) return false;
        int id = target.m_19879_();
        mc.m_91403_().m_104955_(l -> {
            Entity e = l.f_9743_.m_9236_().m_6815_(id);
            if (e != null) e.m_6096_(l.f_9743_, InteractionHand.MAIN_HAND);
        });
        frame();
        return true;
    }

    public void move(double dx, double dz) {
        player.m_6027_(player.m_20185_() + dx, player.m_20186_(), player.m_20189_() + dz);
        mc.f_91074_.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        frame();
    }

    /** Saves the world's data through the mods' own code, then starts the world again from it. */
    public void restart() {
        ServerLevel level = server.m_129783_();
        startWorld(level.m_8895_().saveAll(), level.m_46467_(), player.m_20148_(), player.m_150109_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_());
        frame();
    }

    /** Saves the open screen and the HUD of the last frame as a PNG. */
    public void shot(String file) throws IOException {
        ImageIO.write(mc.lastImage, "png", new File(file));
    }
}
