// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/**
 * Equal only by identity, while Minecraft compares registry and location.
 */
public final class TagKey<T> {
    private final ResourceLocation location;

    public TagKey(ResourceLocation location) { this.location = location; }

    @Override public String toString() { return location.toString(); }
}
