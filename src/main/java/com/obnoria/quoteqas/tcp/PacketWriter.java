package com.obnoria.quoteqas.tcp;

import com.nortevio.tools.YsLog;
import com.cydeza.tradecommon.proto.YryMsgIDProto;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import okio.BufferedSink;

/**
 * A class to write packets to the socket. This class has a dedicated thread that will send packets from the send queue to the connection socket. In all cases
 * the sendPacket(Packet) method should be used to put packets in the send queue, rather than directly writing them to the connection OutputStream so that there
 * is no conflict with two or more packets being sent at the same time.
 */
class PacketWriter {
    private static final String TAG = "QAS_PacketWriter";

    private volatile Thread writerThread;
    private final SocketConnection connection;
    private BufferedSink writer;
    private final BlockingQueue<Packet> queue;
    private final BlockingQueue<Packet> priorityQueue;
    private final BlockingQueue<Packet> authPacketQueue;
    private volatile boolean done;
    /**
     * Zero or negative turns send throttling off.
     */
    private long packetInterval = 0; // 间隔发包
    private long lastSendPacketTime = -1;
    /**
     * Read by the writer thread and set from other threads, hence volatile.
     */
    private volatile boolean isAuth = false;

    /**
     * Creates a new packet writer with the specified connection.
     *
     * @param connection the connection.
     */
    public PacketWriter(SocketConnection connection) {
        // put blocks when a queue is full. The auth queue holds one packet, so a second auth
        // request waits until the writer takes the first.
        this.queue = new ArrayBlockingQueue<>(500, true);
        this.priorityQueue = new ArrayBlockingQueue<>(500, true);
        this.authPacketQueue = new ArrayBlockingQueue<>(1, true);
        this.done = false;
        this.connection = connection;
        init();
    }

    public boolean isAuth() {
        return isAuth;
    }

    /**
     * Initializes the writer in order to be used.
     */
    protected void init() {
        this.writer = this.connection.getWriter();
        done = false;
    }

    /**
     * Sends the specified packet to the socket.
     *
     * @param packet the packet to send.
     */
    public void sendPacket(Packet packet) {
        // After shutdown, packets are dropped without notice.
        if (done) {
            return;
        }
        try {
            if (packet.getPriority() > 0) {
                // 优先级包中只有认证包进入认证队列
                if (packet.getEnumMsgID() == YryMsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth)
                    authPacketQueue.put(packet);
                else
                    priorityQueue.put(packet);
            } else {
                queue.put(packet);
            }
        } catch (InterruptedException e) {
            YsLog.e.withThrowable(e).logFormat(TAG, "sendPacket Error! %s", packet);
        }
        // Wakes the writer thread. notifyAll needs the same monitor the writer waits on, and it
        // may wait on the auth, the priority or the normal queue.
        if (packet.getPriority() > 0) {
            synchronized (authPacketQueue) {
                authPacketQueue.notifyAll();
            }
            synchronized (priorityQueue) {
                priorityQueue.notifyAll();
            }
            synchronized (queue) {
                queue.notifyAll();
            }
        } else {
            synchronized (queue) {
                queue.notifyAll();
            }
        }
    }

    public void setMinPacketInterval(long milliseconds) {
        this.packetInterval = milliseconds;
    }

    /**
     * Starts the packet writer thread.
     */
    public synchronized void startup() {
        done = false;
        // Repeated startup calls reuse a live thread rather than starting another.
        if (writerThread == null || !writerThread.isAlive()) {
            YsLog.d.inFile("Quote").log(TAG, "writer thread startup");
            writerThread = new Thread() {
                @Override
                public void run() {
                    writePackets(this);
                }
            };
            writerThread.setName("Packet Writer");
            writerThread.setDaemon(true);
            writerThread.start();
        }
    }

    void setWriter(BufferedSink writer) {
        this.writer = writer;
    }

    /**
     * Shuts down the packet writer. Once this method has been called, no further packets will be written to the connection.
     */
    public void shutdown() {
        if (done) {
            return;
        }

        // Set first so that sendPacket and both writer loops stop before the queues are cleared.
        done = true; //防止多次执行
        if (queue.size() > 0) {
            queue.clear();
        }
        if (priorityQueue.size() > 0) {
            priorityQueue.clear();
        }
        if (writerThread != null) {
            // The interrupt wakes the thread from wait(). Clearing the field makes that thread
            // fail its identity check and exit, even if startup later creates a new one.
            writerThread.interrupt();
            writerThread = null;
        }
        YsLog.d.inFile("Quote").log(TAG, "writer thread shutdown");
    }

