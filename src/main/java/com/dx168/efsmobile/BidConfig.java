/*
 * Holds a fixed channel bid that getBid hands back unchanged.
 */
package com.dx168.efsmobile;

/**
 * 推广渠道 bid：本构建未配置，getBid 返回空串（TgQrHelper 此时不请求二维码）
 */
public class BidConfig {

    private static final String BID = "";

    public static String getBid() {
        return BID;
    }
}
