/*
 * Gson target for one indicator object; all values are Strings, null when their key is absent, so
 * parse before comparing or summing.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiTrnovr {
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("ArTurnover")
    public String arTurnover;
    @SerializedName("InvenTurnover")
    public String invenTurnover;
    @SerializedName("ApTurnover")
    public String apTurnover;
    @SerializedName("CaTurnover")
    public String caTurnover;
    @SerializedName("FaTurnover")
    public String faTurnover;
    @SerializedName("TfaTurnover")
    public String tfaTurnover;
    @SerializedName("TaTurnover")
    public String taTurnover;
    @SerializedName("OperCycle")
    public String operCycle;
    @SerializedName("DaysInven")
    public String daysInven;
    @SerializedName("DaysAp")
    public String daysAp;
    /**
     * Each Days key is read on its own; nothing here derives OperCycle from DaysInven or DaysAr.
     */
    @SerializedName("DaysAr")
    public String daysAr;
}
