/*
 * Checks how the settings file is created, read, corrected and rewritten. Each test deletes the
 * file afterwards and the game starts with none, so the first start has to write every default
 * itself.
 */
package com.lorroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @AfterEach
    void deleteSettings() {
        TestGame.write(null);
    }

    @Test
    void firstStartLoadsTheModFromFabricModJsonAndWritesDefaults() {
        TestGame.act("tick 1");
        JsonObject saved = TestGame.saved();
        assertFalse(saved.get("overlayEnabled").getAsBoolean());
        assertEquals(2.0, saved.get("lineWidth").getAsDouble());
        assertEquals(-1, saved.get("toggleHotkey").getAsInt());
        // 84 is the GLFW code for T, the key HotkeyCommandTest presses to open the menu; the -1
        // above means no toggle key is bound.
        assertEquals(84, saved.get("menuHotkey").getAsInt());
        assertEquals(48, saved.get("fillAlpha").getAsInt());
        assertEquals("custom", saved.get("outlineColoringMode").getAsString());
    }

    @Test
    void handEditedValuesAreClampedOrResetAndWrittenBack() {
        // Out-of-range numbers are clamped (20 to 8.0, -5 to 0, 300 to 255, speed 0 to 0.1). The
        // mode "Rainbow" is not accepted and becomes custom, while "fade" is kept.
        TestGame.write("{\"lineWidth\": 20, \"outlineR\": -5, \"fillAlpha\": 300, \"fillRainbowSpeed\": 0,"
                + " \"fillColoringMode\": \"Rainbow\", \"outlineColoringMode\": \"fade\", \"overlayEnabled\": true}");
        LorroRiaConfig.load();
        JsonObject saved = TestGame.saved();
        assertEquals(8.0, saved.get("lineWidth").getAsDouble());
        assertEquals(0, saved.get("outlineR").getAsInt());
        assertEquals(255, saved.get("fillAlpha").getAsInt());
        assertEquals(0.1, saved.get("fillRainbowSpeed").getAsDouble());
        assertEquals("custom", saved.get("fillColoringMode").getAsString());
        assertEquals("fade", saved.get("outlineColoringMode").getAsString());
        assertEquals(true, saved.get("overlayEnabled").getAsBoolean());
        // Keys missing from the file keep their defaults.
        assertEquals(84, saved.get("menuHotkey").getAsInt());
    }

    @Test
    void unreadableJsonGivesDefaults() {
        // The text breaks off mid-value, so even the overlayEnabled true before the break is
        // dropped, and the defaults are written back to the file.
        TestGame.write("{\"overlayEnabled\": true, \"lineWidth\": ");
        LorroRiaConfig.load();
        assertFalse(LorroRiaConfig.get().isOverlayEnabled());
        assertEquals(2.0, TestGame.saved().get("lineWidth").getAsDouble());
    }
}
