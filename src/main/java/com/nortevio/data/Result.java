/*
 * Generic response envelope that accepts each key under several spellings; success means the code
 * is exactly "0" or "0000".
 */
package com.nortevio.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Result<T> {

    @SerializedName(value = "code", alternate = "Code")
    public String code;
    @SerializedName(value = "msg", alternate = {"message", "Message", "Msg"})
    public String msg;
    @SerializedName(value = "data", alternate = {"QuoteData", "Result", "Data"})
    public T data;
    /**
     * Has no SerializedName, so a parser only fills it from a key spelled datas.
     */
    public T datas;

    public boolean isSuccess() {
        return TextUtils.equals(code, "0") || TextUtils.equals(code, "0000");
    }
}
