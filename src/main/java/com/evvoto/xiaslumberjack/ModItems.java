/*
 * Registers eight axe items, one per ModToolTier, each a XiaAxeItem built from its tier plus a
 * per-item damage and speed value. Construction is deferred until the register fires on the mod
 * bus. all() returns the same eight in tier order for callers that iterate over them.
 */
package com.evvoto.xiaslumberjack;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "xias_lumberjack");

    /**
     * The two floats go straight to XiaAxeItem as damage and speed. Speeds run from -3.2 for wood
     * and stone to -3.0 for gold and above.
     */
    public static final RegistryObject<Item> XIA_AXE_WOOD = axe(
            "xia_axe_wood", ModToolTier.WOOD, 6.0f, -3.2f, false);
    public static final RegistryObject<Item> XIA_AXE_STONE = axe(
            "xia_axe_stone", ModToolTier.STONE, 7.0f, -3.2f, false);
    public static final RegistryObject<Item> XIA_AXE_COPPER = axe(
            "xia_axe_copper", ModToolTier.COPPER, 6.0f, -3.1f, false);
    public static final RegistryObject<Item> XIA_AXE_IRON = axe(
            "xia_axe_iron", ModToolTier.IRON, 6.0f, -3.1f, false);
    public static final RegistryObject<Item> XIA_AXE_GOLD = axe(
            "xia_axe_gold", ModToolTier.GOLD, 6.0f, -3.0f, false);
    public static final RegistryObject<Item> XIA_AXE_EMERALD = axe(
            "xia_axe_emerald", ModToolTier.EMERALD, 5.0f, -3.0f, false);
    public static final RegistryObject<Item> XIA_AXE_DIAMOND = axe(
            "xia_axe_diamond", ModToolTier.DIAMOND, 5.0f, -3.0f, false);
    /**
     * NETHERITE is the only entry with fireImmune set to true.
     */
    public static final RegistryObject<Item> XIA_AXE_NETHERITE = axe(
            "xia_axe_netherite", ModToolTier.NETHERITE, 5.0f, -3.0f, true);

    private ModItems() {}

    private static RegistryObject<Item> axe(String id, ModToolTier tier, float damage, float speed,
                                            boolean fireImmune) {
        return ITEMS.register(id, () -> {
            // Each supplier call builds a fresh Properties object, so the fireImmune change below
            // never carries over to another item.
            Item.Properties properties = new Item.Properties().m_41487_(1);
            if (fireImmune) properties.m_41486_();
            return new XiaAxeItem(tier, damage, speed, properties);
        });
    }

    public static List<RegistryObject<Item>> all() {
        return List.of(XIA_AXE_WOOD, XIA_AXE_STONE, XIA_AXE_COPPER, XIA_AXE_IRON, XIA_AXE_GOLD,
                XIA_AXE_EMERALD, XIA_AXE_DIAMOND, XIA_AXE_NETHERITE);
    }

    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
    }
}
