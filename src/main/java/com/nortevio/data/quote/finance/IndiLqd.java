/*
 * Gson target for one indicator object; every field is a String bound by its exact, case-sensitive
 * @SerializedName key, so a missing key leaves null and each value must be parsed before use.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class IndiLqd {
    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("CurrentRatio")
    public String currentRatio;
    @SerializedName("CashIcl")
    public String cashIcl;
    @SerializedName("QuickRatio")
    public String quickRatio;
    @SerializedName("CashCl")
    public String cashCl;
    @SerializedName("OpCl")
    public String opCl;
    /**
     * The key is SquickRatio, distinct from QuickRatio above; each annotation fills only its own
     * field.
     */
    @SerializedName("SquickRatio")
    public String squickRatio;
    @SerializedName("TimesInteCf")
    public String timesInteCf;
    /**
     * TimesInteCf, TimesInteEbit and TimesInteEbitda share a prefix but are three separate keys;
     * Gson never falls back from one to another.
     */
    @SerializedName("TimesInteEbit")
    public String timesInteEbit;
    @SerializedName("TimesInteEbitda")
    public String timesInteEbitda;
    @SerializedName("NclWc")
    public String nclWc;
    @SerializedName("EquityRatio")
    public String equityRatio;
    @SerializedName("AssetLiabRatio")
    public String assetLiabRatio;
    @SerializedName("EbitdaTl")
    public String ebitdaTl;
    @SerializedName("EbitdaId")
    public String ebitdaId;
    @SerializedName("NTanATl")
    public String nTanATl;
    @SerializedName("NTanAId")
    public String nTanAId;
    @SerializedName("NTanANd")
    public String nTanANd;
    @SerializedName("TeapTl")
    public String teapTl;
    /**
     * TlTeap and TeapTl above are mirrored keys; swapping their annotations would silently swap
     * the two values with no parse error.
     */
    @SerializedName("TlTeap")
    public String tlTeap;
    @SerializedName("TeapId")
    public String teapId;
    @SerializedName("OpTl")
    public String opTl;
    @SerializedName("NCfOpaCl")
    public String nCfOpaCl;
    @SerializedName("NCfOpaId")
    public String nCfOpaId;
    @SerializedName("NCfOpaNcl")
    public String nCfOpaNcl;
    @SerializedName("NCfOpaNd")
    public String nCfOpaNd;
    @SerializedName("NCfNfaCl")
    public String nCfNfaCl;
    @SerializedName("NCfNfaLiab")
    public String nCfNfaLiab;
    @SerializedName("NCfOpaLiab")
    public String nCfOpaLiab;
}
