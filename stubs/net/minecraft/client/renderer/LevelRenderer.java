// Stand-in for Minecraft's LevelRenderer: only the per-frame gizmo collection.
package net.minecraft.client.renderer;

import java.util.List;

import net.minecraft.gizmos.Gizmos;

public class LevelRenderer {
    private Gizmos.TemporaryCollection perFrame;

    public Gizmos.TemporaryCollection collectPerFrameGizmos() {
        perFrame = new Gizmos.TemporaryCollection();
        return perFrame;
    }

    /** What this frame emitted, for the stand-in game to print; the next frame starts empty. */
    public List<String> takePerFrameGizmos() {
        List<String> emitted = perFrame == null ? List.of() : perFrame.emitted();
        perFrame = null;
        return emitted;
    }
}
