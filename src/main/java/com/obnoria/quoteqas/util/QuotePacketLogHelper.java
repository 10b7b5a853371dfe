/*
 * Logs quote request and response packets as readable protobuf text at verbose level. Callers
 * register parsers per reqId with putPacketParser. The singleton's listener on QuoteProxy then
 * uses them to decode outgoing bodies in onSendSuccessful and incoming data in
 * processReceiverPacket. Logging needs setEnable(true) before registration and the verbose level
 * switched on, and an entry is dropped once its response text shows an unsubscribe.
 */
package com.obnoria.quoteqas.util;

import com.nortevio.tools.YsLog;
import com.google.common.base.Function;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.TextFormat;
import com.alvelor.quote.Service;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

public class QuotePacketLogHelper {
    private static final String TAG = "QuotePacketLog";
    /**
     * Checked at registration and in shouldProcess; parsers registered while it is false are never
     * stored.
     */
    private boolean isEnable = false;
    /**
     * Keyed by request id and created on the first registration, so null means nothing has been
     * registered.
     */
    private Map<Long, PacketParser> packetParsers;

    /**
     * Holder idiom: the instance and its listener registration are created on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final QuotePacketLogHelper instance = new QuotePacketLogHelper();
    }

    public static QuotePacketLogHelper getInstance() {
        return InstanceHolder.instance;
    }

    private QuotePacketLogHelper() {
        // Registered once for the singleton's lifetime and never removed here.
        QuoteProxy.getInstance().addListener(generatePacketListener());
    }

    public QuotePacketLogHelper setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser) {
        putPacketParser(reqId, reqParser, rspParser, false, null);
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser, boolean singleLineFormat) {
        putPacketParser(reqId, reqParser, rspParser, singleLineFormat, null);
    }

    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser,
                                Function<GeneratedMessage, String> logConverter) {
        putPacketParser(reqId, reqParser, rspParser, false, logConverter);
    }

    /**
     * @param singleLineFormat 返回对象的字符串是否以单行的格式化方式返回
     */
    public void putPacketParser(long reqId, Parser reqParser, Parser rspParser, boolean singleLineFormat,
                                Function<GeneratedMessage, String> logConverter) {
        // Registration is skipped without notice while disabled, so enabling later does not log
        // requests registered earlier.
        if (!isEnable) return;
        if (packetParsers == null) packetParsers = new ConcurrentHashMap<>();
        packetParsers.put(reqId, new PacketParser(reqParser, rspParser, singleLineFormat, logConverter));
    }

    public boolean shouldProcess(QuotePacket quotePacket) {
        // The listener's callbacks run only when the helper is enabled and verbose logging is
        // active; the packet itself is not inspected.
        return this.isEnable && YsLog.isLoggable(YsLog.LogLevel.VERBOSE);
    }

    private void onSendSuccessful(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        if (packetParsers == null || !packetParsers.containsKey(reqId)) return;
        try {
            PacketParser packetParser = packetParsers.get(reqId);
            if (packetParser.reqParser != null) {
                // The outgoing body is parsed from the base message, while responses are parsed
                // from getMsgData.
                GeneratedMessage reqObj = (GeneratedMessage) packetParser.reqParser.parseFrom(quotePacket.getBaseMsg().
                        getBody().getMsgData().toByteArray());
                String msg = formatMessage(reqObj, packetParser.singleLine);
                // "--->" marks requests and "<---" marks responses in the log.
                YsLog.v.logFormat(TAG, "---> %s reqId = %s: %s", reqObj.getClass().getSimpleName(), reqId, msg);
            }
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are logged as warnings, and the entry is kept.
            YsLog.w.logFormat(TAG, "---> %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
            e.printStackTrace();
        }
    }

    public void processReceiverPacket(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        if (packetParsers == null || !packetParsers.containsKey(reqId)) {
            return;
        }
        try {
            PacketParser packetParser = packetParsers.get(reqId);
            if (packetParser.rspParser != null) {
                GeneratedMessage responseObj = (GeneratedMessage) packetParser.rspParser.parseFrom(quotePacket.getMsgData());
                String msg = formatMessage(responseObj, packetParser.singleLine);
                YsLog.v.logFormat(TAG, "<--- %s reqId = %s: %s", responseObj.getClass().getSimpleName(),
                        reqId, packetParser.logConverter != null ? packetParser.logConverter.apply(responseObj) : msg);
                // A response text that mentions SubOff or SubNone is taken as the end of the
                // subscription, so the entry is removed and later packets with this reqId are not
                // logged.
                if (msg.contains(Service.SubType.SubOff.toString()) || msg.contains(Service.SubType.SubNone.toString())) {
                    packetParsers.remove(reqId);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            YsLog.w.logFormat(TAG, "<--- %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
            e.printStackTrace();
        }
    }

    private String formatMessage(GeneratedMessage message, boolean singleLineFormat) {
        String msg = TextFormat.printToUnicodeString(message);
        // Single-line form turns each newline into a space, so a multi-field message fits on one
        // log line.
        return singleLineFormat ? msg.replace("\n", " ") : msg;
    }

    private QuotePacketListener generatePacketListener() {
        return new QuotePacketListener() {
            @Override
            public void onSendSuccessful(QuotePacket quotePacket) {
                QuotePacketLogHelper.this.onSendSuccessful(quotePacket);
            }

            @Override
            public void processSendFailPacket(@Nullable QuotePacket quotePacket, @Nullable Exception e) {

            }

            @Override
            public boolean shouldProcess(QuotePacket quotePacket) {
                return QuotePacketLogHelper.this.shouldProcess(quotePacket);
            }

            @Override
            public void processReceiverPacket(QuotePacket quotePacket) {
                QuotePacketLogHelper.this.processReceiverPacket(quotePacket);
            }

            @Override
            public boolean needReConnection(QuotePacket quotePacket) {
                return false;
            }

            @Override
            public void reConnection() {
            }
        };
    }

    /**
     * Parser pair for one request; a null parser skips logging in that direction.
     */
    private static class PacketParser {
        private Parser reqParser;
        private Parser rspParser;
        // 返回对象的字符串是否要用单行的格式化返回
        private boolean singleLine;
        private Function<GeneratedMessage, String> logConverter;

        public PacketParser(Parser reqParser, Parser rspParser, boolean singleLine,
                            Function<GeneratedMessage, String> logConverter) {
            this.reqParser = reqParser;
            this.rspParser = rspParser;
            this.singleLine = singleLine;
            this.logConverter = logConverter;
        }
    }
}
