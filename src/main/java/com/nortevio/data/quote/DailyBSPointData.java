/*
 * One trading day's ranking: a date string, a count and the BSPointData rows, read from
 * capitalised keys.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyBSPointData {

    @SerializedName("TradeDay")
    public String tradeDay;
    @SerializedName("Num")
    public int number;

    @SerializedName("RankList")
    public List<BSPointData> rankList;

}
