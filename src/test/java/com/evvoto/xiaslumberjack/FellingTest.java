/*
 * Checks felling triggered by breaking one block: how it spreads over ticks, when a structure is
 * refused, and the block limit, diagonal reach and strictness settings. It also covers a scan that
 * ends early, the conditions that stop a felling partway, and a second felling replacing the
 * first. plan() calls LumberjackPlanner.plan directly with the player's main-hand item, so a
 * tree's status can be checked without breaking anything.
 */
package com.evvoto.xiaslumberjack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestRunner;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class FellingTest extends HostTest {
    private static final int OAK_LEAVES = 57;

    /**
     * Every plan here is made with Direction.NORTH as the face.
     */
    private TreeAnalyzer.Status plan(BlockPos origin) {
        return LumberjackPlanner.plan(level, origin, Direction.NORTH, player.m_21205_(), false).status();
    }

    private void column(BlockPos base, int height) {
        for (int y = 0; y < height; y++) set(base.m_6630_(y), Blocks.f_49999_);
    }

    /**
     * Throws IndexOutOfBoundsException if the player has no messages yet.
     */
    private String lastMessage() { return player.messages.get(player.messages.size() - 1).getString(); }

    @Test
    void breakingOneLogFellsTheTreeOverTheFollowingTicks() {
        oak(BASE, 5);
        ItemStack axe = hold();
        assertEquals(OAK_LEAVES, count(Blocks.f_50050_));
        assertTrue(breakBlock(BASE.m_6630_(2)));
        assertEquals(4, count(Blocks.f_49999_));
        assertEquals(OAK_LEAVES, count(Blocks.f_50050_));
        assertEquals(Integer.valueOf(1), drops().get("minecraft:oak_log"));

        tick(1);
        assertEquals(0, count(Blocks.f_49999_));
        assertEquals(OAK_LEAVES - 28, count(Blocks.f_50050_));
        tick(1);
        assertEquals(0, count(Blocks.f_50050_));
        assertEquals(Integer.valueOf(5), drops().get("minecraft:oak_log"));
        assertEquals(5 + OAK_LEAVES, axe.getDamageValue());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void aWallOfLogsIsRefusedWithAMessage() {
        logWall();
        hold();
        breakBlock(BASE);
        tick(3);
        assertEquals(14, count(Blocks.f_49999_));
        assertEquals("message.xias_lumberjack.not_tree", lastMessage());

        config(LumberjackConfig.ALLOW_MANUAL_OVERRIDE, false);
        breakBlock(BASE.m_6630_(1));
        assertEquals("message.xias_lumberjack.not_tree_no_override", lastMessage());

        config(LumberjackConfig.SMART_TREE_DETECTION, false);
        breakBlock(BASE.m_6630_(2));
        tick(1);
        assertEquals(0, count(Blocks.f_49999_));
    }

    @Test
    void plannerGameTestsPass() throws ReflectiveOperationException {
        assertEquals(List.of(), GameTestRunner.run(PlannerGameTests.class));
    }

    @Test
    void logsPastTheLimitStandAndLeavesGetWhatTheLogsLeave() {
        oak(BASE, 5);
        hold();
        config(LumberjackConfig.MAX_BLOCKS, 3);
        assertTrue(LumberjackPlanner.plan(level, BASE, Direction.NORTH, player.m_21205_(), false).truncated());
        breakBlock(BASE);
        tick(2);
        assertEquals(2, count(Blocks.f_49999_));
        assertEquals(OAK_LEAVES, count(Blocks.f_50050_));

        oak(BASE, 5);
        config(LumberjackConfig.MAX_BLOCKS, 10);
        breakBlock(BASE);
        tick(2);
        assertEquals(0, count(Blocks.f_49999_));
        assertEquals(OAK_LEAVES - 5, count(Blocks.f_50050_));
    }

    @Test
    void diagonalConnectionsReachADiagonalBranchOnlyWhenAllowed() {
        oak(BASE, 5);
        set(BASE.m_7918_(1, 5, 1), Blocks.f_49999_);
        hold();
        config(LumberjackConfig.ALLOW_DIAGONAL_CONNECTIONS, false);
        breakBlock(BASE);
        tick(3);
        assertEquals(1, count(Blocks.f_49999_));

        oak(BASE, 5);
        set(BASE.m_7918_(1, 5, 1), Blocks.f_49999_);
        config(LumberjackConfig.ALLOW_DIAGONAL_CONNECTIONS, true);
        breakBlock(BASE);
        tick(3);
        assertEquals(0, count(Blocks.f_49999_));
    }

    @Test
    void strictnessAndTheLeavesCriterionSetWhatCountsAsATree() {
        hold();
        column(BASE, 3);
        column(BASE.m_7918_(5, 0, 0), 5);
        config(LumberjackConfig.DETECTION_STRICTNESS, LumberjackConfig.DetectionStrictness.LENIENT);
        assertEquals(TreeAnalyzer.Status.ACCEPTED, plan(BASE));
        config(LumberjackConfig.DETECTION_STRICTNESS, LumberjackConfig.DetectionStrictness.BALANCED);
        assertEquals(TreeAnalyzer.Status.NOT_TREE, plan(BASE));
        assertEquals(TreeAnalyzer.Status.ACCEPTED, plan(BASE.m_7918_(5, 0, 0)));
        config(LumberjackConfig.DETECTION_STRICTNESS, LumberjackConfig.DetectionStrictness.STRICT);
        assertEquals(TreeAnalyzer.Status.NOT_TREE, plan(BASE.m_7918_(5, 0, 0)));

        config(LumberjackConfig.DETECTION_STRICTNESS, LumberjackConfig.DetectionStrictness.BALANCED);
        config(LumberjackConfig.USE_LEAVES_CRITERION, false);
        assertEquals(TreeAnalyzer.Status.ACCEPTED, plan(BASE));
    }

    @Test
    void aScanThatReachesUnloadedBlocksFellsNothingMore() {
        // A six-high column from y 314 reports the incomplete message, and every block above the
        // one broken stays in place.
        BlockPos top = new BlockPos(0, 314, 0);
        column(top, 6);
        hold();
        breakBlock(top);
        tick(2);
        assertEquals("message.xias_lumberjack.incomplete", lastMessage());
        for (int y = 1; y < 6; y++) assertFalse(level.m_8055_(top.m_6630_(y)).m_60795_());
    }

    @Test
    void fellingStopsWhenTheAxeBreaksOrLeavesTheHand() {
        oak(BASE, 5);
        ItemStack axe = hold();
        // The axe is left three points short of breaking. Felling stops when it breaks, leaving 2
        // logs, and the stack's m_41619_ check then holds.
        axe.hurt(axe.m_41720_().getMaxDamage() - 3);
        breakBlock(BASE);
        tick(3);
        assertTrue(axe.m_41619_());
        assertEquals(2, count(Blocks.f_49999_));

        oak(BASE, 5);
        hold();
        breakBlock(BASE);
        // Swapping in a new iron axe right after the break stops the felling even though it is the
        // same kind of axe, so only the origin is lost and 4 logs remain.
        player.setMainHandItem(ModItems.XIA_AXE_IRON.get().m_7968_());
        tick(3);
        assertEquals(4, count(Blocks.f_49999_));
    }

    @Test
    void nothingMoreBreaksWhenTheOriginStandsAgain() {
        oak(BASE, 5);
        hold();
        breakBlock(BASE);
        set(BASE, Blocks.f_49999_);
        tick(3);
        assertEquals(5, count(Blocks.f_49999_));
        assertEquals(OAK_LEAVES, count(Blocks.f_50050_));
    }

    @Test
    void aSecondFellingReplacesTheFirst() {
        BlockPos other = BASE.m_7918_(20, 0, 0);
        oak(BASE, 5);
        oak(other, 5);
        hold();
        breakBlock(BASE);
        // Breaking the second oak before any tick replaces the first felling: the first oak keeps
        // 4 logs while the second is cut down completely.
        breakBlock(other);
        tick(3);
        assertEquals(4, count(Blocks.f_49999_));
        for (int y = 0; y < 5; y++) assertTrue(level.m_8055_(other.m_6630_(y)).m_60795_());
    }
}
