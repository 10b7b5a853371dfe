/*
 * Process-wide registry tying request ids to topic strings, topics to packet handlers, and ids to
 * stored request info. A caller gets an id for a topic with getRequestId and registers a handler
 * under the topic; getPacketHandle later resolves an incoming reqId through the id-to-topic BiMap
 * to that handler. Only the id-map methods are synchronized; the handler and request-info maps are
 * plain HashMaps.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class QuotePacketManager {
    /**
     * Seeded at RequestID.START (1000), so the first new topic gets 1001 from incrementAndGet.
     */
    private AtomicLong requestId;
    private BiMap<Long, String> requestIdMap;
    private Map<String, PacketHandle> packetHandlerMap;
    private Map<Long, Object> requestMap;

    private volatile static QuotePacketManager instance;

    /**
     * Created once; the volatile field lets the unlocked first check see a fully built instance.
     */
    public static QuotePacketManager getInstance() {
        if (instance == null) {
            synchronized (QuotePacketManager.class) {
                if (instance == null) {
                    instance = new QuotePacketManager();
                }
            }
        }
        return instance;
    }

    private QuotePacketManager() {
        this.requestId = new AtomicLong(RequestID.START);//requestId初始值
        this.requestIdMap = HashBiMap.create();
        this.packetHandlerMap = new HashMap<>();
        this.requestMap = new HashMap<>();
    }

    /**
     * 需要预先传入一个主题，将其与reqId进行绑定，根据map.forcePut（）方法
     * 的特点，这个可以无需考虑reqId的实际取值上限
     */
    public synchronized Long getRequestId(String topic) {
        // A topic already bound keeps its id, so repeated calls for one topic return the same
        // reqId.
        Long reqId = requestIdMap.inverse().get(topic);
        if (null == reqId) {
            // Once the counter has overflowed to a negative value it is set back to START.
            if (requestId.get() < 0) {
                reqId = requestId.getAndSet(RequestID.START);
            } else {
                reqId = requestId.incrementAndGet();
            }
            // forcePut replaces any entry already holding this id or this topic instead of
            // throwing, which keeps the map one-to-one.
            requestIdMap.forcePut(reqId, topic);
        }

        return reqId;
    }

    public synchronized void removeRequestId(String topic) {
        Long reqId = requestIdMap.inverse().get(topic);

        if (null != reqId) {
            requestIdMap.remove(reqId);
        }
    }

    public synchronized void removeRequestId(Long reqId) {
        try {
            requestIdMap.remove(reqId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the id has no topic or the topic has no handler.
     */
    public PacketHandle getPacketHandle(long reqId) {
        String topic = requestIdMap.get(reqId);
        if (null == topic) {
            return null;
        }

        return packetHandlerMap.get(topic);
    }

    public void putHandle(String topic, PacketHandle packetHandle) {
        packetHandlerMap.put(topic, packetHandle);
    }

    public synchronized void remove(long reqId) {
        String topic = requestIdMap.get(reqId);
        if (null != topic && topic.isEmpty()) {
            packetHandlerMap.remove(topic);
        }

        requestIdMap.remove(reqId);
    }

    /**
     * Request info is kept in a separate map that remove and removeRequestId leave untouched.
     */
    public void putRequestInfo(Long reqId, Object requestInfo) {
        requestMap.put(reqId, requestInfo);
    }

    public Object getRequestInfo(Long reqId) {
        return requestMap.get(reqId);
    }
}
