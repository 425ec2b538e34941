/*
 * Declares the two key mappings that ClientForgeEvents polls every client tick and registers both
 * on the mod bus. Each default key code is noted above its mapping, and both sit under one shared
 * category key.
 */
package com.evvoto.xiaslumberjack.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientKeyMappings {
    // GLFW key 342: left alt
    public static final KeyMapping MANUAL_OVERRIDE = new KeyMapping(
        "key.xias_lumberjack.manual_override",
        InputConstants.Type.KEYSYM,
        342,
        "key.categories.xias_lumberjack");
    // GLFW key 340: left shift
    public static final KeyMapping SINGLE_BLOCK = new KeyMapping(
        "key.xias_lumberjack.single_block",
        InputConstants.Type.KEYSYM,
        340,
        "key.categories.xias_lumberjack");

    private ClientKeyMappings() {
    }

    /**
     * These are the same static instances that ClientForgeEvents reads, so both classes share one
     * object per mapping.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(MANUAL_OVERRIDE);
        event.register(SINGLE_BLOCK);
    }
}
