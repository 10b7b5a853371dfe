/*
 * Plain holder pairing a block index with its price and background color, all set by the
 * constructor.
 */
package com.nortevio.chart.entity;

/**
 * @desc 筹码分布图数据实体类
 */
public class CyqEntryData {
    public int entryId;  // 第几个筹码块
    public double price;  // 价格
    public int bgColor;  // 背景色

    public CyqEntryData(int _entryId, double _price, int _bgColor) {
        entryId = _entryId;
        price = _price;
        bgColor = _bgColor;
    }
}
