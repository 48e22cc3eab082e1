/*
 * Drives the options screen with clicks and keys and reads the results back from the saved file,
 * showing that each change is saved as soon as it is made. It also checks the hotkey binding
 * buttons and how Done and Escape leave for the screen's parent.
 */
package com.lorroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The options screen at 854 x 480: a 200 px column from x 327, rows from y 130, 24 px apart. */
class ScreenTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    @Test
    void optionsScreenTogglesSlidesShowsSwatchesAndSavesAtOnce() {
        String frame = TestGame.act("key T", "frame");
        assertTrue(frame.contains("text \"LorroRia Options\"") && frame.contains("text \"Overlay: OFF\""), frame);
        assertTrue(frame.contains("text \"#FF0000\""), frame);
        // The rows at y 140, 164 and 188 flip overlay, outline and fill. The y 212 row holds two
        // half-width buttons, side-only on the left and item hitbox on the right. The drag to the
        // slider's right end sets line width to its maximum, 8.0.
        TestGame.act("click 400 140", "click 400 164", "click 400 188", "click 350 212", "click 450 212",
                "drag 330 260 526 260");
        JsonObject saved = TestGame.saved();
        assertTrue(saved.get("overlayEnabled").getAsBoolean());
        assertFalse(saved.get("outlineEnabled").getAsBoolean());
        assertFalse(saved.get("fillEnabled").getAsBoolean());
        assertTrue(saved.get("sideOnlyEnabled").getAsBoolean());
        assertFalse(saved.get("itemHitboxEnabled").getAsBoolean());
        assertEquals(8.0, saved.get("lineWidth").getAsDouble());

        // A click at the slider's left end gives the minimum, 0.5.
        TestGame.act("click 327 260");
        assertEquals(0.5, TestGame.saved().get("lineWidth").getAsDouble());
        TestGame.act("click 375 260");
        assertEquals(2.3, TestGame.saved().get("lineWidth").getAsDouble(), "snapped to 0.1");
        frame = TestGame.act("frame");
        assertTrue(frame.contains("\"Line Width: 2.3\"") && frame.contains("\"Entity Overlay: ON\""), frame);

        TestGame.act("click 400 308");
        assertNull(TestGame.title(), "Done returns to the game");
        TestGame.act("key T", "key ESCAPE");
        assertNull(TestGame.title(), "Escape returns to the game");
    }

    @Test
    void hotkeyButtonBindsThePressedKeyAndEscapeUnbinds() {
        // The left half of the y 284 row binds the toggle key, and the right half binds the menu
        // key.
        TestGame.act("key T", "click 350 284");
        assertTrue(TestGame.act("frame").contains("Press a key"));
        // 75 is the GLFW code for K. K does not toggle the overlay as the new toggle key, because
        // a screen is open.
        TestGame.act("key K");
        assertEquals(75, TestGame.saved().get("toggleHotkey").getAsInt());
        assertFalse(TestGame.saved().get("overlayEnabled").getAsBoolean(), "not fired while the screen is open");
        // While a binding waits for a key, Escape sets it to -1 instead of closing the screen.
        TestGame.act("click 450 284", "key ESCAPE");
        assertEquals(-1, TestGame.saved().get("menuHotkey").getAsInt());
        assertEquals("LorroRia Options", TestGame.title(), "Escape unbinds instead of closing");
        String frame = TestGame.act("frame");
        assertTrue(frame.contains("\"Toggle: K\"") && frame.contains("\"Menu: None\""), frame);
    }

    @Test
    void modMenuOpensOptionsWithItsScreenAsParent() {
        TestGame.act("modmenu");
        assertEquals("LorroRia Options", TestGame.title());
        TestGame.act("click 400 308");
        assertEquals("Mods", TestGame.title());
    }
}
