/*
 * Carries one payload of type T under each of two keys, shsz and future, beside a code and a
 * message.
 */
package com.nortevio.data;

import com.google.gson.annotations.SerializedName;

public class QuotePkChartResult<T> {

    /**
     * Starts at -1, so an object whose code is never filled in reads as failed; isSuccess accepts
     * only 0.
     */
    @SerializedName("code")
    public int errorCode = -1;

    @SerializedName("msg")
    public String errorMsg = "";

    @SerializedName("shsz")
    public T shsz;
    @SerializedName("future")
    public T future;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public T getShsz() {
        return shsz;
    }

    public void setShsz(T shsz) {
        this.shsz = shsz;
    }

    public T getFuture() {
        return future;
    }

    public void setFuture(T future) {
        this.future = future;
    }
}
