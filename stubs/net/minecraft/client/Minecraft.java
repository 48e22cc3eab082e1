// Stand-in for the Minecraft client: the state the mod reads, queued tasks and the client tick.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.Queue;

import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    public static final int GUI_WIDTH = 854;
    public static final int GUI_HEIGHT = 480;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public HitResult hitResult;
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final Font font = new Font();
    private final Window window = new Window();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    private final TextureManager textureManager = new TextureManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    /** Queued; runs at the start of the next client tick. */
    public void execute(Runnable task) {
        // Always queued here, while Minecraft runs a task at once when it is called on its own
        // thread outside another task.
        tasks.add(task);
    }

    public void setScreen(Screen screen) {
        // Null only clears the screen here. Minecraft also calls removed on the old screen and
        // opens the title screen when no level is loaded.
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
