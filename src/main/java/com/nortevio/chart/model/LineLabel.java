package com.nortevio.chart.model;

/**
 * One colored text of a line label row.
 */
public class LineLabel {
    public String text;
    public int color;

    public LineLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
