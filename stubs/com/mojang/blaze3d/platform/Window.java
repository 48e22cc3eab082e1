// Stand-in for Minecraft's game window: only which keys are down, set by the stand-in game.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class Window {
    private final Set<Integer> keysDown = new HashSet<>();

    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    /**
     * Only this stub has setKeyDown; in Minecraft, key state comes from GLFW.
     */
    public void setKeyDown(int key, boolean down) {
        if (down) keysDown.add(key);
        else keysDown.remove(key);
    }
}
