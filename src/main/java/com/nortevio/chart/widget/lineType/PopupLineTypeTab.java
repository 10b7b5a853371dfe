/*
 * Holds the display label of one popup line type choice.
 */
package com.nortevio.chart.widget.lineType;

public class PopupLineTypeTab {
    private final String lineTypeShow;

    public PopupLineTypeTab(String show) {
        lineTypeShow = show;
    }

    public String getLineTypeShow() {
        return lineTypeShow;
    }
}
