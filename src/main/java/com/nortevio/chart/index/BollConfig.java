/*
 * Provides one lazily created, shared config whose int values start from the defaults below, which
 * are passed to IntIndexConfig.
 */
package com.nortevio.chart.index;

public class BollConfig extends IntIndexConfig {
    private static BollConfig instance;

    // Window length and band-width multiplier.
    private static final int[] DEFAULT_INDEX_VALUES = {20, 2};

    private BollConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    /**
     * Created on the first call and reused after that.
     */
    public static BollConfig getInstance() {
        if (instance == null)
            instance = new BollConfig();
        return instance;
    }
}
