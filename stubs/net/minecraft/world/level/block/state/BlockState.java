// Stand-in for the host (Minecraft 1.20.1 / Forge).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    public static final BlockState AIR = new BlockState(new VoxelShape(0));
    public static final BlockState STONE = new BlockState(new VoxelShape(1));
    private final VoxelShape shape;

    private BlockState(VoxelShape shape) { this.shape = shape; }

    /**
     * Ignores level and pos and returns one fixed shape; real collision shapes can depend on
     * position.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return shape; }
}
