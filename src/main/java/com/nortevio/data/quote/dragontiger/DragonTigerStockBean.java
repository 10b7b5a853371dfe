/*
 * Flat Gson record for one stock row; nearly every figure is a String to parse before arithmetic,
 * while id, dateType and chgradio are numeric and default to 0 when absent.
 */
package com.nortevio.data.quote.dragontiger;

import com.google.gson.annotations.SerializedName;

public class DragonTigerStockBean {
    public String turnover;
    public String createDate;
    /**
     * Gson fills this from either bmoney or jgbMoney; smoney and jmMoney below work the same way,
     * and output always uses the value key.
     */
    @SerializedName(alternate = {"jgbMoney"}, value = "bmoney")
    public String bmoney;
    public int id;
    public String jgbCount;
    public String dchratio;
    public String scode;
    public String sname;
    @SerializedName(alternate = {"jgsMoney"}, value = "smoney")
    public String smoney;
    public int dateType;
    public double chgradio;
    public String market;
    public String sumCount;
    public String zeRate;
    public String ltsz;
    public String tdate;
    public String rchangeOneM;
    @SerializedName(alternate = {"jgpBuy"}, value = "jmMoney")
    public String jmMoney;
    public String closePrice;
    public String rchangeOneY;
    public String rchangeThreeM;
    public String ctypedes;
    public String zeMoney;
    public String rchangeSixM;
    public String jmRate;
    public String jgsCount;
}
