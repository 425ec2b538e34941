// Stand-in for Minecraft's MinecraftServer (1.20.1, SRG names): one overworld, its players and its ticks.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList players = new PlayerList();

    /** The newest server is the current one. */
    public MinecraftServer() { ServerLifecycleHooks.currentServer = this; }

    public ServerLevel overworld() { return overworld; }

    /** getPlayerList */
    public PlayerList m_6846_() { return players; }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tickTime();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }
}
