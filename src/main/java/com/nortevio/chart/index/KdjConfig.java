package com.nortevio.chart.index;

public class KdjConfig extends IntIndexConfig {
    private static KdjConfig instance;

    // N (RSV window), M1 (K smoothing) and M2 (D smoothing).
    private static final int[] DEFAULT_INDEX_VALUES = {9, 3, 3};

    private KdjConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static KdjConfig getInstance() {
        if (instance == null)
            instance = new KdjConfig();
        return instance;
    }
}
