// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type { COMMON, CLIENT, SERVER }
}
