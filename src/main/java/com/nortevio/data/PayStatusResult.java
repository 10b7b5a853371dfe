/*
 * Wraps a payment status response. msg accepts either the "msg" or the "message" key, and
 * isSuccess is true only when code is 1.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class PayStatusResult {

    public String bizCode;
    /**
     * 1成功
     */
    public int code;
    @SerializedName(alternate = "message", value = "msg")
    public String msg;
    public String link;
    public boolean data;

    public boolean isSuccess() {
        return code == 1;
    }
}
