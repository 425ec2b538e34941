// Stand-in for Minecraft's LeavesBlock (1.20.1): drops itself to shears, else its sapling 1 time in 20.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class LeavesBlock extends Block {
    private final Block sapling;

    public LeavesBlock(Block sapling) {
        super(Set.of(BlockTags.f_13035_), false, null);
        this.sapling = sapling;
    }

    @Override
    protected List<ItemStack> drops(Level level, ItemStack tool) {
        if (tool.m_150930_(Items.f_42574_)) return List.of(new ItemStack(this));
        // Unlike Minecraft's loot table, silk touch, fortune, sticks and apples play no part here.
        return level.f_46441_.m_188500_() < 0.05D ? List.of(new ItemStack(sapling)) : List.of();
    }
}
