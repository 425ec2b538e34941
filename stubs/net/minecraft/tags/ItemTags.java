// Stand-in for Minecraft's ItemTags (1.20.1, SRG names): the item tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** PLANKS */
    public static final TagKey<Item> f_13168_ = TagKey.m_203882_(BuiltInRegistries.ITEM, new ResourceLocation("minecraft", "planks"));

    private ItemTags() {}
}
