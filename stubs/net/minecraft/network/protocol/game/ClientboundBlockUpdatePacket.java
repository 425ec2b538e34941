// Stand-in for Minecraft's ClientboundBlockUpdatePacket (1.20.1): tells a client the state of one block.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientboundBlockUpdatePacket {
    public ClientboundBlockUpdatePacket(Level level, BlockPos pos) {
    }
}
