/*
 * Hands out luck on the server: grant adds to LuckTracker and sends the new total to that player,
 * claimAchievement pays an achievement once using its tier from AchievementRewards and the claim
 * record in LuckRewardTracker, and onEvent pays every listed player for legendary or mythic
 * events.
 */
package com.selrilin.util;

import com.selrilin.config.ChaosConfig;
import com.selrilin.network.NetworkHandler;
import com.selrilin.network.SyncLuckPacket;
import com.selrilin.registry.ChaosEvent;
import com.selrilin.registry.EventRarity;

import java.util.Collection;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.PacketDistributor;

public final class LuckRewards {
    private LuckRewards() {
    }

    /**
     * Выдать удачу игроку и сразу синхронизировать баланс клиенту
     */
    public static void grant(ServerPlayer player, int amount) {
        // Zero or negative amounts return early, so grant never passes them to addLuck.
        if (amount <= 0) {
            return;
        }
        LuckTracker tracker = LuckTracker.get(player.f_8924_);
        tracker.addLuck(player.m_20148_(), amount);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncLuckPacket(tracker.getLuck(player.m_20148_()), amount, false, 0));
    }

    /**
     * Сколько удачи дают достижения каждого тира из конфига.
     */
    public static int achievementReward(int tier) {
        // Any tier other than 0, 1 or 2 maps to the diamond setting, negatives included: tier 3
        // and tier -1 both read LUCK_ACH_DIAMOND.
        return switch (tier) {
            case 0 -> ChaosConfig.LUCK_ACH_BRONZE.get();
            case 1 -> ChaosConfig.LUCK_ACH_SILVER.get();
            case 2 -> ChaosConfig.LUCK_ACH_GOLD.get();
            default -> ChaosConfig.LUCK_ACH_DIAMOND.get();
        };
    }
    public static void claimAchievement(ServerPlayer player, String achievementId) {
        Integer tier = AchievementRewards.TIER.get(achievementId);
        if (tier == null) return;
        LuckRewardTracker rewards = LuckRewardTracker.get(player.f_8924_);
        // The claim is recorded before the reward is checked, so an id whose tier reward is
        // configured as 0 is still marked claimed and pays nothing later.
        if (!rewards.claim(player.m_20148_(), achievementId)) {
            return; // уже забирал
        }
        int reward = achievementReward(tier);
        if (reward <= 0) {
            return;
        }
        grant(player, reward);
        player.m_213846_(Component.m_237110_("luck.reward.achievement", reward));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.6F);
    }

    public static void onEvent(Collection<ServerPlayer> allPlayers, ChaosEvent event) {
        // Only LEGENDARY and MYTHIC rarities have a reward; every other rarity gives 0 and returns
        // before any message is sent.
        int reward = switch (event.getRarity()) {
            case LEGENDARY -> ChaosConfig.LUCK_LEGENDARY.get();
            case MYTHIC -> ChaosConfig.LUCK_MYTHIC.get();
            default -> 0;
        };
        if (reward <= 0) {
            return;
        }
        String key = event.getRarity() == EventRarity.MYTHIC
                ? "luck.reward.mythic" : "luck.reward.legendary";
        for (ServerPlayer player : allPlayers) {
            grant(player, reward);
            player.m_213846_(Component.m_237110_(key, reward));
        }
    }
}
