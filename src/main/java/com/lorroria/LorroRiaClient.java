/*
 * Loads the config, then wires up three hooks: a hotkey poll at the end of each client tick, a
 * callback that runs before gizmos are rendered, and a client command. On each frame, if the
 * crosshair is on a living entity, or on an item entity when item hitboxes are on, the callback
 * draws a fill and/or an outline over that entity's interpolated bounding box. Settings are
 * reached through static pass-through accessors, and every setter or toggle saves the config right
 * away. The fade and rainbow coloring modes read one wall-clock animation timer that starts on
 * first use; rainbow colors each edge or face by its angle around the box center.
 */
package com.lorroria;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class LorroRiaClient implements ClientModInitializer {
    public static final String MODE_CUSTOM = "custom";
    public static final String MODE_RAINBOW = "rainbow";
    public static final String MODE_FADE = "fade";

    /**
     * Whether each hotkey was down on the previous polled tick, used to detect the moment a key
     * goes from released to pressed.
     */
    private static boolean toggleKeyDown = false;
    private static boolean menuKeyDown = false;

    @Override
    public void onInitializeClient() {
        // Loaded first, so the callbacks registered next can read LorroRiaConfig.get() once they
        // fire.
        LorroRiaConfig.load();
        registerKeybindings();
        registerRenderEvents();
        registerCommand();
    }

    private void registerKeybindings() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Hotkeys are ignored until a player exists, which matches openScreen's own player
            // check, and while a screen is open, so typing or binding a key does not fire them.
            if (client.player == null || client.screen != null) return;
            checkHotkeys(client);
        });
    }

    private void checkHotkeys(Minecraft client) {
        // The bindings are read again on every tick, so a rebound key takes effect on the next
        // tick.
        int toggleKey = LorroRiaConfig.get().getToggleHotkey();
        int menuKey = LorroRiaConfig.get().getMenuHotkey();

        // React only on the transition from released to pressed
        boolean togglePressed = isHotkeyPressed(client, toggleKey);
        if (togglePressed && !toggleKeyDown) toggleOverlay();
        // The current state is stored whether or not an action fired, so holding the key for ten
        // ticks toggles only once, on the first tick.
        toggleKeyDown = togglePressed;

        boolean menuPressed = isHotkeyPressed(client, menuKey);
        if (menuPressed && !menuKeyDown) openScreen();
        menuKeyDown = menuPressed;
    }

    private static boolean isHotkeyPressed(Minecraft client, int keyCode) {
        // NONE_KEY marks an unbound hotkey; it is never passed to the key-state lookup.
        if (keyCode == LorroRiaConfig.NONE_KEY) return false;
        return InputConstants.isKeyDown(client.getWindow(), keyCode);
    }

    private void registerRenderEvents() {
        LevelRenderEvents.BEFORE_GIZMOS.register(LorroRiaClient::onOverlayRender);
    }

    private void registerCommand() {
        // Registers the client-side commands "/lorroria toggle" and "/lorroria menu"; returning 1
        // reports success to the command dispatcher.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommands.literal("lorroria")
                    .then(ClientCommands.literal("toggle")
                            .executes(ctx -> {
                                toggleOverlay();
                                return 1;
                            }))
                    .then(ClientCommands.literal("menu")
                            .executes(ctx -> {
                                openScreen();
                                return 1;
                            })));
        });
    }

    /**
     * Runs once per frame and checks cheap conditions first: the overlay switch, the player and
     * level, any open screen, the crosshair target, then the fill and outline switches, before any
     * geometry is built.
     */
    public static void onOverlayRender(LevelRenderContext context) {
        try {
            if (!isOverlayEnabled()) return;

            Minecraft client = Minecraft.getInstance();
            if (client == null || context == null) return;
            if (client.player == null || client.level == null) return;
            if (client.screen != null) return;

            // Only the entity under the crosshair is drawn; a block hit or a miss draws nothing.
            if (!(client.hitResult instanceof EntityHitResult entityHit)) return;

            Entity entity = entityHit.getEntity();
            // A living entity must still be alive; any other entity is drawn only if it is an
            // ItemEntity and item hitboxes are enabled.
            if (entity instanceof LivingEntity living) {
                if (!living.isAlive()) return;
            } else if (!isItemHitboxEnabled() || !(entity instanceof ItemEntity)) {
                return;
            }

            boolean fillEnabled = isFillEnabled();
            boolean outlineEnabled = isOutlineEnabled();
            // Nothing would be visible with both parts off, so no box is built.
            if (!fillEnabled && !outlineEnabled) return;

            // The fraction of the current tick that has elapsed, used to place the box between the
            // entity's last and current positions.
            float tickProgress = client.getDeltaTracker().getGameTimeDeltaPartialTick(true);
            AABB box = worldBox(entity, tickProgress);
            // This call also starts the shared animation clock on the first frame that draws.
            float time = animationClock();

            // The flag is static and never reset, so only the first overlay drawn in a session is
            // logged.
            if (!overlayLogOnce) {
                overlayLogOnce = true;
                LorroRia.LOGGER.info("Entity Overlay rendering (Gizmos) for {}", entity.getName().getString());
            }

            // Gizmos added inside this block go into the per-frame collection, which is closed
            // when the block ends.
            try (Gizmos.TemporaryCollection ignored = client.levelRenderer.collectPerFrameGizmos()) {
                if (fillEnabled) {
                    // Rainbow mode gives each face its own color, so it cannot use the
                    // single-color cuboid call below.
                    if (MODE_RAINBOW.equals(getFillColoringMode())) {
                        drawRainbowFill(box, getFillAlpha(), getFillRainbowSpeed());
                    } else {
                        int fillColor = renderColor(getFillColoringMode(), getFillRainbowSpeed(), getFillR(), getFillG(), getFillB(), getFillAlpha(), time);
                        Gizmos.cuboid(box, GizmoStyle.fill(fillColor));
                    }
                }
                if (outlineEnabled) {
                    if (MODE_RAINBOW.equals(getOutlineColoringMode())) {
                        drawRainbowOutline(box, getOutlineAlpha(), getOutlineRainbowSpeed(), getLineWidth());
                    } else {
                        int outlineColor = renderColor(getOutlineColoringMode(), getOutlineRainbowSpeed(), getOutlineR(), getOutlineG(), getOutlineB(), getOutlineAlpha(), time);
                        Gizmos.cuboid(box, GizmoStyle.stroke(outlineColor, (float) getLineWidth()));
                    }
                }
            }
        } catch (RuntimeException exception) {
            // The whole frame's overlay is abandoned and logged, so a runtime failure never
            // reaches the render loop.
            LorroRia.LOGGER.warn("Entity Overlay skipped render after an unexpected runtime failure.", exception);
        }
    }

    private static boolean overlayLogOnce = false;

    // Bounding box moved to the entity's interpolated position for this frame
    private static AABB worldBox(Entity entity, float tickProgress) {
        AABB box = entity.getBoundingBox();
        double ex = entity.getX();
        double ey = entity.getY();
        double ez = entity.getZ();
        double interpX = Mth.lerp(tickProgress, entity.xOld, ex);
        double interpY = Mth.lerp(tickProgress, entity.yOld, ey);
        double interpZ = Mth.lerp(tickProgress, entity.zOld, ez);
        // The box keeps its offset and size from the entity position. Example: x = 10, xOld = 9,
        // tickProgress 0.25 gives interpX 9.25; with minX 9.7 and width 0.6, ox = 9.25 - 0.3 =
        // 8.95 and mx = 9.55.
        double ox = interpX + (box.minX - ex);
        double oy = interpY + (box.minY - ey);
        double oz = interpZ + (box.minZ - ez);
        double mx = ox + (box.maxX - box.minX);
        double my = oy + (box.maxY - box.minY);
        double mz = oz + (box.maxZ - box.minZ);
        return new AABB(ox, oy, oz, mx, my, mz);
    }

    public static void openScreen() {
        Minecraft client = Minecraft.getInstance();
        if (client != null && client.player != null) {
            // The screen is opened through execute, which hands the call to the client thread, so
            // a command or hotkey callback can open it; the parent is null.
            client.execute(() -> client.setScreen(new LorroRiaScreen(null)));
        }
    }

    public static String getKeyName(int keyCode) {
        if (keyCode == LorroRiaConfig.NONE_KEY) return "None";
        // Builds a key event from the key code alone, with zero scancode and zero modifiers, only
        // to look up the key's display name.
        return InputConstants.getKey(new KeyEvent(keyCode, 0, 0)).getDisplayName().getString();
    }

    public static boolean isOverlayEnabled() { return LorroRiaConfig.get().isOverlayEnabled(); }
    public static void toggleOverlay() { LorroRiaConfig.get().toggleOverlay(); LorroRiaConfig.get().save(); }

    public static boolean isOutlineEnabled() { return LorroRiaConfig.get().isOutlineEnabled(); }
    public static void toggleOutline() { LorroRiaConfig.get().toggleOutline(); LorroRiaConfig.get().save(); }

    public static boolean isFillEnabled() { return LorroRiaConfig.get().isFillEnabled(); }
    public static void toggleFill() { LorroRiaConfig.get().toggleFill(); LorroRiaConfig.get().save(); }

    public static boolean isSideOnlyEnabled() { return LorroRiaConfig.get().isSideOnlyEnabled(); }
    public static void toggleSideOnly() { LorroRiaConfig.get().toggleSideOnly(); LorroRiaConfig.get().save(); }

    public static boolean isItemHitboxEnabled() { return LorroRiaConfig.get().isItemHitboxEnabled(); }
    public static void toggleItemHitbox() { LorroRiaConfig.get().toggleItemHitbox(); LorroRiaConfig.get().save(); }

    public static int getOutlineR() { return LorroRiaConfig.get().getOutlineR(); }
    public static void setOutlineR(int val) { LorroRiaConfig.get().setOutlineR(val); LorroRiaConfig.get().save(); }

    public static int getOutlineG() { return LorroRiaConfig.get().getOutlineG(); }
    public static void setOutlineG(int val) { LorroRiaConfig.get().setOutlineG(val); LorroRiaConfig.get().save(); }

    public static int getOutlineB() { return LorroRiaConfig.get().getOutlineB(); }
    public static void setOutlineB(int val) { LorroRiaConfig.get().setOutlineB(val); LorroRiaConfig.get().save(); }

    public static int getFillR() { return LorroRiaConfig.get().getFillR(); }
    public static void setFillR(int val) { LorroRiaConfig.get().setFillR(val); LorroRiaConfig.get().save(); }

    public static int getFillG() { return LorroRiaConfig.get().getFillG(); }
    public static void setFillG(int val) { LorroRiaConfig.get().setFillG(val); LorroRiaConfig.get().save(); }

    public static int getFillB() { return LorroRiaConfig.get().getFillB(); }
    public static void setFillB(int val) { LorroRiaConfig.get().setFillB(val); LorroRiaConfig.get().save(); }

    public static double getLineWidth() { return LorroRiaConfig.get().getLineWidth(); }
    public static void setLineWidth(double val) { LorroRiaConfig.get().setLineWidth(val); LorroRiaConfig.get().save(); }

    public static int getToggleHotkey() { return LorroRiaConfig.get().getToggleHotkey(); }
    public static void setToggleHotkey(int val) { LorroRiaConfig.get().setToggleHotkey(val); LorroRiaConfig.get().save(); }
    public static int getMenuHotkey() { return LorroRiaConfig.get().getMenuHotkey(); }
    public static void setMenuHotkey(int val) { LorroRiaConfig.get().setMenuHotkey(val); LorroRiaConfig.get().save(); }

    public static String getOutlineColoringMode() { return LorroRiaConfig.get().getOutlineColoringMode(); }
    public static void setOutlineColoringMode(String mode) { LorroRiaConfig.get().setOutlineColoringMode(mode); LorroRiaConfig.get().save(); }
    public static String cycleOutlineColoringMode() { String next = nextMode(getOutlineColoringMode()); setOutlineColoringMode(next); return next; }
    public static String getFillColoringMode() { return LorroRiaConfig.get().getFillColoringMode(); }
    public static void setFillColoringMode(String mode) { LorroRiaConfig.get().setFillColoringMode(mode); LorroRiaConfig.get().save(); }
    public static String cycleFillColoringMode() { String next = nextMode(getFillColoringMode()); setFillColoringMode(next); return next; }

    /**
     * Cycles custom to rainbow, rainbow to fade, fade to custom; an unknown string also moves to
     * rainbow.
     */
    private static String nextMode(String current) {
        return switch (current) {
            case MODE_RAINBOW -> MODE_FADE;
            case MODE_FADE -> MODE_CUSTOM;
            default -> MODE_RAINBOW;
        };
    }

    public static double getOutlineRainbowSpeed() { return LorroRiaConfig.get().getOutlineRainbowSpeed(); }
    public static void setOutlineRainbowSpeed(double val) { LorroRiaConfig.get().setOutlineRainbowSpeed(val); LorroRiaConfig.get().save(); }
    public static double getFillRainbowSpeed() { return LorroRiaConfig.get().getFillRainbowSpeed(); }
    public static void setFillRainbowSpeed(double val) { LorroRiaConfig.get().setFillRainbowSpeed(val); LorroRiaConfig.get().save(); }

    public static int getOutlineAlpha() { return LorroRiaConfig.get().getOutlineAlpha(); }
    public static void setOutlineAlpha(int val) { LorroRiaConfig.get().setOutlineAlpha(val); LorroRiaConfig.get().save(); }
    public static int getFillAlpha() { return LorroRiaConfig.get().getFillAlpha(); }
    public static void setFillAlpha(int val) { LorroRiaConfig.get().setFillAlpha(val); LorroRiaConfig.get().save(); }

    /**
     * The outline color as it would be drawn at this moment, alpha included; the fill version
     * below works the same way.
     */
    public static int getEffectiveOutlineColor() {
        return packArgb(getOutlineAlpha(), computeModeRgb(getOutlineColoringMode(), getOutlineRainbowSpeed(), getOutlineR(), getOutlineG(), getOutlineB()));
    }

    public static int getEffectiveFillColor() {
        return packArgb(getFillAlpha(), computeModeRgb(getFillColoringMode(), getFillRainbowSpeed(), getFillR(), getFillG(), getFillB()));
    }

    private static int renderColor(String mode, double speed, int r, int g, int b, int alpha, float time) {
        // Gives the same result as getEffectiveOutlineColor or getEffectiveFillColor for the same
        // settings.
        return packArgb(alpha, computeModeRgb(mode, speed, r, g, b));
    }

    private static int packArgb(int alpha, int rgb) {
        // Expects alpha in 0–255 and rgb within the low 24 bits. Example: alpha 128 and 0x00FF00
        // give 0x8000FF00.
        return (alpha << 24) | rgb;
    }

    private static int computeModeRgb(String mode, double speed, int customR, int customG, int customB) {
        // Any mode other than "custom" is animated; currentPhaseColor treats anything that is not
        // rainbow as fade.
        if (!MODE_CUSTOM.equals(mode)) {
            return currentPhaseColor(mode, speed);
        }
        // Each channel must be in 0–255, or it would spill into the next channel's bits.
        return (customR << 16) | (customG << 8) | customB;
    }

    private static int currentPhaseColor(String mode, double speed) {
        float time = currentTime();
        // The phase counts whole color cycles, and times 6 it becomes a position across six hue
        // sectors. At speed 1 and 20 ticks (one second), the phase is 1, so one full cycle takes
        // 20 / speed ticks.
        float phase = currentPhase(time, speed) * 6.0f;
        float pos = phase % 6.0f;
        // A negative speed gives a negative remainder; adding 6 wraps it back into [0, 6).
        if (pos < 0.0f) pos += 6.0f;

        if (MODE_RAINBOW.equals(mode)) {
            // Rainbow moves the hue at a steady rate through the cycle.
            float h = (pos / 6.0f) % 1.0f;
            if (h < 0.0f) h += 1.0f;
            return hsbToRgb(h, 1.0f, 1.0f);
        }

        // Fade: ease between the six primary/secondary hues
        int idx = (int) pos;
        float frac = pos - idx;
        float eased = 0.5f - 0.5f * (float) Math.cos(frac * Math.PI);
        float h = (idx + eased) / 6.0f;
        return hsbToRgb(h, 1.0f, 1.0f);
    }

    private static float currentTime() {
        return animationClock();
    }

    private static long animationStartMillis = 0L;

    // Elapsed time since the first call, in ticks (50 ms each)
    private static float animationClock() {
        long now = System.currentTimeMillis();
        // Zero means the clock has not started; the first call sets the start time, so it returns
        // 0.
        if (animationStartMillis == 0L) animationStartMillis = now;
        // Example: 1000 ms after the start this returns 20.0.
        return (float) ((now - animationStartMillis) / 50.0);
    }

    private static float currentPhase(float time, double speed) {
        return (float) ((time * speed) / 20.0);
    }

    /**
     * Converts hue, saturation and brightness (hue in [0, 1)) to packed 0xRRGGBB. The sector picks
     * which channel is full, rising or falling. Example: h = 0.25 with s = b = 1 gives sector 1
     * and fraction 0.5, so r = 0.5, g = 1, blue = 0, which is 0x80FF00.
     */
    private static int hsbToRgb(float h, float s, float b) {
        float scaled = h * 6.0f;
        int sector = (int) scaled;
        float fraction = scaled - sector;
        float minV = b * (1.0f - s);
        float dropV = b * (1.0f - s * fraction);
        float riseV = b * (1.0f - s * (1.0f - fraction));

        float r;
        float g;
        float blue;
        // Sector 5 falls to the default branch; h = 1.0 would give sector 6, which wraps to 0 and
        // yields red, the same as h = 0.
        switch (sector % 6) {
            case 0 -> { r = b; g = riseV; blue = minV; }
            case 1 -> { r = dropV; g = b; blue = minV; }
            case 2 -> { r = minV; g = b; blue = riseV; }
            case 3 -> { r = minV; g = dropV; blue = b; }
            case 4 -> { r = riseV; g = minV; blue = b; }
            default -> { r = b; g = minV; blue = dropV; }
        }

        // Adding 0.5 before truncating rounds each channel to the nearest integer.
        int ri = (int) (r * 255.0f + 0.5f);
        int gi = (int) (g * 255.0f + 0.5f);
        int bi = (int) (blue * 255.0f + 0.5f);
        return (ri << 16) | (gi << 8) | bi;
    }

    // Hue from the point's angle around the box center on the XZ plane, shifted by phase
    private static float hueForPoint(double x, double z, double centerX, double centerZ, float phase) {
        // atan2 returns a value in (-π, π], so dividing by 2π gives about -0.5 to 0.5. Adding the
        // phase and subtracting the floor wraps the hue into [0, 1). Example: a point straight
        // toward +Z from the center gives 0.25; with phase 0.9 that is 1.15, which wraps to 0.15.
        float angle = (float) Math.atan2(z - centerZ, x - centerX);
        float hue = (angle / (2.0f * (float) Math.PI)) + phase;
        hue -= (float) Math.floor(hue);
        return hue;
    }

    private static int rainbowColorAt(double x, double z, double centerX, double centerZ, float phase, int alpha) {
        float hue = hueForPoint(x, z, centerX, centerZ, phase);
        int rgb = hsbToRgb(hue, 1.0f, 1.0f);
        // The mask keeps the RGB bits from overwriting the alpha byte.
        return (alpha << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Draws the 12 edges separately, each in one color taken from the angle of its midpoint. A
     * vertical edge sits at a corner angle; a top edge and the bottom edge directly below it share
     * a midpoint angle, so they get the same color.
     */
    private static void drawRainbowOutline(AABB box, int alpha, double speed, double lineWidth) {
        float phase = currentPhase(animationClock(), speed);
        double cx = (box.minX + box.maxX) * 0.5;
        double cz = (box.minZ + box.maxZ) * 0.5;

        // Indices 0–3 go around the bottom face in X/Z order; 4–7 are the same corners on the top
        // face.
        double[][] corners = {
                {box.minX, box.minY, box.minZ}, {box.maxX, box.minY, box.minZ},
                {box.maxX, box.minY, box.maxZ}, {box.minX, box.minY, box.maxZ},
                {box.minX, box.maxY, box.minZ}, {box.maxX, box.maxY, box.minZ},
                {box.maxX, box.maxY, box.maxZ}, {box.minX, box.maxY, box.maxZ}
        };

        // The rows are the bottom ring, the top ring, and the verticals joining each bottom corner
        // i to top corner i + 4.
        int[][] edges = {
                {0, 1}, {1, 2}, {2, 3}, {3, 0},
                {4, 5}, {5, 6}, {6, 7}, {7, 4},
                {0, 4}, {1, 5}, {2, 6}, {3, 7}
        };

        float lw = (float) lineWidth;
        for (int[] edge : edges) {
            double[] start = corners[edge[0]];
            double[] end = corners[edge[1]];
            double mx = (start[0] + end[0]) * 0.5;
            double mz = (start[2] + end[2]) * 0.5;
            int col = rainbowColorAt(mx, mz, cx, cz, phase, alpha);
            Gizmos.line(
                    new Vec3(start[0], start[1], start[2]),
                    new Vec3(end[0], end[1], end[2]),
                    col,
                    lw
            );
        }
    }

    /**
     * Draws the six faces separately, each in one color taken from the angle of its center. The
     * top and bottom face centers lie on the box axis, where atan2(0, 0) is 0, so both use a hue
     * equal to the wrapped phase.
     */
    private static void drawRainbowFill(AABB box, int alpha, double speed) {
        float phase = currentPhase(animationClock(), speed);
        double cx = (box.minX + box.maxX) * 0.5;
        double cz = (box.minZ + box.maxZ) * 0.5;

        // Faces in order: +X, -X, -Z, +Z, top, bottom.
        drawFace(box.maxX, box.minY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.minY, box.maxZ, cx, cz, phase, alpha);
        drawFace(box.minX, box.minY, box.minZ, box.minX, box.minY, box.maxZ, box.minX, box.maxY, box.maxZ, box.minX, box.maxY, box.minZ, cx, cz, phase, alpha);
        drawFace(box.minX, box.minY, box.minZ, box.minX, box.maxY, box.minZ, box.maxX, box.maxY, box.minZ, box.maxX, box.minY, box.minZ, cx, cz, phase, alpha);
        drawFace(box.minX, box.minY, box.maxZ, box.maxX, box.minY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.minX, box.maxY, box.maxZ, cx, cz, phase, alpha);
        drawFace(box.minX, box.maxY, box.minZ, box.minX, box.maxY, box.maxZ, box.maxX, box.maxY, box.maxZ, box.maxX, box.maxY, box.minZ, cx, cz, phase, alpha);
        drawFace(box.minX, box.minY, box.minZ, box.maxX, box.minY, box.minZ, box.maxX, box.minY, box.maxZ, box.minX, box.minY, box.maxZ, cx, cz, phase, alpha);
    }

    private static void drawFace(double ax, double ay, double az, double bx, double by, double bz,
                                 double cx, double cy, double cz, double dx, double dy, double dz,
                                 double centerX, double centerZ, float phase, int alpha) {
        // The face center is the average of its four corners; Y is not computed because the hue
        // depends only on X and Z.
        double fcx = (ax + bx + cx + dx) * 0.25;
        double fcz = (az + bz + cz + dz) * 0.25;
        int col = rainbowColorAt(fcx, fcz, centerX, centerZ, phase, alpha);
        Gizmos.rect(
                new Vec3(ax, ay, az),
                new Vec3(bx, by, bz),
                new Vec3(cx, cy, cz),
                new Vec3(dx, dy, dz),
                GizmoStyle.fill(col)
        );
    }
}
