/*
 * Gson target grouping six nested indicator sections with the EndDate, StatisticsType and
 * ReportType they belong to; a section whose key is absent stays null, so check each before
 * reading its fields.
 */
package com.nortevio.data.quote.finance;

import com.google.gson.annotations.SerializedName;

public class AssetsIndi {
    public static final String SPECIAL_TYPE = "333";

    @SerializedName("EndDate")
    public String endDate;
    @SerializedName("StatisticsType")
    public String statisticsType;
    @SerializedName("ReportType")
    public String reportType;
    @SerializedName("IndiPs")
    public IndiPs indiPs;
    @SerializedName("IndiRtn")
    public IndiRtn indiRtn;
    @SerializedName("IndiGrowth")
    public IndiGrowth indiGrowth;
    @SerializedName("IndiCash")
    public IndiCash indiCash;
    @SerializedName("IndiLqd")
    public IndiLqd indiLqd;
    @SerializedName("IndiTrnovr")
    public IndiTrnovr indiTrnovr;
}
