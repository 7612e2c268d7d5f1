/*
 * Keeps each player's luck balance as saved server data. get fetches the shared instance, and
 * addLuck and spendLuck change the map and mark it for saving. load and m_7176_ move the map to
 * and from a "players" compound keyed by UUID strings.
 */
package com.selrilin.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class LuckTracker extends SavedData {
    private static final String DATA_NAME = "selrilin_luck";

    /** Баланс удачи каждого игрока. */
    private final Map<UUID, Integer> luck = new HashMap<>();

    /**
     * Passes load for stored data and the no-argument constructor for a fresh tracker, both under
     * DATA_NAME, so repeated calls reach the same balances.
     */
    public static LuckTracker get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                LuckTracker::load, LuckTracker::new, DATA_NAME);
    }

    public int getLuck(UUID player) {
        // A player who was never credited reads as 0.
        return luck.getOrDefault(player, 0);
    }

    public void addLuck(UUID player, int amount) {
        // Adds to the current value, or starts the entry at amount.
        luck.merge(player, amount, Integer::sum);
        this.m_77762_();
    }

    /** Списывает удачу; при нехватке ничего не трогает и возвращает false. */
    public boolean spendLuck(UUID player, int amount) {
        int have = getLuck(player);
        // The refusal happens before any write, so a short balance stays whole; an exact match
        // spends it down to 0.
        if (have < amount) {
            return false;
        }
        luck.put(player, have - amount);
        this.m_77762_();
        return true;
    }

    public static LuckTracker load(CompoundTag tag) {
        LuckTracker tracker = new LuckTracker();
        CompoundTag players = tag.m_128469_("players");
        for (String key : players.m_128431_()) {
            // Keys that are not UUID strings throw in UUID.fromString and are skipped, while the
            // other entries still load.
            try {
                tracker.luck.put(UUID.fromString(key), players.m_128451_(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, Integer> e : luck.entrySet()) {
            players.m_128405_(e.getKey().toString(), e.getValue());
        }
        tag.m_128365_("players", players);
        return tag;
    }
}
