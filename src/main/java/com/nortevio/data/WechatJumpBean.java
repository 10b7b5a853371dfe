package com.nortevio.data;

/**
 * 淘股吧跳转微信订阅号
 * 返回一个订阅号的id，然后用这个id去跳转到微信
 *
 */

public class WechatJumpBean {
    /*微信订阅号*/
    public String wechatId = "";
}
