// Stand-in for Minecraft's KeyMapping (1.20.1, SRG names): a named key, down while the keyboard holds it.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final int key;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) { this.key = key; }

    /** isDown */
    public boolean m_90857_() { return InputConstants.isKeyDown(key); }

    /** getTranslatedKeyMessage */
    public Component m_90863_() { return Component.m_237115_(InputConstants.keyName(key)); }
}
