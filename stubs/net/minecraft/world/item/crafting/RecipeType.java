// Stand-in for Minecraft's RecipeType (1.20.1, SRG names).
package net.minecraft.world.item.crafting;

public final class RecipeType<T> {
    /** CRAFTING */
    public static final RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>();

    private RecipeType() {}
}
