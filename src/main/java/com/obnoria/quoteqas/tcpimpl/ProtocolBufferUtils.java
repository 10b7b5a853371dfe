/*
 * Builds BaseHead and BaseMsg protobuf messages and frames them on a stream. writeTo prefixes the
 * serialized message with its size as four big-endian bytes from intToByte, and bytesToInt reads
 * such a prefix back.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.base.protobuf.YryBaseProto.BaseBody;
import com.alvelor.base.protobuf.YryBaseProto.BaseHead;
import com.alvelor.base.protobuf.YryBaseProto.BaseMsg;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import java.io.IOException;
import java.io.OutputStream;

public class ProtocolBufferUtils {
    /**
     * 将一个数转成字节数组
     *
     * @param i     需要转的数
     * @param count 需要转的字节数
     * @return 转换后的字节数组
     */
    public static byte[] intToByte(int i, int count) {
        byte[] targets;
        // Count 1 keeps only the low byte; any other count writes four big-endian bytes, so it
        // must be at least 4, e.g. 300 with count 4 gives 00 00 01 2C.
        if (count == 1) {
            targets = new byte[count];
            targets[0] = (byte) (i & 0xFF);
        } else {
            targets = new byte[count];
            targets[0] = (byte) ((i >>> 24) & 0xFF);
            targets[1] = (byte) ((i >>> 16) & 0xFF);
            targets[2] = (byte) ((i >>> 8) & 0xFF);
            targets[3] = (byte) (i & 0xFF);
        }
        return targets;
    }

    /**
     * 将字节数组转成一个数
     *
     * @param res 需要转的字节数组
     * @return 转换后的数
     */
    public static int bytesToInt(byte[] res) {
        int targets;
        if (res.length == 1) {
            targets = (res[0] & 0xFF);
        } else {
            // Reads four bytes big-endian, e.g. 00 00 01 2C gives 300; any length other than 1
            // must be at least 4.
            targets = (((res[0] & 0xFF) << 8 | (res[1] & 0xFF)) << 8 | (res[2] & 0xFF)) << 8 | (res[3] & 0xFF);
        }
        return targets;
    }

    /**
     * 构建BaseHead
     */
    public static BaseHead getBaseHead(long reqID, EnumMsgID msgID) {
        return BaseHead.newBuilder()
                .setReqID(reqID)
                .setMsgID(msgID)
                .build();
    }

    /**
     * 构建BaseMsg
     *
     * @return BaseMsg
     */
    public static BaseMsg getBaseMsg(BaseHead head, BaseBody body) {
        return BaseMsg.newBuilder()
                .setHead(head)
                .setBody(body)
                .build();
    }

    /**
     * 构建BaseMsg
     */
    public static BaseMsg getBaseMsg(BaseHead head) {
        return BaseMsg.newBuilder()
                .setHead(head)
                .build();
    }

    /**
     * 根据BaseMsg发送消息
     */
    public static void writeTo(OutputStream tOut, BaseMsg baseMsg) throws IOException {
        // A null stream or message writes nothing.
        if (tOut == null || baseMsg == null) {
            return;
        }
        tOut.flush();
        // Four-byte length prefix, e.g. a 120-byte message is preceded by 00 00 00 78, so a reader
        // knows where the frame ends.
        tOut.write(intToByte(baseMsg.getSerializedSize(), 4));
        baseMsg.writeTo(tOut);
    }
}
