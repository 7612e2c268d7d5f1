// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage storage;
    private final RandomSource random = RandomSource.m_216327_();

    public ServerLevel(MinecraftServer server, DimensionDataStorage storage, long gameTime) {
        super(false);
        this.server = server;
        this.storage = storage;
        this.gameTime = gameTime;
    }

    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return storage; }
    public List<ServerPlayer> m_6907_() { return m_6443_(ServerPlayer.class, EVERYWHERE, p -> true); }

    private static final AABB EVERYWHERE = new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7);

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        // Position is ignored and every player but except hears it, while Minecraft sends only to
        // players within 16 blocks, or 16 times volume above 1.
        for (ServerPlayer p : m_6907_()) {
            if (p != except) p.f_8906_.send(l -> l.sound(sound, source, volume, pitch));
        }
    }

    /** The server makes no particles itself. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    /** Passes count particles to the clients, spread by the offsets, at the given speed. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double ox, double oy, double oz, double speed) {
        for (ServerPlayer p : m_6907_()) {
            p.f_8906_.send(l -> {
                for (int i = 0; i < count; i++) {
                    l.level().m_7106_(particle, x + random.m_188583_() * ox, y + random.m_188583_() * oy,
                            z + random.m_188583_() * oz, random.m_188583_() * speed,
                            random.m_188583_() * speed, random.m_188583_() * speed);
                }
            });
        }
        // Returns count, while Minecraft returns how many players it sent to.
        return count;
    }

    public void tick() {
        gameTime++;
        tickEntities();
    }
}
