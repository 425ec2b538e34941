// Stand-in for Minecraft's BlockState with Forge's hooks (1.20.1, SRG names): a block and, for logs, its axis.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public record BlockState(Block block, Direction.Axis axis) {
    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) { return block.hasTag(tag); }

    /** isAir */
    public boolean m_60795_() { return block == Blocks.AIR; }

    /** getBlock */
    public Block m_60734_() { return block; }

    /** canBeReplaced: of the stand-in's blocks, only air can. */
    public boolean m_247087_() { return m_60795_(); }

    /** canSurvive */
    public boolean m_60710_(Level level, BlockPos pos) { return block.canSurvive(level, pos); }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) { return property == BlockStateProperties.f_61365_ && axis != null; }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!m_61138_(property)) throw new IllegalArgumentException(block + " has no property " + property.name());
        return (T) axis;
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        if (!m_61138_(property)) throw new IllegalArgumentException(block + " has no property " + property.name());
        return new BlockState(block, (Direction.Axis) value);
    }

    /** The state an axe strip turns this into, keeping the axis, or null. */
    public BlockState getToolModifiedState(UseOnContext context, ToolAction action, boolean simulate) {
        Block stripped = block.strippedBlock();
        return action == ToolActions.AXE_STRIP && stripped != null ? new BlockState(stripped, axis) : null;
    }
}
