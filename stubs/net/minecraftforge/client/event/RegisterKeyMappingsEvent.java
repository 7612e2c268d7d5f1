// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) {
        // Adds once to ALL; Forge appends to the options key array.
        if (!KeyMapping.ALL.contains(key)) KeyMapping.ALL.add(key);
    }
}
