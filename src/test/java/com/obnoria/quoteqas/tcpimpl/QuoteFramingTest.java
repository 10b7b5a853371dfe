/*
 * Checks how quote messages cross the wire and that their generated protobuf classes link. The
 * round-trip test writes two BaseMsg frames into a pipe with ProtocolBufferUtils.writeTo. It reads
 * them back through read, which takes a 4-byte length prefix decoded by
 * ProtocolBufferUtils.bytesToInt and then exactly that many bytes. The second test builds a
 * QuoteData holding nested Dyna and FundFlow messages and parses its bytes back.
 */
package com.obnoria.quoteqas.tcpimpl;

import com.alvelor.base.protobuf.YryBaseProto.BaseMsg;
import com.alvelor.quote.Data;
import com.alvelor.quote.DynaOuterClass;
import com.alvelor.quote.Service;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;

import org.junit.Test;

import java.io.DataInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import quote.Fundflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class QuoteFramingTest {

    /**
     * Frames as the app writes them (4-byte big-endian length, then BaseMsg) read back whole,
     * including a head-only heartbeat.
     */
    @Test
    public void framesRoundTripOverStream() throws Exception {
        PipedOutputStream out = new PipedOutputStream();
        // Writer and reader run on one thread and both frames are written before any read, so the
        // pipe's 4096-byte buffer must hold both or writeTo would block for good.
        DataInputStream in = new DataInputStream(new PipedInputStream(out, 4096));
        Service.RequestDyna req = Service.RequestDyna.newBuilder().setMarket("sh").setInstrument("600000")
                .setSub(Service.SubType.SubOn).build();
        BaseMsg sent = ProtocolBufferUtils.getBaseMsg(ProtocolBufferUtils.getBaseHead(1001, EnumMsgID.Msg_Quotation_ReqDyna),
                com.alvelor.base.protobuf.YryBaseProto.BaseBody.newBuilder().setMsgData(req.toByteString()).build());
        BaseMsg heartbeat = ProtocolBufferUtils.getBaseMsg(ProtocolBufferUtils.getBaseHead(RequestID.HEATBEAT, EnumMsgID.Msg_Heartbeat));
        ProtocolBufferUtils.writeTo(out, sent);
        ProtocolBufferUtils.writeTo(out, heartbeat);

        // Frames come out in write order, so the request is read first and the heartbeat second.
        BaseMsg got = read(in);
        assertEquals(1001, got.getHead().getReqID());
        assertEquals(EnumMsgID.Msg_Quotation_ReqDyna, got.getHead().getMsgID());
        assertEquals(req, Service.RequestDyna.parseFrom(got.getBody().getMsgData()));
        BaseMsg hb = read(in);
        assertEquals(EnumMsgID.Msg_Heartbeat, hb.getHead().getMsgID());
        assertFalse(hb.hasBody());
    }

    /**
     * Data's embedded descriptor only links if the new .proto files carry the names and package it
     * depends on.
     */
    @Test
    public void quoteDataLinksAndParses() throws Exception {
        // Pins how many .proto files Data imports, so an import added or dropped shows up here.
        assertEquals(16, Data.getDescriptor().getDependencies().size());
        Data.QuoteData data = Data.QuoteData.newBuilder()
                .addDynaData(DynaOuterClass.Dyna.newBuilder().setLastPrice(10.5).addBuyPrice(10.4))
                .addFundFlowData(Fundflow.FundFlow.newBuilder().setInstrumentID("600000"))
                .addInstrumentData("600000.sh").build();
        // Message equality compares field values, so this proves the nested Dyna and FundFlow
        // types serialise and parse under the linked descriptor.
        assertEquals(data, Data.QuoteData.parseFrom(data.toByteString()));
    }

    private static BaseMsg read(DataInputStream in) throws Exception {
        byte[] prefix = new byte[4];
        // readFully waits for all 4 bytes and throws EOFException if the stream ends first; under
        // the big-endian layout, a prefix of 0,0,0,42 gives a 42-byte body.
        in.readFully(prefix);
        byte[] body = new byte[ProtocolBufferUtils.bytesToInt(prefix)];
        in.readFully(body);
        return BaseMsg.parseFrom(body);
    }
}
