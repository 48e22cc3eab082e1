/*
 * Builds an options screen whose buttons toggle overlay features through LorroRiaClient, open
 * LorroRiaColorPickerScreen for the outline or fill colour, drive a line-width slider and capture
 * hotkeys. Every changing label is rebuilt from LorroRiaClient state in refreshButtons(), which
 * runs after init, after each click or key capture, and at the start of every frame, so changes
 * made by other callers show up as well. Two flags put the screen into a key-capture mode: a
 * hotkey button sets one, the next keyPressed stores that key or unbinds on Escape, and rendering
 * dims the screen with a prompt while either flag is set.
 */
package com.lorroria;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Options screen. It reads and writes settings only through LorroRiaClient and never touches
 * the config object directly.
 */
public final class LorroRiaScreen extends Screen {
    /**
     * May be null, in which case closing leaves no screen open.
     */
    private final Screen parent;

    /**
     * Kept so refreshButtons() can relabel them; they stay null until init() builds them.
     */
    private Button toggleButton;
    private Button outlineButton;
    private Button fillButton;
    private Button sideOnlyButton;
    private Button itemHitboxButton;
    private Button outlineColorButton;
    private Button fillColorButton;
    private Button toggleHotkeyButton;
    private Button menuHotkeyButton;
    private LorroRiaSliderWidget lineWidthSlider;

    /**
     * At most one of these is true at a time, because each hotkey button clears the other's flag
     * when it sets its own.
     */
    private boolean waitingForToggleKey = false;
    private boolean waitingForMenuKey = false;

