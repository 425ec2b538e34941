/*
 * Loads the mod and checks what it registers: the axe ids in ModItems.all() order, twelve distinct
 * enchantments in the xias_lumberjack namespace, and the exact contents and order of the creative
 * tab.
 */
package com.evvoto.xiaslumberjack;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadingRegistersAxesEnchantmentsAndTheTab() {
        ModLoader.load(XiasLumberjack.class);
        List<String> axes = ModItems.all().stream().map(axe -> BuiltInRegistries.ITEM.m_7981_(axe.get()).toString()).toList();
        // Strips the shared id prefix so the list compares only tier names; an id without that
        // prefix would not match here.
        assertEquals(List.of("wood", "stone", "copper", "iron", "gold", "emerald", "diamond", "netherite"),
                axes.stream().map(id -> id.substring("xias_lumberjack:xia_axe_".length())).toList());
        // distinct() counts an enchantment listed twice in ordered() only once, and ids from other
        // namespaces are filtered out.
        assertEquals(12, ModEnchantments.ordered().stream()
                .map(enchantment -> BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment.get()))
                .filter(id -> id.m_135827_().equals("xias_lumberjack")).distinct().count());

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(new ResourceLocation("xias_lumberjack", "lumberjack_tab"));
        List<String> expected = new ArrayList<>(axes);
        // The tab should show the axes, then one enchanted book per level from 1 to each
        // enchantment's maximum, in ordered() order; a maximum of 3 adds three books.
        ModEnchantments.ordered().forEach(enchantment -> {
            for (int level = 1; level <= enchantment.get().m_6586_(); level++) {
                expected.add("minecraft:enchanted_book {" + enchantment.get() + "=" + level + "}");
            }
        });
        List<String> contents = tab.getDisplayItems().stream().map(stack -> stack.m_150930_(Items.ENCHANTED_BOOK)
                ? stack.m_41720_() + " " + stack.getEnchantments() : stack.m_41720_().toString()).toList();
        // 22 is 8 axes plus 14 books, so the enchantments' maximum levels sum to 14.
        assertEquals(22, contents.size());
        assertEquals(expected, contents);
        assertEquals("{xias_lumberjack:apple_luck=3}", tab.getDisplayItems().get(19).getEnchantments().toString());
    }
}
