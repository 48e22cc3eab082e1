// Stand-in for the Minecraft game: it loads the mods through fabric.mod.json, puts a player in a
// world, then takes one action a line from standard input and ticks the client after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.EntityHitResult;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("ESCAPE", GLFW.GLFW_KEY_ESCAPE,
            "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "ENTER", GLFW.GLFW_KEY_ENTER);

    private final Minecraft client = Minecraft.getInstance();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private Entity target;

    public Main() {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        client.level = new ClientLevel();
        client.player = new LocalPlayer();
    }

    public static void main(String[] args) throws IOException {
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print(game.act(line));
            System.out.flush();
        }
    }

    /** Runs one action, then one client tick, and returns what the action printed. */
    public String act(String line) {
        StringBuilder out = new StringBuilder();
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "target" -> target(words);
                case "move" -> {
                    // target() comes first, so with nothing targeted the error is raised before
                    // any field is touched; the old position then holds where the entity stood
                    // before the move.
                    target().xOld = target.getX();
                    target.yOld = target.getY();
                    target.zOld = target.getZ();
                    target.setPos(number(words[1]), number(words[2]), number(words[3]));
                }
                case "kill" -> target().kill();
                case "key" -> {
                    int key = key(words[1]);
                    client.getWindow().setKeyDown(key, true);
                    // The key is down for this screen call and this tick, and up again for the
                    // tick act ends with; press and release instead leave it held across actions.
                    if (client.screen != null) client.screen.keyPressed(new KeyEvent(key, 0, 0));
                    client.tick();
                    client.getWindow().setKeyDown(key, false);
                }
                case "press", "release" -> client.getWindow().setKeyDown(key(words[1]), words[0].equals("press"));
                case "tick" -> {
                    // Runs N-1 ticks because act adds one more at the end, so "tick 3" gives three
                    // ticks and "tick 0" or "tick 1" gives one.
                    for (int i = 1; i < Integer.parseInt(words[1]); i++) client.tick();
                }
                // Dispatches the text after the first '/'; with no '/', indexOf gives -1 and the
                // whole line, "chat" included, is dispatched.
                case "chat" -> dispatcher.execute(line.substring(line.indexOf('/') + 1), new FabricClientCommandSource() { });
                case "modmenu" -> {
                    Screen mods = new Screen(Component.literal("Mods")) { };
                    client.setScreen(mods);
                    for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                        // Each entry point replaces the open screen, so the last one listed stays
                        // open, built with the "Mods" screen as its parent.
                        client.setScreen(api.getModConfigScreenFactory().create(mods));
                    }
                }
                case "click" -> {
                    MouseButtonEvent at = mouse(words[1], words[2]);
                    screen().mouseClicked(at, false);
                    screen().mouseReleased(at);
                }
                case "drag" -> {
                    MouseButtonEvent from = mouse(words[1], words[2]);
                    MouseButtonEvent to = mouse(words[3], words[4]);
                    screen().mouseClicked(from, false);
                    screen().mouseDragged(to, to.x() - from.x(), to.y() - from.y());
                    screen().mouseReleased(to);
                }
                // The trimmed line starts with "type", so everything after it is typed, inner
                // spaces included; a bare "type" types nothing.
                case "type" -> line.trim().substring(4).trim().chars().forEach(c -> screen().charTyped((char) c));
                case "frame" -> frame(words.length > 1 ? (float) number(words[1]) : 1.0f, out);
                case "" -> { }
                default -> out.append("unknown action: ").append(line).append('\n');
            }
        } catch (CommandSyntaxException | RuntimeException exception) {
            out.append(exception.getMessage()).append('\n');
        }
        client.tick();
        return out.toString();
    }

    private void target(String[] words) {
        if (words[1].equals("none")) {
            target = null;
            client.hitResult = null;
            return;
        }
        String name = words[2];
        target = switch (words[1]) {
            case "living" -> new LivingEntity(name, 0.6, 1.8);
            case "item" -> new ItemEntity(name, 0.25, 0.25);
            case "other" -> new Entity(name, 0.5, 0.5) { };
            default -> throw new IllegalArgumentException("target living|item|other NAME X Y Z, or target none");
        };
        target.setPos(number(words[3]), number(words[4]), number(words[5]));
        // Old and new positions start equal, so a new target shows no movement until it is moved.
        target.xOld = target.getX();
        target.yOld = target.getY();
        target.zOld = target.getZ();
        client.hitResult = new EntityHitResult(target);
    }

    private void frame(float partialTick, StringBuilder out) {
        client.getDeltaTracker().setPartialTick(partialTick);
        LevelRenderEvents.BEFORE_GIZMOS.invoker().beforeGizmos(new LevelRenderContext() { });
        var gizmos = client.levelRenderer.takePerFrameGizmos();
        out.append("gizmos: ").append(gizmos.size()).append('\n');
        gizmos.forEach(gizmo -> out.append("  ").append(gizmo).append('\n'));
        if (client.screen != null) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            client.screen.extractRenderState(graphics, 0, 0, partialTick);
            out.append("screen: ").append(client.screen.getTitle().getString()).append('\n');
            graphics.drawn().forEach(call -> out.append("  ").append(call).append('\n'));
        }
    }

    private Entity target() {
        if (target == null) throw new IllegalStateException("nothing is targeted");
        return target;
    }

    private Screen screen() {
        if (client.screen == null) throw new IllegalStateException("no screen is open");
        return client.screen;
    }

    /** A letter or digit, ESCAPE, BACKSPACE, ENTER, or a GLFW key number. */
    private static int key(String name) {
        Integer named = KEYS.get(name.toUpperCase());
        if (named != null) return named;
        // A single letter or digit gives its upper-case character code, which equals the GLFW key
        // number: "a" gives 65, GLFW_KEY_A.
        if (name.length() == 1 && Character.isLetterOrDigit(name.charAt(0))) return Character.toUpperCase(name.charAt(0));
        return Integer.parseInt(name);
    }

    private static MouseButtonEvent mouse(String x, String y) {
        return new MouseButtonEvent(number(x), number(y), 0);
    }

    private static double number(String text) {
        return Double.parseDouble(text);
    }
}
