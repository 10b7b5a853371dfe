/*
 * Feedback response; isSuccess needs errcode to be the string "0", and a null errcode gives false
 * instead of throwing.
 */
package com.nortevio.data.javabean;

/**
 * 意见反馈bean
 *
 */
public class FeedBackResult {

    public String errcode = "";
    public String errmsg = "";

    public boolean isSuccess() {
        return "0".equals(errcode);
    }
}
