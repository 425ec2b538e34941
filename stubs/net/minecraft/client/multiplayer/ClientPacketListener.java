// Stand-in for Minecraft's ClientPacketListener (1.20.1): the client's connection, to the player it plays as.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public record ClientPacketListener(ServerPlayer player) {
}
