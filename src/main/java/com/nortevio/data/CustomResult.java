/*
 * Generic reply wrapper whose data type the caller picks by its type argument.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class CustomResult<T> {

    public int code;
    /**
     * Gson reads this text from either "message" or "msg" and writes it back as "message".
     */
    @SerializedName(value = "message", alternate = "msg")
    public String message;
    public T data;

    /**
     * Only code 1 counts as success.
     */
    public boolean isSucces() {
        return code == 1;
    }
}
