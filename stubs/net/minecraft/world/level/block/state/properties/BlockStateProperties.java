// Stand-in for Minecraft's BlockStateProperties (1.20.1, SRG names): the log axis, the only property here.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** AXIS */
    public static final Property<Direction.Axis> f_61365_ = new Property<>("axis");

    private BlockStateProperties() {}
}
