/*
 * Handles a player's Hell Courier order on the server. order checks, in this order, the menu
 * index, a courier already nearby, a per-player cooldown and the luck balance, then spawns a
 * courier facing the player at a free spot chosen by findSpot and groundY. Each return path sends
 * its outcome through reply as a result code along with the current luck. The static COOLDOWN map
 * is shared by all players and keyed by UUID. randomFood and randomGoldenFood pick delivery
 * stacks; randomFood draws from a food list that foods() builds once and caches.
 */
package com.selrilin.courier;

import com.selrilin.config.ChaosConfig;
import com.selrilin.network.CourierOrderResultPacket;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.SyncLuckPacket;
import com.selrilin.util.LuckTracker;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Order logic for the Hell Courier menu (runs server-side).
 */
public final class CourierHandler {

    private CourierHandler() {}

    /** Game time of each player's last successful order. */
    private static final Map<UUID, Long> COOLDOWN = new HashMap<>();

    /** Order result codes, mapped to client chat messages by CourierChatState. */
    public static final int R_OK = 0;
    public static final int R_BUSY = 1;
    public static final int R_POOR = 2;
    public static final int R_COOLDOWN = 3;
    public static final int R_INVALID = 4;

    public static void order(ServerPlayer p, int packIndex) {
        CourierMenu pack = CourierMenu.byIndex(packIndex);
        if (pack == null) {
            reply(p, R_INVALID, packIndex, 0);
            return;
        }
        ServerLevel level = p.m_284548_();
        long now = level.m_46467_();
        // A courier owned by this player within the 160 range blocks a second order. This check
        // runs before the luck spend, so nothing is charged.
        if (findOwned(p, 160D) != null) {
            reply(p, R_BUSY, packIndex, 0);
            return;
        }
        // The config value is in seconds; multiplying by 20 gives ticks to compare against
        // game-time differences. A value of zero or below disables the cooldown.
        int cd = ChaosConfig.COURIER_COOLDOWN.get() * 20;
        Long last = COOLDOWN.get(p.m_20148_());
        if (cd > 0 && last != null && now - last < cd) {
            // Remaining seconds are rounded up: with cd 600 and 590 ticks elapsed, (10 + 19) / 20
            // = 1.
            reply(p, R_COOLDOWN, packIndex, (int) ((cd - (now - last) + 19) / 20));
            return;
        }
        LuckTracker luck = LuckTracker.get(p.f_8924_);
        // spendLuck both checks and deducts the price. On failure, extra carries the shortfall,
        // floored at 0: a price of 40 with 25 luck gives 15.
        if (!luck.spendLuck(p.m_20148_(), pack.price)) {
            reply(p, R_POOR, packIndex, Math.max(0, pack.price - luck.getLuck(p.m_20148_())));
            return;
        }
        // Luck has already been deducted at this point, so a failed creation must refund the price
        // before replying.
        HellCourierEntity c = ModCourier.COURIER.get().m_20615_(level);
        if (c == null) {
            luck.addLuck(p.m_20148_(), pack.price);
            reply(p, R_INVALID, packIndex, 0);
            return;
        }
        // The cooldown starts only once luck is spent and the entity exists, so refused orders
        // leave it untouched.
        COOLDOWN.put(p.m_20148_(), now);

        Vec3 spot = findSpot(p, level);
        double dx = p.m_20185_() - spot.f_82479_, dz = p.m_20189_() - spot.f_82481_;
        // Yaw points from the spot to the player. With the player straight along +z, dx is 0,
        // atan2 gives 90 degrees and the yaw comes out as 0.
        float yaw = (float) (Math.atan2(dz, dx) * (180D / Math.PI)) - 90F;
        c.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, yaw, 0F);
        // The same yaw is also written to f_20883_ and f_20885_, so all three rotations agree when
        // the entity appears.
        c.f_20883_ = yaw;
        c.f_20885_ = yaw;
        // findOwned matches on this owner id, so it must be set for the busy check to see this
        // courier.
        c.setOwner(p.m_20148_());
        c.setDeliveryCount(pack.count);
        c.setGolden(pack.golden);
        level.m_7967_(c);

