/*
 * Decides whether a mined block belongs to a tree and which positions would be felled with it.
 * analyze walks breadth-first from the origin through log-tagged blocks, and optionally through
 * processed wood of the origin's family, using neighbour offsets chosen by the Style. The walk
 * stops at a size cap or at any position the level reports unavailable. When the heuristic is on,
 * only the log-tagged results are scored by scoreStructure for shape, column runs, density and
 * nearby leaves. That score is compared with a threshold set by strictness and style, and the
 * result is returned as an Analysis record.
 */
package com.evvoto.xiaslumberjack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class TreeAnalyzer {
    public enum Status { ACCEPTED, NOT_TREE, TOO_LARGE, INCOMPLETE }

    public enum Style { NORMAL, PRECISION, BRANCHING }

    /**
     * logs keeps the walk's discovery order, starting with the origin; score is MIN_VALUE for an
     * incomplete scan or an empty scored set, and 0 when scoring is off.
     */
    public record Analysis(List<BlockPos> logs, Status status, int score, boolean truncated) {
        /**
         * Only ACCEPTED, or NOT_TREE with the manual override, allows felling; INCOMPLETE and
         * TOO_LARGE never do.
         */
        public boolean canFell(boolean manualOverride) {
            return status == Status.ACCEPTED || (status == Status.NOT_TREE && manualOverride);
        }
    }

    private TreeAnalyzer() {}

    public static Analysis analyze(
            Level level,
            BlockPos origin,
            int maxBlocks,
            boolean diagonals,
            boolean countLeaves,
            boolean heuristic,
            LumberjackConfig.DetectionStrictness strictness,
            Style style,
            boolean includeProcessedWood
    ) {
        // The cap is clamped to 1..444 and counts the origin, so maxBlocks 1000 becomes 444 and 0
        // becomes 1.
        int limit = Math.max(1, Math.min(444, maxBlocks));
        Queue<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        Set<BlockPos> logs = new LinkedHashSet<>();
        // The family comes from the mined block, so processed wood is followed only when it
        // matches that block's family.
        String originFamily = WoodFamilyResolver.family(level.m_8055_(origin));
        BlockPos start = origin.m_7949_();
        queue.add(start);
        visited.add(start);
        // The origin is recorded as a log without any tag check, so it always heads the returned
        // list.
        logs.add(start);

        boolean truncated = false;
        while (!queue.isEmpty() && !truncated) {
            BlockPos pos = queue.remove();
            int radius = style == Style.BRANCHING ? 2 : 1;
            for (int dy = -radius; dy <= radius && !truncated; dy++) {
                for (int dx = -radius; dx <= radius && !truncated; dx++) {
                    for (int dz = -radius; dz <= radius; dz++) {
                        if (!isAllowedOffset(dx, dy, dz, diagonals, style)) continue;
                        BlockPos next = pos.m_7918_(dx, dy, dz).m_7949_();
                        // visited is updated before any other test, so a block that fails the
                        // range or tag test is never reconsidered from another neighbour; those
                        // tests depend only on the position, so the result is unchanged.
                        if (!visited.add(next)) continue;
                        // An unavailable neighbour aborts the whole scan with INCOMPLETE rather
                        // than reporting a partial structure as complete.
                        if (!level.m_46805_(next)) {
                            return new Analysis(List.copyOf(logs), Status.INCOMPLETE, Integer.MIN_VALUE, truncated);
                        }
                        // PRECISION keeps the walk within 5 blocks of the origin horizontally,
                        // measured per axis, so a block 6 blocks east is dropped even though it is
                        // adjacent to a found log.
                        if (style == Style.PRECISION && horizontalDistance(origin, next) > 5) continue;
                        BlockState state = level.m_8055_(next);
                        boolean traversable = state.m_204336_(BlockTags.f_13106_)
                                || (includeProcessedWood
                                && WoodFamilyResolver.isProcessedWood(state)
                                && WoodFamilyResolver.sameFamily(originFamily, state));
                        if (traversable) {
                            // Reaching the cap sets truncated and breaks the dz loop; the dx, dy
                            // and queue loops also test the flag, so the scan ends at once with
                            // exactly limit positions.
                            if (logs.size() >= limit) {
                                truncated = true;
                                break;
                            }
                            logs.add(next);
                            queue.add(next);
                        }
                    }
                }
            }
        }

        List<BlockPos> result = List.copyOf(logs);
        // Without the heuristic, every completed scan is ACCEPTED with score 0.
        if (!heuristic) {
            return new Analysis(result, Status.ACCEPTED, 0, truncated);
        }
        // Processed wood added by the walk is left out of scoring but stays in the returned list.
        List<BlockPos> naturalLogs = result.stream()
                .filter(pos -> level.m_8055_(pos).m_204336_(BlockTags.f_13106_))
                .toList();
        int score = scoreStructure(level, naturalLogs, countLeaves);
        // Example: BALANCED gives 4, PRECISION raises it to 6, and BRANCHING lowers it to 3.
        int threshold = threshold(strictness)
                + (style == Style.PRECISION ? 2 : 0)
                - (style == Style.BRANCHING ? 1 : 0);
        return new Analysis(result, score >= threshold ? Status.ACCEPTED : Status.NOT_TREE, score, truncated);
    }

    /**
     * Largest of the X and Z differences, so a block 3 east and 5 south of the origin is at
     * distance 5; height is ignored.
     */
    private static int horizontalDistance(BlockPos a, BlockPos b) {
        return Math.max(Math.abs(a.m_123341_() - b.m_123341_()), Math.abs(a.m_123343_() - b.m_123343_()));
    }

    /**
     * BRANCHING allows the 5x5x5 cube except offsets whose absolute sum exceeds 4, so (2,2,0)
     * passes and (2,2,1) fails, leaving 92 offsets. PRECISION allows only the 6 face neighbours.
     * NORMAL allows all 26 neighbours with diagonals on and the 6 faces otherwise. The zero offset
     * is always refused.
     */
    private static boolean isAllowedOffset(int dx, int dy, int dz, boolean diagonals, Style style) {
        if (dx == 0 && dy == 0 && dz == 0) return false;
        int chebyshev = Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz)));
        if (style == Style.BRANCHING) {
            return chebyshev <= 2 && Math.abs(dx) + Math.abs(dy) + Math.abs(dz) <= 4;
        }
        if (style == Style.PRECISION) {
            return Math.abs(dx) + Math.abs(dy) + Math.abs(dz) == 1;
        }
        return diagonals || Math.abs(dx) + Math.abs(dy) + Math.abs(dz) == 1;
    }

    /**
     * An empty list scores MIN_VALUE, so it falls below every threshold.
     */
    private static int scoreStructure(Level level, List<BlockPos> logs, boolean countLeaves) {
        if (logs.isEmpty()) return Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        int horizontal = 0;
        Map<Long, List<Integer>> columns = new HashMap<>();

        for (BlockPos pos : logs) {
            minX = Math.min(minX, pos.m_123341_()); minY = Math.min(minY, pos.m_123342_()); minZ = Math.min(minZ, pos.m_123343_());
            maxX = Math.max(maxX, pos.m_123341_()); maxY = Math.max(maxY, pos.m_123342_()); maxZ = Math.max(maxZ, pos.m_123343_());
            BlockState state = level.m_8055_(pos);
            // A log counts as horizontal when its state has the axis property set to something
            // other than Y; states without the property count as upright.
            if (state.m_61138_(BlockStateProperties.f_61365_) && state.m_61143_(BlockStateProperties.f_61365_) != Direction.Axis.Y) {
                horizontal++;
            }
            // Positions are grouped into vertical columns keyed by packed (x, 0, z), each holding
            // its Y values.
            columns.computeIfAbsent(BlockPos.m_121882_(pos.m_123341_(), 0, pos.m_123343_()), key -> new ArrayList<>()).add(pos.m_123342_());
        }

        int count = logs.size();
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        int depth = maxZ - minZ + 1;
        int horizontalExtent = Math.max(width, depth);
        int longestRun = 0;
        int tallColumns = 0;
        // Each column's Ys are sorted and the longest run of consecutive values is found:
        // [3,4,5,7] gives runs 1,2,3,1, so best is 3. Columns with a run of 3 or more count as
        // tall.
        for (List<Integer> ys : columns.values()) {
            ys.sort(Integer::compareTo);
            int run = 1;
            int best = 1;
            for (int i = 1; i < ys.size(); i++) {
                run = ys.get(i).intValue() == ys.get(i - 1) + 1 ? run + 1 : 1;
                best = Math.max(best, run);
            }
            longestRun = Math.max(longestRun, best);
            if (best >= 3) tallColumns++;
        }

        double horizontalRatio = (double) horizontal / count;
        long volume = (long) width * height * depth;
        // density is the share of the bounding box filled by logs; a 1x5x1 trunk of 5 logs has
        // density 1.0.
        double density = (double) count / Math.max(1L, volume);
        // Leaf counting starts at the lower middle of the structure: minY 64 and height 7 give
        // 64+3-1 = 66, and a height of 1 gives minY itself.
        int midpoint = minY + Math.max(1, height / 2) - 1;
        int leaves = countLeaves ? countNearbyLeaves(level, logs, midpoint) : 0;

        // Heuristic score: tall vertical runs and nearby leaves raise it; flat, sideways or densely packed log structures lower it.
        int score = 0;
        // Example, one upright 5-log column with 10 leaves: height +2, run +3, run ratio +1, tall
        // shape +1, low horizontal ratio +1 and leaves +3 give 11; density 1.0 changes nothing
        // with fewer than 4 columns.
        if (count < 3) score -= 4;
        if (height >= 4) score += 2;
        if (height >= 6) score++;
        if (height <= 2) score -= 2;
        if (longestRun >= 3) score += 3;
        if ((double) longestRun / Math.max(1, height) >= 0.60D) score++;
        if (height >= horizontalExtent * 0.75D) score++;
        else if (horizontalExtent > height * 2) score -= 2;
        if (horizontalRatio > 0.60D) score -= 3;
        else if (horizontalRatio > 0.40D) score--;
        else if (horizontalRatio < 0.25D) score++;
        // Several tall columns side by side lower the score, and more so when they make up at
        // least half of all columns.
        if (tallColumns >= 3) score -= 2;
        if (tallColumns >= 4 && tallColumns * 2 >= columns.size()) score -= 2;
        if (columns.size() >= 4 && density > 0.45D) score -= 3;
        else if (columns.size() >= 4 && density > 0.25D) score--;
        else if (density < 0.18D) score++;
        if (columns.size() > 1 && longestRun >= 3) score++;
        if (count > 96) score--;
        if (countLeaves) {
            if (leaves >= 4) score += 3;
            else if (leaves > 0) score++;
            else score -= 3;
        }
        return score;
    }

    /**
     * Counts distinct blocks in the leaf tag within a 5x5x5 cube around each log at or above
     * centerY; the set counts a leaf shared by several logs once, and counting stops at 444.
     */
    private static int countNearbyLeaves(Level level, List<BlockPos> logs, int centerY) {
        Set<BlockPos> leaves = new HashSet<>();
        for (BlockPos log : logs) {
            if (log.m_123342_() < centerY) continue;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        BlockPos pos = log.m_7918_(dx, dy, dz);
                        // Only available positions are examined, so unavailable neighbours count
                        // as no leaves.
                        if (level.m_46805_(pos) && level.m_8055_(pos).m_204336_(BlockTags.f_13035_)) {
                            leaves.add(pos.m_7949_());
                            if (leaves.size() >= 444) return leaves.size();
                        }
                    }
                }
            }
        }
        return leaves.size();
    }

    /**
     * Base threshold per strictness; the switch covers all three constants.
     */
    private static int threshold(LumberjackConfig.DetectionStrictness strictness) {
        return switch (strictness) {
            case LENIENT -> 1;
            case BALANCED -> 4;
            case STRICT -> 7;
        };
    }
}
