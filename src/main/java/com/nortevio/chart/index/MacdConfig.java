/*
 * Holds the MACD periods as a lazily created single instance, defaulting to 12, 26 and 9 in that
 * order.
 */
package com.nortevio.chart.index;

public  class MacdConfig extends IntIndexConfig {
    private static MacdConfig instance;

    private MacdConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static MacdConfig getInstance() {
        if (instance == null)
            instance = new MacdConfig();
        return instance;
    }

    private static final int[] DEFAULT_INDEX_VALUES = {12, 26, 9};
}
