/*
 * Adds default settings plus setters for current and default settings; IntIndexConfig and
 * IndexSettingConfig implement it.
 */
package com.nortevio.chart.index;

public interface IndexConfig extends Index{
    /**
     * 获取IndexValue的默认值
     * @return
     */
    public IndexSetting[] getDefaultIndexValues();

    /**
     * 设置IndexValue
     * @param indexValues
     */
    public void setIndexValues(IndexSetting[] indexValues);

    /**
     * 设置IndexValue的默认值
     * @param defaultIndexValues
     */
    public void setDefaultIndexValues(IndexSetting[] defaultIndexValues);

}
