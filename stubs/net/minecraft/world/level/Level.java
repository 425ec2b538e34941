// Stand-in for Minecraft's Level (1.20.1, SRG names): block states in a map, where absent means air.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /** random */
    public final RandomSource f_46441_ = new RandomSource();
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks;
    private long gameTime;

    /** A level that views another shares its blocks. */
    protected Level(Level viewed, boolean clientSide) {
        this.blocks = viewed == null ? new HashMap<>() : viewed.blocks;
        this.f_46443_ = clientSide;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    /** isLoaded: only the build height, y -64 to 319, is. */
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() <= 319; }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
    }

    /** sendBlockUpdated: tells renderers and clients, which share the stand-in's map. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** getBlockEntity: none of the stand-in's blocks has one. */
    public Object m_7702_(BlockPos pos) { return null; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    public void tickTime() { gameTime++; }
}
