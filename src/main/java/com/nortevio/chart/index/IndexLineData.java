/*
 * One named, coloured series of indicator values, optionally drawn as bars; a line class can
 * extend it with new bars or take copies of it.
 */
package com.nortevio.chart.index;

import com.nortevio.chart.util.ArrayUtil;

import java.util.Arrays;

/**
 * 用于记录存储的真实指标线对象
 */
public class IndexLineData {
    public String name;//线名称
    public float[] data;//计算好的线数据
    public int color;
    //是否按柱状线绘制
    public boolean barLine;

    /**
     * Used only by the copy methods, which set every field themselves.
     */
    private IndexLineData() {
    }

    public IndexLineData(String name, float[] data, int color) {
        this.name = name;
        // The array is kept by reference, not copied.
        this.data = data;
        this.color = color;
    }

    public IndexLineData(String name, float[] data, int color, boolean barLine) {
        this.name = name;
        this.data = data;
        this.color = color;
        this.barLine = barLine;
    }

    /**
     * Appends by building a new array of combined length, leaving the old array untouched; e.g. 3
     * stored plus 2 new values gives 5. Null or empty input is ignored.
     */
    void addLatest(float[] newData) {
        if (newData == null) {
            return;
        }
        if (newData.length == 0) {
            return;
        }
        float[] lineData = new float[this.data.length + newData.length];
        System.arraycopy(this.data, 0, lineData, 0, this.data.length);
        System.arraycopy(newData, 0, lineData, this.data.length, newData.length);
        this.data = lineData;
    }

    IndexLineData copyAndAdd(float value) {
        IndexLineData returnValue = new IndexLineData();
        returnValue.name = name;
        returnValue.color = color;
        returnValue.barLine = barLine;
        returnValue.data = ArrayUtil.copyAndAdd(data, value);
        return returnValue;
    }

    public void setBarLine(boolean barLine) {
        this.barLine = barLine;
    }

    public IndexLineData copy() {
        IndexLineData returnValue = new IndexLineData();
        returnValue.name = name;
        returnValue.color = color;
        returnValue.barLine = barLine;
        // Separate array, so edits to the copy's data never reach this object.
        returnValue.data = Arrays.copyOf(data, data.length);
        return returnValue;
    }
}
