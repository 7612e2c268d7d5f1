/*
 * Per-world saved record of which achievement ids each player has already been paid for, so each
 * reward is granted once. get() loads or creates the data under DATA_NAME, claim() records ids,
 * and load() and m_7176_ convert the map to and from NBT as a players compound of UUID keys to
 * string lists.
 */
package com.selrilin.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class LuckRewardTracker extends SavedData {
    private static final String DATA_NAME = "selrilin_luck_rewards";

    /** id достижений, за которые игрок уже получил награду. */
    private final Map<UUID, Set<String>> claimed = new HashMap<>();

    public static LuckRewardTracker get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                LuckRewardTracker::load, LuckRewardTracker::new, DATA_NAME);
    }
    public boolean claim(UUID player, String achievementId) {
        // Set.add returns false for an id already present, which is the duplicate check; only a
        // newly added id marks the data as changed.
        boolean granted = claimed.computeIfAbsent(player, k -> new HashSet<>()).add(achievementId);
        if (granted) {
            this.m_77762_();
        }
        return granted;
    }
    public static LuckRewardTracker load(CompoundTag tag) {
        LuckRewardTracker tracker = new LuckRewardTracker();
        CompoundTag players = tag.m_128469_("players");
        for (String key : players.m_128431_()) {
            // A key that is not a valid UUID throws inside this block, so only that player's entry
            // is skipped and the other keys still load.
            try {
                Set<String> set = new HashSet<>();
                ListTag list = players.m_128437_(key, 8); // 8 = STRING in NBT
                for (int i = 0; i < list.size(); i++) {
                    set.add(list.m_128778_(i));
                }
                tracker.claimed.put(UUID.fromString(key), set);
            } catch (Exception ignored) {
            }
        }
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, Set<String>> e : claimed.entrySet()) {
            ListTag list = new ListTag();
            for (String id : e.getValue()) {
                list.add(StringTag.m_129297_(id));
            }
            players.m_128365_(e.getKey().toString(), list);
        }
        tag.m_128365_("players", players);
        return tag;
    }
}
