// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer;

public final class FogRenderer {
    private FogRenderer() {}

    public enum FogMode { FOG_SKY, FOG_TERRAIN }
}
