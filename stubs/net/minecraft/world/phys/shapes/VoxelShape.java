// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

/** A block's collision shape: empty, or a box from 0 up to its top. */
public class VoxelShape {
    private final double top;

    public VoxelShape(double top) { this.top = top; }

    public boolean m_83281_() { return top <= 0; }

    public double m_83297_(Direction.Axis axis) { return axis == Direction.Axis.Y ? top : (top > 0 ? 1 : 0); }
}
