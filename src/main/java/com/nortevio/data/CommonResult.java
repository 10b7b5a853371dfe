/*
 * Generic envelope of a code, a message and typed data. Gson reads the message from either "msg"
 * or "message".
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class CommonResult<T> {

    public int code;
    @SerializedName(value = "msg", alternate = "message")
    public String msg;
    public T data;

    /**
     * Only code 1 counts as success.
     */
    public boolean isSuccess() {
        // The default code 0 counts as a failure.
        return code == 1;
    }
}
