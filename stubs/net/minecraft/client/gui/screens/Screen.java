// Stand-in for Minecraft's Screen (1.20.1, SRG names): an open menu; nothing is drawn.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;

public class Screen {
    /** hasShiftDown: left (340) or right (344) shift. */
    public static boolean m_96638_() { return InputConstants.isKeyDown(340) || InputConstants.isKeyDown(344); }
}
