/*
 * Y-axis label whose value and position are both Float.
 */
package com.nortevio.chart.model;

public class YAxisValue extends AxisValue<Float, Float> {

    public YAxisValue(Float value) {
        super(value);
    }

    public YAxisValue(Float value, Float position) {
        super(value);
        this.position = position;
    }

    /**
     * The only constructor here that takes a label color; the other two keep the default that
     * AxisValue sets.
     */
    public YAxisValue(float value, int labelColor, Float position) {
        super(value, labelColor);
        this.position = position;
    }
}
