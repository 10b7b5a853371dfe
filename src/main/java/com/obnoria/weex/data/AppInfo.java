/*
 * Mutable holder for app-level strings such as channel, name, ids and a login flag. Each field is
 * public and also has a plain getter and setter over that same field.
 */
package com.obnoria.weex.data;

public class AppInfo {

    /**
     * Every field starts null, and setters store values unchanged with no checks. A getter returns
     * whatever was last assigned, whether directly or through its setter.
     */
    public String channel;//渠道

    public String reffer;//混服id

    public String appName;//app名称

    public String sid;

    public String serverId;

    /**
     * Held as a String rather than a boolean; no expected values are set here.
     */
    public String appleLogin;

    public String appId;

    public String getChannel() {
        return channel;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getReffer() {
        return reffer;
    }

    public void setReffer(String reffer) {
        this.reffer = reffer;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getAppleLogin() {
        return appleLogin;
    }

    public void setAppleLogin(String appleLogin) {
        this.appleLogin = appleLogin;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
