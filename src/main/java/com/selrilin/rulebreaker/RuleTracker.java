/*
 * Keeps two rule bit masks per player UUID in world saved data named selrilin_rules: owned and
 * enabled, with bit n standing for the ChaosRule of ordinal n. get fetches or creates the single
 * instance through the server's data storage, and data creates an empty entry on first use. grant
 * and toggle change the masks. load and m_7176_ convert them to and from a players compound keyed
 * by UUID string.
 */
package com.selrilin.rulebreaker;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class RuleTracker extends SavedData {
    private static final String DATA_NAME = "selrilin_rules";

    /** Маски правил игрока: бит = ordinal правила. */
    public static final class Data {
        public int owned;
        public int enabled;
    }

    private final Map<UUID, Data> players = new HashMap<>();

    public static RuleTracker get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(
                RuleTracker::load, RuleTracker::new, DATA_NAME);
    }

    public Data data(UUID player) {
        // An unknown player gets a zeroed Data that stays in the map, so even owns on a new player
        // adds an entry.
        return players.computeIfAbsent(player, k -> new Data());
    }

    public boolean owns(UUID player, ChaosRule rule) {
        return (data(player).owned & (1 << rule.ordinal())) != 0;
    }

    /** Купленное правило сразу включено. */
    public void grant(UUID player, ChaosRule rule) {
        Data d = data(player);
        // With owned 1 (NO_HUNGER), granting LUCKY_STAR (ordinal 3) sets bit 8, making owned 9,
        // and sets the same bit in enabled.
        d.owned |= 1 << rule.ordinal();
        d.enabled |= 1 << rule.ordinal();
        this.m_77762_();
    }

    /** Переключает купленное правило; для некупленного возвращает false. */
    public boolean toggle(UUID player, ChaosRule rule) {
        if (!owns(player, rule)) {
            return false;
        }
        // XOR flips only this rule's bit: enabled 12 toggled on ordinal 2 becomes 8, and toggling
        // again gives 12.
        data(player).enabled ^= 1 << rule.ordinal();
        this.m_77762_();
        return true;
    }

    public static RuleTracker load(CompoundTag tag) {
        RuleTracker tracker = new RuleTracker();
        CompoundTag players = tag.m_128469_("players");
        // A key that UUID.fromString rejects throws IllegalArgumentException; that player is
        // skipped while the rest still load.
        for (String key : players.m_128431_()) {
            try {
                CompoundTag p = players.m_128469_(key);
                Data d = new Data();
                d.owned = p.m_128451_("owned");
                d.enabled = p.m_128451_("enabled");
                tracker.players.put(UUID.fromString(key), d);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return tracker;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, Data> e : this.players.entrySet()) {
            CompoundTag p = new CompoundTag();
            p.m_128405_("owned", e.getValue().owned);
            p.m_128405_("enabled", e.getValue().enabled);
            players.m_128365_(e.getKey().toString(), p);
        }
        tag.m_128365_("players", players);
        return tag;
    }
}