    public LorroRiaScreen(Screen parent) {
        super(Component.translatable("screen.lorroria.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Widgets sit in a 200-pixel column centred on screen, one row every 24 pixels (20 high
        // plus a 4-pixel gap). With a 400x240 screen, x is 100 and the first row is at y 70;
        // paired half-width buttons are 98 wide, starting at x and x + 102, leaving a 4-pixel gap
        // between them.
        int buttonWidth = 200;
        int x = (this.width - buttonWidth) / 2;
        int y = this.height / 4 + 10;

        this.toggleButton = this.addRenderableWidget(Button.builder(this.getToggleLabel(), button -> {
            // Relabelling right after the toggle makes the button show the new state at once.
            LorroRiaClient.toggleOverlay();
            this.refreshButtons();
        }).bounds(x, y, buttonWidth, 20).build());

        this.outlineButton = this.addRenderableWidget(Button.builder(this.getOutlineLabel(), button -> {
            LorroRiaClient.toggleOutline();
            this.refreshButtons();
        }).bounds(x, y + 24, buttonWidth, 20).build());

        this.fillButton = this.addRenderableWidget(Button.builder(this.getFillLabel(), button -> {
            LorroRiaClient.toggleFill();
            this.refreshButtons();
        }).bounds(x, y + 48, buttonWidth, 20).build());

        this.sideOnlyButton = this.addRenderableWidget(Button.builder(this.getSideOnlyLabel(), button -> {
            LorroRiaClient.toggleSideOnly();
            this.refreshButtons();
        }).bounds(x, y + 72, buttonWidth / 2 - 2, 20).build());

        this.itemHitboxButton = this.addRenderableWidget(Button.builder(this.getItemHitboxLabel(), button -> {
            LorroRiaClient.toggleItemHitbox();
            this.refreshButtons();
        }).bounds(x + buttonWidth / 2 + 2, y + 72, buttonWidth / 2 - 2, 20).build());

        // The two colour buttons have fixed labels and are not touched by refreshButtons(); each
        // opens the picker with this screen and the string "outline" or "fill".
        this.outlineColorButton = this.addRenderableWidget(Button.builder(
                Component.translatable("screen.lorroria.outline_color"),
                button -> this.minecraft.setScreen(new LorroRiaColorPickerScreen(this, "outline")))
            .bounds(x, y + 96, buttonWidth / 2 - 2, 20)
            .build());

        this.fillColorButton = this.addRenderableWidget(Button.builder(
                Component.translatable("screen.lorroria.fill_color"),
                button -> this.minecraft.setScreen(new LorroRiaColorPickerScreen(this, "fill")))
            .bounds(x + buttonWidth / 2 + 2, y + 96, buttonWidth / 2 - 2, 20)
            .build());

        // The slider's 0.5–8.0 range matches the clamp in LorroRiaConfig.setLineWidth. Values
        // step in 0.1 increments.
        this.lineWidthSlider = this.addRenderableWidget(new LorroRiaSliderWidget(
            x, y + 120, buttonWidth, 20,
            0.5, 8.0, 0.1,
            LorroRiaClient::getLineWidth,
            LorroRiaClient::setLineWidth,
            value -> Component.translatable("screen.lorroria.line_width_slider", formatOneDecimal(value)
            )
        ));

        // Clicking only arms capture; the label changes after keyPressed receives the next key.
        this.toggleHotkeyButton = this.addRenderableWidget(Button.builder(this.getToggleHotkeyLabel(), button -> {
            waitingForToggleKey = true;
            waitingForMenuKey = false;
        }).bounds(x, y + 144, buttonWidth / 2 - 2, 20).build());

        this.menuHotkeyButton = this.addRenderableWidget(Button.builder(this.getMenuHotkeyLabel(), button -> {
            waitingForMenuKey = true;
            waitingForToggleKey = false;
        }).bounds(x + buttonWidth / 2 + 2, y + 144, buttonWidth / 2 - 2, 20).build());

        // Done goes through onClose(), so it returns to the parent just like closing any other
        // way.
        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
            .bounds(x, y + 168, buttonWidth, 20)
            .build());

        // Also calls syncFromSource() on the slider, which was created after the buttons.
        this.refreshButtons();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Refreshing on every frame keeps labels in step with settings that change without a click
        // on this screen.
        this.refreshButtons();
        // A translucent dark backdrop (alpha 0xC0) drawn before super so the widgets appear on top
        // of it.
        context.fill(0, 0, this.width, this.height, 0xC0101010);
        super.extractRenderState(context, mouseX, mouseY, delta);
        context.centeredText(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);

        // Preview swatches sit 110 pixels right of centre, just past the right edge of the
        // 200-pixel column; with a width of 400 that is x 310 against a column ending at 300.
        int previewX = this.width / 2 + 110;
        int previewY = this.height / 4 + 96;
        
        // A 16x16 swatch in the current effective outline colour, framed by four 1-pixel white
        // strips: top, bottom, left and right.
        int outlineColor = LorroRiaClient.getEffectiveOutlineColor();
        context.fill(previewX, previewY, previewX + 16, previewY + 16, outlineColor);
        context.fill(previewX - 1, previewY - 1, previewX + 17, previewY, 0xFFFFFFFF);
        context.fill(previewX - 1, previewY + 16, previewX + 17, previewY + 17, 0xFFFFFFFF);
        context.fill(previewX - 1, previewY, previewX, previewY + 16, 0xFFFFFFFF);
        context.fill(previewX + 16, previewY, previewX + 17, previewY + 16, 0xFFFFFFFF);
        // The hex caption shows only red, green and blue, because formatHex drops the alpha byte.
        context.centeredText(this.font, Component.literal(formatHex(outlineColor)), previewX + 8, previewY + 20, 0xFFAAAAAA);

        // The fill swatch repeats the same layout 32 pixels lower, with its caption 52 pixels
        // below the preview top.
        int fillColor = LorroRiaClient.getEffectiveFillColor();
        context.fill(previewX, previewY + 32, previewX + 16, previewY + 48, fillColor);
        context.fill(previewX - 1, previewY + 31, previewX + 17, previewY + 32, 0xFFFFFFFF);
        context.fill(previewX - 1, previewY + 48, previewX + 17, previewY + 49, 0xFFFFFFFF);
        context.fill(previewX - 1, previewY + 32, previewX, previewY + 48, 0xFFFFFFFF);
        context.fill(previewX + 16, previewY + 32, previewX + 17, previewY + 48, 0xFFFFFFFF);
        context.centeredText(this.font, Component.literal(formatHex(fillColor)), previewX + 8, previewY + 52, 0xFFAAAAAA);

        // Status line just above the first button, green when the overlay is on and red when it is
        // off.
        context.centeredText(this.font, Component.translatable("screen.lorroria.state_label",
            LorroRiaClient.isOverlayEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off")), this.width / 2, this.height / 4 - 5,
            LorroRiaClient.isOverlayEnabled() ? 0xFF8BFF8B : 0xFFFF9B9B);

        // Drawn last so the dimming covers every widget while the screen waits for a key.
        if (waitingForToggleKey || waitingForMenuKey) {
            context.fill(0, 0, this.width, this.height, 0x80000000);
            context.centeredText(this.font, Component.translatable("screen.lorroria.press_key"), this.width / 2, this.height / 2, 0xFFFFFFFF);
        }
    }

    @Override
    public boolean keyPressed(KeyEvent input) {
        // While capturing, Escape unbinds the hotkey instead of closing the screen; returning true
        // keeps the key from reaching super.keyPressed.
        if (waitingForToggleKey) {
            if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
                LorroRiaClient.setToggleHotkey(LorroRiaConfig.NONE_KEY);
            } else {
                LorroRiaClient.setToggleHotkey(input.key());
            }
            waitingForToggleKey = false;
            this.refreshButtons();
            return true;
        }
        if (waitingForMenuKey) {
            if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
                LorroRiaClient.setMenuHotkey(LorroRiaConfig.NONE_KEY);
            } else {
                LorroRiaClient.setMenuHotkey(input.key());
            }
            waitingForMenuKey = false;
            this.refreshButtons();
            return true;
        }
        // Outside capture mode, keys get the default screen handling.
        return super.keyPressed(input);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running behind this screen instead of pausing.
        return false;
    }

