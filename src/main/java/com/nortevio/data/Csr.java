package com.nortevio.data;

import com.google.gson.Gson;

/**
 * The service agent assigned to the user. toString gives the JSON that UserHelper stores.
 */
public class Csr {
    private String hxid;
    private String nickname;
    private String welcome;
    private String avatar;

    public String getHXID() {
        return hxid;
    }

    public void setHxid(String hxid) {
        this.hxid = hxid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
