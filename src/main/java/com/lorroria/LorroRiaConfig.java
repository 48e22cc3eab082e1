/*
 * Keeps one shared settings object that load() reads from lorroria.json in the Fabric config
 * directory, repairs with sanitize(), writes straight back out and publishes for get() to return.
 * Until load() runs, get() returns a fresh instance holding the default values. Setters clamp
 * numbers and reject unknown colouring modes the same way sanitize() does, so values stay in range
 * whether they come from the file or from code. No toggle or setter saves, so a caller must call
 * save() to persist a change.
 */
package com.lorroria;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.util.Mth;
import org.lwjgl.glfw.GLFW;

/**
 * Holds the mod's settings and is written to lorroria.json by Gson, field by field. Keys
 * missing from the file keep the initializer values below, because Gson builds the object through
 * the no-arg constructor.
 */
public final class LorroRiaConfig {
    /**
     * Gson skips static fields by default, so only the instance settings below are written to the
     * file, pretty-printed so it stays readable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("lorroria.json");
    /**
     * Marks an unbound hotkey; toggleHotkey starts unbound while menuHotkey starts on the T key.
     */
    public static final int NONE_KEY = -1;

    /**
     * Replaced wholesale by load(), so anyone holding an older reference keeps editing the object
     * that was replaced.
     */
    private static LorroRiaConfig instance = new LorroRiaConfig();

    private boolean overlayEnabled = false;
    private boolean outlineEnabled = true;
    private boolean fillEnabled = true;
    private boolean sideOnlyEnabled = false;
    private boolean itemHitboxEnabled = true;

    private int outlineR = 255;
    private int outlineG = 0;
    private int outlineB = 0;
    private int fillR = 255;
    private int fillG = 0;
    private int fillB = 0;
    private double lineWidth = 2.0;
    private int toggleHotkey = NONE_KEY;
    private int menuHotkey = GLFW.GLFW_KEY_T;

    /**
     * Only "rainbow", "fade" and "custom" are accepted; anything else, including null, becomes
     * "custom".
     */
    private String outlineColoringMode = "custom";
    private String fillColoringMode = "custom";
    private double outlineRainbowSpeed = 1.0;
    private double fillRainbowSpeed = 1.0;

    /**
     * Opaque outline but a mostly transparent fill by default (48 of 255).
     */
    private int outlineAlpha = 255;
    private int fillAlpha = 48;

