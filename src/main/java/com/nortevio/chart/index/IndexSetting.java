/*
 * One integer indicator parameter with a flag for whether it is enabled.
 */
package com.nortevio.chart.index;

public class IndexSetting {
    public int value;
    public boolean enable;

    public IndexSetting(int value) {
        // New settings start enabled.
        this(value, true);
    }

    public IndexSetting(int value, boolean enable) {
        this.value = value;
        this.enable = enable;
    }

    /** A new array of new settings with the same values. */
    public static IndexSetting[] copyOf(IndexSetting[] settings) {
        // Throws NullPointerException for a null array or a null element.
        IndexSetting[] copy = new IndexSetting[settings.length];
        for (int i = 0; i < copy.length; i++) {
            copy[i] = new IndexSetting(settings[i].value, settings[i].enable);
        }
        return copy;
    }
}
