/*
 * Defines the eight material tiers behind the axes and exposes them through the Tier interface.
 * Each tier holds a level, uses, speed, attack bonus, enchantment value and a repair-item
 * supplier. Each override returns one stored field, so changing a tier's numbers means editing
 * only its constructor arguments.
 */
package com.evvoto.xiaslumberjack;

import java.util.function.Supplier;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.Tags;

public enum ModToolTier implements Tier {
    /**
     * Arguments in order are level, uses, speed, attackDamageBonus, enchantmentValue and repair
     * ingredient. For example, IRON gives level 2, 295 uses, speed 6.0, bonus 2.0 and enchantment
     * value 14.
     */
    WOOD(0, 65, 2.0f, 0.0f, 15, () -> Ingredient.m_204132_(ItemTags.f_13168_)),
    STONE(1, 151, 4.0f, 1.0f, 5, () -> Ingredient.m_204132_(Tags.Items.COBBLESTONE)),
    COPPER(2, 270, 5.0f, 1.5f, 12, () -> Ingredient.m_43929_(Items.f_151052_)),
    IRON(2, 295, 6.0f, 2.0f, 14, () -> Ingredient.m_43929_(Items.f_42416_)),
    /**
     * GOLD pairs the lowest uses, 34, with the highest speed, 12.0, and the highest enchantment
     * value, 22.
     */
    GOLD(0, 34, 12.0f, 0.0f, 22, () -> Ingredient.m_43929_(Items.f_42417_)),
    EMERALD(3, 2029, 8.5f, 3.0f, 18, () -> Ingredient.m_43929_(Items.f_42616_)),
    DIAMOND(3, 2185, 8.0f, 3.0f, 10, () -> Ingredient.m_43929_(Items.f_42415_)),
    NETHERITE(4, 2925, 9.0f, 4.0f, 15, () -> Ingredient.m_43929_(Items.f_42418_));

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    /**
     * Kept as a supplier so the Ingredient is built only when asked for, not when the enum
     * initializes.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModToolTier(int level, int uses, float speed, float attackDamageBonus,
                int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override public int m_6609_() { return uses; }
    @Override public float m_6624_() { return speed; }
    @Override public float m_6631_() { return attackDamageBonus; }
    @Override public int m_6604_() { return level; }
    @Override public int m_6601_() { return enchantmentValue; }
    /**
     * Calls the supplier on every request rather than caching its result.
     */
    @Override public Ingredient m_6282_() { return repairIngredient.get(); }
}
