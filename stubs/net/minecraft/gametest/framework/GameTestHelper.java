// Stand-in for Minecraft's GameTestHelper (1.20.1, SRG names): works on a level from an origin.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    boolean succeeded;

    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
    }

    /** setBlock: places the block's default state. */
    public void m_177245_(BlockPos relative, Block block) { level.m_7731_(m_177449_(relative), block.m_49966_(), 3); }

    /** getLevel */
    public ServerLevel m_177100_() { return level; }

    /** absolutePos */
    public BlockPos m_177449_(BlockPos relative) {
        return origin.m_7918_(relative.m_123341_(), relative.m_123342_(), relative.m_123343_());
    }

    /** assertTrue */
    public void m_246336_(boolean condition, String message) {
        if (!condition) throw new IllegalStateException(message);
    }

    /** succeed */
    public void m_177412_() { succeeded = true; }
}
