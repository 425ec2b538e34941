// Stand-in for Minecraft's Registries keys (1.20.1, SRG names): here each key is the registry it names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.block.Block;

public final class Registries {
    /** BLOCK */
    public static final Registry<Block> f_256747_ = BuiltInRegistries.f_256975_;
    /** CREATIVE_MODE_TAB */
    public static final Registry<CreativeModeTab> f_279569_ = BuiltInRegistries.CREATIVE_MODE_TAB;

    private Registries() {}
}
