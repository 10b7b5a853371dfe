/*
 * Gson target for one indicator object whose values, as the sample shows, arrive as JSON numbers
 * but land in String fields.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiGrowth {

    /**
     * RevenueYoy : -4.969608690098376
     * OperProfitYoy : -11.994873005541496
     * TProfitYoy : 0.3660018868275437
     * NiYoy : -11.35017509012973
     * NiAttrPYoy : 87.24806129804241
     * DilutedEpsYoy : 87.24806129804241
     * BasicEpsYoy : 87.24806129804241
     * RoeYoy : 4.282496294908585
     * NaPsYtd : 10.219281001280573
     * TaYtd : 9.299072974396067
     * NaYtd : 2.9558262271241998
     * TeAttrPYtd : 1.2439239064581573
     * NCfOpaYoy : 0.0
     * NCfOpaPsYoy : 0.0
     * EndDate : 20160630000000
     * TRevenueYoy : 0.0
     * NiAttrPCutYoy : 517.6811613131321
     */

    @SerializedName("RevenueYoy")
    public String revenueYoy;
    /**
     * Gson keeps a number's full literal text, e.g. -4.969608690098376, so round or format before
     * display; an absent key leaves null rather than 0.
     */
    @SerializedName("OperProfitYoy")
    public String operProfitYoy;
    @SerializedName("TProfitYoy")
    public String tProfitYoy;
    @SerializedName("NiYoy")
    public String niYoy;
    @SerializedName("NiAttrPYoy")
    public String niAttrPYoy;
    @SerializedName("DilutedEpsYoy")
    public String dilutedEpsYoy;
    @SerializedName("BasicEpsYoy")
    public String basicEpsYoy;
    @SerializedName("RoeYoy")
    public String roeYoy;
    @SerializedName("NaPsYtd")
    public String naPsYtd;
    @SerializedName("TaYtd")
    public String taYtd;
    @SerializedName("NaYtd")
    public String naYtd;
    @SerializedName("TeAttrPYtd")
    public String teAttrPYtd;
    /**
     * In the sample this and NCfOpaPsYoy arrive as 0.0, which stays the text "0.0", so a string
     * check against "0" would not match it.
     */
    @SerializedName("NCfOpaYoy")
    public String nCfOpaYoy;
    @SerializedName("NCfOpaPsYoy")
    public String nCfOpaPsYoy;
    /**
     * The sample EndDate is fourteen digits with no separators; as a String it sorts correctly
     * against others only while all keep that width.
     */
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("TRevenueYoy")
    public String tRevenueYoy;
    @SerializedName("NiAttrPCutYoy")
    public String niAttrPCutYoy;
}
