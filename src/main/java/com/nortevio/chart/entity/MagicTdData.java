/*
 * Holds one bar's sequence point. Prices start as NaN, so unset values can be told apart from a
 * real zero.
 */
package com.nortevio.chart.entity;

import org.joda.time.DateTime;

/**
 * @desc 魔信汤狄序列数据
 */
public class MagicTdData {
    public float close = Float.NaN;
    public float high = Float.NaN;
    public float low = Float.NaN;
    public boolean isUp;
    public int color;
    public int positionTag; // 显示位置标记
    public DateTime dateTime;
}
