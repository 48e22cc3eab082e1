// Stand-in for Minecraft's GizmoStyle: a fill colour, or a stroke colour and width.
package net.minecraft.gizmos;

import java.util.Locale;

public final class GizmoStyle {
    private final String description;

    private GizmoStyle(String description) {
        this.description = description;
    }

    public static GizmoStyle fill(int argb) {
        return new GizmoStyle(String.format("fill #%08X", argb));
    }

    public static GizmoStyle stroke(int argb, float width) {
        return new GizmoStyle(String.format(Locale.ROOT, "stroke #%08X width %.1f", argb, width));
    }

    @Override
    public String toString() {
        return description;
    }
}
