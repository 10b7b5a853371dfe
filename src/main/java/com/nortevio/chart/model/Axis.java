/*
 * Base for chart axes, holding one label color that starts as white and that subclasses inherit
 * and callers may replace.
 */
package com.nortevio.chart.model;

import android.graphics.Color;

public abstract class Axis {
    protected int labelColor = Color.parseColor("#ffffff");

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }
}
