// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** A flat world: solid stone below y = 64, air above; entities kept in a list and ticked. */
public abstract class Level {
    private static final int GROUND = 64;
    public final boolean f_46443_;
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public abstract void m_6263_(Player except, double x, double y, double z, SoundEvent sound,
                                 SoundSource source, float volume, float pitch);

    public abstract void m_7106_(ParticleOptions particle, double x, double y, double z,
                                 double dx, double dy, double dz);

    public double groundY() { return GROUND; }
    /**
     * No code in this class advances gameTime, while in Minecraft the game time rises by one each
     * server tick.
     */
    public long m_46467_() { return gameTime; }
    public List<Entity> entities() { return List.copyOf(entities); }

    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < GROUND ? BlockState.STONE : BlockState.AIR; }
    public boolean m_45772_(AABB box) { return box.f_82289_ >= GROUND; }
    public int m_6924_(Heightmap.Types type, int x, int z) { return GROUND; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    /** Ticks every entity once and takes out the removed ones. */
    public void tickEntities() {
        for (Entity e : List.copyOf(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
