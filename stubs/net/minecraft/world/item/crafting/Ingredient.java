// Stand-in for Minecraft's Ingredient (1.20.1, SRG names): tests a stack against a set of items.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final Set<Item> items;

    private Ingredient(Set<Item> items) { this.items = items; }

    /** of(ItemLike...) */
    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).collect(Collectors.toSet()));
    }

    /** of(TagKey): item tags come from data packs, which the stand-in does not load. */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        throw new UnsupportedOperationException("Item tags are not loaded by the stand-in: " + tag.location());
    }

    @Override
    public boolean test(ItemStack stack) { return items.contains(stack.m_41720_()); }
}
