/*
 * Holds a financial-index response with eight separate index lists (Data1 to Data8) and lets the
 * caller pick one through indexType, a field the comment marks as absent from the response and set
 * by the app. getIndexDataList maps indexType.indexType 1 to 8 onto the matching list, and isValid
 * needs that list to be non-empty. getAverage and IndexData.getValue parse their numeric strings
 * only when called, and both return Double.MIN_VALUE on any failure. isSuccess accepts only the
 * code "0".
 */
package com.nortevio.data;

import android.text.TextUtils;

import com.nortevio.data.e.FinancialIndexType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuoteFinancialIndexResult implements Serializable {

    @SerializedName("Data1")
    public List<IndexData> pe;
    @SerializedName("Data2")
    public List<IndexData> netProfitRatio;
    @SerializedName("Data3")
    public List<IndexData> netAssets;
    @SerializedName("Data4")
    public List<IndexData> roe;
    @SerializedName("Data5")
    public List<IndexData> debtAssetsRatio;
    @SerializedName("Data6")
    public List<IndexData> operCashFlowPS;
    @SerializedName("Data7")
    public List<IndexData> undividedProfit;
    @SerializedName("Data8")
    public List<IndexData> capitalSurplusFundPS;

    @SerializedName("Ind")
    public List<String> indices;
    @SerializedName("Info")
    public Info info;
    @SerializedName(value = "Code", alternate = "code")
    public String code;
    @SerializedName(value = "Msg", alternate = "msg")
    public String msg;
    @SerializedName("DataAve")
    public String average;

    //自定义字段(接口返回中无此字段)
    public FinancialIndexType indexType;
    public double reference;


    /**
     * Returns null when indexType is unset or its number is outside 1 to 8; for example, an
     * indexType.indexType of 4 returns the roe list, filled from Data4.
     */
    public List<IndexData> getIndexDataList() {
        if (indexType == null) {
            return null;
        }
        switch (indexType.indexType) {
            case 1:
                return pe;
            case 2:
                return netProfitRatio;
            case 3:
                return netAssets;
            case 4:
                return roe;
            case 5:
                return debtAssetsRatio;
            case 6:
                return operCashFlowPS;
            case 7:
                return undividedProfit;
            case 8:
                return capitalSurplusFundPS;
            default:
                return null;
        }
    }

    /**
     * Returns Double.MIN_VALUE for a null, empty or non-numeric average. That value is the
     * smallest positive double, not a negative sentinel, so a caller must test for it directly
     * rather than check for a value below zero.
     */
    public double getAverage() {
        try {
            return Double.parseDouble(average);
        } catch (Exception e) {

        }
        return Double.MIN_VALUE;
    }

    /**
     * The code is compared as text, so "0" succeeds while "00" and a null code do not.
     */
    public boolean isSuccess() {
        return TextUtils.equals(code, "0");
    }

    /**
     * Calls getIndexDataList twice; both calls give the same list unless indexType changes between
     * them.
     */
    public boolean isValid() {
        return getIndexDataList() != null && getIndexDataList().size() > 0;
    }


    public static class IndexData implements Serializable {
        @SerializedName("InstrumentID")
        public String stockId;
        @SerializedName("ExchangeID")
        public String marketId;
        @SerializedName("SecuName")
        public String stockName;
        /**
         * One field takes whichever metric key an element carries, so the same IndexData type
         * serves all eight lists; for example, a Roe value in a Data4 element lands in indexValue.
         */
        @SerializedName(value = "PE", alternate = {"NetProfitRatio", "NetAssetPS", "Roe", "DebtAssetsRatio", "OperCashFlowPS", "UndividedProfit", "CapitalSurplusFundPS"})
        public String indexValue;

        /**
         * Fails the same way as getAverage: a null or non-numeric indexValue gives
         * Double.MIN_VALUE.
         */
        public double getValue() {
            try {
                return Double.parseDouble(indexValue);
            } catch (Exception e) {

            }
            return Double.MIN_VALUE;
        }
    }

    public class Info implements Serializable {
        @SerializedName("InstrumentID")
        public String stockId;
        @SerializedName("ExchangeID")
        public String marketId;
        @SerializedName("SecuName")
        public String stockName;
        @SerializedName("IndustryCode")
        public String industryCode;
        @SerializedName("IndustryName")
        public String industryName;
        @SerializedName("Ind")
        public List<String> indices;
        @SerializedName("Range")
        public int range;
        @SerializedName("FinaceDate")
        public String financeDate;
    }
}
