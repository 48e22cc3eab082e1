/*
 * Edits one of two colors kept in LorroRiaClient: the fill color when the target is "fill",
 * otherwise the outline color, each with red, green, blue and alpha. The screen keeps two synced
 * copies of the color. Mouse input on the square, hue bar and brightness bar sets hue, saturation
 * and brightness and derives RGB from them. The hex box, Reset and step buttons set RGB and derive
 * HSB. The saturation/brightness square is a texture that is rebuilt during rendering only when
 * satBrightDirty is set. The RGB and alpha values go back to LorroRiaClient only from the Done
 * button, while the coloring mode and rainbow speed controls write to it as soon as they change.
 */
package com.lorroria;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

/**
 * Custom HSB color picker screen.
 *
 * Features:
 * - Saturation/Brightness square (top-left)
 * - Hue gradient bar (top-right of picker)
 * - Brightness bar (bottom)
 * - Live color preview
 * - Hex input, reset and RGB step buttons
 *
 * All controls operate on HSB internally, convert to RGB for storage.
 */
public final class LorroRiaColorPickerScreen extends Screen {

    /**
     * Used as the side of the square and its texture, the height of the hue bar and the width of
     * the brightness bar, so the hit tests and mouse mapping all divide by it.
     */
    private static final int PICKER_SIZE = 150;      // square
    private static final int GRADIENT_WIDTH = 20;    // hue bar
    private static final int BAR_HEIGHT = 12;       // brightness bar

    /**
     * Key under which the texture is registered with the texture manager and later blitted in
     * drawColorPicker.
     */
    private static final Identifier SAT_BRIGHT_TEX =
        Identifier.fromNamespaceAndPath("lorroria", "sat_bright");

    private final Screen parent;

    /**
     * Only the exact string "fill" selects the fill getters and setters; every other value selects
     * the outline ones.
     */
    private final String target;
    /**
     * The working color channels, each 0 to 255. The real setting is untouched until Done copies
     * them back.
     */
    private int colorR;
    private int colorG;
    private int colorB;
    /**
     * Alpha from 0 to 255, shown as a percentage and used as the top byte of the preview swatch.
     */
    private int opacity;

    /**
     * Set by a left press inside a region and cleared by any left release, so a drag keeps
     * updating after the cursor leaves the region, with the values clamped.
     */
    private boolean draggingPicker = false;
    private boolean draggingHue = false;
    private boolean draggingBrightness = false;

    // Picker geometry (set in init)
    private int pickerX;
    private int pickerY;
    private int gradientX;
    private int gradientY;
    private int brightnessX;
    private int brightnessY;

    /**
     * Hue is a fraction of the color wheel from 0 up to just below 1; saturation and brightness
     * run 0 to 1. The constructor replaces these defaults from the stored RGB.
     */
    private float hue = 0f;
    private float saturation = 1f;
    private float brightness = 1f;

    // Saturation/brightness gradient texture
    private DynamicTexture satBrightTexture;
    /**
     * Square image of PICKER_SIZE pixels that backs satBrightTexture; both stay null until
     * ensureSatBrightTexture first runs.
     */
    private NativeImage satBrightImage;
    /**
     * Raised whenever hue may have changed, because the square is drawn for a single hue;
     * rebuildSatBrightTexture clears it.
     */
    private boolean satBrightDirty = true;

    // UI elements
    private EditBox hexBox;
    private Button coloringModeButton;
    /**
     * Kept so extractRenderState can resync the slider from the stored speed each frame.
     */
    private LorroRiaSliderWidget rainbowSpeedSlider;

