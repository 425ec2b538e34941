// Stand-in for Minecraft's LevelRenderer (1.20.1, SRG names): records a line box in the consumer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public final class LevelRenderer {
    private LevelRenderer() {}

    /** renderLineBox */
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box,
                                 float red, float green, float blue, float alpha) {
        consumer.boxes.add(new VertexConsumer.Box(box, red, green, blue, alpha));
    }
}
