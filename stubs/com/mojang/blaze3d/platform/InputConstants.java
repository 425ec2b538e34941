// Stand-in for Mojang's InputConstants: the keyboard is the set of GLFW key codes held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class InputConstants {
    public enum Type { KEYSYM }

    /** The keys held down now; the host presses and releases them. */
    public static final Set<Integer> PRESSED = new HashSet<>();
    private static final Map<Integer, String> NAMES = Map.of(
            340, "key.keyboard.left.shift", 342, "key.keyboard.left.alt", 344, "key.keyboard.right.shift");

    private InputConstants() {}

    public static boolean isKeyDown(int key) { return PRESSED.contains(key); }

    public static String keyName(int key) { return NAMES.getOrDefault(key, "key.keyboard.unknown"); }
}
