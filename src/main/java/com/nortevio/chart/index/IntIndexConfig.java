/*
 * Config base built from plain int defaults, each wrapped as an enabled IndexSetting. Defaults are
 * handed out as copies and current values as the live array. Installing a new defaults array of
 * the same length resets the current values to a copy of it.
 */
package com.nortevio.chart.index;

public abstract class IntIndexConfig implements IndexConfig {
    private IndexSetting[] defaultIndexValues;
    protected IndexSetting[] indexValues;

    public IntIndexConfig(int[] defaultIndexValues) {
        //set defaultIndexValues and indexValues
        this.defaultIndexValues = new IndexSetting[defaultIndexValues.length];
        this.indexValues = new IndexSetting[defaultIndexValues.length];
        // Two separate objects per value, e.g. {7} yields one default and one current setting of
        // 7, so editing the current one leaves the default as it was.
        for (int i = 0; i < defaultIndexValues.length; i++) {
            this.defaultIndexValues[i] = new IndexSetting(defaultIndexValues[i]);
            this.indexValues[i] = new IndexSetting(defaultIndexValues[i]);
        }
    }

    @Override
    public IndexSetting[] getIndexValues() {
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
        if (defaultIndexValues.length != this.defaultIndexValues.length) {
            return;
        }
        this.defaultIndexValues = defaultIndexValues;
        setIndexValues(getDefaultIndexValues());
    }

}
