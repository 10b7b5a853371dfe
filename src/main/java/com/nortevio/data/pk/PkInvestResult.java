/*
 * Response wrapper pairing a code and message, read from the JSON keys code and msg, with two
 * read-only product blocks named future and shsz.
 */
package com.nortevio.data.pk;

import com.google.gson.annotations.SerializedName;

public class PkInvestResult {

    /**
     * Starts at -1, and the message at an empty string, so these values remain when the JSON lacks
     * the keys.
     */
    @SerializedName("code")
    public int errorCode = -1;
    @SerializedName("msg")
    public String errorMsg = "";

    private PkProduct future;
    private PkProduct shsz;

    public PkProduct getFuture() {
        return future;
    }

    public PkProduct getShsz() {
        return shsz;
    }
}
