// Stand-in for Minecraft's LocalPlayer (1.20.1): the client's side of the player it is connected as.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final ServerPlayer player;

    public LocalPlayer(ClientLevel level, ServerPlayer player) {
        super(level, new Vec3(0, 0, 0));
        this.player = player;
    }

    /** The same inventory as the server's player: one JVM plays both. */
    @Override
    public ItemStack m_21205_() { return player.m_21205_(); }
}
