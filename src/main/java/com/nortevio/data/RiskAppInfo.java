/*
 * Holds one app's id, channel, app id, name, type and creation time; the strings default to empty.
 */
package com.nortevio.data;

/**
 * APP 基础数据接口
 */

public class RiskAppInfo {

    public int id;
    public String channel = "";
    public String appId = "";
    public String appName = "";
    public String appType = "";
    public long createTime;
}
