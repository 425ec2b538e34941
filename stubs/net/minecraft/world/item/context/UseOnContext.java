// Stand-in for Minecraft's UseOnContext (1.20.1): who uses an item on which block face. The stand-in's
// strip result depends on the block alone, so nothing here is read.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
    }
}
