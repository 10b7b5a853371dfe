/*
 * Provides one lazily created EneConfig, reused on later getInstance calls, with defaults N = 10,
 * M1 = 11 and M2 = 9 in ENE's index order.
 */
package com.nortevio.chart.index;

public class EneConfig extends IntIndexConfig {
    private static EneConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{10, 11, 9};

    private EneConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static EneConfig getInstance() {
        if (instance == null) {
            instance = new EneConfig();
        }
        return instance;
    }
}
