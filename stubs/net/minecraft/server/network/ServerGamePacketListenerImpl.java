// Stand-in for Minecraft's ServerGamePacketListenerImpl (1.20.1, SRG names): a player's connection.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;

public class ServerGamePacketListenerImpl {
    /** send: the one client views the server's own blocks, so a block update has nothing to carry. */
    public void m_9829_(ClientboundBlockUpdatePacket packet) {
    }
}
