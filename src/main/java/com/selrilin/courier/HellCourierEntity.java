/*
 * Runs a tick-scripted arrival, food delivery and departure for a mob tied to one owner's UUID,
 * with sound and server actions on one side and particles and screen effects on the other. On the
 * server, m_8119_ calls timeline() each tick for scheduled sounds, lightning, title packets and a
 * held item, then counts down an exit, starts leaving when the owner is missing, far away or the
 * lifetime runs out, or throws food every DELIVER_GAP ticks before a farewell. The leaving state
 * is the one synced flag; the client records the tick it arrives and uses it for fading and exit
 * effects. Both sides key off the same tick constants and satellite() offsets. setOwner must be
 * called before the first server tick.
 */
package com.selrilin.courier;

import com.selrilin.client.courier.DeliveryFx;

import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The Hell Courier: a colossal hellish entity that descends in a spectacular light-show
 * wreathed by six satellites. On arrival it throws food to its owner, then leaves.
 */
public class HellCourierEntity extends PathfinderMob {

    public static final int STRIKE_TICK = 26;   // the strike
    /**
     * Tick at which visibility() starts rising from 0; it also coincides with satellite 2's start
     * (34 + 2 * 5).
     */
    public static final int MAT_START = 44;
    /**
     * Last tick of the flame column: sustain(), the geyser cadence and the satellites run only
     * while the tick is below this, and collapse() fires on it.
     */
    public static final int BEAM_END = 126;
    /**
     * Arrival tick. The aura and the held item follow it, and delivery starts 12 ticks later.
     */
    public static final int APPEAR_END = 140;
    public static final int DELIVER_START = 152;
    /**
     * Ticks between throws, so with the default 10 items the throws land on ticks 152, 156, … 188.
     */
    public static final int DELIVER_GAP = 4;
    /**
     * Length of the exit: the server removes the entity after this many leaving ticks, and
     * leaveFactor() spreads its 0..1 fade over the same span.
     */
    public static final int LEAVE_TICKS = 34;
    public static final int MAX_LIFE_TICKS = 1800; // 90s safety despawn
    /** Tick at which satellite s forms. */
    public static int satelliteStart(int s) { return 34 + s * 5; }
    /**
     * Satellite count, used both for the angular spacing in satellite() and for the loops that
     * sound and draw them; satelliteStart gives ticks 34, 39, 44, 49, 54 and 59 for the six.
     */
    public static final int SATELLITES = 6;

    /**
     * The only state shared between server and client. It is registered false in m_8097_, set true
     * only by startLeaving() on the server, and read through isLeaving().
     */
    private static final EntityDataAccessor<Boolean> DATA_LEAVING =
            SynchedEntityData.m_135353_(HellCourierEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Owner looked up each server tick. A null value makes the lookup yield no player, which sends
     * the courier straight into leaving.
     */
    private UUID ownerId;
    /**
     * Server-side count of ticks spent leaving, compared with LEAVE_TICKS to decide removal.
     */
    private int leaveTicks;
    /**
     * Defaults to 10 throws; setDeliveryCount clamps negatives to 0.
     */
    private int itemsToThrow = 10;
    private boolean golden;
    /**
     * Throws made so far. It gates further throws and also raises each throw's sound pitch by
     * 0.05.
     */
    private int thrown;
    /**
     * Tick of the farewell line, or -1 while none is scheduled; leaving starts 30 ticks after it.
     */
    private int byeTick = -1;
    /**
     * Tick at which the leaving flag was first seen, or -1 before that. It is set by m_7350_ and
     * read by leaveFactor() and leaveFx().
     */
    public int leaveStartTick = -1;

    public HellCourierEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_20242_(true);
        m_21557_(true);
        m_21530_();
        f_21364_ = 0;
    }

