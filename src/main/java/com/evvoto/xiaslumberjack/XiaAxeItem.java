/*
 * An axe that, when a server player mines with the held stack, plans a felling operation from the
 * mined block and runs it after the parent mining logic. An accepted plan arms the drop handler
 * with the transformed origin drop before the parent call; a rejected one shows an overlay message
 * with the reason. The item also refuses two specific enchantments at the enchanting table and on
 * books, and checks book enchantments against those already on the stack.
 */
package com.evvoto.xiaslumberjack;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class XiaAxeItem extends AxeItem {
    public XiaAxeItem(Tier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        LumberjackOperation operation = null;
        ServerPlayer serverPlayer = null;
        // Planning requires a server level and player, no single-block mode for that player, no
        // execution already running, and a non-empty stack that is the exact instance the player
        // holds.
        if (level instanceof ServerLevel serverLevel
                && miner instanceof ServerPlayer player
                && !SingleBlockManager.isActive(player)
                && !LumberjackExecutor.isExecuting()
                && !stack.m_41619_()
                && player.m_21205_() == stack) {
            serverPlayer = player;
            operation = LumberjackPlanner.plan(
                    serverLevel,
                    pos,
                    lookingFace(player, pos),
                    stack,
                    ManualOverrideManager.isActive(player)
            );
            // Only an accepted plan arms the origin drop; a rejected one is reported and cleared
            // so nothing runs after the parent call.
            if (operation.accepted()) {
                ItemStack replacement = LumberjackDrops.transformedLogDrop(serverLevel, player, pos, state, stack);
                DropTransformHandler.armOrigin(pos, replacement);
            } else {
                showRejectionMessage(player, operation.status());
                operation = null;
            }
        }
        // The parent mining result is computed first and returned unchanged, and the operation
        // runs afterwards.
        boolean result = super.m_6813_(stack, level, state, pos, miner);
        // The stack checks are repeated because the parent call can change the stack, for example
        // by using it up; if the stack is empty or no longer held, the planned operation is
        // dropped.
        if (operation != null && serverPlayer != null && !stack.m_41619_() && serverPlayer.m_21205_() == stack) {
            LumberjackExecutor.execute(serverPlayer, stack, pos, operation);
        }
        return result;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // The two named enchantments are refused here on top of any rule of the parent class.
        return enchantment != Enchantments.f_44987_
                && enchantment != Enchantments.f_44985_
                && super.canApplyAtEnchantingTable(stack, enchantment);
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // A book carrying either refused enchantment is rejected before any other check.
        Map<Enchantment, Integer> addition = EnchantmentHelper.m_44831_(book);
        if (addition.containsKey(Enchantments.f_44987_) || addition.containsKey(Enchantments.f_44985_)) {
            return false;
        }
        Map<Enchantment, Integer> existing = EnchantmentHelper.m_44831_(stack);
        // Every book enchantment must fit this item and be compatible with each other existing
        // enchantment, or the whole book is refused; its own enchantment may be levelled up.
        for (Enchantment enchantment : addition.keySet()) {
            if (!enchantment.m_6081_(stack)) {
                return false;
            }
            for (Enchantment current : existing.keySet()) {
                if (current != enchantment && !enchantment.m_44695_(current)) {
                    return false;
                }
            }
        }
        return super.isBookEnchantable(stack, book);
    }

    /**
     * Uses the face the player's block hit within 6 blocks reports, if that hit is the target.
     * Otherwise it takes the direction nearest the view vector and reverses it, so the result
     * points back toward the player the way a hit face would.
     */
    private static Direction lookingFace(ServerPlayer player, BlockPos target) {
        HitResult hit = player.m_19907_(6.0D, 0.0F, false);
        if (hit instanceof BlockHitResult blockHit && blockHit.m_82425_().equals(target)) {
            return blockHit.m_82434_();
        }
        return Direction.m_122366_(
                player.m_20154_().f_82479_,
                player.m_20154_().f_82480_,
                player.m_20154_().f_82481_
        ).m_122424_();
    }

    /**
     * Maps a status to a translation key and sends it as an overlay message; NOT_TREE mentions the
     * override only when the config allows it, and ACCEPTED sends nothing.
     */
    private static void showRejectionMessage(ServerPlayer player, TreeAnalyzer.Status status) {
        String key = switch (status) {
            case NOT_TREE -> LumberjackConfig.ALLOW_MANUAL_OVERRIDE.get()
                    ? "message.xias_lumberjack.not_tree"
                    : "message.xias_lumberjack.not_tree_no_override";
            case TOO_LARGE -> "message.xias_lumberjack.too_large";
            case INCOMPLETE -> "message.xias_lumberjack.incomplete";
            case ACCEPTED -> null;
        };
        if (key != null) {
            player.m_5661_(Component.m_237115_(key), true);
        }
    }
}