    /**
     * Loads the target's stored color and derives HSB from it, so the cursor and markers open at
     * the current color.
     */
    public LorroRiaColorPickerScreen(Screen parent, String target) {
        super(Component.translatable("screen.lorroria.color_picker_title"));
        this.parent = parent;
        this.target = target;
        // Any target other than "fill" edits the outline color.
        if ("fill".equals(target)) {
            colorR   = LorroRiaClient.getFillR();
            colorG   = LorroRiaClient.getFillG();
            colorB   = LorroRiaClient.getFillB();
            opacity  = LorroRiaClient.getFillAlpha();
        } else {
            colorR   = LorroRiaClient.getOutlineR();
            colorG   = LorroRiaClient.getOutlineG();
            colorB   = LorroRiaClient.getOutlineB();
            opacity  = LorroRiaClient.getOutlineAlpha();
        }
        rgbToHsb(colorR, colorG, colorB);
    }

    // ====================================================================
    //  Init
    // ====================================================================

    @Override
    protected void init() {
        // Lays out every region from the screen size: the square and brightness bar sit left of
        // center and the hue bar and controls sit right of it.
        int centerX = width / 2;
        int startY = height / 4 + 10;

        // Picker area — left portion
        pickerX = centerX - PICKER_SIZE - 25;
        pickerY = startY;

        // Hue bar — right of picker
        gradientX = centerX + 25;
        gradientY = startY;

        // Brightness bar — below picker
        brightnessX = centerX - PICKER_SIZE - 25;
        // The brightness bar starts 12 pixels under the square, and drawColorPreview places the
        // swatch below this bar.
        brightnessY = startY + PICKER_SIZE + 12;

        // Sliders left-aligned on the right side, right of the hue bar
        int sliderX = centerX + GRADIENT_WIDTH + 30;
        // All controls on the right are stacked downward from this row at fixed offsets of roughly
        // 20 to 22 pixels.
        int sliderY = startY;
        int sliderW = PICKER_SIZE;  // same width as picker

        // Hex input
        hexBox = new EditBox(font, sliderX, sliderY + 28, sliderW, 14,
            Component.literal("#FFFFFF"));
        // Seven characters fit a '#' followed by six hex digits.
        hexBox.setMaxLength(7);
        // For example R 255, G 128, B 0 is shown as "#FF8000".
        hexBox.setValue(String.format("#%02X%02X%02X", colorR, colorG, colorB));
        // onHexInput ignores text that equals the current color, so writing the color back into
        // the box does not recompute HSB.
        hexBox.setResponder(this::onHexInput);
        addRenderableWidget(hexBox);

        // Reset / Done: 2 per row, half-width
        int btnW = sliderW / 2 - 2;
        // Reset sets pure red, which gives hue 0, saturation 1 and brightness 1. It leaves opacity
        // alone and saves nothing.
        addRenderableWidget(Button.builder(Component.translatable("screen.lorroria.reset_color"), button -> {
            colorR = 255; colorG = 0; colorB = 0;
            rgbToHsb(255, 0, 0);
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX, sliderY + 50, btnW, 18).build());

        // Done is the only place that writes the four color values into the target's settings
        // before returning to the parent screen.
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> {
            if ("fill".equals(target)) {
                LorroRiaClient.setFillR(colorR);
                LorroRiaClient.setFillG(colorG);
                LorroRiaClient.setFillB(colorB);
                LorroRiaClient.setFillAlpha(opacity);
            } else {
                LorroRiaClient.setOutlineR(colorR);
                LorroRiaClient.setOutlineG(colorG);
                LorroRiaClient.setOutlineB(colorB);
                LorroRiaClient.setOutlineAlpha(opacity);
            }
            minecraft.setScreen(parent);
        }).bounds(sliderX + btnW + 4, sliderY + 50, btnW, 18).build());

