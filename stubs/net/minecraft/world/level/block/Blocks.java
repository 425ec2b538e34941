// Stand-in for Minecraft's Blocks (1.20.1, SRG names): the blocks the example and tests build with,
// registered under "minecraft" with their items when this class loads.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

/**
 * Each call registers the block's BlockItem under the same id along with the block, whereas
 * Minecraft registers block items separately in Items.
 */
public final class Blocks {
    /**
     * Air is a plain Block in this stub, while Minecraft's is an AirBlock.
     */
    public static final Block AIR = register("air", new Block(Set.of(), false, null));
    public static final Block STONE = register("stone", new Block(Set.of(), false, null));
    public static final Block DIRT = register("dirt", new Block(Set.of(), false, null));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", log(null));
    /** OAK_LOG */
    public static final Block f_49999_ = register("oak_log", log(STRIPPED_OAK_LOG));
    public static final Block SPRUCE_LOG = register("spruce_log", log(null));
    public static final Block OAK_PLANKS = register("oak_planks", wood(BlockTags.f_13090_));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", wood(BlockTags.f_13090_));
    public static final Block OAK_STAIRS = register("oak_stairs", wood(BlockTags.f_13096_));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock());
    /** OAK_LEAVES */
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(OAK_SAPLING));

    private Blocks() {}

    private static Block log(Block stripped) {
        return new Block(Set.of(BlockTags.f_13106_, BlockTags.f_144280_), true, stripped);
    }

    private static Block wood(net.minecraft.tags.TagKey<Block> tag) {
        return new Block(Set.of(tag, BlockTags.f_144280_), false, null);
    }

    private static Block register(String name, Block block) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        block.item = BuiltInRegistries.ITEM.register(id, new BlockItem(block, new Item.Properties()));
        return BuiltInRegistries.f_256975_.register(id, block);
    }
}
