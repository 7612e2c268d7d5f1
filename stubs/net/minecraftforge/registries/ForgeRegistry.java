// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Entries by id; the vanilla entries are filled on first read by loading their holder class. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private Runnable vanilla;

    ForgeRegistry(Runnable vanilla) { this.vanilla = vanilla; }

    private void boot() {
        Runnable r = vanilla;
        vanilla = null;
        if (r != null) r.run();
    }

    /**
     * No freeze here; Forge rejects registration once its registries are frozen.
     */
    @Override public void register(ResourceLocation key, V value) {
        V old = byKey.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
    }

    @Override public V getValue(ResourceLocation key) { boot(); return byKey.get(key); }
    @Override public ResourceLocation getKey(V value) { boot(); return keys.get(value); }
    @Override public Iterator<V> iterator() { boot(); return List.copyOf(byKey.values()).iterator(); }
}
