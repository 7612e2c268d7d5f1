// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data kept by name; saved tags from the last run are loaded through the data's own load. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved;

    public DimensionDataStorage(Map<String, CompoundTag> saved) { this.saved = saved; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    /** Writes every data through its own save code, as the world does when it stops. */
    public Map<String, CompoundTag> saveAll() {
        Map<String, CompoundTag> out = new HashMap<>(saved);
        cache.forEach((name, data) -> out.put(name, data.m_7176_(new CompoundTag())));
        return out;
    }
}
