package com.nortevio.data.yg;

/**
 * Reply of the WeChat OAuth token exchange; errcode is present only on failure.
 */
public class WxAccessToken {
    public String access_token;
    public String openid;
    public int errcode;

    public boolean isSuccess() {
        return errcode == 0;
    }
}
