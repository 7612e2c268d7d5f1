// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

/** The stand-in camera sees everything in range. */
public class Frustum {
    public boolean m_113029_(AABB box) { return true; }
}
