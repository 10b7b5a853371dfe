/*
 * errcode stays 0 when the reply has none, so isSuccess is true for any profile that carries no
 * error code.
 */
package com.nortevio.data.yg;

import com.google.gson.Gson;

/**
 * The WeChat user profile. toString gives the JSON that UserHelper stores.
 */
public class Weixin {
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private int errcode;

    public boolean isSuccess() {
        return errcode == 0;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    @Override
    public String toString() {
        // Uses a new plain Gson and not GsonUtil; errcode and every non-null field, private ones
        // included, go into the stored JSON.
        return new Gson().toJson(this);
    }
}
