/*
 * Drives the outline colour picker with mouse and key actions and reads the results from frame
 * text and the saved settings file. Each test starts from default settings with the picker open,
 * so the colour starts as 255, 0, 0. Colour and opacity reach the file only through Done, while
 * coloring mode and speed are written at once.
 */
package com.lorroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The picker at 854 x 480: square 252..402 by 130..280, hue bar x 452..472, brightness bar y
 * 292..304, and the controls' column from x 477: hex box y 158, Reset and Done y 180, R, G and B
 * steps y 202, 222 and 242 (minus left, plus right), opacity y 264, mode y 286, speed y 308.
 */
class ColorPickerTest {
    @BeforeEach
    void openOutlinePicker() {
        TestGame.reset();
        // The click on the options screen opens the picker whose edits land in the outline keys.
        TestGame.act("chat /lorroria menu", "click 350 230");
        assertEquals("Color Picker", TestGame.title());
    }

    private static void assertPreview(int r, int g, int b) {
        String frame = TestGame.act("frame");
        assertTrue(frame.contains("\"R: " + r + "\"") && frame.contains("\"G: " + g + "\"") && frame.contains("\"B: " + b + "\""), frame);
    }

    @Test
    void hueSquareBrightnessAndOpacityAreStoredByDone() {
        // y 180 is a third of the way down the 130..280 hue bar, and the preview expects pure
        // green.
        TestGame.act("click 460 180");
        assertPreview(0, 255, 0);
        TestGame.act("drag 252 130 410 130");
        assertPreview(0, 255, 0);
        // The square's middle gives half saturation and half brightness, which matches green 0.5 *
        // 255 rounding to 128 and red and blue 0.5 * 0.5 * 255 rounding to 64.
        TestGame.act("drag 260 140 327 205");
        assertPreview(64, 128, 64);
        // The brightness click and half opacity give 102, 204, 102 and 50%, and Done stores alpha
        // as 128, half of 255 rounded up.
        TestGame.act("click 372 298", "drag 477 270 552 270");
        assertPreview(102, 204, 102);
        assertTrue(TestGame.act("frame").contains("\"Opacity: 50%\""));
        TestGame.act("click 560 185");
        JsonObject saved = TestGame.saved();
        assertEquals(102, saved.get("outlineR").getAsInt());
        assertEquals(204, saved.get("outlineG").getAsInt());
        assertEquals(102, saved.get("outlineB").getAsInt());
        assertEquals(128, saved.get("outlineAlpha").getAsInt());
        assertEquals("LorroRia Options", TestGame.title());
    }

    @Test
    void hexBoxTakesSixDigitsWithOrWithoutHashAndIgnoresTheRest() {
        TestGame.act("click 480 160");
        for (int i = 0; i < 7; i++) TestGame.act("key BACKSPACE");
        TestGame.act("type 00ff80");
        assertPreview(0, 255, 128);
        for (int i = 0; i < 6; i++) TestGame.act("key BACKSPACE");
        TestGame.act("type #123456");
        assertPreview(18, 52, 86);
        TestGame.act("key BACKSPACE");
        assertPreview(18, 52, 86);
        TestGame.act("type g");
        assertPreview(18, 52, 86);
    }

    @Test
    void resetAndStepsOfSixteenStayWithin0To255() {
        // Typing 8 over the last digit changes the colour, and Reset at x 500 brings back 255, 0,
        // 0. The steps then try R plus 16 (held at 255), G minus 16 (held at 0), R minus (239), B
        // plus (16) and G plus (16).
        TestGame.act("click 480 160", "key BACKSPACE", "type 8", "click 500 185");
        assertPreview(255, 0, 0);
        TestGame.act("click 600 210", "click 500 230", "click 500 210", "click 600 250", "click 600 230");
        assertPreview(239, 16, 16);
    }

    @Test
    void escapeDiscardsTheEditedColour() {
        // G plus raises G to 16, but Escape returns to the options without saving, so the file
        // keeps 0.
        TestGame.act("click 600 230", "key ESCAPE");
        assertEquals("LorroRia Options", TestGame.title());
        assertEquals(0, TestGame.saved().get("outlineG").getAsInt());
    }

    @Test
    void modeCyclesRainbowFadeCustomAndSpeedIsStoredAtOnce() {
        TestGame.act("click 500 295");
        assertEquals("rainbow", TestGame.saved().get("outlineColoringMode").getAsString());
        assertTrue(TestGame.act("frame").contains("\"Coloring Mode: Rainbow\""));
        TestGame.act("click 500 295");
        assertEquals("fade", TestGame.saved().get("outlineColoringMode").getAsString());
        TestGame.act("click 500 295");
        assertEquals("custom", TestGame.saved().get("outlineColoringMode").getAsString());
        TestGame.act("drag 600 315 700 315");
        assertEquals(10.0, TestGame.saved().get("outlineRainbowSpeed").getAsDouble());
        assertTrue(TestGame.act("frame").contains("\"Rainbow Speed: 10.0\""));
    }
}
