/*
 * Provides one lazily created FqConfig holding a single setting. Its default 0 equals QFQ_VALUE,
 * and BFQ_VALUE, 1, is the other value defined here.
 */
package com.nortevio.chart.index;

/**
 * 复权配置管理类 <br>
 */
public class FqConfig extends IntIndexConfig {

    private static FqConfig instance;

    /** 默认：前复权 */
    private static final int[] DEFAULT_INDEX_VALUES = new int[]{0};

    public static final int QFQ_VALUE = 0;
    public static final int BFQ_VALUE = 1;

    private FqConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static FqConfig getInstance() {
        if (instance == null) {
            instance = new FqConfig();
        }
        return instance;
    }
}
