// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: it falls, lands on the ground, and goes to a touching player once its delay is over. */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM =
            SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6027_(x, y, z);
        f_19804_.m_135381_(DATA_ITEM, stack);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }

    public ItemStack m_32055_() { return f_19804_.m_135370_(DATA_ITEM); }
    public void m_32010_(int delay) { pickupDelay = delay; }

    /**
     * Unlike Minecraft, this class keeps no age and never merges nearby equal stacks, so the item
     * never despawns, where the game removes items after 6000 ticks.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 v = m_20184_();
        double vy = m_20068_() ? v.f_82480_ : v.f_82480_ - 0.04;
        double y = m_20186_() + vy;
        boolean ground = y <= m_9236_().groundY();
        if (ground) {
            y = m_9236_().groundY();
            vy = 0;
        }
        double drag = ground ? 0.98 * 0.6 : 0.98;
        m_6027_(m_20185_() + v.f_82479_, y, m_20189_() + v.f_82481_);
        m_20256_(new Vec3(v.f_82479_ * drag, vy * 0.98, v.f_82481_ * drag));
        if (m_9236_().f_46443_) return;
        if (pickupDelay > 0) pickupDelay--;
        for (Player p : m_9236_().m_6443_(Player.class, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> true)) {
            if (pickupDelay > 0 || m_213877_()) break;
            ItemStack stack = m_32055_();
            int before = stack.m_41613_();
            if (p.m_150109_().m_36054_(stack)) m_146870_();
            if (stack.m_41613_() < before) {
                m_9236_().m_6263_(null, p.m_20185_(), p.m_20186_(), p.m_20189_(), SoundEvents.f_12473_,
                        SoundSource.PLAYERS, 0.2F, 1.4F);
            }
        }
    }
}
