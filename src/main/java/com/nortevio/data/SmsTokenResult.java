package com.nortevio.data;

/**
 * code 1 means sent; reason or msg then says why not.
 */
public class SmsTokenResult {
    private int code;
    private String token;
    private String reason;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getReason() {
        return reason;
    }

    public String getMsg() {
        return msg;
    }
}
