/*
 * Numeric TCP command codes with descriptions; fromValue returns the matching constant, e.g. 0x09
 * gives HEARTBEAT, and UNKNOWN for any unlisted code such as 0x05.
 */
package com.obnoria.quoteqas.tcpimpl;

/**
 * TCP 所有的指令枚举
 */
public enum QuoteCmd {
    UNKNOWN(-1, ""),
    AUTH(0x01, "Token 校验"),
    HEARTBEAT(0x09, "心跳");

    private int value;
    private String desc;


    QuoteCmd(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static QuoteCmd fromValue(int value) {
        for (QuoteCmd quoteCmd : QuoteCmd.values()) {
            if (quoteCmd.getValue() == value) {
                return quoteCmd;
            }
        }
        return UNKNOWN;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
