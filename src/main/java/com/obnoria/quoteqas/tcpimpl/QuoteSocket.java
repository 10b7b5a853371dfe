/*
 * Wraps a SocketConnection set up for the quote server. The connection reads frames through a
 * QuotePacketFactory bound back to this socket and calls back here to serialize each packet's
 * BaseMsg when writing. connect applies host, port and SSL from the config before starting the
 * connection and its watch.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.obnoria.quoteqas.tcp.Connection;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketFactory;
import com.obnoria.quoteqas.tcp.SocketConnection;

import java.io.IOException;
import java.io.OutputStream;

public class QuoteSocket implements Connection {
    private static final String TAG = "QAS_QuoteSocket";
    private QuoteSocketConfig config;//连接配置，含host、port、SSL等属性
    private SocketConnection socketConnection;

    public SocketConnection getSocketConnection() {
        return socketConnection;
    }

    public QuoteSocket(QuoteSocketConfig config) {
        this.config = config;
        // The factory gets this socket so its reads can reach socketConnection; packet caching is
        // switched on for every quote connection.
        this.socketConnection = createSocketConnection(new QuotePacketFactory(this));
        this.socketConnection.setCachePacket(true);
    }

    //创建使用指定包工厂的socket连接
    public SocketConnection createSocketConnection(final PacketFactory packetFactory) {
        return new SocketConnection() {
            @Override
            protected PacketFactory createPacketFactory() {
                return packetFactory;
            }

            @Override
            public void sendPbData(OutputStream out, Packet packet) {
                QuoteSocket.this.sendPbData(out, packet);
            }
        };
    }

    /**
     * Write failures are logged and handed to the connection's error handling instead of being
     * thrown.
     */
    private void sendPbData(OutputStream out, Packet packet) {
        try {
            ProtocolBufferUtils.writeTo(out, packet.getBaseMsg());
        } catch (IOException e) {
            YsLog.e.withThrowable(e)
                    .inFile("Quote")
                    .log(TAG, "sendPbData error");
            socketConnection.handleReadWriteError(e);
        }
    }

    @Override
    public void connect() {
        socketConnection.setHostAddress(config.getHost(), config.getPort(), config.isSupportSSL());
        socketConnection.connectAndStartWatch(); //连接并启动监控
    }

    @Override
    public void disconnect() {
        socketConnection.disconnect();
    }

    @Override
    public boolean isConnected() {

        // Returns false rather than failing when no connection exists.
        return socketConnection != null && socketConnection.isConnected();
    }
}
