// Stand-in for Minecraft's AbstractSliderButton: a position in [0, 1] set by clicking or dragging.
package net.minecraft.client.gui.components;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    public void onClick(MouseButtonEvent click) {
        setValueFromMouse(click.x());
    }

    @Override
    public void onDrag(MouseButtonEvent click) {
        setValueFromMouse(click.x());
    }

    private void setValueFromMouse(double mouseX) {
        double old = value;
        // Uses the full width; the game maps only x + 4 to x + width - 4.
        value = Mth.clamp((mouseX - x) / width, 0.0, 1.0);
        if (value != old) applyValue();
        updateMessage();
    }
}
