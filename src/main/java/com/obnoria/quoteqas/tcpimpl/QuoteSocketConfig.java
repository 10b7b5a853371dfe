/*
 * A plain holder read through getters: host and port are fixed by the constructor, and only the
 * SSL flag can change afterwards, through setSupportSSL.
 */
package com.obnoria.quoteqas.tcpimpl;

/**
 * Address of the quote server. SSL is off unless set.
 */
public class QuoteSocketConfig {
    private String host;
    private int port;
    private boolean isSupportSSL;

    public QuoteSocketConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isSupportSSL() {
        return isSupportSSL;
    }

    public void setSupportSSL(boolean supportSSL) {
        isSupportSSL = supportSSL;
    }
}
