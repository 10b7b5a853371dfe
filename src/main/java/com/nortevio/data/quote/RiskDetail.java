/*
 * Gson-mapped record of one risk entry for a stock on a trade date; each SerializedName ties a
 * lowercase JSON key to its camelCase field.
 */
package com.nortevio.data.quote;

import com.google.gson.annotations.SerializedName;

public class RiskDetail {
    @SerializedName("stockcode")
    public String stockCode;
    @SerializedName("tradedate")
    public long tradeDate;
    @SerializedName("risktype")
    public int riskType;
    @SerializedName("riskname")
    public String riskName;
    @SerializedName("classify")
    public int classify;
    @SerializedName("classifyname")
    public String classifyName;
    @SerializedName("riskdata")
    public String riskData;
    @SerializedName("riskvalue")
    public double riskValue;
    /**
     * Held as an int flag rather than a boolean, mirroring the JSON value as sent.
     */
    @SerializedName("ishigh")
    public int isHigh;
    @SerializedName("speaking")
    public String speaking;
    @SerializedName("speakingOpen")
    public String speakingOpen;
}
