/*
 * Gson target for one indicator object; every field, EndDate included, is a String, so a JSON
 * number keeps its literal text, an absent key leaves null, and callers parse before computing.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiCash {
    /**
     * Compared as text, EndDate values order correctly only while all share one width.
     */
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("NCfOpaOpap")
    public String nCfOpaOpap;
    @SerializedName("NCfOpaTr")
    public String nCfOpaTr;
    @SerializedName("NCfOpaR")
    public String nCfOpaR;
    @SerializedName("NCfOpaPropt")
    public String nCfOpaPropt;
    @SerializedName("NCfIaPropt")
    public String nCfIaPropt;
    @SerializedName("NCfFaPropt")
    public String nCfFaPropt;
    @SerializedName("PFixaODa")
    public String pFixaODa;
    @SerializedName("CfsgsR")
    public String cfsgsR;
    @SerializedName("AdvRR")
    public String advRR;
    @SerializedName("CRcvryA")
    public String cRcvryA;
    @SerializedName("ArR")
    public String arR;
    @SerializedName("NCfOpaOp")
    public String nCfOpaOp;
}
