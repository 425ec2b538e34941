// Stand-in for Minecraft's SaplingBlock (1.20.1): survives only on dirt.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class SaplingBlock extends Block {
    public SaplingBlock() { super(Set.of(), false, null); }

    @Override
    public boolean canSurvive(Level level, BlockPos pos) {
        // Minecraft also accepts grass, podzol and farmland below.
        return level.m_8055_(pos.m_6630_(-1)).m_60734_() == Blocks.DIRT;
    }
}
