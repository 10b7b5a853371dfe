/*
 * Holds the Williams %R period in one lazily created shared instance, defaulting to 10 bars.
 */
package com.nortevio.chart.index;

public class WrConfig extends IntIndexConfig {

    private static WrConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{10};

    public static WrConfig getInstance() {
        if (instance == null) {
            instance = new WrConfig();
        }
        return instance;
    }

    private WrConfig() {
        super(DEFAULT_INDEX_VALUES);
    }
}
