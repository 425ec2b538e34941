// Stand-in for Minecraft's RenderType (1.20.1, SRG names).
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType LINES = new RenderType();

    private RenderType() {}

    /** lines */
    public static RenderType m_110504_() { return LINES; }
}
