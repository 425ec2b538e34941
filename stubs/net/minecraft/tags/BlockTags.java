// Stand-in for Minecraft's BlockTags (1.20.1, SRG names): the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Block tag keys; each keys on the block registry itself, unlike Minecraft, whose TagKey names the
 * registry's resource key.
 */
public final class BlockTags {
    public static final TagKey<Block> f_13106_ = create("logs");
    public static final TagKey<Block> f_13035_ = create("leaves");
    public static final TagKey<Block> f_13090_ = create("planks");
    public static final TagKey<Block> f_13096_ = create("wooden_stairs");
    public static final TagKey<Block> f_13097_ = create("wooden_slabs");
    public static final TagKey<Block> f_13098_ = create("wooden_fences");
    public static final TagKey<Block> f_13055_ = create("fence_gates");
    public static final TagKey<Block> f_13095_ = create("wooden_doors");
    public static final TagKey<Block> f_13102_ = create("wooden_trapdoors");
    public static final TagKey<Block> f_13092_ = create("wooden_buttons");
    public static final TagKey<Block> f_13100_ = create("wooden_pressure_plates");
    public static final TagKey<Block> f_260523_ = create("all_hanging_signs");
    public static final TagKey<Block> f_144280_ = create("mineable/axe");

    private BlockTags() {}

    private static TagKey<Block> create(String path) {
        return TagKey.m_203882_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", path));
    }
}
