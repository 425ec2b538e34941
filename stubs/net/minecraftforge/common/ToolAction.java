// Stand-in for Forge's ToolAction: a named thing a tool can do to a block.
package net.minecraftforge.common;

public record ToolAction(String name) {
}
