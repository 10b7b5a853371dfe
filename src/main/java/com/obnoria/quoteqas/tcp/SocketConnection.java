/*
 * Keeps at most one live socket at a time, guarded by this object's monitor: connect, disconnect
 * and error handling each swap the link inside a synchronized block and call listeners only after
 * leaving it. Each link owns its streams, Okio buffers, PacketWriter and reader thread. A reader
 * keeps running only while the socket field still holds the socket it was started for, so a
 * replaced or closed link silences its old reader. Packets sent while the link is down may wait in
 * a bounded pool and are replayed by the next successful connect.
 */
package com.obnoria.quoteqas.tcp;

import com.nortevio.tools.YsLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * One TCP (or SSL) link to host:port. A reader thread turns incoming frames into packets through the
 * PacketFactory and hands them to the packet listeners; a PacketWriter of its own sends. Each new link
 * starts unauthenticated, so only the auth packet goes out until setIsAuth(true). With the reconnection
 * manager bound, a link lost on error is opened again after a growing delay.
 */
public abstract class SocketConnection implements Connection {
    private static final String TAG = "QAS_SocketConnection";
    /**
     * Milliseconds allowed for the TCP connect alone; the SSL handshake that follows is not
     * bounded by this value.
     */
    private static final int CONNECT_TIMEOUT = 10_000;

    private String host;
    private int port;
    private boolean ssl;

    /**
     * Volatile because the reader thread compares it with its own socket and other threads read it
     * in isConnected; null whenever no link is open.
     */
    private volatile Socket socket;
    private volatile boolean connected;
    private InputStream inputStream;
    private OutputStream outputStream;
    private BufferedSink writer;
    private BufferedSource reader;

    /**
     * Replaced by every connect; callers copy it into a local first so a concurrent swap cannot
     * make it null between the check and the use.
     */
    private volatile PacketWriter packetWriter;
    private volatile PacketFactory packetFactory;
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<PacketListener> packetListeners = new CopyOnWriteArrayList<>();

    // 断线期间可缓存的包，重连后补发
    private boolean cachePacket;
    /**
     * Holds at most 500 packets: once full, offer returns false and the new packet is lost; poll
     * returns null when empty, which ends the replay loop in connect.
     */
    private final PacketPool packetPool = new PacketPool() {
        private final BlockingQueue<Packet> packets = new ArrayBlockingQueue<>(500);

        @Override
        public void push(Packet packet) {
            packets.offer(packet);
        }

        @Override
        public Packet pull() {
            return packets.poll();
        }
    };

    /**
     * reconnectionBound decides whether a lost link leads to reconnect; reconnecting keeps a
     * single reconnection thread running at a time.
     */
    private volatile boolean reconnectionBound;
    private volatile boolean reconnecting;

    protected abstract PacketFactory createPacketFactory();

    /**
     * Writes a packet that carries a BaseMsg; called on the writer thread with the raw socket stream.
     */
    public abstract void sendPbData(OutputStream out, Packet packet) throws IOException;

    /**
     * Created on the first call and reused for every later link, so one factory serves all
     * reconnects.
     */
    public PacketFactory getPacketFactory() {
        if (packetFactory == null) {
            packetFactory = createPacketFactory();
        }
        return packetFactory;
    }

    public void setHostAddress(String host, int port, boolean ssl) {
        this.host = host;
        this.port = port;
        this.ssl = ssl;
    }

