// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    private EntityDataSerializers() {}

    /**
     * Carries no codec, unlike Minecraft's serializers.
     */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>();
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>();
}
