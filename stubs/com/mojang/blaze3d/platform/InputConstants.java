// Stand-in for Minecraft's InputConstants (Blaze3D): key state from the stand-in Window, key names.
package com.mojang.blaze3d.platform;

import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class InputConstants {
    private static final Map<Integer, String> NAMES = Map.of(
            GLFW.GLFW_KEY_ESCAPE, "Escape", GLFW.GLFW_KEY_ENTER, "Enter",
            GLFW.GLFW_KEY_BACKSPACE, "Backspace", GLFW.GLFW_KEY_SPACE, "Space");

    private InputConstants() {
    }

    public static boolean isKeyDown(Window window, int key) {
        return window.isKeyDown(key);
    }

    public static Key getKey(KeyEvent event) {
        return new Key(event.key());
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        /** A letter or digit key shows its character; other keys a plain name. */
        public Component getDisplayName() {
            boolean printable = (value >= GLFW.GLFW_KEY_A && value <= GLFW.GLFW_KEY_Z)
                    || (value >= GLFW.GLFW_KEY_0 && value <= GLFW.GLFW_KEY_9);
            // Keys outside this small table read as "Key" plus the code here, where Minecraft
            // shows a translated key name.
            return Component.literal(printable ? String.valueOf((char) value) : NAMES.getOrDefault(value, "Key " + value));
        }
    }
}
