/*
 * Shared root of configs and lines: read current parameter settings.
 */
package com.nortevio.chart.index;

public interface Index {
    /**
     * 获取IndexValue的值
     *
     * @return
     */
    public IndexSetting[] getIndexValues();
}
