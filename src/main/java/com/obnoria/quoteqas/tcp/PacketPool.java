/*
 * Store of packets, where push adds a packet and pull takes one back.
 */
package com.obnoria.quoteqas.tcp;

public interface PacketPool {
    void  push(Packet packet);

    Packet pull();
}
