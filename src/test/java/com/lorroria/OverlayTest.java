/*
 * Renders frames against a targeted entity and checks the drawn shapes through the frame text: how
 * many gizmos there are, their corners and their colours. The defaults give a red box with fill
 * alpha 0x30 and a full-alpha outline of width 2.0. The toggles, an open screen and the target's
 * kind each decide whether anything is drawn.
 */
package com.lorroria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OverlayTest {
    @BeforeEach
    void reset() {
        TestGame.reset();
    }

    /**
     * Reads the count from the frame's "gizmos: N" text and fails with the whole frame when that
     * text is missing.
     */
    private static int gizmos(String frame) {
        Matcher count = Pattern.compile("gizmos: (\\d+)").matcher(frame);
        assertTrue(count.find(), frame);
        return Integer.parseInt(count.group(1));
    }

    @Test
    void boxSitsBetweenOldAndNewPositionInStoredColours() {
        // With partial tick 0.5 the box is drawn halfway between x 0 and x 1, so its centre is
        // 0.5. Being 0.6 wide it spans 0.2..0.8, and it rises 1.8 from y 64.
        String frame = TestGame.act("chat /lorroria toggle", "target living Zombie 0 64 0", "move 1 64 0", "frame 0.5");
        assertTrue(frame.contains("cuboid (0.200, 64.000, -0.300) (0.800, 65.800, 0.300) fill #30FF0000"), frame);
        assertTrue(frame.contains("cuboid (0.200, 64.000, -0.300) (0.800, 65.800, 0.300) stroke #FFFF0000 width 2.0"), frame);
    }

    @Test
    void nothingIsDrawnWhenTheOverlayHasNothingToShow() {
        assertEquals(0, gizmos(TestGame.act("target living Zombie 0 64 0", "frame")), "overlay off");
        TestGame.act("chat /lorroria toggle");
        // The two gizmos are the fill and the outline of one box.
        assertEquals(2, gizmos(TestGame.act("frame")));
        assertEquals(0, gizmos(TestGame.act("chat /lorroria menu", "frame")), "screen open");
        TestGame.act("key ESCAPE");
        assertEquals(0, gizmos(TestGame.act("kill", "frame")), "dead mob");
        assertEquals(0, gizmos(TestGame.act("target other Arrow 0 64 0", "frame")), "neither living nor item");
        assertEquals(0, gizmos(TestGame.act("target none", "frame")), "nothing targeted");
        assertEquals(2, gizmos(TestGame.act("target item Apple 0 64 0", "frame")));
        LorroRiaClient.toggleItemHitbox();
        assertEquals(0, gizmos(TestGame.act("frame")), "item hitbox off");
        LorroRiaClient.toggleFill();
        // With fill off only the outline remains, so there is one gizmo.
        assertEquals(1, gizmos(TestGame.act("target living Zombie 0 64 0", "frame")));
        LorroRiaClient.toggleOutline();
        assertEquals(0, gizmos(TestGame.act("frame")), "fill and outline off");
    }

    @Test
    void rainbowColoursSixFacesAndTwelveEdgesByDirectionAndFadeGivesFullHues() {
        LorroRiaClient.setFillColoringMode(LorroRiaClient.MODE_RAINBOW);
        LorroRiaClient.setOutlineColoringMode(LorroRiaClient.MODE_RAINBOW);
        String frame = TestGame.act("chat /lorroria toggle", "target living Zombie 0 64 0", "frame");
        // Rainbow draws each of the 6 faces as a rect and each of the 12 edges as a line, 18 in
        // all.
        assertEquals(18, gizmos(frame));
        assertEquals(6, frame.split("rect ").length - 1);
        Matcher edges = Pattern.compile("line .* stroke #FF([0-9A-F]{6}) width 2.0").matcher(frame);
        Set<String> colours = new HashSet<>();
        while (edges.find()) colours.add(edges.group(1));
        // Top and bottom edges share their directions; the four vertical edges sit between them.
        assertEquals(8, colours.size(), frame);

        LorroRiaClient.setFillColoringMode(LorroRiaClient.MODE_FADE);
        LorroRiaClient.setOutlineColoringMode(LorroRiaClient.MODE_CUSTOM);
        Matcher fill = Pattern.compile("fill #30([0-9A-F]{6})").matcher(TestGame.act("frame"));
        assertTrue(fill.find());
        String rgb = fill.group(1);
        // A fully saturated hue has one channel at FF and one at 00, so both must appear among the
        // three byte pairs.
        assertTrue(List.of(rgb.substring(0, 2), rgb.substring(2, 4), rgb.substring(4)).containsAll(List.of("FF", "00")),
                "a fully saturated hue: " + rgb);
    }
}
