package com.nortevio.data.weex;

/**
 * The share of users, in percent, that get the feature named by onlineKey.
 */
public class GrayConfig {
    private String onlineKey;
    private int grayPercent;

    public String getOnlineKey() {
        return onlineKey;
    }

    public int getGrayPercent() {
        return grayPercent;
    }
}
