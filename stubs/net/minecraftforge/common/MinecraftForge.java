// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    private MinecraftForge() {}

    public static final IEventBus EVENT_BUS = IEventBus.create();
}
