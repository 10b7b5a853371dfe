/*
 * Generic axis label pairing a value of type T with an optional position of type P and a label
 * color.
 */
package com.nortevio.chart.model;

public abstract class AxisValue<T, P> {
    private static final int DEFAULT_LABEL_COLOR = -1;

    protected T value;
    protected P position;
    protected int labelColor;

    public AxisValue(T value) {
        setValue(value);
        setLabelColor(DEFAULT_LABEL_COLOR);
    }

    /**
     * Delegates to the one-argument constructor first, so the default label color is in place
     * before the position is stored.
     */
    public AxisValue(T value, P position) {
        this(value);
        this.position = position;
    }

    /**
     * Leaves position null; of the parent's constructors, only the (value, position) one sets it.
     */
    public AxisValue(T value, int labelColor) {
        setValue(value);
        setLabelColor(labelColor);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public P getPosition() {
        return position;
    }

    public void setPosition(P position) {
        this.position = position;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }
}
