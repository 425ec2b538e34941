// Stand-in for Minecraft's Enchantment with Forge's hooks (1.20.1, SRG names): the game's base behaviour.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Base enchantment rules as in Minecraft, except that the constructor drops rarity and slots,
 * which Minecraft keeps, and Rarity lacks COMMON and its weights.
 */
public abstract class Enchantment {
    public enum Rarity { UNCOMMON, RARE, VERY_RARE }

    public final EnchantmentCategory category;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
    }

    /** getMaxLevel */
    public int m_6586_() { return 1; }

    /** getMinCost */
    public int m_6183_(int level) { return 1 + level * 10; }

    /** getMaxCost */
    public int m_6175_(int level) { return m_6183_(level) + 5; }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_().canApplyAtEnchantingTable(stack, this);
    }

    /** checkCompatibility */
    protected boolean m_5975_(Enchantment other) { return this != other; }

    /** isCompatibleWith: both must accept the other. */
    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    /** getDescriptionId */
    public String m_44704_() {
        ResourceLocation id = BuiltInRegistries.ENCHANTMENT.m_7981_(this);
        return "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ENCHANTMENT.m_7981_(this)); }
}
