/*
 * Game tests that build a short column in an empty structure, run LumberjackPlanner.plan from its
 * bottom block with a wood axe, and check how many blocks, logs and leaves the plan selects.
 * checkPlan temporarily overrides MAX_BLOCKS and restores the previous value in finally, so one
 * test's limit never carries into the next, even when an assertion fails.
 */
package com.evvoto.xiaslumberjack;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("xias_lumberjack")
@PrefixGameTestTemplate(false)
public final class PlannerGameTests {
    @GameTest(m_177046_ = "planner_empty")
    public static void treeWithLeaves(GameTestHelper helper) {
        // With a limit of 444, the four column blocks plus the block above them give 5 selected: 4
        // logs and 1 leaf.
        checkPlan(helper, true, 444, 5);
    }

    @GameTest(m_177046_ = "planner_empty")
    public static void treeWithoutLeaves(GameTestHelper helper) {
        // Without the top block only the column remains, so the plan holds 4 blocks, all logs and
        // no leaves.
        checkPlan(helper, false, 444, 4);
    }

    @GameTest(m_177046_ = "planner_empty")
    public static void logsFillLimit(GameTestHelper helper) {
        // A limit of 4 is filled by the four column blocks, so the top block is left out and the
        // leaf count must be 0.
        checkPlan(helper, true, 4, 4);
    }

    private static void checkPlan(GameTestHelper helper, boolean leaves, int limit, int expected) {
        int previous = LumberjackConfig.MAX_BLOCKS.get();
        try {
            LumberjackConfig.MAX_BLOCKS.set(limit);
            BlockPos base = new BlockPos(3, 1, 3);
            // Places four copies of one block at offsets 0 to 3 from base and, when leaves is set,
            // a different block at offset 4.
            for (int y = 0; y < 4; y++) helper.m_177245_(base.m_6630_(y), Blocks.f_49999_);
            if (leaves) helper.m_177245_(base.m_6630_(4), Blocks.f_50050_);

            LumberjackOperation plan = LumberjackPlanner.plan(
                    helper.m_177100_(), helper.m_177449_(base), Direction.UP,
                    ModItems.XIA_AXE_WOOD.get().m_7968_(), true);

            helper.m_246336_(plan.accepted(), "Tree selection should be accepted");
            helper.m_246336_(plan.blocks().size() == expected,
                    "Unexpected selected block count: " + plan.blocks().size());
            helper.m_246336_(plan.logs().size() == 4, "All four logs must be selected");
            // Derived from expected, so the leaf count is whatever the plan selects beyond the
            // four logs.
            helper.m_246336_(plan.leaves().size() == expected - 4, "Incorrect leaf selection");
            helper.m_177412_();
        } finally {
            LumberjackConfig.MAX_BLOCKS.set(previous);
        }
    }
}
