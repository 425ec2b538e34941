/*
 * When this mod's config reloads on the mod bus, the new values are pushed through
 * NetworkHandler.sendConfig to each entry of the collection obtained from the running server.
 */
package com.evvoto.xiaslumberjack;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ConfigSyncEvents {
    private ConfigSyncEvents() {}

    @SubscribeEvent
    public static void onConfigReload(ModConfigEvent.Reloading event) {
        // Reloads of a config that belongs to any other mod id are ignored.
        if (!event.getConfig().getModId().equals("xias_lumberjack")) {
            return;
        }
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // A null server means none is running, so there is no one to send to.
        if (server != null) {
            server.m_6846_().m_11314_().forEach(NetworkHandler::sendConfig);
        }
    }
}
