// Stand-in for Minecraft's EnchantmentCategory (1.20.1): which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    /** Damageable items. */
    BREAKABLE,
    /** Digging tools; the axe is the only one the stand-in has. */
    DIGGER;

    public boolean canEnchant(Item item) {
        return this == BREAKABLE ? item.getMaxDamage() > 0 : item instanceof AxeItem;
    }
}
