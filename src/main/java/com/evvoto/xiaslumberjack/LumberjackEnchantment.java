/*
 * A configurable enchantment for the main hand that accepts only XiaAxeItem stacks, both in
 * m_6081_ and at the enchanting table. Compatibility with other enchantments is decided jointly by
 * the base class and ModEnchantments.areCompatible.
 */
package com.evvoto.xiaslumberjack;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class LumberjackEnchantment extends Enchantment {
    private final int maxLevel;
    private final int minimumCost;

    public LumberjackEnchantment(Enchantment.Rarity rarity, int maxLevel, int minimumCost) {
        super(rarity, EnchantmentCategory.BREAKABLE, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
        this.maxLevel = maxLevel;
        this.minimumCost = minimumCost;
    }

    @Override
    public int m_6586_() {
        return maxLevel;
    }

    @Override
    public int m_6183_(int level) {
        // The value grows by 10 per level: with minimumCost 15, level 1 gives 15 and level 3 gives
        // 35.
        return minimumCost + ((level - 1) * 10);
    }

    @Override
    public int m_6175_(int level) {
        // Always 15 above m_6183_, so level 3 with minimumCost 15 gives 50.
        return m_6183_(level) + 15;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof XiaAxeItem;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return m_6081_(stack);
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // Both checks must pass, so either one alone can reject a pairing.
        return super.m_5975_(other) && ModEnchantments.areCompatible(this, other);
    }
}
