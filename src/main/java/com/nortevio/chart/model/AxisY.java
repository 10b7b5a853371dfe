/*
 * Y-axis model like the x-axis one: a list of YAxisValue labels, an optional number formatter, and
 * two extra label colors besides the inherited default.
 */
package com.nortevio.chart.model;

import android.graphics.Color;

import com.nortevio.chart.formatter.YAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class AxisY extends Axis {

    private List<YAxisValue> values = new ArrayList<>();
    private YAxisValueFormatter formatter;
    /**
     * labelColorUp and labelColorBelow are preset colors that readers of this axis can choose
     * between; this class only stores them.
     */
    private int labelColorUp = Color.parseColor("#F0082C");
    private int labelColorBelow = Color.parseColor("#2FA931");

    public AxisY() {
    }

    /**
     * A null list becomes an empty one; setValues applies no such check.
     */
    public AxisY(List<YAxisValue> values) {
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    public List<YAxisValue> getValues() {
        return values;
    }

    public void setValues(List<YAxisValue> values) {
        this.values = values;
    }

    public void setFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public int getLabelColorUp() {
        return labelColorUp;
    }

    public void setLabelColorUp(int labelColorUp) {
        this.labelColorUp = labelColorUp;
    }

    public int getLabelColorBelow() {
        return labelColorBelow;
    }

    public void setLabelColorBelow(int labelColorBelow) {
        this.labelColorBelow = labelColorBelow;
    }

    /**
     * Returns an empty string when no formatter is set, so an unformatted axis shows blank labels
     * instead of throwing.
     */
    public String format(double value) {
        if (formatter == null) {
            return "";
        }
        return formatter.format(value);
    }
}
