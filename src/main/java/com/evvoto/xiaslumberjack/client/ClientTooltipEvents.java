/*
 * Extends the tooltip of any item stack that carries a LumberjackEnchantment. A blank line is
 * added first, then either a gray hint line or, when Screen.m_96638_ is true, one dark gray
 * description line per such enchantment on the stack.
 */
package com.evvoto.xiaslumberjack.client;

import com.evvoto.xiaslumberjack.LumberjackEnchantment;
import com.evvoto.xiaslumberjack.ModEnchantments;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class ClientTooltipEvents {
    private ClientTooltipEvents() {
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(event.getItemStack());
        // Any enchantment that is an instance of LumberjackEnchantment counts, subclasses
        // included; other stacks get no extra lines.
        boolean hasLumberjackEnchantment = enchantments.keySet().stream().anyMatch(LumberjackEnchantment.class::isInstance);
        if (!hasLumberjackEnchantment) {
            return;
        }

        event.getToolTip().add(Component.m_237119_());

        if (!Screen.m_96638_()) {
            event.getToolTip().add(Component.m_237115_("tooltip.xias_lumberjack.hold_shift")
                .m_130940_(ChatFormatting.GRAY));
            return;
        }

        // Iterating ModEnchantments.ordered() instead of the map keeps the lines in that fixed
        // order. An enchantment on the stack but missing from ordered() gets no line, and each key
        // is the m_44704_ value plus ".description".
        ModEnchantments.ordered().forEach(holder -> {
            if (enchantments.containsKey(holder.get())) {
                event.getToolTip().add(Component.m_237115_(holder.get().m_44704_() + ".description")
                    .m_130940_(ChatFormatting.DARK_GRAY));
            }
        });
    }
}
