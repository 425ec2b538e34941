/*
 * Mod entry point: the constructor attaches the item, enchantment and creative-tab deferred
 * registers to the mod event bus, sets up networking, and registers a common and a client config.
 * The single creative tab is built lazily through its registry supplier.
 */
package com.evvoto.xiaslumberjack;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod(XiasLumberjack.MOD_ID)
public final class XiasLumberjack {
    /**
     * The mod id also namespaces the tab register and the tab's translation key.
     */
    public static final String MOD_ID = "xias_lumberjack";

    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.f_279569_, MOD_ID);

    /**
     * The tab is placed after a vanilla tab and uses the wooden axe's default stack as its icon.
     * It lists every item, then one enchanted book per level of each enchantment in order.
     */
    private static final RegistryObject<CreativeModeTab> LUMBERJACK_TAB = CREATIVE_TABS.register("lumberjack_tab", () -> CreativeModeTab.builder()
            .withTabsBefore(CreativeModeTabs.f_256869_)
            .m_257941_(Component.m_237115_("itemGroup.xias_lumberjack"))
            .m_257737_(() -> ModItems.XIA_AXE_WOOD.get().m_7968_())
            .m_257501_((parameters, output) -> {
                ModItems.all().forEach(item -> output.m_246326_(item.get()));
                ModEnchantments.ordered().forEach(enchantment -> {
                    // Levels run from 1 to the enchantment's maximum, so a maximum of 3 yields
                    // three books.
                    for (int level = 1; level <= enchantment.get().m_6586_(); level++) {
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment.get(), level)));
                    }
                });
            })
            .m_257652_());

    /**
     * The deferred registers are attached here, in the constructor, so their entries exist before
     * the mod bus fires its registration events.
     */
    public XiasLumberjack(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModItems.register(modBus);
        ModEnchantments.register(modBus);
        CREATIVE_TABS.register(modBus);
        NetworkHandler.register();
        context.registerConfig(ModConfig.Type.COMMON, LumberjackConfig.SPEC);
        context.registerConfig(ModConfig.Type.CLIENT, LumberjackClientConfig.SPEC);
    }
}
