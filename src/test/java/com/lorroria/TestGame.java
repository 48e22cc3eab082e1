/*
 * Runs the game for the tests. act starts it on first use, feeds it action lines and returns the
 * text they produced, while write, saved and title let a test set or inspect the settings file and
 * the open screen. The game lives for the whole class, so reset brings the shared state back
 * between tests.
 */
package com.lorroria;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/**
 * The stand-in game, started once a test class (each class runs in a JVM of its own) with no
 * settings file, and driven by its own action lines.
 */
final class TestGame {
    /**
     * Relative to the working directory, the same config folder the mod is given.
     */
    static final Path CONFIG = Path.of("config", "lorroria.json");
    private static Main game;

    private TestGame() {
    }

    static String act(String... lines) {
        if (game == null) {
            // Deleting the file before the first start makes the game begin from defaults.
            write(null);
            game = new Main();
        }
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(game.act(line));
        return out.toString();
    }

    /** Default settings, no screen, nothing targeted. */
    static void reset() {
        write(null);
        // Loading right after the delete puts the defaults in memory and, as ConfigTest shows,
        // writes them back, so saved() has a file to read.
        LorroRiaConfig.load();
        Minecraft.getInstance().setScreen(null);
        act("target none");
    }

    /** Writes the settings file, or deletes it for null. */
    static void write(String json) {
        try {
            if (json == null) Files.deleteIfExists(CONFIG);
            else Files.writeString(Files.createDirectories(CONFIG.getParent()).resolve(CONFIG.getFileName()), json);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static JsonObject saved() {
        try {
            return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static String title() {
        return Minecraft.getInstance().screen == null ? null : Minecraft.getInstance().screen.getTitle().getString();
    }
}
