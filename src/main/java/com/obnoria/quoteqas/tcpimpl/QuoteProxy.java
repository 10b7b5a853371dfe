/*
 * Singleton front end for the quote TCP connection. initProxy builds one QuoteSocket and one
 * dispatcher and hooks this class's connection and packet listeners into the socket's
 * SocketConnection; connect and disconnect then run on new threads. Outgoing protobuf messages are
 * wrapped in request packets carrying reqId and message id, and received QuotePackets go to the
 * dispatcher. Every connected callback sends authentication, and if a non-heartbeat request stays
 * unanswered for over 15 seconds while connected, the next send starts a reconnect.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.alvelor.base.protobuf.YryBaseProto;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcp.ConnectionListener;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketListener;
import com.obnoria.quoteqas.tcp.Request;
import com.obnoria.quoteqas.tcp.SocketConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 行情连接代理类
 */
public class QuoteProxy {

    private static final String TAG = "QAS_QuoteProxy";

    private static volatile QuoteProxy instance;

    /**
     * Set by initProxy; later initProxy calls, even after a new server override, keep the first
     * socket.
     */
    private boolean isInit = false;
    private QuoteSocket quoteSocket;
    private QuotePacketDispatcher dispatcher; //数据包统一调度器
    /**
     * Copy-on-write list, so iterating it while listeners are added or removed does not throw.
     */
    private List<QuotePacketListener> quotePacketListeners = new CopyOnWriteArrayList<>();
    //首个尚未收到响应的请求包的发送时间
    private volatile long firstOnPassagePacketTime;
    // When set, used instead of the fixed hosts (a local quote server for runs and tests).
    private static QuoteSocketConfig serverOverride;
    private QuoteProxy() {
    }

    public QuoteSocket getQuoteSocket() {
        return quoteSocket;
    }

    public List<QuotePacketListener> getQuotePacketListeners() {
        return quotePacketListeners;
    }

