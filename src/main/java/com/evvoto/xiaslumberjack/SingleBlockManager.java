/*
 * Tracks per player, by UUID in a concurrent set, whether single-block mode is on.
 * SingleBlockPacket drives setActive, and logout clears the entry. Unlike ManualOverrideManager,
 * no config option gates it, so a request to turn the mode on is always recorded.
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
public final class SingleBlockManager {
    private static final Set<UUID> ACTIVE_PLAYERS = ConcurrentHashMap.newKeySet();

    private SingleBlockManager() {}

    public static void setActive(ServerPlayer player, boolean active) {
        if (active) ACTIVE_PLAYERS.add(player.m_20148_());
        else ACTIVE_PLAYERS.remove(player.m_20148_());
    }

    public static boolean isActive(ServerPlayer player) {
        return ACTIVE_PLAYERS.contains(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Without this removal, a player who logged out with the mode on would find it still on
        // after rejoining.
        ACTIVE_PLAYERS.remove(event.getEntity().m_20148_());
    }
}
