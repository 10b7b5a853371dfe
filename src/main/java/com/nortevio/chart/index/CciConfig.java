/*
 * Provides one lazily created CciConfig, reused by every later getInstance call, with a single
 * default period of 14.
 */
package com.nortevio.chart.index;

public class CciConfig extends IntIndexConfig {
    private static CciConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{14};

    private CciConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static CciConfig getInstance() {
        if (instance == null) {
            instance = new CciConfig();
        }
        return instance;
    }
}
