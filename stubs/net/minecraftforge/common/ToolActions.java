// Stand-in for Forge's ToolActions: the tool actions the mod uses.
package net.minecraftforge.common;

public final class ToolActions {
    public static final ToolAction AXE_STRIP = new ToolAction("axe_strip");

    private ToolActions() {}
}
