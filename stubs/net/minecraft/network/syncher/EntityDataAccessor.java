// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.syncher;

/**
 * Compared by identity, while Minecraft's accessors compare equal by id.
 */
public final class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() { return id; }
}
