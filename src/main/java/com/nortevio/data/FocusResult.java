package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class FocusResult<T> {

    public int code;
    @SerializedName(value = "msg", alternate = "message")
    public String msg;
    public T data;
    /**
     * Whether the day's focus has been edited yet.
     */
    public boolean dealFlag;

    public boolean isSuccess() {
        return code == 1;
    }
}