    @Override
    public void onClose() {
        // Before init() sets minecraft, closing does nothing.
        if (this.minecraft != null) {
            if (this.parent != null) {
                this.minecraft.setScreen(this.parent);
            } else {
                this.minecraft.setScreen(null);
            }
        }
    }

    private void refreshButtons() {
        if (this.toggleButton != null) this.toggleButton.setMessage(this.getToggleLabel());
        if (this.outlineButton != null) this.outlineButton.setMessage(this.getOutlineLabel());
        if (this.fillButton != null) this.fillButton.setMessage(this.getFillLabel());
        if (this.sideOnlyButton != null) this.sideOnlyButton.setMessage(this.getSideOnlyLabel());
        if (this.itemHitboxButton != null) this.itemHitboxButton.setMessage(this.getItemHitboxLabel());
        if (this.lineWidthSlider != null) this.lineWidthSlider.syncFromSource();
        if (this.toggleHotkeyButton != null) this.toggleHotkeyButton.setMessage(this.getToggleHotkeyLabel());
        if (this.menuHotkeyButton != null) this.menuHotkeyButton.setMessage(this.getMenuHotkeyLabel());
    }

    /**
     * Each toggle label fills a translated template with an "on" or "off" component chosen from
     * the current setting.
     */
    private Component getToggleLabel() {
        return Component.translatable("screen.lorroria.entity_overlay",
            LorroRiaClient.isOverlayEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off"));
    }

    private Component getOutlineLabel() {
        return Component.translatable("screen.lorroria.outline_toggle",
            LorroRiaClient.isOutlineEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off"));
    }

    private Component getFillLabel() {
        return Component.translatable("screen.lorroria.fill_toggle",
            LorroRiaClient.isFillEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off"));
    }

    private Component getSideOnlyLabel() {
        return Component.translatable("screen.lorroria.side_only_toggle",
            LorroRiaClient.isSideOnlyEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off"));
    }

    private Component getItemHitboxLabel() {
        return Component.translatable("screen.lorroria.item_hitbox_toggle",
            LorroRiaClient.isItemHitboxEnabled() ? Component.translatable("screen.lorroria.state.on") : Component.translatable("screen.lorroria.state.off"));
    }

    private Component getToggleHotkeyLabel() {
        int key = LorroRiaClient.getToggleHotkey();
        return Component.translatable("screen.lorroria.toggle_hotkey", LorroRiaClient.getKeyName(key));
    }

    private Component getMenuHotkeyLabel() {
        int key = LorroRiaClient.getMenuHotkey();
        return Component.translatable("screen.lorroria.menu_hotkey", LorroRiaClient.getKeyName(key));
    }

    /**
     * Locale.ROOT keeps a dot as the decimal separator whatever the user's locale, so 2.0 always
     * reads "2.0" and never "2,0".
     */
    private static String formatOneDecimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    /**
     * Takes only the low 24 bits, so 0x30FF0000 becomes "#FF0000".
     */
    private static String formatHex(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return String.format("#%02X%02X%02X", r, g, b);
    }
}
