// Stand-in for Minecraft's GuiGraphicsExtractor: records each draw call as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    private final List<String> drawn = new ArrayList<>();

    public List<String> drawn() {
        return drawn;
    }

    public void record(String call) {
        drawn.add(call);
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        // Corners are recorded as passed; the game's fill swaps them first when x1 > x2 or y1 >
        // y2.
        record(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, argb));
    }

    /** Like the game, text whose colour has a zero alpha byte is not drawn. */
    public void centeredText(Font font, Component text, int x, int y, int argb) {
        if (argb >>> 24 == 0) return;
        record(String.format("text \"%s\" at %d,%d #%08X", text.getString(), x, y, argb));
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
                     int width, int height, int textureWidth, int textureHeight) {
        record(String.format("blit %s %s %d,%d %dx%d", pipeline, texture, x, y, width, height));
    }
}
