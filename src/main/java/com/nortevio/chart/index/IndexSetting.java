package com.nortevio.chart.index;

/**
 * One index parameter; a setting is enabled unless stated otherwise.
 */
public class IndexSetting {
    public int value;
    public boolean enable;

    public IndexSetting(int value) {
        this(value, true);
    }

    public IndexSetting(int value, boolean enable) {
        this.value = value;
        this.enable = enable;
    }
}
