/*
 * Server-side logic for the shop entity a player summons: toggleSummon spawns or dismisses the
 * player's own RulebreakerEntity, and the handle methods check that entity is near, spend luck
 * from LuckTracker, grant a tool or rule, then push fresh state. Every purchase path that gets
 * past the proximity and index checks ends in sendState, so the client's balance and rule view is
 * refreshed after both charges and refusals. The owned entity is found each time by searching for
 * a matching owner id, not kept as a reference.
 */
package com.selrilin.rulebreaker;

import com.selrilin.config.ChaosConfig;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.RuleShopStatePacket;
import com.selrilin.network.SyncLuckPacket;
import com.selrilin.util.LuckTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public final class RuleShopHandler {

    private RuleShopHandler() {
    }

    /**
     * {@code [player] -> [игровой тик последнего призыва/отзыва]}. Защищает
     * {@link #toggleSummon} от повторных нажатий.
     */
    private static final Map<UUID, Long> SUMMON_COOLDOWN = new HashMap<>();

    /**
     * Гарантирует, что у игрока не более одного Кого‑нейта: если он уже
     * есть — убирает его, иначе призывает новый.
     */
    public static void toggleSummon(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        long now = level.m_46467_();
        Long last = SUMMON_COOLDOWN.get(player.m_20148_());
        // A press within 30 ticks of the last accepted one is dropped: with last at 100, a press
        // at 125 gives 25 and is ignored, while a press at 130 passes.
        if (last != null && now - last < 30L) {
            return; // игнорируем дребезг
        }
        // The time is stored before branching, so a dismiss also starts the 30-tick window for the
        // next summon.
        SUMMON_COOLDOWN.put(player.m_20148_(), now);
        RulebreakerEntity existing = findOwned(player, 128.0D);
        if (existing != null) {
            existing.dismiss();
            player.m_5661_(Component.m_237115_("rulebreaker.dismissed"), true);
            return;
        }
        RulebreakerEntity fly = ModEntities.RULEBREAKER.get().m_20615_(level);
        if (fly == null) {
            return;
        }
        Vec3 spot = findSpot(player, level);
        double dx = player.m_20185_() - spot.f_82479_;
        double dz = player.m_20189_() - spot.f_82481_;
        // Angle of the vector from spot to player, in degrees and shifted by 90 so the entity
        // faces the player; a spot due west of the player (dx > 0, dz = 0) gives atan2 0 and yaw
        // -90.
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        fly.m_7678_(spot.f_82479_, spot.f_82480_, spot.f_82481_, yaw, 0.0F);
        fly.f_20883_ = yaw;
        fly.f_20885_ = yaw;
        // Owner is set before the entity is added to the level, so findOwned can match it as soon
        // as it is there.
        fly.setOwner(player.m_20148_());
        level.m_7967_(fly);
        player.m_5661_(Component.m_237115_("rulebreaker.summoned"), true);
    }

    /**
     * Подбирает точку появления сбоку от игрока: если прямо спереди воздух
     * занят (стена), пробует боковые углы. Так Кого-нейт не «утыкается» в
     * блоки. В крайнем случае ставится прямо над игроком.
     */
    private static Vec3 findSpot(ServerPlayer player, ServerLevel level) {
        Vec3 look = player.m_20154_();
        // Horizontal facing in radians from the x and z parts of the look vector; pitch is
        // ignored.
        double yaw = Math.atan2(look.f_82481_, look.f_82479_);
        double[] dists = {3.4, 3.0, 2.6, 2.2};
        int[] angles = {0, 30, -30, 60, -60, 90, -90, 140, -140};
        EntityDimensions dim = ModEntities.RULEBREAKER.get().m_20680_();
        // Tries 4 distances times 9 angles, 36 candidates: at each distance straight ahead first,
        // then 30, 60, 90 and 140 degrees to alternating sides, and only then the next closer
        // distance. The first spot whose entity-sized box passes the level check is used.
        for (double d : dists) {
            for (int a : angles) {
                double ang = yaw + Math.toRadians(a);
                double x = player.m_20185_() + Math.cos(ang) * d;
                double z = player.m_20189_() + Math.sin(ang) * d;
                double y = player.m_20186_() + 0.35D;
                AABB box = dim.m_20384_(x, y, z);
                if (level.m_45772_(box)) {
                    return new Vec3(x, y, z);
                }
            }
        }
        // Fallback when all 36 boxes fail: 1.2 above the player, returned without any box check.
        return new Vec3(player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_());
    }

    /**
     * Возвращает Кого‑нейта, принадлежащего игроку, в радиусе {@code range},
     * либо {@code null}.
     */
    public static RulebreakerEntity findOwned(ServerPlayer player, double range) {
        // Search box is the player's bounding box inflated by range; entities whose isLeaving() is
        // true do not count as the owned one.
        List<RulebreakerEntity> list = player.m_284548_().m_6443_(
                RulebreakerEntity.class,
                player.m_20191_().m_82400_(range),
                r -> player.m_20148_().equals(r.getOwnerId()) && !r.isLeaving());
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Отправляет владельцу текущее состояние магазина (баланс + правила) —
     * чтобы View могла обновить кнопки.
     */
    public static void sendState(ServerPlayer player, int entityId, boolean open) {
        UUID uuid = player.m_20148_();
        // Rule sets come from RuleTracker, balance from LuckTracker and the price from config, all
        // read at send time.
        RuleTracker.Data data = RuleTracker.get(player.f_8924_).data(uuid);
        int luck = LuckTracker.get(player.f_8924_).getLuck(uuid);
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new RuleShopStatePacket(entityId, luck, data.owned, data.enabled,
                        ChaosConfig.RULE_PRICE.get(), open));
    }

    // ---------------------------------------------------------------------------
    // Обработчики действий магазина.
    // ---------------------------------------------------------------------------

    /**
     * Игрок закрыл магазин — Кого-нейт перестаёт читать.
     */
    public static void handleClose(ServerPlayer player) {
        // Wider 32-block search than the purchase handlers; with no entity found nothing happens.
        RulebreakerEntity fly = findOwned(player, 32.0D);
        if (fly != null) {
            fly.setReading(false);
        }
    }

    /**
     * Покупка инструмента за удачу — кладётся предмет с зачарованиями.
     */
    public static void handleTool(ServerPlayer player, int toolIndex) {
        // Checks run in order: proximity, then a valid index, then payment; an out-of-range index
        // returns silently without charging.
        RulebreakerEntity fly = findOwned(player, 16.0D);
        if (fly == null) {
            player.m_5661_(Component.m_237115_("rulebreaker.too_far"), true);
            return;
        }
        KoganeiTool tool = KoganeiTool.byIndex(toolIndex);
        if (tool == null) {
            return;
        }
        UUID uuid = player.m_20148_();
        LuckTracker tracker = LuckTracker.get(player.f_8924_);
        // On a refused spend the player sees the price and current balance, a sound plays at the
        // entity, and state is resent.
        if (!tracker.spendLuck(uuid, tool.price)) {
            player.m_5661_(
                    Component.m_237110_("rulebreaker.not_enough", tool.price, tracker.getLuck(uuid)),
                    true);
            player.m_9236_().m_6263_(null, fly.m_20185_(), fly.m_20186_(), fly.m_20189_(),
                    SoundEvents.f_12507_, SoundSource.NEUTRAL, 0.8F, 1.3F);
            sendState(player, fly.m_19879_(), false);
            return;
        }
        // The stack is built only after payment succeeds, and its name is read before the stack is
        // handed to the inventory.
        ItemStack stack = tool.stack();
        Component name = stack.m_41786_();
        // When the inventory add reports false, the same stack goes to m_36176_ instead.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
        fly.celebrate();
        player.m_213846_(
                Component.m_237110_("rulebreaker.tool_bought", name));
        // Balance after the charge is sent in a SyncLuckPacket with zero and false for the other
        // fields, then the full shop state follows.
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncLuckPacket(tracker.getLuck(uuid), 0, false, 0));
        sendState(player, fly.m_19879_(), false);
    }

    /**
     * Покупка/включение правила хаоса; владельцу рассылается актуальный баланс.
     */
    public static void handleAction(ServerPlayer player, int ruleIndex, boolean toggle) {
        RulebreakerEntity fly = findOwned(player, 16.0D);
        if (fly == null) {
            player.m_5661_(Component.m_237115_("rulebreaker.too_far"), true);
            return;
        }
        ChaosRule rule = ChaosRule.byIndex(ruleIndex);
        if (rule == null) {
            return;
        }
        UUID uuid = player.m_20148_();
        RuleTracker rules = RuleTracker.get(player.f_8924_);
        // Toggle requests skip all payment code; the sound plays only when RuleTracker.toggle
        // returns true, and state is resent either way.
        if (toggle) {
            if (rules.toggle(uuid, rule)) {
                player.m_9236_().m_6263_(null, fly.m_20185_(), fly.m_20186_(), fly.m_20189_(),
                        SoundEvents.f_12490_.m_203334_(), SoundSource.NEUTRAL, 0.6F, 1.2F);
            }
            sendState(player, fly.m_19879_(), false);
            return;
        }
        if (rules.owns(uuid, rule)) {
            sendState(player, fly.m_19879_(), false); // нечего покупать — только рассылаем состояние
            return;
        }
        // Price is read once so the charge and the refusal message use the same value.
        int price = ChaosConfig.RULE_PRICE.get();
        LuckTracker tracker = LuckTracker.get(player.f_8924_);
        if (!tracker.spendLuck(uuid, price)) {
            player.m_5661_(
                    Component.m_237110_("rulebreaker.not_enough", price, tracker.getLuck(uuid)),
                    true);
            player.m_9236_().m_6263_(null, fly.m_20185_(), fly.m_20186_(), fly.m_20189_(),
                    SoundEvents.f_12507_, SoundSource.NEUTRAL, 0.8F, 1.3F);
            sendState(player, fly.m_19879_(), false);
            return;
        }
        rules.grant(uuid, rule);
        fly.celebrate();
        player.m_213846_(
                Component.m_237110_("rulebreaker.bought", Component.m_237115_(rule.nameKey())));
        NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncLuckPacket(tracker.getLuck(uuid), 0, false, 0));
        sendState(player, fly.m_19879_(), false);
    }
}