    /**
     * Skips a listener already in the list to avoid duplicates.
     */
    public void addListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener)) {
            return;
        }
        this.quotePacketListeners.add(listener);
    }

    public void removeListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener)) {
            this.quotePacketListeners.remove(listener);
        }
    }

    public static QuoteProxy getInstance() {
        if (instance == null) {
            synchronized (QuoteProxy.class) {
                if (instance == null) {
                    instance = new QuoteProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Chooses the staging or production host on port 9900, but a server override set earlier wins
     * over both.
     */
    public void initProxy(boolean isTest) {
        QuoteSocketConfig quoteSocketConfig = null;
        if (isTest) {
            quoteSocketConfig = new QuoteSocketConfig("staging.market-feed.example", 9900);
        } else {
            quoteSocketConfig = new QuoteSocketConfig("market-feed.example", 9900);
        }
        initProxy(serverOverride != null ? serverOverride : quoteSocketConfig);
    }

    /**
     * Points initProxy at another quote server, e.g. 127.0.0.1:port; null host restores the fixed hosts.
     */
    public static void setServerOverride(String host, int port) {
        serverOverride = host == null ? null : new QuoteSocketConfig(host, port);
    }

    private void initProxy(QuoteSocketConfig quoteSocketConfig) {
        if (isInit) {
            return;
        }

        // The dispatcher is created before the listeners are attached, since packet and error
        // callbacks call it.
        dispatcher = new QuotePacketDispatcher();
        quoteSocket = new QuoteSocket(quoteSocketConfig);
        quoteSocket.getSocketConnection().addConnectionListener(connectionListener);
        quoteSocket.getSocketConnection().addPacketListener(packetListener);

        isInit = true;
    }

    /**
     * 连接
     */
    public void connect(boolean isNeedReconnect) {
        YsLog.d.logArgs(TAG, "connect", "reconnect", isNeedReconnect);
        // Before initProxy there is no socket, so connect only logs and returns.
        if (quoteSocket == null) {
            YsLog.e.log(TAG, "socketConnection is null");
            return;
        }

        // Each call connects on its own new thread, so the caller is not blocked; failures are
        // only logged.
        new Thread(() -> {
            try {
                if (isNeedReconnect) {
                    quoteSocket.getSocketConnection().bindReconnectionManager();
                } else {
                    quoteSocket.getSocketConnection().unbindReconnectionManager();
                }

                quoteSocket.connect();
            } catch (Exception e) {
                YsLog.e.inFile("Quote")
                        .withThrowable(e)
                        .log(TAG, "connect error");
            }
        }).start();

    }

    /**
     * 断开连接
     */
    public void disconnect() {
        if (quoteSocket != null) {
            new Thread(() -> {
                quoteSocket.getSocketConnection().unbindReconnectionManager();
                quoteSocket.disconnect();
            }).start();


        }

    }

    //数据包中带上reqId，用于匹配响应
    public void sendPacket(YryBaseProto.BaseMsg pbMessage) {
        //因为不需要封装，因此可任意设置一个Request，但需要先设置一个头，和reqId和Command
        Packet packet = quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(
                new Request.Builder().build()
        );
        packet.setBaseMsg(pbMessage);
        // A message without a head gets reqId 0, the RequestID.UNKNOW value.
        packet.setReqId(pbMessage.hasHead() ? pbMessage.getHead().getReqID() : 0);
        packet.setEnumMsgID(pbMessage.getHead().getMsgID());
        this.sendPacket(packet);
    }

    //可指定数据包是否可缓存
    public void sendPacket(YryBaseProto.BaseMsg pbMessage, boolean isNeedJoin) {
        Packet packet = quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(
                new Request.Builder().build()
        );
        packet.setBaseMsg(pbMessage);
        packet.setReqId(pbMessage.hasHead() ? pbMessage.getHead().getReqID() : 0);
        packet.setEnumMsgID(pbMessage.getHead().getMsgID());
        //标记是否可缓存
        packet.setCacheable(isNeedJoin);
        this.sendPacket(packet);
    }

    //发送鉴权消息
    public void sendAuthPacket(YryBaseProto.BaseMsg pbMessage) {
        Packet packet = quoteSocket.getSocketConnection().getPacketFactory().getRequestPacket(
                new Request.Builder().build()
        );
        packet.setBaseMsg(pbMessage);
        // No reqId is set here, and priority 1 is given only to this auth message.
        packet.setEnumMsgID(pbMessage.getHead().getMsgID());
        packet.setPriority(1);
        this.sendPacket(packet);
    }


    public void sendHeartBeat() {
        // Passes null as the previous packet, which QuotePacketFactory's heartbeat path never
        // reads.
        sendPacket((QuotePacket) quoteSocket.getSocketConnection().getPacketFactory().getHeartBeatPacket(null));

    }

    /**
     * 建立网络连接后发送请求包
     */
    public void sendPacket(Packet packet) {
        YsLog.d.logFormat(TAG, "sendPacket %s", packet);
        quoteSocket.getSocketConnection().sendPacket(packet);


        // Only the first unanswered non-heartbeat send starts the clock; any received packet
        // clears it in processPacket.
        if (this.firstOnPassagePacketTime <= 0 && !packet.isHeartBeat()) {
            this.firstOnPassagePacketTime = System.currentTimeMillis();
        }

        // The check runs after each send, so a stalled link is noticed only when something is
        // sent; clearing the time first stops the next sends from reconnecting again.
        if (socketMaybeNoResponse()) {
            YsLog.w.log(TAG, "Socket maybe no response! Try to reconnect.");
            this.firstOnPassagePacketTime = 0;
            this.connect(true);
        }
    }

    /**
     * True when the clock is running, over 15,000 ms have passed and the socket is connected, e.g.
     * first send at 1,000 ms and a send at 16,500 ms gives 15,500 > 15,000.
     */
    private boolean socketMaybeNoResponse() {
        return (System.currentTimeMillis() - this.firstOnPassagePacketTime) > 15 * 1000 && this.firstOnPassagePacketTime > 0
                && quoteSocket != null && quoteSocket.isConnected();
    }

    /**
     * 移除消息
     */
    public void removeMsg(long reqId) {
        // Drops only the id-to-topic mapping for reqId in the shared QuotePacketManager.
        QuotePacketManager.getInstance().remove(reqId);
    }

    /**
     * 包监听器，处理发送前的封装，接收时使用该包监听器固定处理方式，便于封装，而非每个方法都实现接口
     */
    private PacketListener packetListener = new PacketListener() {
        @Override
        public void onSendSuccessful(Packet packet) {
            if (packet instanceof QuotePacket) {
                //调度器对这个包处理
                try {
                    dispatcher.onSendSuccessful((QuotePacket) packet);
                } catch (Exception e) {
                    YsLog.e.withThrowable(e)
                            .log(TAG, "onSendSuccessful Error!");
                }
            }
        }

        // Any received packet counts as a response, so the no-response clock is reset before
        // dispatching.
        @Override
        public void processPacket(Packet packet) {
            //重置
            QuoteProxy.this.firstOnPassagePacketTime = 0;

            // Dispatcher exceptions are logged and kept from reaching the SocketConnection that
            // called back.
            if (packet instanceof QuotePacket) {
                try {
                    dispatcher.dispatch((QuotePacket) packet);
                } catch (Exception e) {
                    YsLog.e.withThrowable(e)
                            .log(TAG, "processPacket Error!");
                }
            }
        }
    };

    /**
     * 连接监听器
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void connected(SocketConnection chattingSocket) {
            YsLog.d.log(TAG, "ConnectionListener: connected");
            QuoteRequestHelper.sendAuth();
        }

        @Override
        public void connectionClosed() {
            YsLog.w.log(TAG, "ConnectionListener: connectionClosed");
            // Both close paths call clearWriteQuote; only the error path also passes the exception
            // to the dispatcher.
            quoteSocket.getSocketConnection().clearWriteQuote();
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            YsLog.e.log(TAG, "ConnectionListener: connectionClosedOnError");
            quoteSocket.getSocketConnection().clearWriteQuote();
            dispatcher.dispatchError(e);
        }

        @Override
        public void reconnectingIn(int seconds) {

        }
    };

    public void setIsAuth(boolean auth) {
        quoteSocket.getSocketConnection().setIsAuth(auth);
    }
}
