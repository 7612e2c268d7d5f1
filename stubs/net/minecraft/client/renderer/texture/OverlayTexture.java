// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    private OverlayTexture() {}

    /** Packed u = 0, v = 10: no hurt tint. */
    public static final int f_118083_ = 10 << 16;
}
