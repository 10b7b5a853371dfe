package com.nortevio.data;

/**
 * The config of one page key; configString is the JSON kept for that key.
 */
public class AppConfigInfo {
    public String appId;
    public String appVersion;
    public String pageKey;
    public String channelId;
    public String configString;
}
