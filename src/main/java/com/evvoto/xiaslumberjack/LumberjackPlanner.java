/*
 * Turns one axe swing into a LumberjackOperation. plan picks a mode from the axe's enchantments:
 * TUNNEL gives a 3×3 slab, WOODWORKER flood-fills processed wood, and otherwise the origin must be
 * in BlockTags.f_13106_ for TreeAnalyzer to choose the logs. In that tree case, leaves are then
 * collected around the logs within the room left by the block cap, and replant bases are found
 * among the logs. Config values are read from SyncedLumberjackConfig or LumberjackConfig depending
 * on level.f_46443_.
 */
package com.evvoto.xiaslumberjack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class LumberjackPlanner {
    private LumberjackPlanner() {
    }

    public static LumberjackOperation plan(
            Level level,
            BlockPos origin,
            Direction face,
            ItemStack axe,
            boolean manualOverride
    ) {
        // The limit is clamped to 1..444 whatever the config says; for example, 1000 becomes 444
        // and 0 becomes 1.
        int limit = Math.max(1, Math.min(444,
                level.f_46443_
                        ? SyncedLumberjackConfig.maxBlocks()
                        : LumberjackConfig.MAX_BLOCKS.get()));
        // An unloaded origin or an item that is not an XiaAxeItem is rejected as INCOMPLETE.
        if (level == null || !level.m_46805_(origin) || !(axe.m_41720_() instanceof XiaAxeItem)) {
            return LumberjackOperation.rejected(TreeAnalyzer.Status.INCOMPLETE);
        }

        // TUNNEL takes priority over WOODWORKER, and neither of them requires the origin to be in
        // the tree tag.
        if (has(axe, ModEnchantments.TUNNEL.get())) {
            return tunnel(level, origin, face, limit);
        }

        if (has(axe, ModEnchantments.WOODWORKER.get())) {
            return woodworker(level, origin, limit, has(axe, ModEnchantments.SAWING.get()));
        }

        if (!level.m_8055_(origin).m_204336_(BlockTags.f_13106_)) {
            return LumberjackOperation.rejected(TreeAnalyzer.Status.NOT_TREE);
        }

        // PRECISION takes priority over BRANCHING when the axe has both.
        TreeAnalyzer.Style style = has(axe, ModEnchantments.PRECISION.get())
                ? TreeAnalyzer.Style.PRECISION
                : has(axe, ModEnchantments.BRANCHING.get())
                ? TreeAnalyzer.Style.BRANCHING
                : TreeAnalyzer.Style.NORMAL;
        boolean diagonals = level.f_46443_
                ? SyncedLumberjackConfig.diagonals()
                : LumberjackConfig.ALLOW_DIAGONAL_CONNECTIONS.get();
        boolean leavesCriterion = level.f_46443_
                ? SyncedLumberjackConfig.leavesCriterion()
                : LumberjackConfig.USE_LEAVES_CRITERION.get();
        boolean smart = level.f_46443_
                ? SyncedLumberjackConfig.smartDetection()
                : LumberjackConfig.SMART_TREE_DETECTION.get();
        LumberjackConfig.DetectionStrictness strictness = level.f_46443_
                ? SyncedLumberjackConfig.strictness()
                : LumberjackConfig.DETECTION_STRICTNESS.get();
        TreeAnalyzer.Analysis analysis = TreeAnalyzer.analyze(
                level,
                origin,
                limit,
                diagonals,
                leavesCriterion,
                smart,
                strictness,
                style,
                has(axe, ModEnchantments.SAWING.get())
        );

        if (!analysis.canFell(manualOverride)) {
            return LumberjackOperation.rejected(analysis.status());
        }

        List<BlockPos> logs = new ArrayList<>(analysis.logs());
        // Leaves only fill the room the logs leave under the limit; for example, a limit of 64
        // with 50 logs leaves room for 14 leaves, and 64 logs leaves none.
        int remaining = Math.max(0, limit - logs.size());
        List<BlockPos> leaves = new ArrayList<>(collectLeaves(level, logs, origin, remaining, style));
        // Sorted by m_123342_ ascending, with ties broken by m_123333_ to the origin. Since logs
        // are added before leaves, every log is broken before any leaf.
        Comparator<BlockPos> order = Comparator.comparingInt(BlockPos::m_123342_)
                .thenComparingInt(pos -> pos.m_123333_(origin));
        logs.sort(order);
        leaves.sort(order);

        List<BlockPos> all = new ArrayList<>(logs.size() + leaves.size());
        all.addAll(logs);
        all.addAll(leaves);
        // The plan is also marked truncated when it reaches the limit, even if the analysis did
        // not truncate.
        return new LumberjackOperation(
                List.copyOf(all),
                List.copyOf(logs),
                List.copyOf(leaves),
                findBases(level, logs),
                TreeAnalyzer.Status.ACCEPTED,
                true,
                analysis.truncated() || all.size() >= limit
        );
    }

    /**
     * Covers a 3×3 area centred on the origin, in the plane across the axis of the clicked face; a
     * null face uses the Z axis. Only loaded, axe-mineable positions are kept, and since there are
     * at most 9, the limit only matters when it is below 9.
     */
    private static LumberjackOperation tunnel(Level level, BlockPos origin, Direction face, int limit) {
        List<BlockPos> blocks = new ArrayList<>();
        Direction.Axis normal = face == null ? Direction.Axis.Z : face.m_122434_();
        for (int offsetA = -1; offsetA <= 1; offsetA++) {
            for (int offsetB = -1; offsetB <= 1; offsetB++) {
                BlockPos pos = switch (normal) {
                    case X -> origin.m_7918_(0, offsetA, offsetB);
                    case Y -> origin.m_7918_(offsetA, 0, offsetB);
                    case Z -> origin.m_7918_(offsetA, offsetB, 0);
                };
                if (level.m_46805_(pos) && isAxeMineable(level.m_8055_(pos))) {
                    blocks.add(pos.m_7949_());
                }
            }
        }
        if (blocks.size() > limit) {
            blocks = blocks.subList(0, limit);
        }
        return new LumberjackOperation(
                List.copyOf(blocks),
                List.of(),
                List.of(),
                List.of(),
                TreeAnalyzer.Status.ACCEPTED,
                false,
                false
        );
    }

    /**
     * Breadth-first search from the origin, which must be processed wood and must not be in the
     * log tag. Without SAWING it follows only the 6 face neighbours and accepts any processed
     * wood. With SAWING it follows all 26 neighbours and also accepts log-tagged blocks, but only
     * those in the origin's family.
     */
    private static LumberjackOperation woodworker(
            Level level, BlockPos origin, int limit, boolean sawing
    ) {
        BlockState start = level.m_8055_(origin);
        if (!WoodFamilyResolver.isProcessedWood(start) || start.m_204336_(BlockTags.f_13106_)) {
            return LumberjackOperation.rejected(TreeAnalyzer.Status.NOT_TREE);
        }

        String family = WoodFamilyResolver.family(start);
        Queue<BlockPos> pending = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        Set<BlockPos> selected = new LinkedHashSet<>();
        pending.add(origin.m_7949_());
        visited.add(origin.m_7949_());
        selected.add(origin.m_7949_());
        boolean truncated = false;

        while (!pending.isEmpty() && !truncated) {
            BlockPos current = pending.remove();
            for (int y = -1; y <= 1 && !truncated; y++) {
                for (int x = -1; x <= 1 && !truncated; x++) {
                    for (int z = -1; z <= 1; z++) {
                        if (x == 0 && y == 0 && z == 0) {
                            continue;
                        }
                        // Face neighbours are exactly the offsets where |x|+|y|+|z| is 1.
                        if (!sawing && Math.abs(x) + Math.abs(y) + Math.abs(z) != 1) {
                            continue;
                        }
                        BlockPos next = current.m_7918_(x, y, z).m_7949_();
                        // visited is updated before the loaded check, so each position is examined
                        // at most once, even when it is unloaded.
                        if (!visited.add(next) || !level.m_46805_(next)) {
                            continue;
                        }
                        BlockState state = level.m_8055_(next);
                        boolean valid = (WoodFamilyResolver.isProcessedWood(state)
                                || sawing && state.m_204336_(BlockTags.f_13106_))
                                && (!sawing || WoodFamilyResolver.sameFamily(family, state));
                        if (!valid) {
                            continue;
                        }
                        // The first valid block found past the limit ends the whole search,
                        // because truncated stops every loop; the selection, origin included,
                        // never exceeds the limit.
                        if (selected.size() >= limit) {
                            truncated = true;
                            break;
                        }
                        selected.add(next);
                        pending.add(next);
                    }
                }
            }
        }
        return new LumberjackOperation(
                List.copyOf(selected),
                List.of(),
                List.of(),
                List.of(),
                TreeAnalyzer.Status.ACCEPTED,
                false,
                truncated
        );
    }

    /**
     * Seeds come from a cube around each log, with radius 1 for PRECISION and 2 otherwise. From
     * those seeds it spreads through face neighbours in BlockTags.f_13035_. All of this stays
     * inside the logs' bounding box, widened by margin on the sides and top and by 1 at the
     * bottom.
     */
    private static List<BlockPos> collectLeaves(
            Level level, List<BlockPos> logs, BlockPos origin, int limit, TreeAnalyzer.Style style
    ) {
        if (limit <= 0) {
            return List.of();
        }

        int radius = style == TreeAnalyzer.Style.PRECISION ? 1 : 2;
        int margin = style == TreeAnalyzer.Style.BRANCHING
                ? 7
                : style == TreeAnalyzer.Style.PRECISION ? 3 : 5;
        // For example, with NORMAL style and logs spanning x 10..12, the x range is 5..17. With no
        // logs the box is built around the origin instead.
        int minX = logs.stream().mapToInt(Vec3i::m_123341_).min().orElse(origin.m_123341_()) - margin;
        int maxX = logs.stream().mapToInt(Vec3i::m_123341_).max().orElse(origin.m_123341_()) + margin;
        int minY = logs.stream().mapToInt(Vec3i::m_123342_).min().orElse(origin.m_123342_()) - 1;
        int maxY = logs.stream().mapToInt(Vec3i::m_123342_).max().orElse(origin.m_123342_()) + margin;
        int minZ = logs.stream().mapToInt(Vec3i::m_123343_).min().orElse(origin.m_123343_()) - margin;
        int maxZ = logs.stream().mapToInt(Vec3i::m_123343_).max().orElse(origin.m_123343_()) + margin;

        Queue<BlockPos> pending = new ArrayDeque<>();
        Set<BlockPos> leaves = new LinkedHashSet<>();
        for (BlockPos log : logs) {
            for (int y = -radius; y <= radius; y++) {
                for (int x = -radius; x <= radius; x++) {
                    for (int z = -radius; z <= radius; z++) {
                        BlockPos seed = log.m_7918_(x, y, z).m_7949_();
                        // The cap is checked before each seed is tested, so the result never
                        // exceeds limit.
                        if (leaves.size() >= limit) {
                            return List.copyOf(leaves);
                        }
                        if (inside(seed, minX, maxX, minY, maxY, minZ, maxZ)
                                && level.m_46805_(seed)
                                && level.m_8055_(seed).m_204336_(BlockTags.f_13035_)
                                && leaves.add(seed)) {
                            pending.add(seed);
                        }
                    }
                }
            }
        }

        // Reaching the limit breaks out of the direction loop, and the while condition then ends
        // the search.
        while (!pending.isEmpty() && leaves.size() < limit) {
            BlockPos current = pending.remove();
            for (Direction direction : Direction.values()) {
                BlockPos next = current.m_121945_(direction).m_7949_();
                if (inside(next, minX, maxX, minY, maxY, minZ, maxZ)
                        && level.m_46805_(next)
                        && level.m_8055_(next).m_204336_(BlockTags.f_13035_)
                        && leaves.add(next)) {
                    pending.add(next);
                    if (leaves.size() >= limit) {
                        break;
                    }
                }
            }
        }
        return List.copyOf(leaves);
    }

    private static boolean inside(
            BlockPos pos,
            int minX,
            int maxX,
            int minY,
            int maxY,
            int minZ,
            int maxZ
    ) {
        // All bounds are inclusive.
        return pos.m_123341_() >= minX && pos.m_123341_() <= maxX
                && pos.m_123342_() >= minY && pos.m_123342_() <= maxY
                && pos.m_123343_() >= minZ && pos.m_123343_() <= maxZ;
    }

    /**
     * Only logs still in BlockTags.f_13106_ are kept, and only the lowest layer of them is used.
     * If some bottom position together with its m_122029_, m_122019_ and combined neighbours is
     * entirely in that layer, those four form a 2×2 base.
     */
    private static List<BlockPos> findBases(Level level, List<BlockPos> logs) {
        List<BlockPos> natural = logs.stream()
                .filter(pos -> level.m_8055_(pos).m_204336_(BlockTags.f_13106_))
                .toList();
        if (natural.isEmpty()) {
            return List.of();
        }

        int minY = natural.stream().mapToInt(Vec3i::m_123342_).min().orElse(0);
        Set<BlockPos> bottom = new LinkedHashSet<>();
        natural.stream().filter(pos -> pos.m_123342_() == minY)
                .forEach(pos -> bottom.add(pos.m_7949_()));
        for (BlockPos base : bottom) {
            List<BlockPos> square = List.of(
                    base,
                    base.m_122029_(),
                    base.m_122019_(),
                    base.m_122029_().m_122019_()
            );
            if (bottom.containsAll(square)) {
                return square;
            }
        }
        // With no full square, a single position is returned, so the replant needs only one
        // sapling.
        return List.of(natural.stream()
                .min(Comparator.comparingInt(pos -> pos.m_123333_(natural.get(0))))
                .orElse(natural.get(0))
                .m_7949_());
    }

    public static boolean isAxeMineable(BlockState state) {
        // A block counts only if it fails m_60795_ and is in BlockTags.f_144280_.
        return !state.m_60795_() && state.m_204336_(BlockTags.f_144280_);
    }

    private static boolean has(ItemStack stack, Enchantment enchantment) {
        return EnchantmentHelper.m_44843_(enchantment, stack) > 0;
    }
}
