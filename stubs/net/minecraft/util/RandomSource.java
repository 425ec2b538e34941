// Stand-in for Minecraft's RandomSource (1.20.1, SRG names): a seedable random.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    /** nextDouble */
    public double m_188500_() { return nextDouble(); }
}