        // Resync the new (lower) luck total to the client.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                new SyncLuckPacket(luck.getLuck(p.m_20148_()), 0, false, 0));
        // reply reads the balance again, so the result packet carries the luck left after the
        // spend.
        reply(p, R_OK, packIndex, 0);
    }

    /**
     * Looks luck up fresh on each call, so every code, refusals included, reports the balance at
     * that moment.
     */
    private static void reply(ServerPlayer p, int code, int pack, int extra) {
        int luckNow = LuckTracker.get(p.f_8924_).getLuck(p.m_20148_());
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> p),
                new CourierOrderResultPacket(code, pack, luckNow, extra));
    }

    /** Finds the player's own courier within a radius, or null. */
    public static HellCourierEntity findOwned(ServerPlayer p, double range) {
        // Entities whose owner id is null or different fail the equals test. If several match,
        // whichever the level lists first is returned.
        List<HellCourierEntity> list = p.m_284548_().m_6443_(
                HellCourierEntity.class, p.m_20191_().m_82400_(range),
                e -> p.m_20148_().equals(e.getOwnerId()));
        return list.isEmpty() ? null : list.get(0);
    }

    // ---- spawn spot ------------------------------------------------------

    /** Looks for a free standing position around the player, falling back to 3 blocks in front. */
    private static Vec3 findSpot(ServerPlayer p, ServerLevel level) {
        Vec3 look = p.m_20154_();
        // Heading of the look vector in the x-z plane, in radians, ignoring pitch.
        double yaw = Math.atan2(look.f_82481_, look.f_82479_);
        double[] dists = {5.5, 4.8, 4.0, 3.2};
        int[] offs = {0, 25, -25, 50, -50, 90, -90, 150, -150};
        EntityDimensions dims = ModCourier.COURIER.get().m_20680_();
        // Tries 4 distances times 9 angle offsets, 36 candidates in all. It goes farthest first,
        // and at each distance straight ahead before widening to either side; the first candidate
        // with an empty box wins.
        for (double d : dists) {
            for (int a : offs) {
                double ang = yaw + Math.toRadians(a);
                double x = p.m_20185_() + Math.cos(ang) * d;
                double z = p.m_20189_() + Math.sin(ang) * d;
                // The ground search starts 2 above the player's y, so a spot on a slightly higher
                // step is still found.
                double y = groundY(level, x, p.m_20186_() + 2.0, z);
                AABB box = dims.m_20384_(x, y, z);
                if (level.m_45772_(box)) return new Vec3(x, y, z);
            }
        }
        // The fallback is 3 along the look heading at the player's own y, with no ground or
        // collision check.
        return new Vec3(p.m_20185_() + Math.cos(yaw) * 3.0, p.m_20186_(), p.m_20189_() + Math.sin(yaw) * 3.0);
    }

    /** Drops from startY down to the first solid block surface. */
    private static double groundY(ServerLevel level, double x, double startY, double z) {
        BlockPos.MutableBlockPos mp = new BlockPos.MutableBlockPos(
                Mth.m_14107_(x), Mth.m_14107_(startY), Mth.m_14107_(z));
        // Scans at most 14 blocks downward, starting at the block just below floor(startY). The
        // first block with a non-empty shape gives its y plus the value m_83297_ returns for that
        // shape on the Y axis.
        for (int i = 0; i < 14; i++) {
            BlockPos below = mp.m_7495_();
            BlockState st = level.m_8055_(below);
            if (!st.m_60812_(level, below).m_83281_()) {
                return below.m_123342_() + st.m_60812_(level, below)
                        .m_83297_(Direction.Axis.Y);
            }
            mp.m_122184_(0, -1, 0);
        }
        // With no ground found in 14 blocks, returns startY minus 2, which is the player's y when
        // called from findSpot.
        return startY - 2.0;
    }

    // ---- food pool (built lazily on first use) ----------------------------

    private static List<Item> foods;

    private static List<Item> foods() {
        // Built on the first call and cached; every later call returns the same list.
        if (foods == null) {
            List<Item> list = new ArrayList<>();
            for (Item item : ForgeRegistries.ITEMS) {
                // f_42437_ is excluded here because randomGoldenFood hands it out separately.
                if (!item.m_41472_() || item == Items.f_42437_) continue;
                FoodProperties fp = item.m_41473_();
                if (fp == null) continue;
                boolean bad = false;
                // Any harmful effect with a chance of at least 0.3 excludes the item; harmful
                // effects with a lower chance are tolerated.
                for (Pair<MobEffectInstance, Float> pair : fp.m_38749_()) {
                    MobEffectInstance mi = pair.getFirst();
                    if (mi.m_19544_().m_19483_() == MobEffectCategory.HARMFUL
                            && pair.getSecond() >= 0.3F) {
                        bad = true; // Likely harmful effect on eating
                    }
                }
                if (!bad) list.add(item);
            }
            // Guarantees a non-empty list, which randomFood needs for its random index.
            if (list.isEmpty()) list.add(Items.f_42406_);
            foods = list;
        }
        return foods;
    }

    /** The courier's golden delivery: one of three items, weighted by a single roll. */
    public static ItemStack randomGoldenFood(RandomSource r) {
        // One roll splits the outcomes. Below 0.06 (6%) gives one f_42437_, 0.06 to 0.40 (34%)
        // gives one to three f_42436_, and anything else (60%) gives six to sixteen f_42677_.
        float roll = r.m_188501_();
        if (roll < 0.06F) return new ItemStack(Items.f_42437_, 1);
        if (roll < 0.40F) return new ItemStack(Items.f_42436_, 1 + r.m_188503_(3));
        return new ItemStack(Items.f_42677_, 6 + r.m_188503_(11));
    }

    public static ItemStack randomFood(RandomSource r) {
        List<Item> list = foods();
        Item item = list.get(r.m_188503_(list.size()));
        // When f_42436_ is drawn, 70% of the time one redraw follows, and that redraw may land on
        // it again.
        if (item == Items.f_42436_ && r.m_188501_() > 0.3F) {
            item = list.get(r.m_188503_(list.size())); // reroll this item most of the time
        }
        FoodProperties fp = item.m_41473_();
        // Items without food properties count as nutrition 4.
        int nutrition = fp == null ? 4 : fp.m_38744_();
        // Lower nutrition means more items. Nutrition 4 gives round(16/6) = 3 plus 0 to 2, so 3 to
        // 5; nutrition 0 gives 8 plus 0 to 2, capped at 8.
        int count = Mth.m_14045_(Math.round(16f / (nutrition + 2f)) + r.m_188503_(3), 1, 8);
        return new ItemStack(item, count);
    }
}
