/*
 * Maps a setting onto the 0-to-1 position that AbstractSliderButton keeps in value, and back
 * again. syncFromSource reads the getter into that position. When the base class moves the slider,
 * applyValue passes the snapped value to the setter and updateMessage builds the label from that
 * same snapped value, so the stored number and the shown text agree.
 */
package com.lorroria;

import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;
import java.util.function.DoubleSupplier;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

/**
 * Slider over [min, max] whose value snaps to step. Moving it writes the value through the
 * setter, and the label shows the value.
 */
public final class LorroRiaSliderWidget extends AbstractSliderButton {
    private final double min;
    private final double max;
    private final double step;
    private final DoubleSupplier getter;
    private final DoubleConsumer setter;
    private final DoubleFunction<Component> label;

    public LorroRiaSliderWidget(int x, int y, int width, int height, double min, double max, double step,
                                DoubleSupplier getter, DoubleConsumer setter, DoubleFunction<Component> label) {
        super(x, y, width, height, Component.empty(), 0.0);
        this.min = min;
        this.max = max;
        this.step = step;
        this.getter = getter;
        this.setter = setter;
        this.label = label;
        // Runs last because snappedValue and the label need min, max, step and label to be set
        // already; it replaces the empty message and the 0.0 handed to super.
        this.syncFromSource();
    }

    /**
     * Re-reads the getter and moves the slider to it without calling the setter.
     */
    public void syncFromSource() {
        this.value = (Mth.clamp(this.getter.getAsDouble(), this.min, this.max) - this.min) / (this.max - this.min);
        this.updateMessage();
    }

    private double snappedValue() {
        // Example: min 0.5, max 8, step 0.1 and value 0.24 give raw 2.3, then round(23.0) / 10 =
        // 2.3. The final clamp pulls back a rounded value that lands past max.
        double raw = this.min + this.value * (this.max - this.min);
        // Dividing by the inverse of the step keeps 0.1 steps exact decimals, so 0.3 stays 0.3.
        return Mth.clamp(Math.round(raw / this.step) / (1.0 / this.step), this.min, this.max);
    }

    @Override
    protected void updateMessage() {
        this.setMessage(this.label.apply(this.snappedValue()));
    }

    @Override
    protected void applyValue() {
        this.setter.accept(this.snappedValue());
    }
}
