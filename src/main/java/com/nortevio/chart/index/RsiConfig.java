/*
 * Holds the RSI period settings in one lazily created shared instance, defaulting to periods 6, 12
 * and 24.
 */
package com.nortevio.chart.index;

public class RsiConfig extends IntIndexConfig {

    private static RsiConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{6, 12, 24};

    public static RsiConfig getInstance() {
        if (instance == null) {
            instance = new RsiConfig();
        }
        return instance;
    }

    private RsiConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

}
