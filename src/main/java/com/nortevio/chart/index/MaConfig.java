/*
 * Holds the moving-average settings as a lazily created single instance, seeded with seven
 * periods, of which 5, 10 and 20 start enabled and 30, 60, 120 and 250 start disabled.
 */
package com.nortevio.chart.index;

public class MaConfig extends IndexSettingConfig {
    private static MaConfig instance;

    private MaConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static MaConfig getInstance() {
        if (instance == null)
            instance = new MaConfig();
        return instance;
    }

    private static final IndexSetting[] DEFAULT_INDEX_VALUES = {
            new IndexSetting(5,true), new IndexSetting(10,true),
            new IndexSetting(20,true), new IndexSetting(30,false),
            new IndexSetting(60,false), new IndexSetting(120,false),
            new IndexSetting(250,false)
    };

}
