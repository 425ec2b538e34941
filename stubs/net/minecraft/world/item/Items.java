// Stand-in for Minecraft's Items (1.20.1, SRG names): the vanilla items the mod and the host use,
// registered under "minecraft" when this class loads. Block items come from Blocks.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = Blocks.AIR.m_5456_();
    /** CHARCOAL */
    public static final Item f_42414_ = register("charcoal", new Item.Properties());
    /** SHEARS */
    public static final Item f_42574_ = register("shears", new Item.Properties().durability(238));
    /** APPLE */
    public static final Item f_42410_ = register("apple", new Item.Properties());
    /** COPPER_INGOT, IRON_INGOT, GOLD_INGOT, EMERALD, DIAMOND, NETHERITE_INGOT */
    public static final Item f_151052_ = register("copper_ingot", new Item.Properties());
    public static final Item f_42416_ = register("iron_ingot", new Item.Properties());
    public static final Item f_42417_ = register("gold_ingot", new Item.Properties());
    public static final Item f_42616_ = register("emerald", new Item.Properties());
    public static final Item f_42415_ = register("diamond", new Item.Properties());
    public static final Item f_42418_ = register("netherite_ingot", new Item.Properties().m_41486_());
    public static final Item ENCHANTED_BOOK = BuiltInRegistries.ITEM.register(
            new ResourceLocation("minecraft", "enchanted_book"), new EnchantedBookItem(new Item.Properties().m_41487_(1)));

    private Items() {}

    private static Item register(String name, Item.Properties properties) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), new Item(properties));
    }
}
