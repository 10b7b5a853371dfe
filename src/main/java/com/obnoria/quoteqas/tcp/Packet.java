package com.obnoria.quoteqas.tcp;

import com.alvelor.base.protobuf.YryBaseProto;
import com.cydeza.tradecommon.proto.YryMsgIDProto;
import com.google.protobuf.ByteString;

/**
 * One unit sent or received on a SocketConnection. Packets with a BaseMsg go out through
 * SocketConnection.sendPbData; the others as toBytes().
 */
public abstract class Packet {
    private int command;
    private boolean isHeartBeat;
    private YryBaseProto.BaseMsg baseMsg;
    private long reqId;
    private YryMsgIDProto.EnumMsgID enumMsgID;
    private ByteString msgData;
    /**
     * Above zero: sent before normal packets (the auth request goes first of all).
     */
    private int priority;
    /**
     * Kept while the link is down and sent once it is up again, when the connection caches packets.
     */
    private boolean cacheable = true;

    public abstract byte[] toBytes();

    public abstract String getContent();

    public abstract String getPacketID();

    public abstract void setPacketID(String packetID);

    public void setCommand(int command) {
        this.command = command;
    }

    public boolean isHeartBeat() {
        return isHeartBeat;
    }

    public void setIsHeartBeat(boolean heartBeat) {
        isHeartBeat = heartBeat;
    }

    public YryBaseProto.BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public void setBaseMsg(YryBaseProto.BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public YryMsgIDProto.EnumMsgID getEnumMsgID() {
        return enumMsgID;
    }

    public void setEnumMsgID(YryMsgIDProto.EnumMsgID enumMsgID) {
        this.enumMsgID = enumMsgID;
    }

    public ByteString getMsgData() {
        return msgData;
    }

    public void setMsgData(ByteString msgData) {
        this.msgData = msgData;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{msgID=" + enumMsgID + ", reqId=" + reqId + ", priority=" + priority + "}";
    }
}
