/*
 * Works out replacement drops for blocks cut with an enchanted axe. transformedLogDrop picks at
 * most one transformed item for a block matching BlockTags.f_13106_, checking the axe's
 * enchantments in a fixed order, and falls back to ItemStack.f_41583_ when no transform applies.
 * plankResult searches crafting recipes. shearedLeafDrops computes drops with a new Items.f_42574_
 * stack passed as the tool.
 */
package com.evvoto.xiaslumberjack;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolActions;

public final class LumberjackDrops {
    private LumberjackDrops() {
    }

    public static ItemStack transformedLogDrop(ServerLevel level, ServerPlayer player, BlockPos pos,
                                               BlockState state, ItemStack axe) {
        if (!state.m_204336_(BlockTags.f_13106_)) {
            return ItemStack.f_41583_;
        }
        // The check order sets precedence: an axe with both SMELTING and CARPENTRY yields the
        // Items.f_42414_ stack, and CARPENTRY wins over STRIPPING.
        if (has(axe, ModEnchantments.SMELTING.get())) {
            return new ItemStack(Items.f_42414_);
        }
        if (has(axe, ModEnchantments.CARPENTRY.get())) {
            // plankResult is returned as is, even when no recipe matched, so STRIPPING is never
            // tried on an axe that has CARPENTRY.
            return plankResult(level, state);
        }
        if (has(axe, ModEnchantments.STRIPPING.get())) {
            // The context describes a main-hand use by the player on the upward face of pos, which
            // getToolModifiedState evaluates.
            UseOnContext context = new UseOnContext(
                player,
                InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)
            );
            BlockState stripped = state.getToolModifiedState(context, ToolActions.AXE_STRIP, false);
            // Falls through to f_41583_ when no stripped state exists, or when its block's item
            // compares equal to Items.f_41852_.
            if (stripped != null && stripped.m_60734_().m_5456_() != Items.f_41852_) {
                return new ItemStack(stripped.m_60734_());
            }
        }
        return ItemStack.f_41583_;
    }

    public static List<ItemStack> shearedLeafDrops(ServerLevel level, ServerPlayer player, BlockPos pos,
                                                   BlockState state) {
        return Block.m_49874_(state, level, pos, level.m_7702_(pos), player, new ItemStack(Items.f_42574_));
    }

    private static ItemStack plankResult(ServerLevel level, BlockState state) {
        ItemStack input = new ItemStack(state.m_60734_());
        // Returns on the first match in iteration order. A match needs exactly one ingredient that
        // accepts the block's item, plus a result whose block's default state carries
        // BlockTags.f_13090_. A one-ingredient recipe that yields a non-block item is skipped.
        for (CraftingRecipe recipe : level.m_7465_().m_44013_(RecipeType.f_44107_)) {
            if (recipe.m_7527_().size() == 1 && recipe.m_7527_().get(0).test(input)) {
                ItemStack result = recipe.m_8043_(level.m_9598_());
                if (result.m_41720_() instanceof BlockItem blockItem
                    && blockItem.m_40614_().m_49966_().m_204336_(BlockTags.f_13090_)) {
                    return result.m_41777_();
                }
            }
        }
        return ItemStack.f_41583_;
    }

    private static boolean has(ItemStack stack, Enchantment enchantment) {
        // Any level above 0 counts as having the enchantment.
        return EnchantmentHelper.m_44843_(enchantment, stack) > 0;
    }
}
