/*
 * Gson target bundling Liabilitie, CashFlow and Profit with the same six indicator groups
 * AssetsIndi holds, each from its own top-level key; unlike AssetsIndi it has no EndDate of its
 * own, and absent sections stay null.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class FinanceV2Bean {
    @SerializedName("Liabilitie")
    public Liabilitie liabilitie;
    @SerializedName("CashFlow")
    public CashFlow cashFlow;
    @SerializedName("Profit")
    public Profit profit;
    @SerializedName("IndiCash")
    public IndiCash indiCash;
    @SerializedName("IndiGrowth")
    public IndiGrowth indiGrowth;
    @SerializedName("IndiLqd")
    public IndiLqd indiLqd;
    @SerializedName("IndiPs")
    public IndiPs indiPs;
    @SerializedName("IndiRtn")
    public IndiRtn indiRtn;
    @SerializedName("IndiTrnovr")
    public IndiTrnovr indiTrnovr;
}