    public static LorroRiaConfig load() {
        LorroRiaConfig loaded = null;
        // With no file, loaded stays null and defaults are used; the save() below then creates the
        // file.
        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                loaded = GSON.fromJson(reader, LorroRiaConfig.class);
            } catch (JsonParseException exception) {
                // Parse and read failures are only logged, leaving loaded null so startup
                // continues with defaults.
                LorroRia.LOGGER.warn("Failed to parse Entity Overlay config, using defaults.", exception);
            } catch (IOException exception) {
                LorroRia.LOGGER.warn("Failed to read Entity Overlay config, using defaults.", exception);
            }
        }

        // Gson's fromJson returns null for an empty file, so that case also falls back to defaults
        // here.
        instance = loaded != null ? loaded : new LorroRiaConfig();
        // Sanitizing before saving means the repaired values are what gets written back, e.g. an
        // outlineR of 300 in the file is stored as 255.
        instance.sanitize();
        // Saving even when nothing changed also writes out keys that were absent from the file
        // with their default values.
        instance.save();
        return instance;
    }

    public static LorroRiaConfig get() {
        return instance;
    }

    /**
     * Each numeric setting is clamped to the same range its setter uses, e.g. a lineWidth of 12
     * becomes 8.0 and 0.2 becomes 0.5; a mode that is null after parsing fails isValidMode and is
     * reset to "custom".
     */
    private void sanitize() {
        outlineR = Mth.clamp(outlineR, 0, 255);
        outlineG = Mth.clamp(outlineG, 0, 255);
        outlineB = Mth.clamp(outlineB, 0, 255);
        fillR = Mth.clamp(fillR, 0, 255);
        fillG = Mth.clamp(fillG, 0, 255);
        fillB = Mth.clamp(fillB, 0, 255);
        lineWidth = Mth.clamp(lineWidth, 0.5, 8.0);

        if (!isValidMode(outlineColoringMode)) outlineColoringMode = "custom";
        if (!isValidMode(fillColoringMode)) fillColoringMode = "custom";
        outlineRainbowSpeed = Mth.clamp(outlineRainbowSpeed, 0.1, 10.0);
        fillRainbowSpeed = Mth.clamp(fillRainbowSpeed, 0.1, 10.0);
        outlineAlpha = Mth.clamp(outlineAlpha, 0, 255);
        fillAlpha = Mth.clamp(fillAlpha, 0, 255);
    }

    /**
     * Creates the config directory first if it is missing; an I/O failure is logged rather than
     * thrown, so the in-memory settings stay as they are.
     */
    public void save() {
        try {
            if (!Files.exists(CONFIG_PATH.getParent())) {
                Files.createDirectories(CONFIG_PATH.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException exception) {
            LorroRia.LOGGER.warn("Failed to save Entity Overlay config.", exception);
        }
    }

    public boolean isOverlayEnabled() { return overlayEnabled; }
    /**
     * Toggles only flip the in-memory flag.
     */
    public void toggleOverlay() { overlayEnabled = !overlayEnabled; }

    public boolean isOutlineEnabled() { return outlineEnabled; }
    public void toggleOutline() { outlineEnabled = !outlineEnabled; }

    public boolean isFillEnabled() { return fillEnabled; }
    public void toggleFill() { fillEnabled = !fillEnabled; }

    public boolean isSideOnlyEnabled() { return sideOnlyEnabled; }
    public void toggleSideOnly() { sideOnlyEnabled = !sideOnlyEnabled; }

    public boolean isItemHitboxEnabled() { return itemHitboxEnabled; }
    public void toggleItemHitbox() { itemHitboxEnabled = !itemHitboxEnabled; }

    public int getOutlineR() { return outlineR; }
    public void setOutlineR(int v) { this.outlineR = Mth.clamp(v, 0, 255); }
    public int getOutlineG() { return outlineG; }
    public void setOutlineG(int v) { this.outlineG = Mth.clamp(v, 0, 255); }
    public int getOutlineB() { return outlineB; }
    public void setOutlineB(int v) { this.outlineB = Mth.clamp(v, 0, 255); }

    public int getFillR() { return fillR; }
    public void setFillR(int v) { this.fillR = Mth.clamp(v, 0, 255); }
    public int getFillG() { return fillG; }
    public void setFillG(int v) { this.fillG = Mth.clamp(v, 0, 255); }
    public int getFillB() { return fillB; }
    public void setFillB(int v) { this.fillB = Mth.clamp(v, 0, 255); }

    public double getLineWidth() { return lineWidth; }
    public void setLineWidth(double v) { this.lineWidth = Mth.clamp(v, 0.5, 8.0); }

    public int getToggleHotkey() { return toggleHotkey; }
    /**
     * Stored without any check; the options screen passes either a GLFW key code or NONE_KEY.
     */
    public void setToggleHotkey(int v) { this.toggleHotkey = v; }

    public int getMenuHotkey() { return menuHotkey; }
    public void setMenuHotkey(int v) { this.menuHotkey = v; }

    public String getOutlineColoringMode() { return outlineColoringMode; }
    /**
     * An unknown mode is replaced by "custom" rather than keeping the previous value.
     */
    public void setOutlineColoringMode(String v) { this.outlineColoringMode = isValidMode(v) ? v : "custom"; }

    public String getFillColoringMode() { return fillColoringMode; }
    public void setFillColoringMode(String v) { this.fillColoringMode = isValidMode(v) ? v : "custom"; }

    /**
     * Matching is exact and case-sensitive, so "Rainbow" fails; calling equals on the literal lets
     * a null v simply return false.
     */
    private static boolean isValidMode(String v) {
        return "rainbow".equals(v) || "fade".equals(v) || "custom".equals(v);
    }

    public double getOutlineRainbowSpeed() { return outlineRainbowSpeed; }
    /**
     * A speed of 0 is stored as 0.1 and 25 as 10.0.
     */
    public void setOutlineRainbowSpeed(double v) { this.outlineRainbowSpeed = Mth.clamp(v, 0.1, 10.0); }

    public double getFillRainbowSpeed() { return fillRainbowSpeed; }
    public void setFillRainbowSpeed(double v) { this.fillRainbowSpeed = Mth.clamp(v, 0.1, 10.0); }

    public int getOutlineAlpha() { return outlineAlpha; }
    public void setOutlineAlpha(int v) { this.outlineAlpha = Mth.clamp(v, 0, 255); }

    public int getFillAlpha() { return fillAlpha; }
    public void setFillAlpha(int v) { this.fillAlpha = Mth.clamp(v, 0, 255); }
}
