// Stand-in for Forge's BlockSnapshot: a block as it was, to put back if a placement is canceled.
package net.minecraftforge.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockSnapshot {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    private BlockSnapshot(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        this.state = level.m_8055_(pos);
    }

    public static BlockSnapshot create(ResourceLocation dimension, Level level, BlockPos pos) {
        return new BlockSnapshot(level, pos);
    }

    public boolean restore(boolean force, boolean notifyNeighbors) {
        return level.m_7731_(pos, state, 3);
    }
}
