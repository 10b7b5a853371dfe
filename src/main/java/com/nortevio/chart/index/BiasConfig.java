/*
 * Provides one lazily created BiasConfig, built on the first getInstance call and returned on
 * every later call, with the default periods 6, 12 and 24.
 */
package com.nortevio.chart.index;

/**
 * <p>
 * 计算公式：乖离值是一种简单的数学计算，由股票的收盘价与平均收盘价相比，求得两者之间的百分比值。
 * 乖离值=（当日收盘价-当日N日内移动平均价）/当日N日内移动平均价*100%
 * </p>
 * 默认为6日，12日，24日参数。
 */
public class BiasConfig extends IntIndexConfig {
    private static BiasConfig instance;

    private static final int[] DEFAULT_INDEX_VALUES = new int[]{6, 12, 24};

    private BiasConfig() {
        super(DEFAULT_INDEX_VALUES);
    }

    public static BiasConfig getInstance() {
        if (instance == null) {
            instance = new BiasConfig();
        }
        return instance;
    }
}
