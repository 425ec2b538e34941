// Stand-in for Minecraft's CreativeModeTabs (1.20.1, SRG names): the vanilla tab the mod's tab follows.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    /** SPAWN_EGGS */
    public static final ResourceLocation f_256869_ = new ResourceLocation("minecraft", "spawn_eggs");

    private CreativeModeTabs() {}
}
