// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
    EntityDataSerializer() {}
}