    // ========= static attributes =========

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    // ========= data & sync =========

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Gives the leaving flag its initial false value, so isLeaving() has an entry to read from
        // the first tick on.
        f_19804_.m_135372_(DATA_LEAVING, false);
    }

    public void setOwner(UUID owner) { this.ownerId = owner; }
    public UUID getOwnerId() { return ownerId; }
    /**
     * A count of 0 (or anything negative, once clamped) skips throwing entirely and schedules the
     * farewell 10 ticks after DELIVER_START.
     */
    public void setDeliveryCount(int count) { this.itemsToThrow = Math.max(0, count); }
    public void setGolden(boolean golden) { this.golden = golden; }
    public boolean isLeaving() { return f_19804_.m_135370_(DATA_LEAVING); }

    /**
     * Reacts to synced data changes. The first time the leaving flag reads true with no start
     * recorded, it stores the current tick, so a repeated notification cannot move the start.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (key == DATA_LEAVING && isLeaving() && leaveStartTick < 0) {
            leaveStartTick = f_19797_;
        }
    }

    // ========= immortality rules =========

    @Override
    public boolean m_6673_(DamageSource source) {
        // Returns false only for sources tagged with DamageTypeTags.f_268738_ and true for all
        // others. It pairs with m_6469_ below, which passes only the same tagged sources on to the
        // parent.
        return !source.m_269533_(DamageTypeTags.f_268738_);
    }

    /** Only damage carrying the tag checked above can hurt it. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return source.m_269533_(DamageTypeTags.f_268738_) && super.m_6469_(source, amount);
    }

    @Override public boolean m_6094_() { return false; }
    @Override public void m_7334_(Entity entity) { /* immovable */ }
    @Override public boolean m_142391_() { return false; }
    @Override public boolean m_6785_(double distSqr) { return false; }
    @Override public boolean m_6573_(Player player) { return false; }

    @Override
    public AABB m_6921_() {
        // A box 32 blocks wide, from 12 below to 110 above the entity. That is tall enough to hold
        // the high effects spawned around it, such as the ring 58 blocks up and embers started up
        // to 50 blocks up.
        return new AABB(m_20185_() - 16, m_20186_() - 12, m_20189_() - 16, m_20185_() + 16, m_20186_() + 110, m_20189_() + 16);
    }

    @Override
    public boolean m_6783_(double distSqr) {
        // Accepts squared distances below 320 * 320 = 102400, so the cut-off is 320 blocks.
        return distSqr < 320.0D * 320.0D;
    }

    // ========= timeline helpers =========

    /** 0..1 visibility across the materialization window. */
    public float visibility(float tick) {
        // While leaving, the value ignores the materialization ramp and falls from 1 to 0 over
        // LEAVE_TICKS, starting at 1 however far materialization had got.
        if (isLeaving()) {
            return 1.0F - leaveFactor(tick);
        }
        // Rises linearly over 84 ticks from MAT_START, so it reaches 1 at tick 128, between
        // BEAM_END and APPEAR_END; for example, tick 86 gives (86 - 44) / 84 = 0.5.
        return Mth.m_14036_((tick - MAT_START) / 84.0F, 0.0F, 1.0F);
    }

    public float leaveFactor(float tick) {
        // Stays 0 until m_7350_ has recorded a start. After that it is the float fraction of
        // LEAVE_TICKS elapsed, kept within 0..1, so 17 ticks after the start gives 0.5.
        if (leaveStartTick < 0) return 0.0F;
        return Mth.m_14036_((tick - leaveStartTick) / LEAVE_TICKS, 0.0F, 1.0F);
    }

    /** Orbit offset for satellite s. */
    public Vec3 satellite(int s) {
        // The angle depends only on m_19879_() and s, never on time. So the server's crack-in
        // sounds and the client's satellite particles use the same spots. For example,
        // m_19879_() % 13 == 2 gives a base of 0.62 rad, and the six satellites sit 60 degrees
        // apart from there.
        double phase = (m_19879_() % 13) * 0.31 + s * (Math.PI * 2 / SATELLITES);
        double radius = 11.0;
        return new Vec3(Math.cos(phase) * radius, 0.0, Math.sin(phase) * radius);
    }

    // ========= tick =========

    @Override
    public void m_8119_() {
        // The parent tick runs on both sides before the split; a level with f_46443_ set gets only
        // the cosmetic clientTick() path.
        super.m_8119_();
        if (m_9236_().f_46443_) {
            clientTick();
            return;
        }

        ServerLevel sl = (ServerLevel) m_9236_();
        // The owner is resolved fresh each tick by UUID. If no player with that UUID is found,
        // player stays null and the abandonment check below fires.
        ServerPlayer player = ownerId == null ? null : sl.m_7654_().m_6846_().m_11259_(ownerId);
        if (player != null) {
            faceTowards(player);
        }

        // The scripted timeline runs every tick before the leaving check, so its tick-keyed sounds
        // and lightning still fire if leaving began early.
        timeline(sl, player);

        // leaving: animate exit, then remove
        if (isLeaving()) {
            // While leaving, the method stops here, so no food, farewell or abandonment logic runs
            // during the exit; removal follows after 34 leaving ticks.
            leaveTicks++;
            if (leaveTicks >= LEAVE_TICKS) m_146870_();
            return;
        }

        // abandonment: owner gone / too far / lifetime exceeded -> leave
        if (player == null || player.m_9236_() != m_9236_() || player.m_20280_(this) > 80.0 * 80.0
                || f_19797_ > MAX_LIFE_TICKS) {
            // startLeaving() returns at once if already leaving, and this tick returns before
            // delivery. Every later line of the method can therefore rely on a non-null player in
            // the same dimension within 80 blocks.
            startLeaving();
            return;
        }

        // food delivery, then farewell and exit
        if (f_19797_ >= DELIVER_START && thrown < itemsToThrow
                && (f_19797_ - DELIVER_START) % DELIVER_GAP == 0) {
            // With 10 items, the last throw happens at tick 188, so byeTick becomes 214, the
            // farewell plays then and leaving starts at tick 244.
            throwFood(sl, player);
            if (thrown >= itemsToThrow) {
                byeTick = f_19797_ + 26;
            }
        }
        // The byeTick < 0 test makes this run once: at tick 152 with nothing to give, byeTick
        // becomes 162 and leaving starts at 192.
        if (itemsToThrow == 0 && byeTick < 0 && f_19797_ >= DELIVER_START) {
            byeTick = f_19797_ + 10; // nothing to give; still leave gracefully
        }
        if (byeTick >= 0 && f_19797_ == byeTick) {
            // The line key ends in a number taken from f_19796_.m_188503_(3).
            say(player, "courier.bye." + f_19796_.m_188503_(3));
            playHostileSound(SoundEvents.f_11868_, 0.8F, 0.6F);
        }
        // Waiting 30 ticks after the farewell lets the line and its sound land before the exit
        // begins.
        if (byeTick >= 0 && f_19797_ >= byeTick + 30) {
            startLeaving();
        }
    }

    private void faceTowards(ServerPlayer player) {
        double dx = player.m_20185_() - m_20185_();
        double dz = player.m_20189_() - m_20189_();
        // The target is m_14136_(dz, dx) converted from radians to degrees with 90 subtracted.
        float target = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        // The value from m_14148_ with the 18.0 argument is written to the yaw and to both other
        // rotation fields below so all three agree.
        float yaw = Mth.m_14148_(m_146908_(), target, 18.0F);
        m_146922_(yaw);
        f_20883_ = yaw;
        f_20885_ = yaw;
    }

    private void timeline(ServerLevel sl, ServerPlayer player) {
        // Every scheduled event tests the courier's own tick counter for equality or a modulus, so
        // each fires on exactly the ticks named and no state has to be kept.
        int t = f_19797_;
        if (t == 1) {
            playHostileSound(SoundEvents.f_215762_, 1.6F, 0.7F);
            playHostileSound(SoundEvents.f_12286_, 1.8F, 0.5F);
            if (player != null) {
                player.m_5661_(Component.m_237115_("courier.called"), true);
            }
        }
        if (t == 9) playHostileSound(SoundEvents.f_215762_, 1.8F, 0.8F);
        if (t == 17) playHostileSound(SoundEvents.f_215762_, 2.0F, 0.9F);
        // dread crackle under the rising heat
        if (t == 4 || t == 12 || t == 20) {
            playHostileSound(SoundEvents.f_12032_, 1.4F, 0.5F + t * 0.02F);
        }
        if (t == 18) playHostileSound(SoundEvents.f_11736_, 2.0F, 0.5F);

        if (t == STRIKE_TICK) {
            // THE STRIKE
            m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12090_,
                    SoundSource.WEATHER, 10.0F, 0.55F);
            playHostileSound(SoundEvents.f_12089_, 4.0F, 0.6F);
            playHostileSound(SoundEvents.f_11913_, 3.0F, 0.6F);
            playHostileSound(SoundEvents.f_11894_, 2.5F, 0.55F);
            playHostileSound(SoundEvents.f_12563_, 2.0F, 0.8F);

            // Five bolts land 5 to 18 blocks out; i > 1 makes the first two audible and the other
            // three silent.
            for (int i = 0; i < 5; i++) bolt(sl, 5.0, 18.0, i > 1);
            if (player != null) {
                // The timing packet goes before the subtitle and title texts, so the title shows
                // with 4, 40 and 24 as its three timing values.
                player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(4, 40, 24));
                player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(Component.m_237115_("courier.subtitle")));
                player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237115_("courier.title")));
            }
        }

        // satellite formation crack-ins
        for (int s = 0; s < SATELLITES; s++) {
            // Each crack-in sounds at the same horizontal offset that satellites() draws from on
            // the client, with pitch rising by 0.06 and 0.05 per satellite index.
            if (t == satelliteStart(s)) {
                Vec3 o = satellite(s);
                m_9236_().m_6263_(null, m_20185_() + o.f_82479_, m_20186_(), m_20189_() + o.f_82481_,
                        SoundEvents.f_12089_, SoundSource.WEATHER, 3.0F, 0.7F + s * 0.06F);
                m_9236_().m_6263_(null, m_20185_() + o.f_82479_, m_20186_(), m_20189_() + o.f_82481_,
                        SoundEvents.f_11913_, SoundSource.HOSTILE, 1.4F, 0.9F + s * 0.05F);
            }
        }

        // hellfire geyser cadence while the flames rage
        if (t > 32 && t < BEAM_END) {
            if (t % 16 == 0) playHostileSound(SoundEvents.f_11936_, 2.0F, 0.7F);
            if (t % 34 == 0) playHostileSound(SoundEvents.f_11701_, 1.4F, 0.5F);
            if (t % 11 == 0) bolt(sl, 6.0, 22.0, t % 33 != 0);
            if (t % 7 == 0) {
                double a = f_19796_.m_188500_() * Math.PI * 2.0;
                // The crackle lands 4.5 to 14.5 blocks out at a random angle, the same band that
                // geyser() uses on the client.
                double r = 4.5 + f_19796_.m_188500_() * 10.0;
                m_9236_().m_6263_(null, m_20185_() + Math.cos(a) * r, m_20186_(), m_20189_() + Math.sin(a) * r,
                        SoundEvents.f_12032_, SoundSource.HOSTILE, 1.6F, 0.5F + f_19796_.m_188501_() * 0.5F);
            }
        }

        if (t == MAT_START) playHostileSound(SoundEvents.f_11880_, 1.6F, 0.6F);
        if (t == 60) playHostileSound(SoundEvents.f_11922_, 1.8F, 0.5F);
        if (t == 100) playHostileSound(SoundEvents.f_215769_, 2.0F, 0.55F);

        if (t == BEAM_END) {
            // CARVE OUT OF EXISTENCE
            playHostileSound(SoundEvents.f_11738_, 2.0F, 0.6F);
            playHostileSound(SoundEvents.f_12031_, 1.6F, 0.7F);
            // All three collapse bolts are silent, so only the two sounds above are heard at this
            // tick.
            for (int i = 0; i < 3; i++) bolt(sl, 4.0, 14.0, true);
        }
        if (t == APPEAR_END) {
            // ARRIVAL SLAM
            playHostileSound(SoundEvents.f_12089_, 2.0F, 1.3F);
            playHostileSound(SoundEvents.f_11913_, 1.4F, 1.1F);
            playHostileSound(SoundEvents.f_11868_, 1.4F, 0.7F);
            // Four arrival bolts within 3 to 12 blocks; only the first (i == 0) is audible.
            for (int i = 0; i < 4; i++) bolt(sl, 3.0, 12.0, i > 0);
        }

        if (t == APPEAR_END + 2) {
            // The item goes into the main hand two ticks after arrival. startLeaving() clears that
            // same slot later.
            m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42768_));
        }

        // The greeting needs a player, since the timeline runs even when the owner lookup failed.
        if (t == 148 && player != null) {
            say(player, "courier.line." + f_19796_.m_188503_(4));
        }
    }

    private void bolt(ServerLevel sl, double minR, double maxR, boolean silent) {
        // If the bolt entity cannot be created, the method returns and nothing is spawned.
        LightningBolt b = EntityType.f_20465_.m_20615_(sl);
        if (b == null) return;
        double a = f_19796_.m_188500_() * Math.PI * 2.0;
        // The radius falls between minR and maxR. For example, with 5 and 18 and a draw of 0.5 it
        // is 11.5.
        double r = minR + f_19796_.m_188500_() * (maxR - minR);
        double x = m_20185_() + Math.cos(a) * r;
        double z = m_20189_() + Math.sin(a) * r;
        // The bolt's height comes from the heightmap column at the floored x and z, so it lands on
        // the topmost blocking surface there and not at the courier's own height.
        int gy = sl.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mth.m_14107_(x), Mth.m_14107_(z));
        b.m_6027_(x, gy, z);
        b.m_20874_(true);
        // The silent flag is handed to m_20225_ on the bolt; m_20874_ is set true on every bolt.
        b.m_20225_(silent);
        sl.m_7967_(b);
    }

    private void throwFood(ServerLevel sl, ServerPlayer player) {
        // The golden flag picks which pool CourierHandler draws from, using this entity's
        // f_19796_.
        ItemStack food = golden ? CourierHandler.randomGoldenFood(f_19796_) : CourierHandler.randomFood(f_19796_);
        // launch from the held-out hand, toward the player's center, arcing high
        double yawRad = Math.toRadians(m_146908_());
        // The launch point sits 0.5 blocks from the centre along the current yaw and 1.25 up.
        // faceTowards has already turned the yaw toward the player this tick.
        double hx = m_20185_() - Math.sin(yawRad) * 0.5;
        double hy = m_20186_() + 1.25;
        double hz = m_20189_() + Math.cos(yawRad) * 0.5;

        Vec3 target = player.m_20182_().m_82520_(0, 1.0, 0);
        double dx = target.f_82479_ - hx;
        double dz = target.f_82481_ - hz;
        double horiz = Math.sqrt(dx * dx + dz * dz);
        // The 0.5 floor keeps the direction division finite when the player stands almost directly
        // under the hand.
        double dist = Math.max(0.5, horiz);
        // Horizontal speed grows with distance and is held between 0.20 and 0.60. At 4 blocks it
        // is 0.14 + 0.30 = 0.44; at 8 blocks the raw 0.74 is cut to 0.60; at 0.5 blocks the raw
        // 0.1775 is raised to 0.20.
        double speed = Mth.m_14008_(0.14 + dist * 0.075, 0.20, 0.60);
        double jitter = 0.05;
        // dx / dist and dz / dist form a unit direction, and jitter adds up to ±0.025 on each
        // horizontal axis. The upward part is 0.20 + 0.012 per block ± 0.02, so at 4 blocks it is
        // about 0.248.
        Vec3 v = new Vec3(dx / dist * speed + (f_19796_.m_188500_() - 0.5) * jitter,
                0.20 + dist * 0.012 + (f_19796_.m_188500_() - 0.5) * 0.04,
                dz / dist * speed + (f_19796_.m_188500_() - 0.5) * jitter);

        ItemEntity item = new ItemEntity(sl, hx, hy, hz, food);
        item.m_20256_(v);
        item.m_32010_(14);
        item.m_146915_(true);
        sl.m_7967_(item);

        m_6674_(InteractionHand.MAIN_HAND);
        // These particles are spawned by the server level at the hand position, unlike the
        // client-only helpers further down.
        sl.m_8767_(ModCourier.HC_EMBER.get(), hx, hy, hz, 14, 0.12, 0.12, 0.12, 0.16);
        sl.m_8767_(ModCourier.HC_FLAME.get(), hx, hy, hz, 4, 0.08, 0.08, 0.08, 0.05);
        sl.m_8767_(ModCourier.HC_SKULL.get(), hx, hy, hz, 1, 0.05, 0.05, 0.05, 0.08);
        // The pitch uses the count before the increment, so the first throw plays at 0.6 and the
        // tenth at 1.05.
        playHostileSound(SoundEvents.f_12473_, 0.9F, 0.6F + thrown * 0.05F);
        thrown++;
    }

    /** Begins the retreat. Server side. */
    public void startLeaving() {
        // This guard makes the call a no-op on the client and on repeat calls, so the exit sounds
        // and the hand clearing happen once.
        if (m_9236_().f_46443_ || isLeaving()) return;
        f_19804_.m_135381_(DATA_LEAVING, true);
        m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        playHostileSound(SoundEvents.f_12031_, 1.4F, 0.6F);
        playHostileSound(SoundEvents.f_12286_, 1.6F, 0.6F);
        playHostileSound(SoundEvents.f_11922_, 1.0F, 0.5F);
    }

    private void say(ServerPlayer player, String key) {
        // The farewell and greeting lines both go through this wrapper, which places the courier's
        // translated name and the line key inside the "courier.say" translation.
        player.m_213846_(Component.m_237110_("courier.say",
                Component.m_237115_("entity.selrilin.courier"),
                Component.m_237115_(key)));
    }

    private void playHostileSound(SoundEvent sound, float vol, float pitch) {
        // All non-positional sounds originate at the entity's position in the HOSTILE category;
        // only the strike thunder and the satellite crack-ins call the level directly.
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, SoundSource.HOSTILE, vol, pitch);
    }

    // ========= client cosmetics =========

    private void clientTick() {
        int t = f_19797_;
        // one-time rings at spawn
        if (t == 1) {
            ring(ModCourier.HC_CIRCLE.get(), 3.8, 160, 0);
            ringAt(ModCourier.HC_CIRCLE.get(), 40.0, 15.0, 150, 0);
            ringAt(ModCourier.HC_CIRCLE.get(), 58.0, 24.0, 150, -1);
        }
        // Once leaving, only the exit effects run; every phase below, the satellites and the aura
        // stop.
        if (isLeaving()) {
            leaveFx();
            return;
        }
        // Phases by tick: dread before 26, strike at 26, sustain from 26 to 125, collapse at 126,
        // forming from 44 to 139, a reveal from 126 to 139, arrival at 140 and the aura from 141
        // on.
        if (t < STRIKE_TICK) {
            dread();
        } else {
            if (t == STRIKE_TICK) {
                strike();
            }
            if (t < BEAM_END) {
                sustain();
            }
            if (t == BEAM_END) {
                collapse();
            }
        }
        satellites();
        if (t >= MAT_START && t < APPEAR_END) {
            forming();
        }
        if (t >= BEAM_END && t < APPEAR_END) {
            // revealing burst as it forms
            hell(0.8F);
        }
        if (t == APPEAR_END) {
            arrival();
        }
        if (t > APPEAR_END) {
            aura();
        }
    }

    /** Growing dread before the strike: stirring flame ring + slow shock rings. */
    private void dread() {
        // At tick 13, k is 0.5, which gives a shake of 1.15, a hell level of 0.425 and 1 + (int) 2
        // = 3 flame sparks per tick.
        float k = f_19797_ / (float) STRIKE_TICK; // 0..1 buildup
        shake(0.3F + 1.7F * k);
        hell(0.15F + 0.55F * k);
        int sparks = 1 + (int) (k * 4);
        for (int i = 0; i < sparks; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 0.6 + f_19796_.m_188500_() * 3.0;
            flame(m_20185_() + Math.cos(a) * r, m_20186_() + 0.05, m_20189_() + Math.sin(a) * r,
                    rnd(0.01), 0.05 + f_19796_.m_188500_() * 0.1 * (0.5 + k), rnd(0.01));
        }
        for (int i = 0; i < 2; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 2.4 + f_19796_.m_188500_() * 1.2;
            ember(m_20185_() + Math.cos(a) * r, m_20186_() + 0.1, m_20189_() + Math.sin(a) * r,
                    rnd(0.02), 0.08 + f_19796_.m_188500_() * 0.12, rnd(0.02));
        }
        // The shock ring fires on ticks 2, 11 and 20, growing from 2.5 toward 5.5 as k rises.
        if (f_19797_ % 9 == 2) ring(ModCourier.HC_SHOCK.get(), 2.5 + 3.0 * k, 14, 0);
        if (f_19797_ % 3 == 0) {
            smoke(m_20185_() + rnd(2.5), m_20186_() + 0.1, m_20189_() + rnd(2.5), rnd(0.01), 0.03, rnd(0.01));
        }
        // wandering soul lights drift up
        if (f_19797_ > 8 && f_19797_ % 2 == 0) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            soul(m_20185_() + Math.cos(a) * 3.0, m_20186_() + 0.2, m_20189_() + Math.sin(a) * 3.0,
                    0.0, 0.07, 0.0);
        }
        // skulls start rising as the dread builds
        if (f_19797_ > 12 && f_19797_ % 3 == 0) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 1.5 + f_19796_.m_188500_() * 2.0;
            skull(m_20185_() + Math.cos(a) * r, m_20186_() + 0.1, m_20189_() + Math.sin(a) * r,
                    0.0, 0.09, 0.0);
        }
        if (f_19797_ % 4 == 0) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = f_19796_.m_188500_() * 3.5;
            vanilla(ParticleTypes.f_123756_, m_20185_() + Math.cos(a) * r, m_20186_() + 0.1,
                    m_20189_() + Math.sin(a) * r, 0.0, 0.0, 0.0);
        }
    }

    /** THE STRIKE: shockwaves, ember storm, crack rings. */
    private void strike() {
        // One-tick burst: screen shake, flash, camera punch and full hell level, followed by three
        // shock rings of growing size and two long-lived crack rings.
        shake(9.0F);
        flash(1.0F);
        punch(28.0F);
        hell(1.0F);
        ring(ModCourier.HC_SHOCK.get(), 10, 16, 0);
        ring(ModCourier.HC_SHOCK.get(), 17, 20, 1);
        ring(ModCourier.HC_SHOCK.get(), 26, 26, 2);
        ring(ModCourier.HC_CRACK.get(), 13, 130, 0);
        ring(ModCourier.HC_CRACK.get(), 8, 150, 0);
        vanilla(ParticleTypes.f_123812_, m_20185_(), m_20186_() + 1.0, m_20189_(), 0, 0, 0);
        vanilla(ParticleTypes.f_123812_, m_20185_() + 3.0, m_20186_() + 1.0, m_20189_() - 2.0, 0, 0, 0);
        vanilla(ParticleTypes.f_123812_, m_20185_() - 3.0, m_20186_() + 1.0, m_20189_() + 2.0, 0, 0, 0);
        // radial ember shower
        for (int i = 0; i < 150; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.15 + f_19796_.m_188500_() * 0.55;
            ember(m_20185_(), m_20186_() + 0.3, m_20189_(), Math.cos(a) * sp,
                    0.05 + f_19796_.m_188500_() * 0.45, Math.sin(a) * sp);
        }
        // hellfire column burst
        for (int i = 0; i < 40; i++) {
            flame(m_20185_() + rnd(1.2), m_20186_() + 0.1, m_20189_() + rnd(1.2), rnd(0.12),
                    0.25 + f_19796_.m_188500_() * 0.35, rnd(0.12));
        }
        for (int i = 0; i < 24; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.10 + f_19796_.m_188500_() * 0.25;
            smoke(m_20185_(), m_20186_() + 0.3, m_20189_(), Math.cos(a) * sp,
                    0.05 + f_19796_.m_188500_() * 0.12, Math.sin(a) * sp);
        }
        for (int i = 0; i < 40; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.05 + f_19796_.m_188500_() * 0.35;
            vanilla(ParticleTypes.f_123756_, m_20185_() + rnd(1.5), m_20186_() + 0.5, m_20189_() + rnd(1.5),
                    0, 0, 0);
            vanilla(ParticleTypes.f_123745_, m_20185_(), m_20186_() + 0.3, m_20189_(),
                    Math.cos(a) * sp, 0.15 + f_19796_.m_188500_() * 0.5, Math.sin(a) * sp);
        }
        // skull barrage from the strike point
        for (int i = 0; i < 22; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.12 + f_19796_.m_188500_() * 0.35;
            skull(m_20185_(), m_20186_() + 0.5, m_20189_(), Math.cos(a) * sp,
                    0.1 + f_19796_.m_188500_() * 0.3, Math.sin(a) * sp);
        }
        for (int i = 0; i < 20; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.2 + f_19796_.m_188500_() * 0.4;
            vanilla(ParticleTypes.f_123755_, m_20185_(), m_20186_() + 0.4, m_20189_(),
                    Math.cos(a) * sp, 0.05 + f_19796_.m_188500_() * 0.2, Math.sin(a) * sp);
        }
    }

    /** ROARING MANIFEST: roiling fire column, rings, personal effects. */
    private void sustain() {
        int t = f_19797_;
        // Shake varies between 0.3 and 0.9 around 0.6 as t advances.
        shake(0.6F + 0.3F * Mth.m_14031_(t * 0.7F));
        hell(1.0F);
        // soul-light column spiral
        for (int i = 0; i < 3; i++) {
            double h = f_19796_.m_188500_() * 18.0;
            // The three strands sit 2.09 radians apart, about a third of a turn each. ang also
            // grows with height h, so the particles trace a helix that turns with t.
            double ang = t * 0.42 + h * 0.55 + i * 2.09;
            double rad = 1.1 + f_19796_.m_188500_() * 1.4;
            soul(m_20185_() + Math.cos(ang) * rad, m_20186_() + h, m_20189_() + Math.sin(ang) * rad,
                    -Math.sin(ang) * 0.1, 0.20, Math.cos(ang) * 0.1);
        }
        // primary ascending flame helix
        for (int k = 0; k < 6; k++) {
            double h = f_19796_.m_188500_() * 24.0;
            // The six flame strands are 1.047 radians apart, about a sixth of a turn. The radius
            // widens with height: at h = 24 it is 1.9 + 0.84 = 2.74.
            double ang = t * 0.55 + h * 0.42 + k * 1.047;
            double rad = 1.9 + h * 0.035;
            flame(m_20185_() + Math.cos(ang) * rad, m_20186_() + h, m_20189_() + Math.sin(ang) * rad,
                    -Math.sin(ang) * 0.14, 0.22 + f_19796_.m_188500_() * 0.12,
                    Math.cos(ang) * 0.14);
            if (k % 3 == 0) {
                vanilla(ParticleTypes.f_123745_, m_20185_() + Math.cos(ang + .5) * (rad + .4),
                        m_20186_() + h, m_20189_() + Math.sin(ang + .5) * (rad + .4),
                        -Math.sin(ang) * 0.1, 0.25, Math.cos(ang) * 0.1);
            }
        }
        // skulls shed from its body
        for (int i = 0; i < 2; i++) {
            double ang = t * 0.38 + i * Math.PI + f_19796_.m_188500_();
            double rad = 1.2 + f_19796_.m_188500_() * 1.4;
            skull(m_20185_() + Math.cos(ang) * rad, m_20186_() + f_19796_.m_188500_() * 4.0,
                m_20189_() + Math.sin(ang) * rad, -Math.sin(ang) * 0.07,
                0.16 + f_19796_.m_188500_() * 0.12, Math.cos(ang) * 0.07);
        }
        // ground radiation
        for (int i = 0; i < 2; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = f_19796_.m_188500_() * 2.4;
            flame(m_20185_() + Math.cos(a) * r, m_20186_() + 0.05, m_20189_() + Math.sin(a) * r,
                    rnd(0.02), 0.18 + f_19796_.m_188500_() * 0.17, rnd(0.02));
        }
        // embers raining down from high above
        for (int i = 0; i < 8; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            // These embers start within 20 blocks horizontally and 18 to 50 blocks up, then fall
            // with a downward speed of 0.45 to 0.70.
            double r = f_19796_.m_188500_() * 20.0;
            double h = 18.0 + f_19796_.m_188500_() * 32.0;
            ember(m_20185_() + Math.cos(a) * r, m_20186_() + h, m_20189_() + Math.sin(a) * r,
                    rnd(0.02), -0.45 - f_19796_.m_188500_() * 0.25, rnd(0.02));
        }
        for (int i = 0; i < 2; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = f_19796_.m_188500_() * 14.0;
            vanilla(ParticleTypes.f_123801_, m_20185_() + Math.cos(a) * r,
                    m_20186_() + 10.0 + f_19796_.m_188500_() * 14.0, m_20189_() + Math.sin(a) * r,
                    0, 0, 0);
        }
        if (t % 2 == 0) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = 3.0 + f_19796_.m_188500_() * 9.0;
            vanilla(ParticleTypes.f_123755_, m_20185_() + Math.cos(a) * r, m_20186_() + 0.2,
                    m_20189_() + Math.sin(a) * r, rnd(0.02), 0.08, rnd(0.02));
        }
        if (t % 5 == 0) smoke(m_20185_() + rnd(1.6), m_20186_() + 0.2, m_20189_() + rnd(1.6),
                rnd(0.03), 0.10, rnd(0.03));
        if (t % 10 == 0) ring(ModCourier.HC_SHOCK.get(), 2.5 + f_19796_.m_188501_() * 3.5, 14, 0);
        // With sustain running from tick 26 to 125, the t % 7 test gives a geyser on ticks 28, 35,
        // … 119.
        if (t % 7 == 0) geyser();
    }

    /** Hellfire geyser near the courier. */
    private void geyser() {
        double a = f_19796_.m_188500_() * Math.PI * 2.0;
        // Geysers appear 4.5 to 14.5 blocks out. Each one is 14 flames, 8 embers, 4 extra
        // particles and one small shock ring at ground level.
        double r = 4.5 + f_19796_.m_188500_() * 10.0;
        double gx = m_20185_() + Math.cos(a) * r;
        double gz = m_20189_() + Math.sin(a) * r;
        for (int i = 0; i < 14; i++) {
            flame(gx + rnd(0.5), m_20186_() + 0.1, gz + rnd(0.5), rnd(0.1),
                    0.35 + f_19796_.m_188500_() * 0.45, rnd(0.1));
        }
        for (int i = 0; i < 8; i++) {
            ember(gx, m_20186_() + 0.3, gz, rnd(0.2), 0.3 + f_19796_.m_188500_() * 0.5, rnd(0.2));
        }
        for (int i = 0; i < 4; i++) {
            vanilla(ParticleTypes.f_123756_, gx + rnd(0.4), m_20186_() + 0.4, gz + rnd(0.4), 0, 0, 0);
        }
        ringPos(ModCourier.HC_SHOCK.get(), gx, m_20186_() + 0.05, gz, 3.2, 9, 0);
    }

    /** Orbiting satellites with their own crest effects. */
    private void satellites() {
        int t = f_19797_;
        for (int s = 0; s < SATELLITES; s++) {
            int start = satelliteStart(s);
            // Each satellite is drawn from its own start tick until BEAM_END, so satellite 0 shows
            // for 92 ticks and satellite 5 for 67.
            if (t < start || t >= BEAM_END) continue;
            Vec3 o = satellite(s);
            double sx = m_20185_() + o.f_82479_;
            double sz = m_20189_() + o.f_82481_;
            // The crest burst plays only on the satellite's first tick, in step with the server's
            // crack-in sounds at the same offset.
            if (t == start) {
                // crest: crack rings + ember puff
                shake(3.0F);
                ringPos(ModCourier.HC_SHOCK.get(), sx, m_20186_() + 0.05, sz, 6, 12, 1);
                ringPos(ModCourier.HC_CRACK.get(), sx, m_20186_() + 0.04, sz, 4, 90, 0);
                vanilla(ParticleTypes.f_123813_, sx, m_20186_() + 0.6, sz, 0, 0, 0);
                for (int i = 0; i < 40; i++) {
                    double a = f_19796_.m_188500_() * Math.PI * 2.0;
                    double sp = 0.1 + f_19796_.m_188500_() * 0.35;
                    ember(sx, m_20186_() + 0.3, sz, Math.cos(a) * sp,
                            0.1 + f_19796_.m_188500_() * 0.35, Math.sin(a) * sp);
                }
                // sputtering fire and a swarm of skulls at the crest
                for (int i = 0; i < 10; i++) {
                    flame(sx + rnd(0.4), m_20186_() + 0.1, sz + rnd(0.4), rnd(0.08),
                            0.2 + f_19796_.m_188500_() * 0.3, rnd(0.08));
                }
                for (int i = 0; i < 6; i++) {
                    skull(sx, m_20186_() + 0.4, sz, rnd(0.2), 0.12 + f_19796_.m_188500_() * 0.2,
                            rnd(0.2));
                }
            }
            // persistent orbiters: fire sputter + rising embers + drifting spirits
            flame(sx + rnd(0.4), m_20186_() + 0.1, sz + rnd(0.4), rnd(0.03),
                    0.2 + f_19796_.m_188500_() * 0.2, rnd(0.03));
            ember(sx + rnd(0.4), m_20186_() + 0.3 + f_19796_.m_188500_() * 4.0, sz + rnd(0.4),
                    rnd(0.05), 0.10, rnd(0.05));
            // Every third tick, each satellite puts a soul light 0.7 blocks from its centre. The
            // angle term t * 0.5 + s gives each satellite a different phase.
            if (t % 3 == 0) {
                double ang = t * 0.5 + s;
                soul(sx + Math.cos(ang) * 0.7, m_20186_() + 0.2, sz + Math.sin(ang) * 0.7,
                        -Math.sin(ang) * 0.06, 0.18, Math.cos(ang) * 0.06);
            }
        }
    }

    /** Final collapse before the reform. */
    private void collapse() {
        shake(2.5F);
        punch(14.0F);
        ring(ModCourier.HC_SHOCK.get(), 6, 12, 1);
        vanilla(ParticleTypes.f_123812_, m_20185_(), m_20186_() + 1.0, m_20189_(), 0, 0, 0);
        for (int i = 0; i < 60; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.1 + f_19796_.m_188500_() * 0.3;
            ember(m_20185_(), m_20186_() + 0.5, m_20189_(), Math.cos(a) * sp,
                    0.1 + f_19796_.m_188500_() * 0.4, Math.sin(a) * sp);
        }
        // thinning soul lights draining away
        for (int i = 0; i < 18; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double r = f_19796_.m_188500_() * 1.5;
            soul(m_20185_() + Math.cos(a) * r, m_20186_() + f_19796_.m_188500_() * 3.0,
                    m_20189_() + Math.sin(a) * r, rnd(0.05), 0.25, rnd(0.05));
        }
        // a miniature skull swarm disperses
        for (int i = 0; i < 12; i++) {
            skull(m_20185_() + rnd(1.0), m_20186_() + f_19796_.m_188500_() * 2.0, m_20189_() + rnd(1.0),
                    rnd(0.15), 0.2 + f_19796_.m_188500_() * 0.25, rnd(0.15));
        }
    }

    /** Ghostly coalescence while materializing. */
    private void forming() {
        // Fewer sparks as visibility rises: 4 at visibility 0, 2 at 0.5 and 1 once fully visible.
        float vis = visibility(f_19797_);
        int sparks = 1 + (int) ((1.0F - vis) * 3);
        for (int i = 0; i < sparks; i++) {
            flame(m_20185_() + rnd(0.5), m_20186_() + f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.01), 0.02 + f_19796_.m_188500_() * 0.06, rnd(0.01));
        }
        if (f_19797_ % 3 == 0) {
            double ang = f_19797_ * 0.3;
            soul(m_20185_() + Math.cos(ang) * 1.2, m_20186_() + 0.3 + f_19796_.m_188500_() * 1.4,
                    m_20189_() + Math.sin(ang) * 1.2, -Math.sin(ang) * 0.06, 0.05,
                    Math.cos(ang) * 0.06);
        }
        // skulls circle the other way as it solidifies
        if (f_19797_ % 4 == 0) {
            // The negative angle step turns the skull circle the opposite way to the soul circle
            // above.
            double ang = -f_19797_ * 0.35;
            skull(m_20185_() + Math.cos(ang) * 1.6, m_20186_() + 0.5 + f_19796_.m_188500_() * 1.2,
                    m_20189_() + Math.sin(ang) * 1.6, -Math.sin(ang) * 0.09, 0.03,
                    Math.cos(ang) * 0.09);
        }
        if (f_19797_ % 2 == 0) {
            vanilla(ParticleTypes.f_123746_, m_20185_() + rnd(0.6), m_20186_() + 0.2,
                    m_20189_() + rnd(0.6), 0, 0.08, 0);
        }
    }

    /** APPEARANCE: the revealing explosion. */
    private void arrival() {
        // Runs once at APPEAR_END. It is lighter than strike(), with a weaker flash (0.55) and
        // punch (18).
        shake(4.0F);
        flash(0.55F);
        punch(18.0F);
        ring(ModCourier.HC_SHOCK.get(), 4, 12, 1);
        ring(ModCourier.HC_SHOCK.get(), 8, 16, 0);
        ring(ModCourier.HC_SHOCK.get(), 14, 20, 2);
        vanilla(ParticleTypes.f_123812_, m_20185_(), m_20186_() + 1.0, m_20189_(), 0, 0, 0);
        for (int i = 0; i < 100; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.1 + f_19796_.m_188500_() * 0.4;
            ember(m_20185_(), m_20186_() + 1.0, m_20189_(), Math.cos(a) * sp,
                    0.05 + f_19796_.m_188500_() * 0.3, Math.sin(a) * sp);
        }
        for (int i = 0; i < 25; i++) {
            flame(m_20185_() + rnd(0.8), m_20186_() + 0.1, m_20189_() + rnd(0.8), rnd(0.08),
                    0.12 + f_19796_.m_188500_() * 0.2, rnd(0.08));
        }
        // the revelation also flings a small skull ring
        for (int i = 0; i < 24; i++) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0;
            double sp = 0.1 + f_19796_.m_188500_() * 0.30;
            skull(m_20185_(), m_20186_() + 1.0, m_20189_(), Math.cos(a) * sp,
                    0.08 + f_19796_.m_188500_() * 0.25, Math.sin(a) * sp);
        }
    }

    /** Personal idle aura while delivering / lingering. */
    private void aura() {
        // The aura timings follow the courier's tick counter: embers every 2 ticks, flames every
        // 4, skulls every 12 and a soul light every 20.
        int t = f_19797_;
        if (t % 2 == 0) {
            ember(m_20185_() + rnd(0.5), m_20186_() + f_19796_.m_188500_() * 0.6, m_20189_() + rnd(0.5),
                    rnd(0.01), 0.04, rnd(0.01));
        }
        if (t % 4 == 0) {
            flame(m_20185_() + rnd(0.6), m_20186_() + 0.05, m_20189_() + rnd(0.6), rnd(0.01),
                    0.04 + f_19796_.m_188500_() * 0.04, rnd(0.01));
        }
        if (t % 20 == 0) {
            soul(m_20185_() + rnd(0.7), m_20186_() + 0.4, m_20189_() + rnd(0.7), 0, 0.05, 0);
        }
        if (t % 12 == 0) {
            skull(m_20185_() + rnd(0.8), m_20186_() + 0.6, m_20189_() + rnd(0.8), 0, 0.05, 0);
        }
    }

    /** Exit: dissolves amid rings, fire and smoke. */
    private void leaveFx() {
        // The flag reaches the client between ticks, so the first leaving tick is the one after the
        // recorded start; the exit rings play once, there.
        if (f_19797_ == leaveStartTick + 1) {
            shake(2.0F);
            ring(ModCourier.HC_SHOCK.get(), 4, 12, 2);
            ring(ModCourier.HC_CIRCLE.get(), 3.2, 40, 0);
            ring(ModCourier.HC_CRACK.get(), 6, 40, 0);
        }
        // A constant hell level of 0.5 each leaving tick, whatever the leave progress.
        hell(0.5F);
        for (int i = 0; i < 4; i++) {
            flame(m_20185_() + rnd(0.5), m_20186_() + f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.02), 0.06 + f_19796_.m_188500_() * 0.1, rnd(0.02));
        }
        for (int i = 0; i < 3; i++) {
            ember(m_20185_() + rnd(0.5), m_20186_() + f_19796_.m_188500_() * 2.0, m_20189_() + rnd(0.5),
                    rnd(0.03), 0.08 + f_19796_.m_188500_() * 0.12, rnd(0.03));
        }
        smoke(m_20185_() + rnd(0.4), m_20186_() + 0.8, m_20189_() + rnd(0.4), rnd(0.02), 0.08, rnd(0.02));
        // skulls scatter as it dissolves
        if (f_19797_ % 2 == 0) {
            skull(m_20185_() + rnd(0.5), m_20186_() + f_19796_.m_188500_() * 1.8, m_20189_() + rnd(0.5),
                    rnd(0.04), 0.10, rnd(0.04));
        }
    }

    private double rnd(double spread) {
        // Shifts a draw from f_19796_ by 0.5 and scales it by 2 * spread, so a draw of 0.75 with
        // spread 0.4 gives 0.2.
        return (f_19796_.m_188500_() - 0.5) * 2.0 * spread;
    }

    private void flame(double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(ModCourier.HC_FLAME.get(), x, y, z, vx, vy, vz);
    }

    private void ember(double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(ModCourier.HC_EMBER.get(), x, y, z, vx, vy, vz);
    }

    private void soul(double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(ModCourier.HC_SOUL.get(), x, y, z, vx, vy, vz);
    }

    private void smoke(double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(ModCourier.HC_SMOKE.get(), x, y, z, vx, vy, vz);
    }

    private void skull(double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(ModCourier.HC_SKULL.get(), x, y, z, vx, vy, vz);
    }

    private void vanilla(ParticleOptions p,
                         double x, double y, double z, double vx, double vy, double vz) {
        m_9236_().m_7106_(p, x, y, z, vx, vy, vz);
    }

    /**
     * For ring types, the three trailing values go where velocity normally goes, so the particle
     * types get size, life and mode in those slots; this helper places the ring 0.04 above the
     * entity's feet.
     */
    private void ring(SimpleParticleType type, double size,
                      double life, double mode) {
        m_9236_().m_7106_(type, m_20185_(), m_20186_() + 0.04, m_20189_(), size, life, mode);
    }

    /**
     * Same as ring() but at a chosen height; the spawn rings use 40 and 58 blocks up.
     */
    private void ringAt(SimpleParticleType type, double dy,
                        double size, double life, double mode) {
        m_9236_().m_7106_(type, m_20185_(), m_20186_() + dy, m_20189_(), size, life, mode);
    }

    private void ringPos(SimpleParticleType type, double x, double y, double z,
                         double size, double life, double mode) {
        m_9236_().m_7106_(type, x, y, z, size, life, mode);
    }

    /** Camera shake at this entity's position (client side only). */
    private void shake(float strength) {
        // The coordinates are copied into locals before the lambda, so the deferred call uses the
        // position from this tick.
        final double x = m_20185_(), y = m_20186_(), z = m_20189_();
        // The nested supplier keeps the client-only DeliveryFx call from running on a dedicated
        // server; the same pattern repeats in flash, hell and punch.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DeliveryFx.kick(x, y, z, strength));
    }

    /** Screen flash (client side). */
    private void flash(float amount) {
        final double x = m_20185_(), y = m_20186_(), z = m_20189_();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DeliveryFx.flash(x, y, z, amount));
    }

    /** Hellish screen effect (client side). */
    private void hell(float level) {
        final double x = m_20185_(), y = m_20186_(), z = m_20189_();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DeliveryFx.hell(x, y, z, level));
    }

    /** Camera punch (client side). */
    private void punch(float degrees) {
        final double x = m_20185_(), y = m_20186_(), z = m_20189_();
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> DeliveryFx.punch(x, y, z, degrees));
    }

}
