// Stand-in for Minecraft's AbstractWidget: bounds, message, focus and mouse routing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /**
     * There are no active or visible flags here, so every widget under the mouse takes the click;
     * the game skips inactive or hidden widgets.
     */
    public void onClick(MouseButtonEvent click) {
    }

    public void onDrag(MouseButtonEvent click) {
    }

    public boolean keyPressed(KeyEvent input) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        context.record(String.format("%s %d,%d %dx%d \"%s\"", getClass().getSimpleName(), x, y, width, height, shownText()));
    }

    protected String shownText() {
        return message.getString();
    }
}
