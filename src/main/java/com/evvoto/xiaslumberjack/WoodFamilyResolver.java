/*
 * Reduces wood blocks to a "namespace:base" family name by stripping a stripped_ prefix and one
 * known suffix from the registry id. It also tests whether a block is processed wood by checking
 * tags, so TreeAnalyzer can follow only processed wood matching the origin's family.
 */
package com.evvoto.xiaslumberjack;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public final class WoodFamilyResolver {
    /**
     * Order matters because only the first matching suffix is removed: _hanging_sign must precede
     * _sign, or oak_hanging_sign would become oak_hanging.
     */
    private static final List<String> SUFFIXES = List.of(
            "_pressure_plate", "_fence_gate", "_hanging_sign", "_trapdoor", "_button",
            "_planks", "_stairs", "_fence", "_slab", "_door", "_sign", "_wood", "_hyphae", "_stem", "_log"
    );

    private WoodFamilyResolver() {}

    /**
     * True when the state is in any of the ten block tags listed.
     */
    public static boolean isProcessedWood(BlockState state) {
        return state.m_204336_(BlockTags.f_13090_)
                || state.m_204336_(BlockTags.f_13097_)
                || state.m_204336_(BlockTags.f_13096_)
                || state.m_204336_(BlockTags.f_13098_)
                || state.m_204336_(BlockTags.f_13055_)
                || state.m_204336_(BlockTags.f_13095_)
                || state.m_204336_(BlockTags.f_13102_)
                || state.m_204336_(BlockTags.f_13092_)
                || state.m_204336_(BlockTags.f_13100_)
                || state.m_204336_(BlockTags.f_260523_);
    }

    /**
     * Example: minecraft:stripped_oak_log loses the prefix, then _log, giving minecraft:oak; a
     * path with no listed suffix is kept whole.
     */
    public static String family(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        String path = id.m_135815_();
        if (path.startsWith("stripped_")) path = path.substring("stripped_".length());
        for (String suffix : SUFFIXES) {
            if (path.endsWith(suffix)) {
                path = path.substring(0, path.length() - suffix.length());
                break;
            }
        }
        return id.m_135827_() + ":" + path;
    }

    /**
     * Compares exact strings, so blocks from different namespaces never match.
     */
    public static boolean sameFamily(String family, BlockState state) {
        return family.equals(family(state));
    }
}
