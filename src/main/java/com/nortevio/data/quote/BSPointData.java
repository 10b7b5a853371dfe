/*
 * One row of a buy/sell point ranking, read from capitalised JSON keys plus fields the view sets
 * itself. dataType picks one of five row kinds and defaults to an item, so this one type also
 * carries header, group header, no-data and loading rows.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

public class BSPointData {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP_HEADER = 2;
    public static final int TYPE_NO_DATA = 3;
    public static final int TYPE_LOADING = 4;

    public int dataType = TYPE_ITEM;

    //不用解析，view 用
    public boolean isExpanded;

    // sc
    @SerializedName("InstrumentID")
    public String instrumentID;
    // 上海 / 大商 / 郑州
    @SerializedName("ExchangeID")
    public String marketID;
    // 原油 / 保证金
    @SerializedName("InstrumentName")
    public String instrumentName;
    // 当前价格
    @SerializedName("LastPrice")
    public double lastPrice;
    // 满足价格
    @SerializedName("LastBPrice")
    public double satisfiedPrice;
    //   涨跌幅
    @SerializedName("UpDown")
    public double upDown;
    // 排名数，作view 用
    public int instrumentNumber;
    // 交易时间
    public String tradingDate;

    /**
     * Returns the stored upDown value as is; unlike MagicSignalData, nothing is computed from the
     * prices.
     */
    public double getUpDownPrice() {
        return upDown;
    }
}
