/*
 * Extends the StockListData row with one public double, UpDown, which defaults to 0.0.
 */
package com.nortevio.data.quote;

/**
 * 行业精选列表，列表需要显示涨跌幅
 */
public class ChoiceStockListData extends StockListData {
    public double UpDown;
}
