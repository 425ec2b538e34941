// Stand-in for Forge's Tags: the item tags the mod names.
package net.minecraftforge.common;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Tags {
    private Tags() {}

    public static final class Items {
        public static final TagKey<Item> COBBLESTONE =
                TagKey.m_203882_(BuiltInRegistries.ITEM, new ResourceLocation("forge", "cobblestone"));

        private Items() {}
    }
}
