/*
 * Lists the servers, each carrying the numeric id that requests pass as serverId.
 */
package com.dx168.efsmobile.utils;

/**
 * 服务器信息
 */
public enum Server {

    HZCJ(131),
    VARIANT(133),
    _104(104);

    public int serverId;
    Server(int id) {
        this.serverId = id;
    }
}
