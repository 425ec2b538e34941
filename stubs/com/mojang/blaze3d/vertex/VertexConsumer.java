// Stand-in for Mojang's VertexConsumer: nothing is drawn, so it records the line boxes it is given.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class VertexConsumer {
    public record Box(AABB box, float red, float green, float blue, float alpha) {}

    public final List<Box> boxes = new ArrayList<>();
}
