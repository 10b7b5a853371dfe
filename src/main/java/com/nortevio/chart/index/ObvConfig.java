/*
 * Holds the OBV settings as a lazily created single instance with one default value, 30, which OBV
 * reads as the MAOBV period.
 */
package com.nortevio.chart.index;

public  class ObvConfig extends IntIndexConfig {
    private static ObvConfig instance;

    private ObvConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static ObvConfig getInstance() {
        if (instance == null)
            instance = new ObvConfig();
        return instance;
    }

    private static final int[] DEFAULT_INDEX_VALUES = {30};
}
