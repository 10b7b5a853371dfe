/*
 * Singleton settings for the indicator registered under INDEX_HJTD: one integer parameter plus a
 * public ratio array that callers may edit in place.
 */
package com.nortevio.chart.index;

import java.util.Arrays;

public class HjtdConfig extends IntIndexConfig {
    private static HjtdConfig instance;
    private static final int[] DEFAULT_INDEX_VALUES = new int[]{
            7
    };
    private static final double[] DEFAULT_RATIO = new double[]{
            0.0618, 0.0382, 8.14, 9.14,
    };
    /**
     * Each instance gets its own copy, so edits never reach DEFAULT_RATIO.
     */
    public double[] ratio = Arrays.copyOf(DEFAULT_RATIO, DEFAULT_RATIO.length);

    private HjtdConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static HjtdConfig getInstance() {
        if (instance == null) {
            instance = new HjtdConfig();
        }
        return instance;
    }
}
