/*
 * Queues per-player block-breaking jobs and works through them at the END phase of each server
 * tick. execute stores a Task under the player's UUID. Each tick a task breaks up to 2 blocks if
 * the axe has FELLING, or up to 32 if not. It is completed and removed once its list is used up or
 * validTool fails. Completing a fully successful natural-tree job can queue a ReplantTask in
 * REPLANTS, which later plants saplings from the items dropped during the breaks. EXECUTING is
 * true on the thread only while a single break is running.
 */
package com.evvoto.xiaslumberjack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class LumberjackExecutor {
    /**
     * Block tag in the xias_lumberjack namespace; isAppleBearing accepts any block in it, whatever
     * its registry path.
     */
    private static final TagKey<Block> APPLE_BEARING_LEAVES =
            TagKey.m_203882_(Registries.f_256747_,
                    ResourceLocation.fromNamespaceAndPath("xias_lumberjack", "apple_bearing_leaves"));
    /**
     * Set to true only around the single break call in breakOne and reset in a finally block, so
     * it reads false again even if that call throws.
     */
    private static final ThreadLocal<Boolean> EXECUTING = ThreadLocal.withInitial(() -> false);
    /**
     * Holds one task per player UUID; a second execute for the same player replaces the earlier
     * task, which then never reaches complete.
     */
    private static final Map<UUID, Task> TASKS = new HashMap<>();
    /**
     * Pending replant jobs, each counting its own delay down once per server tick.
     */
    private static final List<ReplantTask> REPLANTS = new ArrayList<>();

    private LumberjackExecutor() {
    }

    public static boolean isExecuting() {
        return EXECUTING.get();
    }

    /**
     * The axe reference is kept as given because validTool later compares it by identity with
     * player.m_21205_(). Whether FELLING is present is decided here once, and that fixes the batch
     * size for the whole job.
     */
    public static void execute(
            ServerPlayer player,
            ItemStack axe,
            BlockPos origin,
            LumberjackOperation operation
    ) {
        TASKS.put(player.m_20148_(), new Task(
                player,
                axe,
                origin,
                operation,
                has(axe, ModEnchantments.FELLING.get())
        ));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Filtering on END makes each task advance once per server tick instead of once per phase.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // Entries are removed through the iterator because they are dropped while the map is being
        // walked.
        for (Iterator<Task> iterator = TASKS.values().iterator(); iterator.hasNext(); ) {
            Task task = iterator.next();
            // Checked before stepping, so a task whose tool check fails or whose list is already
            // used up is completed without breaking anything this tick.
            if (!task.validTool() || task.finished()) {
                task.complete();
                iterator.remove();
                continue;
            }
            // Example: a 100-entry list that includes the origin needs 99 breaks, which takes 50
            // ticks at 2 per tick or 4 ticks at 32 per tick (32, 32, 32, 3).
            task.step(task.progressive ? 2 : 32);
            // Checked again after stepping, so completion happens in the same tick as the last
            // break rather than one tick later.
            if (task.finished() || !task.validTool()) {
                task.complete();
                iterator.remove();
            }
        }

        // Replants are processed after tasks, so a ReplantTask queued by complete in this tick is
        // also counted down in this tick.
        for (Iterator<ReplantTask> iterator = REPLANTS.iterator(); iterator.hasNext(); ) {
            ReplantTask task = iterator.next();
            // Pre-decrement means a delay of 1 runs on the first pass, so a replant with delay 1
            // runs in the same tick its task completed.
            if (--task.delay <= 0) {
                task.run();
                iterator.remove();
            }
        }
    }

    /**
     * One player's break job. index walks operation.blocks() in order, and completed stops
     * complete() from queueing a replant twice.
     */
    private static final class Task {
        private final ServerPlayer player;
        private final ItemStack axe;
        private final BlockPos origin;
        private final LumberjackOperation operation;
        private final boolean progressive;
        /**
         * Collects whatever ItemEntity objects DropTransformHandler.run passes to its callback;
         * ReplantTask later filters these down to sapling items.
         */
        private final List<ItemEntity> saplingDrops = new ArrayList<>();
        /**
         * Next entry of operation.blocks() to process; when it equals the list size, finished() is
         * true.
         */
        private int index;
        private boolean completed;
        /**
         * Set by a failed origin check or by any unloaded, m_60795_ or unbroken block; any of
         * these cancels the replant in complete.
         */
        private boolean failed;
        /**
         * Makes the origin check in step run only once, on the first step.
         */
        private boolean originVerified;

        private Task(
                ServerPlayer player,
                ItemStack axe,
                BlockPos origin,
                LumberjackOperation operation,
                boolean progressive
        ) {
            this.player = player;
            this.axe = axe;
            this.origin = origin.m_7949_();
            this.operation = operation;
            this.progressive = progressive;
        }

        /**
         * All three conditions are evaluated on every call; a stack that is equal to the axe but
         * is a different object still fails the identity check.
         */
        private boolean validTool() {
            return !axe.m_41619_() && player.m_21205_() == axe && player.m_6084_();
        }

        private boolean finished() {
            // Based only on index, so the forced jump at an origin failure also counts as
            // finished; failed tells that case apart from a normal finish.
            return index >= operation.blocks().size();
        }

        /**
         * count limits the number of breaks, not the number of entries visited, because skipped
         * origin entries are not counted.
         */
        private void step(int count) {
            // The origin must already be air; it is never broken here,
            // only the other blocks of the operation are.
            if (!originVerified) {
                originVerified = true;
                // Sends the origin's state to the client before checking it, so the client matches
                // the server even when the job aborts here.
                syncBlock(origin);
                if (!player.m_284548_().m_8055_(origin).m_60795_()) {
                    failed = true;
                    // Moving index to the end makes finished() true, so the tick loop completes
                    // and removes the task; failed then blocks the replant.
                    index = operation.blocks().size();
                    return;
                }
            }

            int processed = 0;
            // validTool is checked again for each block, so switching items stops the batch at
            // once.
            while (index < operation.blocks().size() && processed < count && validTool()) {
                BlockPos pos = operation.blocks().get(index++);
                // The origin entry is consumed without a break and does not count toward the
                // batch.
                if (pos.equals(origin)) {
                    continue;
                }
                breakOne(pos);
                processed++;
            }
        }

        private void breakOne(BlockPos pos) {
            ServerLevel level = player.m_284548_();
            // An unloaded position marks the job failed, but step still goes on with the later
            // positions; only complete acts on failed.
            if (!level.m_46805_(pos)) {
                failed = true;
                return;
            }
            BlockState state = level.m_8055_(pos);
            // A block that already passes m_60795_ also counts as a failure, for example if
            // something removed it between ticks.
            if (state.m_60795_()) {
                failed = true;
                return;
            }
            if (!operation.blocks().contains(pos)) {
                return;
            }

            // Both kinds of custom drop are computed before the break, while the block state is
            // still in the level.
            ItemStack replacement = LumberjackDrops.transformedLogDrop(level, player, pos, state, axe);
            List<ItemStack> sheared = state.m_204336_(BlockTags.f_13035_)
                    && has(axe, ModEnchantments.LEAF_HARVEST.get())
                    ? LumberjackDrops.shearedLeafDrops(level, player, pos, state)
                    : List.of();
            // suppress is true when either kind of custom drop applies; the custom items are
            // spawned below only if the break reports success.
            boolean suppress = !replacement.m_41619_() || !sheared.isEmpty();
            // While the break runs, code called from inside it sees isExecuting() return true.
            EXECUTING.set(true);
            boolean broken;
            try {
                broken = DropTransformHandler.run(suppress, saplingDrops::add,
                        () -> player.f_8941_.m_9280_(pos));
            } finally {
                EXECUTING.set(false);
            }
            // The resulting state is sent to the client whether or not the break succeeded.
            syncBlock(pos);

            if (!broken) {
                failed = true;
                return;
            }
            // A replacement drop takes priority over sheared drops, so only one kind is spawned,
            // each as an m_41777_ copy.
            if (!replacement.m_41619_()) {
                Block.m_49840_(level, pos, replacement.m_41777_());
            } else if (!sheared.isEmpty()) {
                sheared.forEach(drop -> Block.m_49840_(level, pos, drop.m_41777_()));
            }
            // Runs for every broken block in BlockTags.f_13035_; maybeDropApple returns early on
            // its own when the axe has LEAF_HARVEST.
            if (state.m_204336_(BlockTags.f_13035_)) {
                maybeDropApple(level, pos, state, axe);
            }
        }

        /**
         * Sends this player a block update packet and calls level.m_7260_ with the current state
         * as both the old and the new state.
         */
        private void syncBlock(BlockPos pos) {
            ServerLevel level = player.m_284548_();
            player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(level, pos));
            level.m_7260_(pos, level.m_8055_(pos), level.m_8055_(pos), 3);
        }

        /**
         * A replant is queued only when all of these hold: index reached the end, nothing failed,
         * the plan is a natural tree, the axe has NATURE_LOVER, and there is at least one base.
         * The live saplingDrops list is passed in and copied by ReplantTask's constructor.
         */
        private void complete() {
            if (completed) {
                return;
            }
            completed = true;
            if (!finished() || failed || !operation.naturalTree()
                    || !has(axe, ModEnchantments.NATURE_LOVER.get())
                    || operation.bases().isEmpty()) {
                return;
            }
            REPLANTS.add(new ReplantTask(
                    player.m_20148_(),
                    player.m_284548_(),
                    operation.bases(),
                    saplingDrops,
                    1
            ));
        }

    }

    /**
     * The chance of dropping Items.f_42410_ depends on the APPLE_LUCK level: 1 gives 0.01, 2 gives
     * 0.025, and 3 or more gives 0.05. Level 0 or a block that is not apple-bearing gives no roll.
     * For example, at level 2 the drop happens when level.f_46441_.m_188500_() returns less than
     * 0.025.
     */
    private static void maybeDropApple(
            ServerLevel level,
            BlockPos pos,
            BlockState state,
            ItemStack axe
    ) {
        if (has(axe, ModEnchantments.LEAF_HARVEST.get())) {
            return;
        }
        int enchantLevel = EnchantmentHelper.m_44843_(ModEnchantments.APPLE_LUCK.get(), axe);
        if (enchantLevel <= 0 || !isAppleBearing(state)) {
            return;
        }
        double chance = switch (enchantLevel) {
            case 1 -> 0.01;
            case 2 -> 0.025;
            default -> 0.05;
        };
        if (level.f_46441_.m_188500_() < chance) {
            Block.m_49840_(level, pos, new ItemStack(Items.f_42410_));
        }
    }

    /**
     * Because && binds tighter than ||, being in APPLE_BEARING_LEAVES is enough by itself.
     * Otherwise the block must be in BlockTags.f_13035_ and its path must be oak_leaves,
     * dark_oak_leaves, or contain "apple" and end with "leaves". The namespace is ignored, so any
     * namespace with path oak_leaves also matches.
     */
    private static boolean isAppleBearing(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        String path = id.m_135815_();
        return state.m_204336_(APPLE_BEARING_LEAVES)
                || state.m_204336_(BlockTags.f_13035_)
                && (path.equals("oak_leaves") || path.equals("dark_oak_leaves")
                || path.contains("apple") && path.endsWith("leaves"));
    }

    private static final class ReplantTask {
        private final UUID playerId;
        private final ServerLevel level;
        private final List<BlockPos> bases;
        private final List<ItemEntity> drops;
        private int delay;

        private ReplantTask(
                UUID playerId,
                ServerLevel level,
                List<BlockPos> bases,
                List<ItemEntity> drops,
                int delay
        ) {
            this.playerId = playerId;
            this.level = level;
            // Copies of both lists, so later changes to the Task's list do not affect this job.
            this.bases = List.copyOf(bases);
            this.drops = List.copyOf(drops);
            this.delay = delay;
        }

        private void run() {
            // If the player is no longer found by UUID, nothing is planted and the drops are left
            // untouched.
            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(playerId);
            if (player == null) {
                return;
            }
            // Adds up stack counts per item over the live entities whose item is a BlockItem that
            // places a SaplingBlock.
            Map<Item, Integer> counts = new HashMap<>();
            for (ItemEntity entity : drops) {
                if (entity.m_6084_()
                        && entity.m_32055_().m_41720_() instanceof BlockItem blockItem
                        && blockItem.m_40614_() instanceof SaplingBlock) {
                    counts.merge(entity.m_32055_().m_41720_(), entity.m_32055_().m_41613_(), Integer::sum);
                }
            }
            // Keeps only items with at least bases.size() in total and picks the largest. For
            // example, with 4 bases, oak 3 and birch 5 gives birch. On a tie the result depends on
            // the HashMap's iteration order.
            Item saplingItem = counts.entrySet().stream()
                    .filter(entry -> entry.getValue() >= bases.size())
                    .max(Map.Entry.comparingByValue())
                    .map(Map.Entry::getKey)
                    .orElse(null);
            // When no item has enough, the null result fails the instanceof check and nothing is
            // planted.
            if (!(saplingItem instanceof BlockItem blockItem)) {
                return;
            }

            BlockState sapling = blockItem.m_40614_().m_49966_();
            // Every base is checked before anything is placed, so a single bad base plants nothing
            // at all.
            for (BlockPos base : bases) {
                if (!level.m_46805_(base)
                        || !level.m_8055_(base).m_247087_()
                        || !sapling.m_60710_(level, base)) {
                    return;
                }
            }

            // Each base is snapshotted, then set to the sapling, then passed to the Forge place
            // event. When onBlockPlace returns true, every snapshot taken so far is restored,
            // including the current one, which undoes the earlier placements too.
            List<BlockSnapshot> snapshots = new ArrayList<>();
            for (BlockPos base : bases) {
                BlockSnapshot snapshot = BlockSnapshot.create(level.m_46472_(), level, base);
                snapshots.add(snapshot);
                level.m_7731_(base, sapling, 3);
                if (ForgeEventFactory.onBlockPlace(player, snapshot, Direction.UP)) {
                    for (BlockSnapshot previous : snapshots) {
                        previous.restore(true, false);
                    }
                    return;
                }
            }

            // Consumes exactly bases.size() saplings, taking from the entities in list order. For
            // example, with 4 bases and stacks of 3 then 5, the first entity is removed through
            // m_146870_ and the second is shrunk to 4 and set back with m_32045_.
            int remaining = bases.size();
            for (ItemEntity entity : drops) {
                if (remaining <= 0) {
                    break;
                }
                ItemStack stack = entity.m_32055_();
                if (!entity.m_6084_() || !stack.m_150930_(saplingItem)) {
                    continue;
                }
                int used = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(used);
                remaining -= used;
                if (stack.m_41619_()) {
                    entity.m_146870_();
                } else {
                    entity.m_32045_(stack);
                }
            }
        }
    }

    /**
     * True when the stack's level of the enchantment is above 0.
     */
    private static boolean has(ItemStack stack, Enchantment enchantment) {
        return EnchantmentHelper.m_44843_(enchantment, stack) > 0;
    }
}
