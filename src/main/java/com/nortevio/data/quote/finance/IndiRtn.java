/*
 * Gson target for one indicator object; every value is a String from an exact-match key and stays
 * null when that key is absent.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiRtn {
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("Roe")
    public String roe;
    @SerializedName("Roa")
    public String roa;
    @SerializedName("RoaEbit")
    public String roaEbit;
    @SerializedName("RoeW")
    public String roeW;
    @SerializedName("RoeA")
    public String roeA;
    @SerializedName("GrossMargin")
    public String grossMargin;
    @SerializedName("NpMargin")
    public String npMargin;
    @SerializedName("RoeCut")
    public String roeCut;
    /**
     * RoeCutW and RoeCut are separate keys, like RoeW, RoeA and Roe; none is computed from another
     * here.
     */
    @SerializedName("RoeCutW")
    public String roeCutW;
    @SerializedName("Roic")
    public String roic;
}
