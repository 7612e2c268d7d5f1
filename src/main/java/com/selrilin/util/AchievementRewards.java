/*
 * Static lookup from achievement id to a luck reward tier, which LuckRewards.claimAchievement
 * turns into an amount through achievementReward.
 */
package com.selrilin.util;

import java.util.Map;

public final class AchievementRewards {
    private AchievementRewards() {
    }

    /**
     * id достижения -> тир награды удачей (0 BRONZE, 1 SILVER, 2 GOLD, 3 DIAMOND).
     */
    public static final Map<String, Integer> TIER = Map.ofEntries(
            Map.entry("first_event", 0),
            Map.entry("events_10", 0),
            Map.entry("events_50", 1),
            Map.entry("events_100", 2),
            Map.entry("events_500", 3),
            Map.entry("first_rare", 0),
            Map.entry("first_epic", 1),
            Map.entry("first_legendary", 2),
            Map.entry("first_mythic", 3),
            Map.entry("chaos_10", 1),
            Map.entry("negative_10",0),
            Map.entry("positive_10", 0),
            Map.entry("first_minigame", 0),
            Map.entry("snake_10", 0),
            Map.entry("snake_30", 1),
            Map.entry("tetris_500", 0),
            Map.entry("tetris_2000", 2),
            Map.entry("dino_200", 0),
            Map.entry("dino_1000", 2),
            Map.entry("first_luck", 0),
            Map.entry("luck_50", 1),
            Map.entry("first_boost", 2),
            Map.entry("chain_event", 1),
            Map.entry("journal_open", 0),
            Map.entry("all_categories", 1),
            Map.entry("unique_50", 2),
            Map.entry("unique_100", 3)
    );

}
