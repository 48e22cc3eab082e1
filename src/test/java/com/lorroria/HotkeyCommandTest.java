/*
 * Exercises the two hotkeys and the /lorroria client command, checking their effects through the
 * saved overlay flag and the open screen's title. The menu key starts bound to T, while the toggle
 * key starts unbound.
 */
package com.lorroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HotkeyCommandTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    private static boolean overlaySaved() {
        return TestGame.saved().get("overlayEnabled").getAsBoolean();
    }

    @Test
    void menuHotkeyOpensOptionsAndToggleHotkeyWorksOnceBound() {
        TestGame.act("key T");
        assertEquals("LorroRia Options", TestGame.title());
        // Escape closes the options first, and with the toggle key still at -1, G leaves the
        // overlay off.
        TestGame.act("key ESCAPE", "key G");
        assertFalse(overlaySaved(), "unbound at first");
        LorroRiaClient.setToggleHotkey(GLFW.GLFW_KEY_G);
        TestGame.act("key G");
        assertTrue(overlaySaved());
    }

    @Test
    void heldKeyFiresOnceAndNoPlayerMeansNoHotkeys() {
        LorroRiaClient.setToggleHotkey(GLFW.GLFW_KEY_G);
        TestGame.act("press G", "tick 5", "release G");
        assertTrue(overlaySaved());

        Minecraft client = Minecraft.getInstance();
        // With no player neither key acts, so the overlay stays on and no screen opens. The player
        // is put back before the asserts because the rest of the class shares the same client.
        client.player = null;
        TestGame.act("key G", "key T");
        client.player = new LocalPlayer();
        assertTrue(overlaySaved());
        assertNull(TestGame.title());
    }

    @Test
    void clientCommandsToggleAndOpenMenuAndRejectUnknown() {
        TestGame.act("chat /lorroria toggle");
        assertTrue(overlaySaved());
        TestGame.act("chat /lorroria menu");
        assertEquals("LorroRia Options", TestGame.title());
        assertTrue(TestGame.act("chat /lorroria open").contains("Unknown or incomplete command"));
    }
}
