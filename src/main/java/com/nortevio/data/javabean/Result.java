/*
 * Generic API envelope whose data field holds T directly. isSuccess requires code 0, so a response
 * without a code, which keeps the -1 default, counts as failure.
 */
package com.nortevio.data.javabean;

import com.google.gson.annotations.SerializedName;

/**
 * quotes_api返回结果定义。
 *
 */
public class Result<T> {

    /**
     * 返回错误代码
     */
    @SerializedName("code")
    public int errorCode = -1;

    @SerializedName("message")
    public String errorMsg = "";

    public boolean isSuccess() {
        return errorCode == 0;
    }

    /**
     * 返回数据(JSON类型)
     */
    @SerializedName("data")
    public T datas;

}
