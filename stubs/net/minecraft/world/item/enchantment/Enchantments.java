// Stand-in for Minecraft's Enchantments (1.20.1, SRG names): the vanilla ones the mod names,
// registered under "minecraft" when this class loads.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public final class Enchantments {
    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = register("silk_touch", 1);
    /** FORTUNE */
    public static final Enchantment f_44987_ = register("fortune", 3);

    private Enchantments() {}

    private static Enchantment register(String name, int maxLevel) {
        return BuiltInRegistries.ENCHANTMENT.register(new ResourceLocation("minecraft", name),
                new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER,
                        new EquipmentSlot[]{EquipmentSlot.MAINHAND}) {
                    @Override
                    public int m_6586_() { return maxLevel; }
                });
    }
}
