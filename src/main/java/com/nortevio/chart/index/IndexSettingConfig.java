/*
 * Config base holding a defaults array and a current array that starts as a fresh copy of the
 * defaults; installing new defaults of matching length also resets the current values.
 */
package com.nortevio.chart.index;

public abstract class IndexSettingConfig implements IndexConfig {
    /**
     * 能被改写的IndexValue
     */
    protected IndexSetting[] indexValues;
    /**
     * 默认的IndexValue
     */
    protected IndexSetting[] defaultIndexValues;

    public IndexSettingConfig(IndexSetting[] defaultIndexValues) {
        //set defaultIndexValues and indexValues
        this.defaultIndexValues = defaultIndexValues;
        // Goes through the copying getter so current values never share objects with the defaults.
        indexValues = getDefaultIndexValues();
    }

    @Override
    public IndexSetting[] getIndexValues() {
        // Returns the live array; edits to it change this config.
        return indexValues;
    }

    @Override
    public void setIndexValues(IndexSetting[] indexValues) {
        this.indexValues = indexValues;
    }

    @Override
    public IndexSetting[] getDefaultIndexValues() {
        // Copies the IndexSetting objects too, so values taken from here can be edited without
        // changing the defaults.
        return IndexSetting.copyOf(defaultIndexValues);
    }

    @Override
    public void setDefaultIndexValues(IndexSetting[] defaultIndexValues) {
        //当defaultIndexValues为null或长度不一致时，赋值不成功
        if (defaultIndexValues == null) {
            return;
        }
        // E.g. with three defaults, a two-element array is ignored.
        if (defaultIndexValues.length != this.defaultIndexValues.length) {
            return;
        }
        this.defaultIndexValues = defaultIndexValues;
        setIndexValues(getDefaultIndexValues());
    }
}
