/*
 * Holds the result of planning one swing: blocks is the order the executor breaks in, logs and
 * leaves are the tree parts, bases feed replanting, and rejected builds an empty plan that carries
 * only a status.
 */
package com.evvoto.xiaslumberjack;

import java.util.List;

import net.minecraft.core.BlockPos;

public record LumberjackOperation(
        List<BlockPos> blocks,
        List<BlockPos> logs,
        List<BlockPos> leaves,
        List<BlockPos> bases,
        TreeAnalyzer.Status status,
        boolean naturalTree,
        boolean truncated
) {
    public static LumberjackOperation rejected(TreeAnalyzer.Status status) {
        return new LumberjackOperation(
                List.of(),
                List.of(),
                List.of(),
                List.of(),
                status,
                false,
                false
        );
    }

    public boolean accepted() {
        return status == TreeAnalyzer.Status.ACCEPTED;
    }
}
