package com.nortevio.chart.index;

import java.util.Arrays;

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
        // Arrays.copyOf copies only the array. The IndexSetting objects are shared with the
        // defaults, so editing a setting's value in place also changes the default.
        indexValues = Arrays.copyOf(defaultIndexValues, defaultIndexValues.length);
    }

    @Override
    public IndexSetting[] getIndexValues() {
        return indexValues;
    }

    @Override
    public void setIndexValues(IndexSetting[] indexValues) {
        // Stored as given, with no copy and no length check.
        this.indexValues = indexValues;
    }

    @Override
    public IndexSetting[] getDefaultIndexValues() {
        return Arrays.copyOf(defaultIndexValues, defaultIndexValues.length);
    }

    @Override
    public void setDefaultIndexValues(IndexSetting[] defaultIndexValues) {
        //当defaultIndexValues为null或长度不一致时，赋值不成功
        if (defaultIndexValues == null) {
            return;
        }
        if (defaultIndexValues.length != this.defaultIndexValues.length) {
            return;
        }
        // Accepting new defaults also discards the customised current values.
        this.defaultIndexValues = defaultIndexValues;
        setIndexValues(getDefaultIndexValues());
    }
}