    /**
     * Opens a new link (closing any earlier one) and tells the connection listeners.
     */
    @Override
    public void connect() throws Exception {
        synchronized (this) {
            // Shuts down the previous writer and closes its socket first, which also makes the
            // previous reader thread stop.
            closeSocket();
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                s.setKeepAlive(true);
                s.setTcpNoDelay(true);
                if (ssl) {
                    // Layers SSL over the already connected plain socket; autoClose true means
                    // closing the SSL socket also closes the one beneath it.
                    s = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(s, host, port, true);
                    ((SSLSocket) s).startHandshake();
                    // SSLSocket checks the certificate chain but not the host name, so the default
                    // HTTPS verifier compares the session's certificate with host.
                    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, ((SSLSocket) s).getSession())) {
                        throw new SSLPeerUnverifiedException("certificate does not match host " + host);
                    }
                }
                inputStream = s.getInputStream();
                outputStream = s.getOutputStream();
            } catch (Exception e) {
                // On any failure the half-built socket is closed and connected stays false, since
                // closeSocket already cleared it.
                s.close();
                throw e;
            }
            writer = Okio.buffer(Okio.sink(outputStream));
            reader = Okio.buffer(Okio.source(inputStream));
            packetWriter = new PacketWriter(this);
            packetWriter.startup();
            // socket must be set before startReader, because the reader loop runs only while
            // socket equals the socket it was given.
            socket = s;
            connected = true;
            startReader(s);
            Packet packet;
            // Replays cached packets oldest first through the new writer; with caching off the
            // pool is not drained here.
            while (cachePacket && (packet = packetPool.pull()) != null) {
                packetWriter.sendPacket(packet);
            }
        }
        YsLog.d.inFile("Quote").logFormat(TAG, "connected %s:%s", host, port);
        // Listeners are called outside the lock, once connected and the reader are already live.
        for (ConnectionListener listener : connectionListeners) {
            listener.connected(this);
        }
    }

    public void connectAndStartWatch() {
        try {
            connect();
        } catch (Exception e) {
            YsLog.e.inFile("Quote").withThrowable(e).log(TAG, "connect error");
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosedOnError(e);
            }
            // A failed first connect is reported like a lost link and then handed to reconnect,
            // which does nothing unless the manager is bound.
            reconnect();
        }
    }

    @Override
    public void disconnect() {
        boolean wasConnected;
        synchronized (this) {
            // Listeners hear connectionClosed only when a link was actually up, so repeated calls
            // notify once.
            wasConnected = connected;
            closeSocket();
        }
        if (wasConnected) {
            for (ConnectionListener listener : connectionListeners) {
                listener.connectionClosed();
            }
        }
    }

    @Override
    public boolean isConnected() {
        // Reads the volatile socket once so the null and closed checks see the same object.
        Socket s = socket;
        return connected && s != null && !s.isClosed();
    }

    public void bindReconnectionManager() {
        reconnectionBound = true;
    }

    public void unbindReconnectionManager() {
        reconnectionBound = false;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public BufferedSink getWriter() {
        return writer;
    }

    /**
     * While the link is down, cacheable packets are kept (when caching is on) and the others dropped.
     */
    public void sendPacket(Packet packet) {
        PacketWriter w = packetWriter;
        if (isConnected() && w != null) {
            w.sendPacket(packet);
        } else if (cachePacket && packet.isCacheable()) {
            packetPool.push(packet);
        } else {
            // Packets that are not cached are only logged; the caller is not told they were
            // dropped.
            YsLog.w.logFormat(TAG, "not connected, drop %s", packet);
        }
    }

    public void clearWriteQuote() {
        PacketWriter w = packetWriter;
        if (w != null) {
            // Acts on the current link's writer only; with no link yet it does nothing.
            w.clearQueue();
        }
    }

    public void setIsAuth(boolean auth) {
        PacketWriter w = packetWriter;
        if (w != null) {
            // The flag lives in the current writer, and connect creates a fresh writer, so it has
            // to be set again after every new link.
            w.setAuth(auth);
        }
    }

    public void setCachePacket(boolean cachePacket) {
        this.cachePacket = cachePacket;
    }

    public void notifySendSuccessful(Packet packet) {
        for (PacketListener listener : packetListeners) {
            listener.onSendSuccessful(packet);
        }
    }

    /**
     * Closes the link once per failure, tells the listeners and, if bound, starts reconnecting.
     */
    public void handleReadWriteError(Exception e) {
        synchronized (this) {
            // More than one thread may report the same broken link; the first caller clears
            // connected and later ones return here, so listeners and reconnect run once.
            if (!connected) {
                return;
            }
            closeSocket();
        }
        YsLog.e.inFile("Quote").withThrowable(e).log(TAG, "connection closed on error");
        for (ConnectionListener listener : connectionListeners) {
            listener.connectionClosedOnError(e);
        }
        reconnect();
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void addPacketListener(PacketListener listener) {
        packetListeners.add(listener);
    }

    private void closeSocket() {
        // Cleared first so isConnected turns false before the socket is closed.
        connected = false;
        // A writer serves one link only: once shut down it never starts again.
        if (packetWriter != null) {
            packetWriter.shutdown();
        }
        Socket s = socket;
        // Nulling socket before close ends the reader loop; the close then unblocks a pending
        // read, whose exception is ignored because socket no longer equals the reader's.
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Reads frame after frame until this socket is replaced or closed.
     */
    private void startReader(final Socket s) {
        Thread readerThread = new Thread(() -> {
            Packet lastPacket = null;
            try {
                while (socket == s) {
                    // lastPacket lets the factory build on the previous packet read on this link;
                    // each new reader starts it at null.
                    Packet packet = getPacketFactory().getRemotePacket(lastPacket, reader);
                    // A null result means the frame gave no packet; the socket is checked again so
                    // a packet read just after a swap is not delivered.
                    if (packet == null || socket != s) {
                        continue;
                    }
                    lastPacket = packet;
                    YsLog.v.logFormat(TAG, "<-- read packet: %s", packet);
                    for (PacketListener listener : packetListeners) {
                        listener.processPacket(packet);
                    }
                }
            } catch (Exception e) {
                if (socket == s) {
                    // Errors raised after the socket was replaced or closed belong to an old link
                    // and are ignored.
                    handleReadWriteError(e);
                }
            }
        });
        readerThread.setName("Packet Reader");
        // Daemon so a blocked read never keeps the process alive.
        readerThread.setDaemon(true);
        readerThread.start();
    }

    private void reconnect() {
        synchronized (this) {
            // Returns when unbound or when a reconnection thread is already running.
            if (!reconnectionBound || reconnecting) {
                return;
            }
            reconnecting = true;
        }
        Thread thread = new Thread(() -> {
            int attempt = 0;
            while (reconnectionBound && !isConnected()) {
                // The wait doubles for the first five attempts, then stays at 30: 1, 2, 4, 8, 16,
                // 30, 30 seconds.
                int seconds = attempt < 5 ? 1 << attempt : 30;
                attempt++;
                for (ConnectionListener listener : connectionListeners) {
                    listener.reconnectingIn(seconds);
                }
                try {
                    Thread.sleep(seconds * 1000L);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, and reconnecting is still cleared below.
                    break;
                }
                // Checked again after the wait, since an unbind or another connect may have
                // happened during the sleep.
                if (!reconnectionBound || isConnected()) {
                    break;
                }
                try {
                    connect();
                } catch (Exception e) {
                    // A failed attempt is only logged; the loop goes on to the next, longer wait.
                    YsLog.w.inFile("Quote").withThrowable(e).logFormat(TAG, "reconnect attempt %d failed", attempt);
                }
            }
            // Cleared when the loop exits so a later error can start a new reconnection thread.
            reconnecting = false;
        });
        thread.setName("Quote Reconnection");
        thread.setDaemon(true);
        thread.start();
    }
}
