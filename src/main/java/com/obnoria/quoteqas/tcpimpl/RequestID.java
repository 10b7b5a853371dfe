/*
 * Fixed request ids; HEATBEAT matches the heartbeat head, START seeds generated ids.
 */
package com.obnoria.quoteqas.tcpimpl;

public class RequestID {

    //空ReqID
    public static final long NULL = 999;
    public static final long UNKNOW = 0;
    public static final long AUTH = 1;
    public static final long START = 1000;
    public static final long HEATBEAT = 12;
}
