// Stand-in for Minecraft's Gizmos: each gizmo is recorded as text in the open collection.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Gizmos {
    private static TemporaryCollection open;

    private Gizmos() {
    }

    public static void cuboid(AABB box, GizmoStyle style) {
        emit("cuboid " + new Vec3(box.minX, box.minY, box.minZ) + " " + new Vec3(box.maxX, box.maxY, box.maxZ) + " " + style);
    }

    public static void line(Vec3 from, Vec3 to, int argb, float width) {
        emit("line " + from + " " + to + " " + GizmoStyle.stroke(argb, width));
    }

    public static void rect(Vec3 a, Vec3 b, Vec3 c, Vec3 d, GizmoStyle style) {
        emit("rect " + a + " " + b + " " + c + " " + d + " " + style);
    }

    private static void emit(String gizmo) {
        if (open != null) open.emitted.add(gizmo);
    }

    /** Holds what is emitted while it is open. */
    public static final class TemporaryCollection implements AutoCloseable {
        private final List<String> emitted = new ArrayList<>();

        public TemporaryCollection() {
            open = this;
        }

        public List<String> emitted() {
            return emitted;
        }

        @Override
        public void close() {
            if (open == this) open = null;
        }
    }
}
