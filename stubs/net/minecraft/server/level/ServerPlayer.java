// Stand-in for Minecraft's ServerPlayer (1.20.1, SRG names): a player on the server, with its game mode
// and connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    /** gameMode */
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level, Vec3 eyePosition) { super(level, eyePosition); }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) level(); }
}