        // Step buttons use the same half width as Reset and Done, so each row holds a minus and a
        // plus button.
        int miniW = (sliderW / 2) - 2;
        // Each step button moves one channel by 16, clamped to 0 to 255, for example 250 + 16
        // gives 255. It then recomputes HSB and marks the square dirty, because the hue may have
        // shifted.
        addRenderableWidget(Button.builder(Component.literal("- R"), button -> {
            colorR = Math.max(0, colorR - 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX, sliderY + 72, miniW, 18).build());

        addRenderableWidget(Button.builder(Component.literal("+ R"), button -> {
            colorR = Math.min(255, colorR + 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX + miniW + 4, sliderY + 72, miniW, 18).build());

        addRenderableWidget(Button.builder(Component.literal("- G"), button -> {
            colorG = Math.max(0, colorG - 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX, sliderY + 92, miniW, 18).build());

        addRenderableWidget(Button.builder(Component.literal("+ G"), button -> {
            colorG = Math.min(255, colorG + 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX + miniW + 4, sliderY + 92, miniW, 18).build());

        addRenderableWidget(Button.builder(Component.literal("- B"), button -> {
            colorB = Math.max(0, colorB - 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX, sliderY + 112, miniW, 18).build());

        addRenderableWidget(Button.builder(Component.literal("+ B"), button -> {
            colorB = Math.min(255, colorB + 16);
            syncHsbFromRgb();
            satBrightDirty = true;
            syncHexBox();
        }).bounds(sliderX + miniW + 4, sliderY + 112, miniW, 18).build());

        // The opacity slider runs 0 to 255 in steps of 1 and is labeled in percent, so 128 reads
        // as round(50.2) = 50.
        addRenderableWidget(new LorroRiaSliderWidget(
            sliderX, sliderY + 134, sliderW, 20,
            0.0, 255.0, 1.0,
            () -> opacity,
            v -> opacity = (int) Math.round(v),
            v -> Component.translatable("screen.lorroria.opacity_slider", Math.round(v / 255.0 * 100.0))
        ));

        // Clicking cycles the mode stored in LorroRiaClient for this target; the label catches up
        // on the next frame.
        coloringModeButton = addRenderableWidget(Button.builder(
            getColoringModeLabel(),
            button -> cycleColoringMode()
        ).bounds(sliderX, sliderY + 156, sliderW, 20).build());

        // Rainbow speed runs 0.1 to 10 in steps of 0.1 and is read and written through the
        // target-specific accessors below, labeled with one decimal.
        rainbowSpeedSlider = addRenderableWidget(new LorroRiaSliderWidget(
            sliderX, sliderY + 178, sliderW, 20,
            0.1, 10.0, 0.1,
            this::getRainbowSpeed, this::setRainbowSpeed,
            v -> Component.translatable("screen.lorroria.rainbow_speed",
                formatOneDecimal(v))
        ));

        // Build initial saturation/brightness gradient texture
        ensureSatBrightTexture();
        // Forces a rebuild on the next frame even when the image already exists from an earlier
        // init, because ensureSatBrightTexture creates it only once.
        satBrightDirty = true;
    }

    /**
     * Accepts text with or without a leading '#' but needs exactly six characters after it, so
     * half-typed input leaves the color unchanged. Non-hex characters end in the caught
     * NumberFormatException.
     */
    private void onHexInput(String text) {
        if (text == null) return;
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.length() != 6) return;
        try {
            int rgb = Integer.parseInt(hex, 16);
            // The current color, as syncHexBox writes it, keeps its hue, so a gray or black
            // picked in the square does not reset the hue to red.
            if (rgb == ((colorR << 16) | (colorG << 8) | colorB)) return;
            // Unpacks the parsed value, for example 0xFF8000 gives R 255, G 128 and B 0.
            colorR = (rgb >> 16) & 0xFF;
            colorG = (rgb >> 8) & 0xFF;
            colorB = rgb & 0xFF;
            rgbToHsb(colorR, colorG, colorB);
            // The hue may differ now, so the square must be redrawn.
            satBrightDirty = true;
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Leaves the box alone while it has focus, so text the user is typing is not overwritten by
     * picker updates.
     */
    private void syncHexBox() {
        if (hexBox != null && !hexBox.isFocused()) {
            hexBox.setValue(String.format("#%02X%02X%02X", colorR, colorG, colorB));
        }
    }

    /** Returns the current coloring mode for this picker's target (outline or fill). */
    private String getColoringMode() {
        return "fill".equals(target)
            ? LorroRiaClient.getFillColoringMode()
            : LorroRiaClient.getOutlineColoringMode();
    }

    /** Cycles to the next coloring mode for this picker's target. */
    private void cycleColoringMode() {
        if ("fill".equals(target)) {
            LorroRiaClient.cycleFillColoringMode();
        } else {
            LorroRiaClient.cycleOutlineColoringMode();
        }
    }

    /**
     * "rainbow" and "fade" get their own labels; any other mode string is shown as custom.
     */
    private Component getColoringModeLabel() {
        String key = switch (getColoringMode()) {
            case "rainbow" -> "screen.lorroria.coloring_mode.rainbow";
            case "fade"    -> "screen.lorroria.coloring_mode.fade";
            default        -> "screen.lorroria.coloring_mode.custom";
        };
        return Component.translatable("screen.lorroria.coloring_mode", Component.translatable(key));
    }

    /**
     * These two accessors route the slider to the fill or outline speed using the same "fill" rule
     * as the rest of the screen.
     */
    private double getRainbowSpeed() {
        return "fill".equals(target)
            ? LorroRiaClient.getFillRainbowSpeed()
            : LorroRiaClient.getOutlineRainbowSpeed();
    }

    private void setRainbowSpeed(double v) {
        if ("fill".equals(target)) {
            LorroRiaClient.setFillRainbowSpeed(v);
        } else {
            LorroRiaClient.setOutlineRainbowSpeed(v);
        }
    }

    /**
     * Locale.ROOT keeps a '.' as the decimal separator whatever the user's locale, so 1.0 prints
     * as "1.0".
     */
    private static String formatOneDecimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    // ====================================================================
    //  Saturation / Brightness DynamicTexture
    // ====================================================================

    private void ensureSatBrightTexture() {
        // Creates the image and texture only once and registers the texture only when a client is
        // available. It is called from init and from every frame.
        if (satBrightImage == null) {
            satBrightImage = new NativeImage(PICKER_SIZE, PICKER_SIZE, false);
            satBrightTexture = new DynamicTexture(() -> "lorroria_sb", satBrightImage);
            if (minecraft != null) {
                minecraft.getTextureManager().register(SAT_BRIGHT_TEX, satBrightTexture);
            }
        }
    }

    /**
     * Fills the square column by column. x sets saturation and y sets brightness downward from the
     * top, so x = 75, y = 0 is half saturation at full brightness. The bottom row, y = 149, is b ≈
     * 0.0067, not pure black. Pixels get full alpha, and the result is uploaded before the flag
     * clears.
     */
    private void rebuildSatBrightTexture() {
        if (satBrightImage == null) return;
        for (int x = 0; x < PICKER_SIZE; x++) {
            for (int y = 0; y < PICKER_SIZE; y++) {
                float s = x / (float) PICKER_SIZE;
                float b = 1.0f - (y / (float) PICKER_SIZE);
                int rgb = hsbToRgb(hue, s, b);
                satBrightImage.setPixel(x, y, 0xFF000000 | rgb);
            }
        }
        satBrightTexture.upload();
        satBrightDirty = false;
    }

    // ====================================================================
    //  Render
    // ====================================================================

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // The texture must exist and be current before drawColorPicker blits it later in this
        // frame.
        ensureSatBrightTexture();
        if (satBrightDirty) rebuildSatBrightTexture();

        // Dim background
        context.fill(0, 0, width, height, 0xC0101010);

        // Update coloring mode button label (cycles on click, so label changes)
        if (coloringModeButton != null) {
            // Refreshed every frame because the mode is stored in LorroRiaClient and cycling
            // it does not update this button.
            coloringModeButton.setMessage(getColoringModeLabel());
        }
        // Sync rainbow speed slider from its source
        if (rainbowSpeedSlider != null) rainbowSpeedSlider.syncFromSource();

        // Draws the widgets (EditBox, Buttons) before the manual drawing
        super.extractRenderState(context, mouseX, mouseY, delta);

        // Title
        context.centeredText(this.font, this.title, width / 2, 5, 0xFFFFFFFF);

        // Draw picker widget manually (overlays on top)
        drawColorPicker(context, mouseX, mouseY);

        // Preview swatch
        drawColorPreview(context);
    }

    // ====================================================================
    //  Mouse handling
    // ====================================================================

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        // Only the left button starts a drag. The three regions do not overlap, so at most one
        // flag is set. A press outside them falls through to super so the widgets receive it.
        double mouseX = click.x();
        double mouseY = click.y();
        int button = click.button();
        if (button == 0) {
            if (isInPickerArea(mouseX, mouseY)) {
                draggingPicker = true;
                updatePickerFromMouse(mouseX, mouseY);
                return true;
            }
            if (isInHueBar(mouseX, mouseY)) {
                draggingHue = true;
                updateHueFromMouse(mouseX, mouseY);
                return true;
            }
            if (isInBrightnessBar(mouseX, mouseY)) {
                draggingBrightness = true;
                updateBrightnessFromMouse(mouseX, mouseY);
                return true;
            }
        }
        return super.mouseClicked(click, doubled);
    }

    /**
     * Follows whichever region the drag began in, not where the cursor is now. Each update method
     * clamps, so dragging outside still pins to the nearest edge value.
     */
    @Override
    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        double mouseX = click.x();
        double mouseY = click.y();
        if (click.button() == 0) {
            if (draggingPicker) {
                updatePickerFromMouse(mouseX, mouseY);
                return true;
            }
            if (draggingHue) {
                updateHueFromMouse(mouseX, mouseY);
                return true;
            }
            if (draggingBrightness) {
                updateBrightnessFromMouse(mouseX, mouseY);
                return true;
            }
        }
        return super.mouseDragged(click, deltaX, deltaY);
    }

    /**
     * Any left release ends every drag before the widgets see the event.
     */
    @Override
    public boolean mouseReleased(MouseButtonEvent click) {
        if (click.button() == 0) {
            draggingPicker = false;
            draggingHue = false;
            draggingBrightness = false;
        }
        return super.mouseReleased(click);
    }

    // ====================================================================
    //  Close
    // ====================================================================

    @Override
    public void onClose() {
        // Leaving this way discards the RGB and opacity edits; only Done saves them. Mode and
        // rainbow speed changes are already applied.
        if (minecraft != null) minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while the picker is open.
        return false;
    }

    // ====================================================================
    //  Drawing methods
    // ====================================================================

    private void drawColorPicker(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // Draw saturation/brightness square texture
        context.blit(RenderPipelines.GUI_TEXTURED, SAT_BRIGHT_TEX, pickerX, pickerY, 0.0f, 0.0f, PICKER_SIZE, PICKER_SIZE, PICKER_SIZE, PICKER_SIZE);

        // Border around picker
        drawOutline(context, pickerX - 1, pickerY - 1, PICKER_SIZE + 2, PICKER_SIZE + 2, 0xFFFFFFFF);

        // Cursor in picker at current saturation/brightness: nested white, black and color squares
        int cursorX = pickerX + (int)(saturation * PICKER_SIZE);
        // Brightness 1 maps to the top edge. For example brightness 0.25 puts the cursor 0.75 ×
        // 150 = 112 pixels down.
        int cursorY = pickerY + (int)((1 - brightness) * PICKER_SIZE);
        context.fill(cursorX - 4, cursorY - 4, cursorX + 4, cursorY + 4, 0xFFFFFFFF);
        context.fill(cursorX - 3, cursorY - 3, cursorX + 3, cursorY + 3, 0xFF000000);
        // The innermost square shows the exact color chosen, framed by white and black rings so it
        // stays visible on any background.
        context.fill(cursorX - 2, cursorY - 2, cursorX + 2, cursorY + 2, 0xFF000000 | hsbToRgb(hue, saturation, brightness));

        // Draw hue gradient bar (2px steps)
        int step = 2;
        // Draws 75 strips of 2 pixels. The strip at y has hue y/150 at full saturation and
        // brightness, so y = 50 gives hue 1/3, pure green.
        for (int y = 0; y < PICKER_SIZE; y += step) {
            float h = y / (float) PICKER_SIZE;
            int rgb = hsbToRgb(h, 1.0f, 1.0f);
            context.fill(gradientX, gradientY + y, gradientX + GRADIENT_WIDTH, gradientY + y + step, 0xFF000000 | rgb);
        }
        // The border is one pixel outside the bar on every side.
        drawOutline(context, gradientX - 1, gradientY - 1, GRADIENT_WIDTH + 2, PICKER_SIZE + 2, 0xFFFFFFFF);

        // Hue indicator — horizontal marker extending past both sides of the bar
        int hueIndicatorY = gradientY + (int)(hue * PICKER_SIZE);
        // The marker row is hue × 150, so the 0.999 clamp places it at most 149 pixels down, still
        // inside the bar.
        context.fill(gradientX - 5, hueIndicatorY - 3, gradientX + GRADIENT_WIDTH + 5, hueIndicatorY + 3, 0xFFFFFFFF);
        context.fill(gradientX - 4, hueIndicatorY - 2, gradientX + GRADIENT_WIDTH + 4, hueIndicatorY + 2, 0xFF000000);
        context.fill(gradientX - 3, hueIndicatorY - 1, gradientX + GRADIENT_WIDTH + 3, hueIndicatorY + 1, 0xFF000000 | hsbToRgb(hue, 1.0f, 1.0f));

        // Draw brightness bar (2px steps)
        for (int x = 0; x < PICKER_SIZE; x += step) {
            // Unlike the square, this bar uses the current hue and saturation directly and is
            // redrawn every frame, so it needs no dirty flag.
            float b = x / (float) PICKER_SIZE;
            int rgb = hsbToRgb(hue, saturation, b);
            context.fill(brightnessX + x, brightnessY, brightnessX + x + step, brightnessY + BAR_HEIGHT, 0xFF000000 | rgb);
        }
        drawOutline(context, brightnessX - 1, brightnessY - 1, PICKER_SIZE + 2, BAR_HEIGHT + 2, 0xFFFFFFFF);

        // Brightness indicator — vertical marker extending past the top and bottom of the bar
        int brightIndicatorX = brightnessX + (int)(brightness * PICKER_SIZE);
        // The marker column is brightness × 150 from the bar's left edge.
        context.fill(brightIndicatorX - 3, brightnessY - 4, brightIndicatorX + 3, brightnessY + BAR_HEIGHT + 4, 0xFFFFFFFF);
        context.fill(brightIndicatorX - 2, brightnessY - 3, brightIndicatorX + 2, brightnessY + BAR_HEIGHT + 3, 0xFF000000);
        context.fill(brightIndicatorX - 1, brightnessY - 2, brightIndicatorX + 1, brightnessY + BAR_HEIGHT + 2, 0xFF000000 | hsbToRgb(hue, saturation, brightness));

        // Labels
        context.centeredText(this.font, Component.translatable("screen.lorroria.saturation_picker"), pickerX + PICKER_SIZE / 2, pickerY - 10, 0xFFAAAAAA);
        context.centeredText(this.font, Component.translatable("screen.lorroria.hue_picker"), gradientX + GRADIENT_WIDTH / 2, gradientY - 10, 0xFFAAAAAA);
        context.centeredText(this.font, Component.translatable("screen.lorroria.brightness_picker"), brightnessX + PICKER_SIZE / 2, brightnessY - 10, 0xFFAAAAAA);
    }

    /**
     * The swatch goes 15 pixels below the brightness bar and uses opacity as its alpha, so a
     * translucent color blends with the dimmed background.
     */
    private void drawColorPreview(GuiGraphicsExtractor context) {
        int previewX = brightnessX;
        int previewY = brightnessY + BAR_HEIGHT + 15;
        int previewSize = 40;
        // For example opacity 128 with RGB 255, 0, 0 packs to 0x80FF0000.
        int previewColor = (opacity << 24) | (colorR << 16) | (colorG << 8) | colorB;

        context.fill(previewX, previewY, previewX + previewSize, previewY + previewSize, previewColor);
        drawOutline(context, previewX, previewY, previewSize, previewSize, 0xFFFFFFFF);

        context.centeredText(this.font, Component.translatable("screen.lorroria.current_color"), previewX + previewSize + 6, previewY + 5, 0xFFAAAAAA);
        context.centeredText(this.font, Component.literal(String.format("R: %d", colorR)), previewX + previewSize + 6, previewY + 15, 0xFFFF5555);
        context.centeredText(this.font, Component.literal(String.format("G: %d", colorG)), previewX + previewSize + 6, previewY + 24, 0xFF55FF55);
        context.centeredText(this.font, Component.literal(String.format("B: %d", colorB)), previewX + previewSize + 6, previewY + 33, 0xFF5555FF);
        // Alpha is shown in percent, so 64 gives round(25.1) = 25%.
        context.centeredText(this.font, Component.literal(String.format("A: %d%%", Math.round(opacity / 255f * 100))), previewX + previewSize + 6, previewY + 42, 0xFFAAAAAA);
    }

    // ====================================================================
    //  Utility drawing
    // ====================================================================

    private void drawOutline(GuiGraphicsExtractor context, int x, int y, int width, int height, int color) {
        // Draws four 1-pixel edges covering x to x+width−1 and y to y+height−1. The side edges
        // skip the corner rows already painted by the top and bottom.
        context.fill(x, y, x + width, y + 1, color);
        context.fill(x, y + height - 1, x + width, y + height, color);
        context.fill(x, y + 1, x + 1, y + height - 1, color);
        context.fill(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    // ====================================================================
    //  Geometry hit tests
    // ====================================================================

    private boolean isInPickerArea(double mouseX, double mouseY) {
        // All three hit tests use half-open ranges, so the pixel at x + size is outside.
        return mouseX >= pickerX && mouseX < pickerX + PICKER_SIZE
            && mouseY >= pickerY && mouseY < pickerY + PICKER_SIZE;
    }

    private boolean isInHueBar(double mouseX, double mouseY) {
        return mouseX >= gradientX && mouseX < gradientX + GRADIENT_WIDTH
            && mouseY >= gradientY && mouseY < gradientY + PICKER_SIZE;
    }

    private boolean isInBrightnessBar(double mouseX, double mouseY) {
        return mouseX >= brightnessX && mouseX < brightnessX + PICKER_SIZE
            && mouseY >= brightnessY && mouseY < brightnessY + BAR_HEIGHT;
    }

    // ====================================================================
    //  Mouse → color conversion
    // ====================================================================

    private void updatePickerFromMouse(double mouseX, double mouseY) {
        // Hue stays fixed, so the square texture is not marked dirty. For example a press 30
        // pixels into the square gives saturation 30/150 = 0.2.
        saturation = Mth.clamp((float)(mouseX - pickerX) / PICKER_SIZE, 0f, 1f);
        brightness = Mth.clamp(1f - (float)(mouseY - pickerY) / PICKER_SIZE, 0f, 1f);
        updateRgbFromHsb();
        syncHexBox();
    }

    private void updateHueFromMouse(double mouseX, double mouseY) {
        // The 0.999 cap keeps hue below 1, so the marker stays on the bar and hsbToRgb gets sector
        // index 5 at most from the bar.
        hue = Mth.clamp((float)(mouseY - gradientY) / PICKER_SIZE, 0f, 0.999f);
        updateRgbFromHsb();
        // The square depends only on hue, so it is rebuilt after a hue change.
        satBrightDirty = true;
        syncHexBox();
    }

    private void updateBrightnessFromMouse(double mouseX, double mouseY) {
        // Brightness runs left to right here, the opposite direction from the square's vertical
        // axis.
        brightness = Mth.clamp((float)(mouseX - brightnessX) / PICKER_SIZE, 0f, 1f);
        updateRgbFromHsb();
        syncHexBox();
    }

    /**
     * Unpacks the 0xRRGGBB result of hsbToRgb into the three channels.
     */
    private void updateRgbFromHsb() {
        int rgb = hsbToRgb(hue, saturation, brightness);
        colorR = (rgb >> 16) & 0xFF;
        colorG = (rgb >> 8) & 0xFF;
        colorB = rgb & 0xFF;
    }

    /**
     * Derives HSB from the current RGB. It is used after the step buttons edit a channel directly.
     */
    private void syncHsbFromRgb() {
        rgbToHsb(colorR, colorG, colorB);
    }

    // ====================================================================
    //  RGB ↔ HSB conversion
    // ====================================================================

    private void rgbToHsb(int r, int g, int b) {
        // Writes the result into the hue, saturation and brightness fields instead of returning
        // it, after scaling the channels to 0 to 1.
        float rf = r / 255.0f;
        float gf = g / 255.0f;
        float bf = b / 255.0f;

        float max = Math.max(rf, Math.max(gf, bf));
        float min = Math.min(rf, Math.min(gf, bf));
        float delta = max - min;

        // Brightness is the largest channel, so (255, 128, 0) gives 1.
        brightness = max;

        // Black has no hue or saturation, so both drop to 0. This loss is why onHexInput skips
        // text that equals the current color.
        if (max == 0) {
            saturation = 0;
            hue = 0;
            return;
        }

        // Saturation is spread over max. For (255, 128, 0) that is (1 − 0) / 1 = 1.
        saturation = delta / max;

        // Grays have delta 0 and are given hue 0.
        if (delta == 0) {
            hue = 0;
        } else {
            // Red is largest. (g − b)/delta lies in −1 to 1, so the % 6 leaves it unchanged, and
            // negative values wrap at the end. For (255, 128, 0) the hue is 0.502/6 ≈ 0.0837. For
            // (255, 0, 128) it is −0.0837 + 1 ≈ 0.916.
            if (max == rf) {
                hue = ((gf - bf) / delta) % 6;
                hue = hue / 6;
            } else if (max == gf) {
                // Green is largest, so the offset is 2 sixths; (0, 255, 0) gives 2/6 = 1/3.
                hue = ((bf - rf) / delta + 2) / 6;
            } else {
                // Blue is largest, so the offset is 4 sixths; (0, 0, 255) gives 4/6 ≈ 0.667.
                hue = ((rf - gf) / delta + 4) / 6;
            }
            if (hue < 0) hue += 1;
        }
    }

    /**
     * Splits the hue into six sectors: i is the sector and f the position inside it, while p, q
     * and t are the falling and rising channel levels. Hue 0.0837 gives i = 0 and f ≈ 0.502, so r
     * = 1, g = t ≈ 0.502 and b = p = 0, which is (255, 128, 0) again. Hue 1.0 would give i = 6,
     * and i % 6 maps it to red.
     */
    private static int hsbToRgb(float h, float s, float b) {
        float r, g, bl;
        int i = (int)(h * 6);
        float f = h * 6 - i;
        float p = b * (1 - s);
        float q = b * (1 - f * s);
        float t = b * (1 - (1 - f) * s);

        switch (i % 6) {
            case 0: r = b; g = t; bl = p; break;
            case 1: r = q; g = b; bl = p; break;
            case 2: r = p; g = b; bl = t; break;
            case 3: r = p; g = q; bl = b; break;
            case 4: r = t; g = p; bl = b; break;
            default: r = b; g = p; bl = q; break;
        }

        // Adding 0.5 before truncating rounds to the nearest integer, so 0.502 × 255 ≈ 128.0
        // becomes 128.
        int ri = (int)(r * 255 + 0.5f);
        int gi = (int)(g * 255 + 0.5f);
        int bi = (int)(bl * 255 + 0.5f);

        // The result has no alpha byte; each caller ORs in 0xFF000000 when it needs an opaque
        // color.
        return (ri << 16) | (gi << 8) | bi;
    }
}