    /**
     * Before auth, only the auth packet is returned. After auth, priority packets go first.
     * Returns null once done is set.
     */
    private Packet nextPacket() {
        Packet packet = null;
        if (!isAuth) { // 如果在没认证之前, 只发认证包
            while (!isAuth && !done && writerThread == Thread.currentThread()) {
                packet = authPacketQueue.poll();
                if (packet != null) {
                    return packet;
                }
                try {
                    // Auth may have been set after the poll. Return now rather than wait for a
                    // packet that will not come.
                    synchronized (authPacketQueue) {
                        if (isAuth) { // double check
                            return packet;
                        }
                        if (authPacketQueue.isEmpty()) authPacketQueue.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else if (priorityQueue.isEmpty()) {
            while (!done && writerThread == Thread.currentThread() && priorityQueue.isEmpty()) {
                packet = queue.poll();
                if (packet != null) {
                    return packet;
                }
                try {
                    synchronized (queue) {
                        if (queue.isEmpty() && priorityQueue.isEmpty()) queue.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            while (!done && writerThread == Thread.currentThread()) {
                packet = priorityQueue.poll();
                if (packet != null) {
                    break;
                }
                try {
                    synchronized (priorityQueue) {
                        if (priorityQueue.isEmpty()) priorityQueue.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return packet;
    }

    private void writePackets(Thread thisThread) {
        // Stops when shut down or when a newer writer thread has replaced this one.
        while (!done && (writerThread == thisThread)) {
            checkPacketInterval();
            Packet packet = nextPacket();
            if (packet != null && !done && writerThread == thisThread) {
                try {
                    // Packets with no base message are written as raw bytes and flushed. All
                    // others go through the connection's own encoding.
                    if (packet.getBaseMsg() == null) {
                        byte[] bytes = packet.toBytes();
                        writer.write(bytes);
                        writer.flush();
                    } else {
                        if (!done) {
                            connection.sendPbData(connection.getOutputStream(), packet);
                            YsLog.v.logFormat(TAG, "--> write packet: %s", packet);
                        }
                    }
                    connection.notifySendSuccessful(packet);
                    lastSendPacketTime = System.currentTimeMillis();
                } catch (IOException e) {
                    YsLog.e.inFile("Quote").withThrowable(e).logArgs(TAG, "writePackets error!", "done", done, "this.readerThread == thisThread", writerThread == thisThread);
                    // Errors are passed on only while this thread is still the current writer.
                    // This keeps a deliberate shutdown from being handled as a failure.
                    if (!done && writerThread == thisThread) {
                        connection.handleReadWriteError(e);
                    }
                }
            }
        }
        YsLog.w.inFile("Quote").logArgs(TAG, "writePackets jump while loop", "done", done, "this.readerThread == thisThread", writerThread == thisThread);
    }

    /**
     * Example: interval 100 ms, last send at 1000, now 1040, so it sleeps 60 ms. The first packet
     * is never delayed.
     */
    private void checkPacketInterval() {
        if (packetInterval <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        if (lastSendPacketTime > 0 && now - lastSendPacketTime < packetInterval) {
            try {
                Thread.sleep(packetInterval - now + lastSendPacketTime);
            } catch (InterruptedException ignore) {

            }
        }
    }

    /**
     * The auth queue is left as it is.
     */
    public void clearQueue() {
        queue.clear();
        if (!priorityQueue.isEmpty()) {
            priorityQueue.clear();
        }
    }

    /**
     * Wakes a writer blocked on the auth queue so it can move on to the other queues. Setting
     * false returns it to sending only auth packets.
     */
    public void setAuth(boolean auth) {
        if (auth) {
            YsLog.d.logArgs(TAG, "setAuth", "auth", auth, "isAuth", isAuth);
        } else {
            YsLog.w.inFile("Quote").withTrace(6).logArgs(TAG, "setAuth","auth", auth, "isAuth", isAuth);
        }

        isAuth = auth;
        synchronized (authPacketQueue) {
            authPacketQueue.notifyAll();
        }
    }
}
