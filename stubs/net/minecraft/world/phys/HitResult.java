// Stand-in for Minecraft's HitResult (1.20.1): where a look ended; a plain HitResult is a miss.
package net.minecraft.world.phys;

public class HitResult {
}
