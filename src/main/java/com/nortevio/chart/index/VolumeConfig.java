/*
 * Holds the volume moving-average periods in one lazily created shared instance, defaulting to 5,
 * 10 and 20.
 */
package com.nortevio.chart.index;

public class VolumeConfig extends IntIndexConfig {

    private static VolumeConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{5, 10, 20};

    public static VolumeConfig getInstance() {
        if (instance == null) {
            instance = new VolumeConfig();
        }
        return instance;
    }

    private VolumeConfig() {
        super(DEFAULT_INDEX_VALUES);
    }
}
