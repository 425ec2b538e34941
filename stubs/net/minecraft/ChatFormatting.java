// Stand-in for Minecraft's ChatFormatting (1.20.1): the text styles the mod uses.
package net.minecraft;

public enum ChatFormatting { GRAY, DARK_GRAY }
