// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    void register(ResourceLocation key, V value);
}
