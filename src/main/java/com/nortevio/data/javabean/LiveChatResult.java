/*
 * Generic envelope for live chat responses: code, message, request number, server time and a list
 * of T. Unlike Result and QuoteResult, success here means code 1, and the -1 default counts as
 * failure.
 */
package com.nortevio.data.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class LiveChatResult<T> {


    @SerializedName("currentTime")
    public DateTime currentTime;


    @SerializedName("code")
    public int errorCode = -1;
    @SerializedName("message")
    public String errorMsg = "";

    @SerializedName("reqNo")
    public String reqestType;


    public boolean isSuccess() {
        return errorCode == 1;
    }
    @SerializedName("data")
    public List<T> datas;


}
