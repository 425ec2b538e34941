// Stand-in for Minecraft's RecipeManager (1.20.1, SRG names): recipes come from data packs, which the
// stand-in does not load, so it holds the crafting recipe log -> 4 planks for each wood it has.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public final class RecipeManager {
    private final List<CraftingRecipe> crafting = List.of(
            new CraftingRecipe(List.of(Ingredient.m_43929_(Blocks.f_49999_)), new ItemStack(Blocks.OAK_PLANKS, 4)),
            new CraftingRecipe(List.of(Ingredient.m_43929_(Blocks.SPRUCE_LOG)), new ItemStack(Blocks.SPRUCE_PLANKS, 4)));

    /** getAllRecipesFor */
    @SuppressWarnings("unchecked")
    public <T> List<T> m_44013_(RecipeType<T> type) {
        return type == RecipeType.f_44107_ ? (List<T>) crafting : List.of();
    }
}
