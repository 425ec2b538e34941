// Stand-in for Minecraft's ServerPlayerGameMode with Forge's order (1.20.1, SRG names): a player breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** destroyBlock: mines with the held item, removes the block and drops what the tool got before the hit. */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        ItemStack held = player.m_21205_();
        ItemStack tool = held.m_41777_();
        held.m_41720_().m_6813_(held, level, state, pos, player);
        level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
        Block.m_49874_(state, level, pos, null, player, tool).forEach(drop -> Block.m_49840_(level, pos, drop));
        return true;
    }
}
