/*
 * Tracks which players have switched the manual override on, keyed by UUID in a concurrent set,
 * and gates both writes and reads on the ALLOW_MANUAL_OVERRIDE config value. ManualOverridePacket
 * feeds setActive from the network. Logging out drops a player's entry, and logging in pushes the
 * current config to that player through NetworkHandler.
 */
package com.evvoto.xiaslumberjack;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xias_lumberjack", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ManualOverrideManager {
    private static final Set<UUID> ACTIVE_PLAYERS = ConcurrentHashMap.newKeySet();

    private ManualOverrideManager() {}

    public static void setActive(ServerPlayer player, boolean active) {
        // Turning the override on is refused while the config disallows it. That case falls
        // through to removal, so a refused request also clears any earlier entry.
        if (active && LumberjackConfig.ALLOW_MANUAL_OVERRIDE.get()) {
            ACTIVE_PLAYERS.add(player.m_20148_());
        } else {
            ACTIVE_PLAYERS.remove(player.m_20148_());
        }
    }

    public static boolean isActive(ServerPlayer player) {
        // The config is checked again on read, so switching the option off makes every player
        // inactive at once, even though their entries stay in the set until changed or logout.
        return LumberjackConfig.ALLOW_MANUAL_OVERRIDE.get() && ACTIVE_PLAYERS.contains(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        ACTIVE_PLAYERS.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            NetworkHandler.sendConfig(player);
        }
    }
}
