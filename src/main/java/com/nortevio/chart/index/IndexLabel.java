package com.nortevio.chart.index;

/**
 * One colored text of an index label row.
 */
public class IndexLabel {
    public String text;
    public int color;

    public IndexLabel(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
