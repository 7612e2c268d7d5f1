// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The client's copy of the server's world: each tick every server entity but the players gets a
 * client copy made through the same EntityType, with its position, rotation, held item and synched
 * data copied over; then the copies tick with isClientSide true.
 */
public class ClientLevel extends Level {
    private final Minecraft minecraft;
    private final ServerLevel source;

    public ClientLevel(Minecraft minecraft, ServerLevel source) {
        super(true);
        this.minecraft = minecraft;
        this.source = source;
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource src,
                        float volume, float pitch) {
        minecraft.m_91106_().heard(sound, volume, pitch);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        minecraft.f_91061_.m_107370_(particle, this, x, y, z, dx, dy, dz);
    }

    public void tick() {
        gameTime = source.m_46467_();
        Map<Integer, Entity> copies = new HashMap<>();
        for (Entity e : entities) copies.put(e.m_19879_(), e);
        entities.clear();
        for (Entity s : source.entities()) {
            if (s instanceof Player || s.m_213877_()) continue;
            Entity c = copies.get(s.m_19879_());
            if (c == null) {
                c = s.m_6095_().m_20615_(this);
                if (c == null) continue;
                c.m_20234_(s.m_19879_());
                c.m_20084_(s.m_20148_());
            }
            c.m_7678_(s.m_20185_(), s.m_20186_(), s.m_20189_(), s.m_146908_(), s.m_146909_());
            if (s instanceof LivingEntity ls && c instanceof LivingEntity lc) {
                lc.f_20883_ = ls.f_20883_;
                lc.f_20885_ = ls.f_20885_;
                for (var slot : net.minecraft.world.entity.EquipmentSlot.values()) lc.m_8061_(slot, ls.m_6844_(slot));
            }
            c.m_20088_().copyFrom(s.m_20088_());
            entities.add(c);
        }
        tickEntities();
    }
}
