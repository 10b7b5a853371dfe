package com.obnoria.quoteqas.tcp;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Builds the packets of one protocol: outgoing requests and heartbeats, and incoming packets read
 * from the connection (null when a frame gives no packet).
 */
public abstract class PacketFactory {
    public abstract Packet getRequestPacket(Packet lastPacket, Request lastRequest);

    public abstract Packet getHeartBeatPacket(Packet lastPacket);

    public abstract Packet getRemotePacket(Packet lastPacket, BufferedSource bufferedSource) throws IOException;

    public Packet getRequestPacket(Request request) {
        return getRequestPacket(null, request);
    }
}
