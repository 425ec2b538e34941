// Stand-in for Minecraft's block state Property (1.20.1): a named value a block state may carry.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
