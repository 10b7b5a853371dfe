/*
 * Packet with a fixed 24-byte header followed by UTF-8 content. toBytes writes the header fields
 * big-endian and then the content. setContent keeps header_length equal to header size plus
 * content bytes. The packet id is the sequence number as a decimal string.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.obnoria.quoteqas.tcp.Packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

public class QuotePacket extends Packet {

    public int header_length ;                //数据包包长
    public int header_cmd ;                //协议号
    public int header_wSeq;    //包的序号
    public byte header_isCrypt;  //是否加密
    public int header_wKeySeq ;    //秘钥序号
    /**
     * Static, so every packet shares the same seven reserved bytes.
     */
    public static byte[] header_sReserved = new byte[7];
    public QuoteCmd wpbCmd;

    @Override
    @Deprecated
    public byte[] toBytes() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedSink sink = Okio.buffer(Okio.sink(byteArrayOutputStream));

        try {
            // Layout: length, cmd and seq of 4 bytes each, crypt flag 1, key seq 4, then 7
            // reserved bytes.
            sink.writeInt(header_length);
            sink.writeInt(header_cmd);
            sink.writeInt(header_wSeq);
            sink.writeByte(header_isCrypt);
            sink.writeInt(header_wKeySeq);
            sink.write(header_sReserved, 0, 7);
            // Null content writes only the header.
            if (content != null)
                sink.write(ByteString.encodeUtf8(content));
            sink.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    public String content;

    @Override
    public String getContent() {
        return content;
    }

    @Deprecated
    public void setContent(String content) {
        this.content = content;
        // 24 is the header size 4+4+4+1+4+7, e.g. content "abc" gives 27; content must not be
        // null.
        this.header_length = 24 + ByteString.encodeUtf8(content).size();
    }

    @Override
    public String getPacketID() {
        return String.valueOf(header_wSeq);
    }

    @Override
    public void setPacketID(String packetID) {
        // The id must be a decimal int string, or parseInt throws NumberFormatException.
        this.header_wSeq = Integer.parseInt(packetID);
    }
}
