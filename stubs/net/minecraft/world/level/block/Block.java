// Stand-in for Minecraft's Block (1.20.1, SRG names): an id's tags, its item, its strip result and its drops.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Block implements ItemLike {
    private final Set<TagKey<Block>> tags;
    private final boolean hasAxis;
    private final Block stripped;
    Item item;

    /** A log has an axis and may have a stripped form. */
    public Block(Set<TagKey<Block>> tags, boolean hasAxis, Block stripped) {
        this.tags = tags;
        this.hasAxis = hasAxis;
        this.stripped = stripped;
    }

    /** popResource: spawns the stack as an item entity at the block's centre. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level instanceof ServerLevel serverLevel && !stack.m_41619_()) {
            serverLevel.addFreshEntity(new ItemEntity(serverLevel, Vec3.m_82512_(pos), stack));
        }
    }

    /** getDrops: what the state drops when broken with the tool. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, Object blockEntity,
                                           Entity entity, ItemStack tool) {
        return state.m_60734_().drops(level, tool);
    }

    /** defaultBlockState */
    public BlockState m_49966_() { return new BlockState(this, hasAxis ? Direction.Axis.Y : null); }

    /** asItem */
    @Override
    public Item m_5456_() { return item; }

    public boolean hasTag(TagKey<Block> tag) { return tags.contains(tag); }

    public Block strippedBlock() { return stripped; }

    /** The block drops itself. */
    protected List<ItemStack> drops(Level level, ItemStack tool) {
        ItemStack self = new ItemStack(this);
        return self.m_41619_() ? List.of() : List.of(self);
    }

    public boolean canSurvive(Level level, BlockPos pos) { return true; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(this)); }
}
