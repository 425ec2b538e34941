/*
 * Checks where the lumberjack enchantments may go and which pairs clash, then fells small
 * structures with chosen enchantments and compares the blocks left standing, the drops on the
 * ground and any planted saplings. Felling tests use HostTest helpers to build (oak, set), equip
 * (hold), break and tick, and several call startServer between cases so each case starts from a
 * fresh world. A class-wide listener cancels block placement by entities while cancelPlacement is
 * true, so a refused replanting can be tested.
 */
package com.evvoto.xiaslumberjack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class EnchantmentTest extends HostTest {
    /**
     * Shared static flag read by the listener below; the only test that sets it resets it in a
     * finally block, so later tests are not affected.
     */
    private static boolean cancelPlacement;

    static {
        // Registered once when the class loads; while the flag is false, the listener sets
        // cancellation to false.
        MinecraftForge.EVENT_BUS.addListener(BlockEvent.EntityPlaceEvent.class, event -> event.setCanceled(cancelPlacement));
    }

    /**
     * Builds an enchanted book that holds the given enchantment at level 1.
     */
    private static ItemStack book(RegistryObject<Enchantment> enchantment) {
        return EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment.get(), 1));
    }

    /**
     * Builds a five-high oak at BASE, equips an axe with the given enchantments, breaks the bottom
     * block and runs three ticks.
     */
    private void fellOak(RegistryObject<Enchantment>... enchantments) {
        oak(BASE, 5);
        hold(enchantments);
        breakBlock(BASE);
        tick(3);
    }

    @Test
    void lumberjackEnchantmentsGoOnlyOnXiaAxesAndFollowTheCompatibilityRules() {
        ItemStack axe = ModItems.XIA_AXE_WOOD.get().m_7968_();
        ItemStack shears = new ItemStack(Items.f_42574_);
        // Every enchantment in ModEnchantments.ordered() must pass both checks on the Xia axe and
        // fail both on an Items.f_42574_ stack.
        for (RegistryObject<Enchantment> enchantment : ModEnchantments.ordered()) {
            assertTrue(enchantment.get().m_6081_(axe) && enchantment.get().canApplyAtEnchantingTable(axe));
            assertFalse(enchantment.get().m_6081_(shears) || enchantment.get().canApplyAtEnchantingTable(shears));
        }
        // The vanilla Enchantments.f_44987_ and f_44985_ are refused at the table, and an f_44987_
        // book is refused on the axe too.
        assertFalse(Enchantments.f_44987_.canApplyAtEnchantingTable(axe));
        assertFalse(Enchantments.f_44985_.canApplyAtEnchantingTable(axe));
        ItemStack fortune = EnchantedBookItem.m_41161_(new EnchantmentInstance(Enchantments.f_44987_, 1));
        assertFalse(axe.m_41720_().isBookEnchantable(axe, fortune));

        // Once the axe carries STRIPPING, a CARPENTRY book is refused but a FELLING book is
        // accepted.
        axe.enchant(ModEnchantments.STRIPPING.get(), 1);
        assertFalse(axe.m_41720_().isBookEnchantable(axe, book(ModEnchantments.CARPENTRY)));
        assertTrue(axe.m_41720_().isBookEnchantable(axe, book(ModEnchantments.FELLING)));
        // The acceptance check looks at the stack passed in, so calling it on the Xia item with an
        // Items.f_42574_ stack still refuses.
        assertFalse(ModItems.XIA_AXE_WOOD.get().isBookEnchantable(shears, book(ModEnchantments.FELLING)));
        ItemStack lucky = ModItems.XIA_AXE_IRON.get().m_7968_();
        lucky.enchant(ModEnchantments.APPLE_LUCK.get(), 1);
        // A book with a higher level of an enchantment the axe already has is accepted.
        assertTrue(lucky.m_41720_().isBookEnchantable(lucky, EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.APPLE_LUCK.get(), 3))));
        lucky.enchant(ModEnchantments.NATURE_LOVER.get(), 1);
        for (RegistryObject<Enchantment> clash : List.of(ModEnchantments.LEAF_HARVEST, ModEnchantments.WOODWORKER, ModEnchantments.TUNNEL)) {
            assertFalse(lucky.m_41720_().isBookEnchantable(lucky, book(clash)));
        }
        assertFalse(axe.m_41720_().isBookEnchantable(axe, book(ModEnchantments.SMELTING)));

        // The third column is the expected result of first.m_44695_(second); STRIPPING paired with
        // itself is expected to be false.
        Object[][] pairs = {
                {ModEnchantments.CARPENTRY, ModEnchantments.SMELTING, false},
                {ModEnchantments.APPLE_LUCK, ModEnchantments.LEAF_HARVEST, false},
                {ModEnchantments.BRANCHING, ModEnchantments.PRECISION, false},
                {ModEnchantments.TUNNEL, ModEnchantments.FELLING, false},
                {ModEnchantments.NATURE_LOVER, ModEnchantments.WOODWORKER, false},
                {ModEnchantments.WOODWORKER, ModEnchantments.SAWING, true},
                {ModEnchantments.APPLE_LUCK, ModEnchantments.NATURE_LOVER, true},
                {ModEnchantments.STRIPPING, ModEnchantments.STRIPPING, false}};
        for (Object[] pair : pairs) {
            Enchantment first = ((RegistryObject<Enchantment>) pair[0]).get();
            Enchantment second = ((RegistryObject<Enchantment>) pair[1]).get();
            assertEquals(pair[2], first.m_44695_(second), first + " with " + second);
        }
        assertTrue(ModEnchantments.TUNNEL.get().m_44695_(Enchantments.f_44987_));

        Enchantment appleLuck = ModEnchantments.APPLE_LUCK.get();
        // For APPLE_LUCK at level 3, m_6183_ must give 32 and m_6175_ must give 47.
        assertEquals(32, appleLuck.m_6183_(3));
        assertEquals(47, appleLuck.m_6175_(3));
    }

    @Test
    void strippingCarpentryAndSmeltingReplaceEveryFelledLogsDrop() {
        Map<RegistryObject<Enchantment>, Map<String, Integer>> drops = Map.of(
                ModEnchantments.STRIPPING, Map.of("minecraft:stripped_oak_log", 5, "minecraft:oak_leaves", 57),
                ModEnchantments.CARPENTRY, Map.of("minecraft:oak_planks", 20, "minecraft:oak_leaves", 57),
                ModEnchantments.SMELTING, Map.of("minecraft:charcoal", 5, "minecraft:oak_leaves", 57));
        drops.forEach((enchantment, expected) -> {
            startServer();
            fellOak(enchantment, ModEnchantments.LEAF_HARVEST);
            assertEquals(expected, drops());
        });
    }

    @Test
    void aLogWithoutAStripResultOrRecipeDropsItself() {
        for (RegistryObject<Enchantment> enchantment : List.of(ModEnchantments.STRIPPING, ModEnchantments.CARPENTRY)) {
            startServer();
            oak(BASE, 5);
            // The column is replaced by STRIPPED_OAK_LOG, which under both STRIPPING and CARPENTRY
            // drops itself unchanged.
            for (int y = 0; y < 5; y++) set(BASE.m_6630_(y), Blocks.STRIPPED_OAK_LOG);
            hold(enchantment, ModEnchantments.LEAF_HARVEST);
            breakBlock(BASE);
            tick(3);
            assertEquals(Map.of("minecraft:stripped_oak_log", 5, "minecraft:oak_leaves", 57), drops());
        }
    }

    @Test
    void woodworkerBreaksConnectedProcessedWoodAndSawingKeepsToOneWood() {
        // Layout: planks at BASE, stairs one step east, spruce planks two steps east, planks at
        // (2, 1, 1), which touch the spruce only by an edge, and a log above BASE.
        BlockPos stairs = BASE.m_7918_(1, 0, 0);
        BlockPos spruce = BASE.m_7918_(2, 0, 0);
        BlockPos diagonal = BASE.m_7918_(2, 1, 1);
        BlockPos log = BASE.m_6630_(1);
        Runnable build = () -> {
            set(BASE, Blocks.OAK_PLANKS);
            set(stairs, Blocks.OAK_STAIRS);
            set(spruce, Blocks.SPRUCE_PLANKS);
            set(diagonal, Blocks.OAK_PLANKS);
            set(log, Blocks.f_49999_);
        };
        build.run();
        hold(ModEnchantments.WOODWORKER);
        breakBlock(BASE);
        tick(1);
        // WOODWORKER from BASE takes the planks, stairs and spruce but not the edge-touching
        // planks, and the log is left standing.
        assertEquals("[air, air, air, oak_planks, oak_log]", states(BASE, stairs, spruce, diagonal, log));

        // Breaking the lone log alone is refused as not a tree, but the block broken by hand is
        // still gone.
        breakBlock(log);
        tick(1);
        assertEquals("message.xias_lumberjack.not_tree", player.messages.get(0).getString());
        assertEquals("[air, air, air, oak_planks, air]", states(BASE, stairs, spruce, diagonal, log));

        build.run();
        hold(ModEnchantments.WOODWORKER, ModEnchantments.SAWING);
        breakBlock(stairs);
        tick(1);
        // With SAWING added and the break started at the stairs, the spruce planks stay while the
        // planks at (2, 1, 1) and the log are taken.
        assertEquals("[air, air, spruce_planks, air, air]", states(BASE, stairs, spruce, diagonal, log));
    }

    /**
     * substring(10) removes the ten-character "minecraft:" prefix from each block name, which is
     * why the expected strings read "air", "oak_planks" and so on.
     */
    private String states(BlockPos... positions) {
        StringBuilder names = new StringBuilder();
        for (BlockPos pos : positions) {
            names.append(names.length() == 0 ? "[" : ", ").append(level.m_8055_(pos).m_60734_().toString().substring(10));
        }
        return names.append("]").toString();
    }

    @Test
    void tunnelBreaksTheMineablePlaneAcrossTheFaceLookedAt() {
        // A 3 by 3 plank wall in the z = 0 plane with stone at its top-east corner and one plank
        // behind the centre. Looking along +z and breaking the centre clears the wall's plane but
        // leaves the stone and the plank behind it, so one of each remains.
        for (int x = -1; x <= 1; x++) {
            for (int y = 0; y <= 2; y++) set(BASE.m_7918_(x, y, 0), Blocks.OAK_PLANKS);
        }
        set(BASE.m_7918_(1, 2, 0), Blocks.STONE);
        set(BASE.m_7918_(0, 1, 1), Blocks.OAK_PLANKS);
        player.setLook(new Vec3(0, 0, 1));
        hold(ModEnchantments.TUNNEL);
        breakBlock(BASE.m_6630_(1));
        tick(1);
        assertEquals(1, count(Blocks.STONE));
        assertEquals(1, count(Blocks.OAK_PLANKS));

        BlockPos floor = BASE.m_7918_(0, 0, 20);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) set(floor.m_7918_(x, 0, z), Blocks.f_49999_);
        }
        // Looking straight down turns the plane horizontal, so breaking the centre of a 3 by 3
        // floor clears all nine blocks.
        player.setLook(new Vec3(0, -1, 0));
        breakBlock(floor);
        tick(1);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) assertTrue(level.m_8055_(floor.m_7918_(x, 0, z)).m_60795_());
        }
    }

    @Test
    void precisionKeepsToTheTrunkAndBranchingBridgesGaps() {
        // Adds a diagonal block at (1, 5, 1) and a branch from x 1 to 7 at y 3. PRECISION leaves
        // the diagonal block and the branch's outer part at x 6 and 7 standing, but removes x 5.
        oak(BASE, 5);
        set(BASE.m_7918_(1, 5, 1), Blocks.f_49999_);
        for (int x = 1; x <= 7; x++) set(BASE.m_7918_(x, 3, 0), Blocks.f_49999_);
        hold(ModEnchantments.PRECISION);
        breakBlock(BASE);
        tick(3);
        assertEquals("[oak_log, air, oak_log, oak_log]",
                states(BASE.m_7918_(1, 5, 1), BASE.m_7918_(5, 3, 0), BASE.m_7918_(6, 3, 0), BASE.m_7918_(7, 3, 0)));

        startServer();
        // A block at y 6 sits one gap above the five-high column. It stays without BRANCHING and
        // falls with it. The second oak reuses the same server, since the first one was fully
        // felled.
        oak(BASE, 5);
        set(BASE.m_6630_(6), Blocks.f_49999_);
        hold();
        breakBlock(BASE);
        tick(3);
        assertEquals(1, count(Blocks.f_49999_));
        oak(BASE, 5);
        set(BASE.m_6630_(6), Blocks.f_49999_);
        hold(ModEnchantments.BRANCHING);
        breakBlock(BASE);
        tick(3);
        assertEquals(0, count(Blocks.f_49999_));
    }

    @Test
    void fellingBreaksTwoBlocksATick() {
        oak(BASE, 5);
        hold(ModEnchantments.FELLING);
        breakBlock(BASE);
        tick(1);
        // FELLING removes two blocks per tick: the origin breaks at once, the first tick takes two
        // more, leaving 2, and the second takes the last two. All 57 leaves are still standing
        // afterwards.
        assertEquals(2, count(Blocks.f_49999_));
        tick(1);
        assertEquals(0, count(Blocks.f_49999_));
        assertEquals(57, count(Blocks.f_50050_));
    }

    @Test
    void appleLuckDropsApplesFromOakLeavesByLevelButNeverWithLeafHarvest() {
        // Level 1 to 3 apple chances are 1%, 2.5% and 5%. The level's random field and a
        // java.util.Random are both seeded 7, and the expected count uses two doubles per leaf for
        // each of the 57 leaves, counting one apple whenever the second double is below the
        // chance.
        double[] chances = {0.01, 0.025, 0.05};
        for (int enchantLevel = 1; enchantLevel <= 3; enchantLevel++) {
            startServer();
            level.f_46441_.setSeed(7);
            Random rolls = new Random(7);
            int expected = 0;
            for (int leaf = 0; leaf < 57; leaf++) {
                rolls.nextDouble();
                if (rolls.nextDouble() < chances[enchantLevel - 1]) expected++;
            }
            oak(BASE, 5);
            hold().enchant(ModEnchantments.APPLE_LUCK.get(), enchantLevel);
            breakBlock(BASE);
            tick(3);
            assertEquals(expected, drops().getOrDefault("minecraft:apple", 0));
            // Ensures seed 7 gives at least one apple at every level, so a zero count cannot pass
            // by accident.
            assertTrue(expected > 0);
        }
        // Even at level 3, LEAF_HARVEST suppresses apples completely.
        startServer();
        level.f_46441_.setSeed(7);
        oak(BASE, 5);
        hold(ModEnchantments.LEAF_HARVEST).enchant(ModEnchantments.APPLE_LUCK.get(), 3);
        breakBlock(BASE);
        tick(3);
        assertNull(drops().get("minecraft:apple"));
    }

    @Test
    void leafHarvestMakesFelledLeavesDropThemselves() {
        fellOak(ModEnchantments.LEAF_HARVEST);
        assertEquals(Map.of("minecraft:oak_log", 5, "minecraft:oak_leaves", 57), drops());
    }

    private int saplings() { return drops().getOrDefault("minecraft:oak_sapling", 0); }

    @Test
    void natureLoverReplantsTheTrunkBaseFromTheDroppedSaplings() {
        // Seed 3 makes the felled oak drop saplings, one of which is planted back at BASE.
        level.f_46441_.setSeed(3);
        fellOak(ModEnchantments.NATURE_LOVER);
        assertEquals(Blocks.OAK_SAPLING, level.m_8055_(BASE).m_60734_());
        assertEquals(1, count(Blocks.OAK_SAPLING));

        startServer();
        // A 2 by 2 group of six-high oaks felled over four ticks gets four saplings planted, one
        // of them at (1, 0, 1), while four more saplings still lie on the ground.
        level.f_46441_.setSeed(5);
        for (int x = 0; x <= 1; x++) {
            for (int z = 0; z <= 1; z++) oak(BASE.m_7918_(x, 0, z), 6);
        }
        hold(ModEnchantments.NATURE_LOVER);
        breakBlock(BASE);
        tick(4);
        assertEquals(4, count(Blocks.OAK_SAPLING));
        assertEquals(Blocks.OAK_SAPLING, level.m_8055_(BASE.m_7918_(1, 0, 1)).m_60734_());
        assertEquals(4, saplings());
    }

    @Test
    void natureLoverPlantsNothingWithoutSaplingsGroundOrPermission() {
        // With LEAF_HARVEST the leaves drop themselves, so there are no saplings to plant.
        fellOak(ModEnchantments.NATURE_LOVER, ModEnchantments.LEAF_HARVEST);
        assertEquals(0, count(Blocks.OAK_SAPLING));

        startServer();
        level.f_46441_.setSeed(3);
        oak(BASE, 5);
        set(BASE.m_6630_(-1), Blocks.STONE);
        hold(ModEnchantments.NATURE_LOVER);
        breakBlock(BASE);
        tick(3);
        assertEquals(0, count(Blocks.OAK_SAPLING));
        int dropped = saplings();
        assertTrue(dropped > 0);

        startServer();
        level.f_46441_.setSeed(3);
        // With placement cancelled, nothing is planted. Because the seed is the same as in the
        // stone case, the dropped count matches it exactly, so a refused planting consumes no
        // sapling.
        cancelPlacement = true;
        try {
            fellOak(ModEnchantments.NATURE_LOVER);
        } finally {
            cancelPlacement = false;
        }
        assertEquals(0, count(Blocks.OAK_SAPLING));
        assertEquals(dropped, saplings());
    }
}
