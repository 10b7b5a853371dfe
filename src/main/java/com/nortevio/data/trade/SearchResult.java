/*
 * A search-response row. Gson maps Code, Name and MarketCode onto it. decimalNum keeps 2 unless
 * the response supplies a value.
 */
package com.nortevio.data.trade;

import com.google.gson.annotations.SerializedName;

//查询接口的返回参数
public class SearchResult extends Result {
    @SerializedName("Code")
    public String securityCode = "";
    @SerializedName("Name")
    public String securityName = "";
    @SerializedName("MarketCode")
    public String exchangeId = "";
    public String MarketName = "";
    public int decimalNum = 2;  //小数位数，默认为2

    /**
     * Uses the same zero-means-success rule as Result.
     */
    @Override
    public boolean isSuccess() {
        return state == 0;
    }
}
