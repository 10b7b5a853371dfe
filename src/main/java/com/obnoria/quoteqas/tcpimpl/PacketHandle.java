/*
 * Callback the dispatcher gives a reply registered for its request id.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.obnoria.quoteqas.tcp.Packet;

public interface PacketHandle {
    void handle(Packet packet);
}
