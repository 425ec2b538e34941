// Stand-in for Minecraft's Item with Forge's hooks (1.20.1, SRG names): only what the mod and its tests call.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    private final int maxDamage;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.fireResistant = properties.fireResistant;
    }

    @Override
    public Item m_5456_() { return this; }

    /** getDefaultInstance */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** mineBlock: called when the holder breaks a block with this item. */
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.category.canEnchant(stack.m_41720_());
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    public int getMaxDamage() { return maxDamage; }

    public boolean isFireResistant() { return fireResistant; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.m_7981_(this)); }

    public static class Properties {
        private int maxDamage;
        private boolean fireResistant;

        /** stacksTo: stack sizes matter to inventories, which the stand-in does not have. */
        public Properties m_41487_(int size) { return this; }

        /** fireResistant */
        public Properties m_41486_() {
            fireResistant = true;
            return this;
        }

        Properties durability(int uses) {
            maxDamage = uses;
            return this;
        }
    }
}
