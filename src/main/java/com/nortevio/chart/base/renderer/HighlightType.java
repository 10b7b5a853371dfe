package com.nortevio.chart.base.renderer;

/** CROSS draws the vertical and the horizontal highlight line, VERTICAL_LINE only the vertical one. */
public enum HighlightType {
    CROSS, VERTICAL_LINE
}
