// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.particle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Makes particles through the registered providers, ticks and draws them. A sprite set is read
 * from assets/NS/particles/NAME.json, and a missing definition or texture fails at once.
 */
public class ParticleEngine {
    private record Alive(Particle particle, String type) {}

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Alive> particles = new ArrayList<>();
    private int atlasSize;

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> reg) {
        // Sprites load now, at registration, unlike Minecraft, which hands the provider an empty
        // set and fills it when resources reload.
        providers.put(type, reg.m_107419_(loadSprites(ForgeRegistries.PARTICLE_TYPES.getKey(type))));
    }

    public int providerCount() { return providers.size(); }

    private SpriteSet loadSprites(ResourceLocation id) {
        String def = "/assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getResourceAsStream(def)) {
            if (in == null) throw new IllegalStateException("Missing particle definition " + def);
            JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            json.getAsJsonArray("textures").forEach(t -> {
                ResourceLocation tex = new ResourceLocation(t.getAsString());
                String png = "/assets/" + tex.m_135827_() + "/textures/particle/" + tex.m_135815_() + ".png";
                if (ParticleEngine.class.getResource(png) == null) {
                    throw new IllegalStateException("Missing texture " + png + " for particle " + id);
                }
                int slot = atlasSize++;
                // Each texture takes the next 1/64-wide full-height band of u, so the third one
                // loaded spans 2/64 to 3/64; Minecraft stitches an atlas instead.
                sprites.add(new TextureAtlasSprite(slot / 64F, (slot + 1) / 64F, 0F, 1F));
            });
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        if (sprites.isEmpty()) throw new IllegalStateException("No textures in " + def);
        return new SpriteSet() {
            @Override public TextureAtlasSprite m_5819_(int age, int lifetime) {
                // Lifetime 0 is treated as 1 here, where Minecraft divides by it as is; with 3
                // sprites, age 5 of 10 picks index 5*2/10 = 1.
                return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
            }

            @Override public TextureAtlasSprite m_213979_(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        };
    }

    /** Null when the type has no provider here (the vanilla ones). */
    @SuppressWarnings("unchecked")
    public Particle m_107370_(ParticleOptions options, ClientLevel level, double x, double y, double z,
                              double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> p = (ParticleProvider<ParticleOptions>) providers.get(options.m_6012_());
        if (p == null) return null;
        Particle particle = p.m_6966_(options, level, x, y, z, dx, dy, dz);
        if (particle != null) {
            particles.add(new Alive(particle, String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(options.m_6012_()))));
        }
        return particle;
    }

    public void tick() {
        for (Alive a : List.copyOf(particles)) a.particle().m_5989_();
        particles.removeIf(a -> !a.particle().m_107276_());
    }

    public void clear() { particles.clear(); }

    public void render(MultiBufferSource buffers, Camera camera, float partialTicks) {
        for (Alive a : particles) {
            a.particle().m_5744_(buffers.m_6299_(RenderType.particles(a.particle().m_7556_())), camera, partialTicks);
        }
    }

    public Map<String, Integer> aliveByType() {
        Map<String, Integer> out = new TreeMap<>();
        for (Alive a : particles) out.merge(a.type(), 1, Integer::sum);
        return out;
    }
}
