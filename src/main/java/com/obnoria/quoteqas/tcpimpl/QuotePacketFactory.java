/*
 * Builds outgoing quote packets and turns incoming socket frames into QuotePacket objects. Request
 * and heartbeat packets carry the request command, and the heartbeat also gets a BaseMsg whose
 * head uses request id 12. Each incoming frame is read from the owning QuoteSocket's connection
 * input stream as a 4-byte length and then that many body bytes, which are parsed as a protobuf
 * BaseMsg into a new packet. One reusable byte buffer holds the body and is reset at the start of
 * each read.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.nortevio.tools.YsLog;
import com.google.protobuf.ByteString;
import com.alvelor.base.protobuf.YryBaseProto;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketFactory;
import com.obnoria.quoteqas.tcp.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;

public class QuotePacketFactory extends PacketFactory {

    private static final String TAG = "QAS_QuotePacketFactory";
    private QuoteSocket quoteSocket;

    public QuotePacketFactory(QuoteSocket quoteSocket) {
        this.quoteSocket = quoteSocket;
    }

    private static int sequence = 1;

    private synchronized static int nextSequence() {
        if (sequence == Integer.MAX_VALUE) {
            sequence = 1;
        }
        return sequence;
    }

    @Override
    public Packet getRequestPacket(Packet lastPacket, Request lastRequest) {
        QuotePacket packet = new QuotePacket();
        packet.header_wSeq = nextSequence() + 1;
        packet.header_cmd = lastRequest.command();
        packet.setCommand(lastRequest.command());
        return packet;
    }

    /**
     * Wraps the head and body in one BaseMsg and attaches it to the caller's packet, returning
     * that same instance; lastPacket must not be null.
     */
    public Packet getProtoPacket(Packet lastPacket, YryBaseProto.BaseHead baseHead, YryBaseProto.BaseBody baseBody) {
        YryBaseProto.BaseMsg baseMsg = YryBaseProto.BaseMsg.newBuilder()
                .setHead(baseHead)
                .setBody(baseBody)
                .build();
        lastPacket.setBaseMsg(baseMsg);
        return lastPacket;
    }

    @Override
    public Packet getHeartBeatPacket(Packet lastPacket) {
        // Starts from an ordinary request packet with the HEARTBEAT command and then flags it, so
        // QuoteProxy does not start its no-response timer for it.
        Packet packet = getRequestPacket(lastPacket,
                new Request.Builder()
                        .command(QuoteCmd.HEARTBEAT.getValue())
                        .build());
        packet.setIsHeartBeat(true);

        // Request id 12 equals RequestID.HEATBEAT; the BaseMsg is built from this head alone.
        YryBaseProto.BaseHead baseHead = ProtocolBufferUtils.getBaseHead(12L, YryMsgIDProto.EnumMsgID.Msg_Heartbeat);
        packet.setBaseMsg(ProtocolBufferUtils.getBaseMsg(baseHead));
        return packet;
    }

    /**
     * Holds one frame body per call; 48 is only the starting capacity and grows for larger frames.
     */
    private ByteArrayOutputStream baos = new ByteArrayOutputStream(48);

    /**
     * 先读取4字节包长，再读取包体并解析成数据包
     */
    @Override
    public Packet getRemotePacket(Packet lastPacket, BufferedSource bufferedSource) throws IOException {

        /*每次读取前重置缓冲区*/
        baos.reset();
        byte[] bytesdataentry = new byte[4];

        // Reads the connection's raw InputStream; the BufferedSource argument is not used.
        InputStream in = quoteSocket.getSocketConnection().getInputStream();
        int headRead = 0;
        // read may return fewer bytes than asked, so it loops until all 4 length bytes arrive; end
        // of stream here becomes an IOException.
        while (headRead < bytesdataentry.length) {
            int n = in.read(bytesdataentry, headRead, bytesdataentry.length - headRead);
            if (n == -1) {
                throw new IOException("#getRemotePacket inputstream read return -1, reach end of the stream");
            }
            headRead += n;
        }

        int packlen = ProtocolBufferUtils.bytesToInt(bytesdataentry);
        QuotePacket receivePacket = null;

        // A length of zero or below reads no body and returns null.
        if (packlen > 0) {
            // Frames longer than 5 MiB (5,242,880 bytes) return null, and their body bytes are
            // skipped.
            if (packlen > 1024 * 1024 * 5) {
                // Drains the oversized body so the next read starts at the following length
                // prefix; stops early if skip makes no progress.
                long remaining = packlen;
                while (remaining > 0) {
                    long skipped = in.skip(remaining);
                    if (skipped <= 0) {
                        break;
                    }
                    remaining -= skipped;
                }
                return receivePacket;
            }

            // Chunks are copied into baos at the offset they landed, e.g. reads of 100 then 60
            // bytes for packlen 160 write bytes 0-99, then 100-159.
            byte[] bytes = new byte[packlen];
            int readCount = 0;
            while (readCount < packlen) {
                int lenc = in.read(bytes, readCount, packlen - readCount);
                if (lenc <= 0) {
                    break;
                }

                readCount += lenc;

                baos.write(bytes, readCount - lenc, lenc);//注意如果从头重读，这里会把前面读过的数据再读入，数据会变成 简单的x2
            }

            baos.flush();
            baos.close();

            receivePacket = parseBaseMsg(baos.toByteArray());
        }

        return receivePacket;
    }

    /**
     * Copies the request id, message id and raw body bytes onto a new QuotePacket so listeners can
     * match by reqId without reparsing. Any exception is logged, passed to the connection's
     * read/write error handling, and yields null.
     */
    private QuotePacket parseBaseMsg(byte[] bytes) {
        QuotePacket packet = null;

        try {
            YryBaseProto.BaseMsg baseMsg = YryBaseProto.BaseMsg.parseFrom(bytes);
            //把包头取出来
            YryBaseProto.BaseHead head = baseMsg.getHead();
            YryMsgIDProto.EnumMsgID enumMsgID = head.getMsgID();
            //把包体取出来
            YryBaseProto.BaseBody body = baseMsg.getBody();
            ByteString bodyData = body.getMsgData();

            long requestId = head.getReqID();
            packet = new QuotePacket();
            packet.setReqId(requestId);
            packet.setBaseMsg(baseMsg);
            packet.setEnumMsgID(enumMsgID);
            packet.setMsgData(bodyData);
        } catch (Exception e) {
            YsLog.e.inFile("Quote")
                    .withThrowable(e)
                    .log(TAG, "parseBaseMsg Error!");
            quoteSocket.getSocketConnection().handleReadWriteError(e);
        }

        return packet;
    }
}
