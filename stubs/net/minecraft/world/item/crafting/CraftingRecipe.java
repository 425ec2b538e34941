// Stand-in for Minecraft's CraftingRecipe (1.20.1, SRG names): shapeless ingredients and a result.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record CraftingRecipe(List<Ingredient> ingredients, ItemStack result) {
    /** getIngredients */
    public List<Ingredient> m_7527_() { return ingredients; }

    /** getResultItem */
    public ItemStack m_8043_(RegistryAccess access) { return result; }
}
