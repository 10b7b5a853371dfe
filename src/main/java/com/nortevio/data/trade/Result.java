/*
 * The envelope for ordinary responses. Gson maps errorCode, errorMsg, IsLast, ADAPTER, uname and
 * yg_trade_key onto these fields, and data holds the payload. state and isLast start at -1, so
 * when a key is missing, both checks below report false.
 */
package com.nortevio.data.trade;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通接口的返回参数
 */
public class Result<T> {
    @SerializedName("errorCode")
    public int state = -1;
    @SerializedName("errorMsg")
    public String msg = "";
    @SerializedName("IsLast")
    public int isLast = -1;
    @SerializedName("ADAPTER")
    public String adapter;
    @SerializedName("uname")
    public String uname;
    @SerializedName("yg_trade_key")
    public String ygTradeKey;
    public T data;

    //是否为最后一页数据
    public boolean isLast() {
        return isLast == 1;
    }

    public boolean isSuccess() {
        return state == 0;
    }

    /*数据要以集合的形式返回*/
    public static class ListResult<T> extends Result {
        @SerializedName("DATAS")
        public List<T> datas = new ArrayList<>();
        @SerializedName("body")
        public List<T> body = new ArrayList<>();
    }
}
