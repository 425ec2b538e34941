// Stand-in for Mojang's PoseStack: the render transform, which the stand-in does not apply.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
