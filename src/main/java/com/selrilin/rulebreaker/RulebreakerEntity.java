/*
 * A floating shop entity tied to one owner by UUID. Two synced flags, leaving and reading, carry
 * its state to the client copy. The shop interaction sets reading and sends the shop state through
 * RuleShopHandler, and dismiss sets leaving. The tick override either counts down to removal once
 * leaving or, on the server, dismisses the entity when its owner is missing, in another level or
 * more than OWNER_RANGE away.
 */
package com.selrilin.rulebreaker;

import com.selrilin.courier.ModCourier;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The Rulebreaker: a floating shopkeeper bound to its owner. A right-click by the owner opens
 * the rule shop, and it reads while the shop is open. It leaves once dismissed or once its
 * owner is gone.
 */
public class RulebreakerEntity extends PathfinderMob {

    /**
     * Ticks between dismiss and removal; the tick override counts leaveTicks up to this value, and
     * the tests wait exactly this long.
     */
    public static final int LEAVE_TICKS = 20;
    /** The owner search radius of RuleShopHandler.toggleSummon. */
    private static final double OWNER_RANGE = 128.0D;

    /**
     * Synced so the client copy also learns that it is leaving; dismiss sets it once and nothing
     * here clears it.
     */
    private static final EntityDataAccessor<Boolean> DATA_LEAVING =
            SynchedEntityData.m_135353_(RulebreakerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced like DATA_LEAVING, so the client copy also reports isReading while the shop is open.
     */
    private static final EntityDataAccessor<Boolean> DATA_READING =
            SynchedEntityData.m_135353_(RulebreakerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Set through setOwner. While it is null the interaction passes for every player and the first
     * server tick dismisses the entity.
     */
    private UUID ownerId;
    /**
     * Counts only in the leaving branch of the tick override, starting from zero.
     */
    private int leaveTicks;

    public RulebreakerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        m_20242_(true);
        m_21557_(true);
        m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Adds one attribute at 20.0 on top of the PathfinderMob base set; the entity needs this
        // set before it can be created.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_, 20.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start false, so a new entity is neither leaving nor reading.
        f_19804_.m_135372_(DATA_LEAVING, false);
        f_19804_.m_135372_(DATA_READING, false);
    }

    public void setOwner(UUID owner) { this.ownerId = owner; }
    public UUID getOwnerId() { return ownerId; }
    public boolean isLeaving() { return f_19804_.m_135370_(DATA_LEAVING); }
    public boolean isReading() { return f_19804_.m_135370_(DATA_READING); }
    public void setReading(boolean reading) { f_19804_.m_135381_(DATA_READING, reading); }

    /** Starts leaving; it is removed LEAVE_TICKS later. */
    public void dismiss() {
        // Returns at once on a repeat call, so the sound plays only once.
        if (isLeaving()) return;
        f_19804_.m_135381_(DATA_LEAVING, true);
        // Clears reading so that isReading reports false on both sides while it leaves.
        setReading(false);
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11922_,
                SoundSource.NEUTRAL, 0.6F, 1.4F);
    }

    /** A purchase went through: a chime and a puff of sparks. */
    public void celebrate() {
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_12275_,
                SoundSource.NEUTRAL, 0.7F, 1.4F);
        // Particles are sent only through a ServerLevel; on any other level only the sound plays.
        if (m_9236_() instanceof ServerLevel sl) {
            sl.m_8767_(ModCourier.HC_EMBER.get(), m_20185_(), m_20186_() + 1.0, m_20189_(), 16,
                    0.3, 0.3, 0.3, 0.1);
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // A null ownerId never equals a player's id, so an unowned entity answers no one, and a
        // leaving one ignores even its owner.
        if (isLeaving() || !player.m_20148_().equals(ownerId)) {
            return InteractionResult.PASS;
        }
        // Only the server side marks it reading and sends the open-shop state for this entity's
        // id.
        if (player instanceof ServerPlayer sp) {
            setReading(true);
            RuleShopHandler.sendState(sp, m_19879_(), true);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Returns before the ServerLevel cast below when this flag is set; the leave countdown and
        // the owner checks run only past it.
        if (m_9236_().f_46443_) return;
        if (isLeaving()) {
            // Pre-increment: dismissed at tick t, leaveTicks reaches 20 on the twentieth tick
            // after that, and the entity is removed then.
            if (++leaveTicks >= LEAVE_TICKS) m_146870_();
            return;
        }
        ServerLevel sl = (ServerLevel) m_9236_();
        // An unset owner skips the lookup; a lookup that finds no player also leaves owner null,
        // which dismisses.
        ServerPlayer owner = ownerId == null ? null : sl.m_7654_().m_6846_().m_11259_(ownerId);
        // Squared distances are compared. 128 squared is 16384, so an owner 200 blocks off along
        // one axis (40000) makes it dismiss itself, as does an owner in another level.
        if (owner == null || owner.m_9236_() != m_9236_()
                || owner.m_20280_(this) > OWNER_RANGE * OWNER_RANGE) {
            dismiss();
        }
    }
}
