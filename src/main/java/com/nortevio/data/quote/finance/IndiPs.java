/*
 * Gson target for one indicator object; all values are Strings taken from exact-match keys, null
 * when absent.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiPs {
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("Eps")
    public String eps;
    @SerializedName("CReserPs")
    public String cReserPs;
    @SerializedName("RePs")
    public String rePs;
    @SerializedName("SReserPs")
    public String sReserPs;
    @SerializedName("RevPs")
    public String revPs;
    @SerializedName("EbitPs")
    public String ebitPs;
    @SerializedName("FcfePs")
    public String fcfePs;
    @SerializedName("FcffPs")
    public String fcffPs;
    @SerializedName("NAssetPs")
    public String nAssetPs;
    @SerializedName("OpPs")
    public String opPs;
    @SerializedName("NCInCashPs")
    public String nCInCashPs;
    @SerializedName("TRePs")
    public String tRePs;
    @SerializedName("DilutedEps")
    public String dilutedEps;
    /**
     * BasicEps, DilutedEps and Eps above are three separate keys; none is derived from another
     * here, so each may be null on its own.
     */
    @SerializedName("BasicEps")
    public String basicEps;
    @SerializedName("ReserPs")
    public String reserPs;
    @SerializedName("NCfOperAPs")
    public String nCfOperAPs;
    /**
     * TRevPs differs from RevPs, as TRePs does from RePs, by a single leading letter; keep both
     * annotations exact.
     */
    @SerializedName("TRevPs")
    public String tRevPs;
}
