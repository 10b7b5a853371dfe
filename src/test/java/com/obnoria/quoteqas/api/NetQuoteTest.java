/*
 * Runs the quote stack against the local QuoteServer that LocalServers starts. The tests cover
 * QuoteService subscriptions and pushes, recovery after the server drops connections, one-shot
 * QuoteRequestHelper requests, replacing a refused TCP token over HTTP, AlarmDataCenter alarms and
 * QuoteSocket frame reading from a raw ServerSocket. QuoteService, QuoteProxy and AlarmDataCenter
 * are singletons, so each test removes its listener or callback at the end. Two helpers are
 * shared: await polls a condition, and dyna makes a retried one-shot request.
 */
package com.obnoria.quoteqas.api;

import android.content.Context;

import com.alvelor.quote.DynaOuterClass.Dyna;
import com.alvelor.quote.Service;
import com.alvelor.quote.Sysalarm.SysAlarm;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;
import com.dx168.efsmobile.LocalServers;
import com.nortevio.tools.SharedPreferenceUtil;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.obnoria.quoteqas.tcp.Packet;
import com.obnoria.quoteqas.tcp.PacketListener;
import com.obnoria.quoteqas.tcpimpl.ProtocolBufferUtils;
import com.obnoria.quoteqas.tcpimpl.QuotePacket;
import com.obnoria.quoteqas.tcpimpl.QuotePacketListener;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.quoteqas.tcpimpl.QuoteSocket;
import com.obnoria.quoteqas.tcpimpl.QuoteSocketConfig;
import com.obnoria.quoteqas.tcpimpl.RequestID;
import com.obnoria.quoteqas.util.AlarmDataCenter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.TokenStore;

import static org.junit.Assert.*;

/**
 * The quote socket as DxApplication starts it, against the replacement QuoteServer.
 */
@RunWith(RobolectricTestRunner.class)
public class NetQuoteTest {

    @After
    public void releaseApp() {
        LocalServers.releaseApp();
    }

    @BeforeClass
    public static void servers() throws Exception {
        LocalServers.start();
    }

    /**
     * Polls up to 150 times with settle(100) between checks, roughly 15 seconds, then checks once
     * more so a condition met on the last pass still succeeds.
     */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) LocalServers.settle(100);
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void quoteServiceGetsQuotesOfTwoInstrumentsAndPushes() {
        Map<String, QuoteWrap> got = new ConcurrentHashMap<>();
        AbstractQuoteListener listener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap wrap) {
                // Only wraps that carry both dyna and static data count, keyed by instrument ID,
                // so a size of 2 means both instruments have sent full quotes.
                if (wrap.dyna != null && wrap.staticData != null) got.put(wrap.staticData.getInstrumentID(), wrap);
            }
        };
        QuoteService.getInstance().subscribe("sh", "600519", listener);
        QuoteService.getInstance().subscribe("sz", "000001", listener);
        await(() -> got.size() == 2);
        assertEquals("贵州茅台", got.get("600519").staticData.getInstrumentName());
        assertEquals("平安银行", got.get("000001").staticData.getInstrumentName());
        Dyna first = got.get("600519").dyna;
        assertTrue(first.getLastPrice() > 0 && got.get("000001").dyna.getLastPrice() > 0);

        // Makes at most 3 pushes while the price is unchanged. Each push waits for the volume to
        // grow past the snapshot taken before it, which shows that push has been delivered.
        for (int i = 0; i < 3 && got.get("600519").dyna.getLastPrice() == first.getLastPrice(); i++) {
            Dyna before = got.get("600519").dyna;
            LocalServers.quote.pushNow(); // one minute on: the price moves (a step may round to the same price)
            await(() -> got.get("600519").dyna.getVolume() > before.getVolume());
        }
        assertNotEquals(first.getLastPrice(), got.get("600519").dyna.getLastPrice(), 0.001);
        QuoteService.getInstance().unSubscribe(listener);
    }

    /** The server drops the link: the socket reconnects by itself, auths again and QuoteService re-subscribes, so pushes resume. */
    @Test
    public void droppedLinkReconnectsAndSubscriptionsResume() {
        Map<String, Dyna> got = new ConcurrentHashMap<>();
        AbstractQuoteListener listener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap wrap) {
                if (wrap.dyna != null) got.put("dyna", wrap.dyna);
            }
        };
        QuoteService.getInstance().subscribe("sh", "600000", listener);
        await(() -> got.containsKey("dyna"));
        LocalServers.quote.dropConnections();
        // The volume is read after the drop. Up to 30 pushes with 500 ms pauses, about 15 seconds,
        // then have to deliver a higher volume over the re-established link.
        long volume = got.get("dyna").getVolume();
        for (int i = 0; i < 30 && got.get("dyna").getVolume() <= volume; i++) {
            LocalServers.quote.pushNow();
            LocalServers.settle(500);
        }
        assertTrue(got.get("dyna").getVolume() > volume);
        QuoteService.getInstance().unSubscribe(listener);
    }

    @Test
    public void quoteApiAnswersOneShotRequests() {
        Service.ResponseDyna a = dyna("sh", "600000"), b = dyna("sz", "300750");
        assertEquals(Service.ServiceError.ErrServiceOK, a.getResult());
        assertTrue(a.getDynaData(0).getLastPrice() > 5 && a.getDynaData(0).getLastPrice() < 10);
        assertTrue(b.getDynaData(0).getLastPrice() > 100);
        Service.ResponseInstrumentList list = QuoteRequestHelper.getInstrumentList("OWNSORTMARKET", "STOCK.SH", "LASTPRICE", 0, 1, true)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        // The list request must return exactly these two instrument IDs, in this order.
        assertEquals(Arrays.asList("600519.sh", "688981.sh"), list.getInstrumentDataList());
    }

    /** An invalid TCP token: the server refuses the auth, the client fetches a new token over HTTP, reconnects and is let in. */
    @Test
    public void invalidTcpTokenIsReplacedOverHttp() {
        dyna("sh", "600000"); // the start-up connection is authorised
        Context context = RuntimeEnvironment.getApplication();
        // The stale token is stored under the key the client reads, so the next connection
        // authenticates with it.
        SharedPreferenceUtil.saveString(context, "QUOTE_QAS_TOKEN", "stale-token");
        AtomicInteger authOk = new AtomicInteger();
        // shouldProcess lets through only auth responses, so the counter goes up only on an auth
        // reply.
        QuotePacketListener listener = new QuotePacketListener() {
            public void processReceiverPacket(QuotePacket p) { authOk.incrementAndGet(); }
            public void processSendFailPacket(QuotePacket p, Exception e) { }
            public boolean shouldProcess(QuotePacket p) { return p.getEnumMsgID() == EnumMsgID.Msg_Quotation_RspAuth; }
            public boolean needReConnection(QuotePacket p) { return false; }
            public void reConnection() { }
        };
        QuoteProxy.getInstance().addListener(listener);
        try {
            QuoteProxy.getInstance().connect(true);
            await(() -> authOk.get() > 0);
        } finally {
            // Removing the listener in finally keeps it off the shared proxy even when the wait
            // times out.
            QuoteProxy.getInstance().removeListener(listener);
        }
        // The token now stored must differ from the stale one and must be one the stub server's
        // TokenStore accepts.
        String token = SharedPreferenceUtil.getString(context, "QUOTE_QAS_TOKEN", "");
        assertNotEquals("stale-token", token);
        assertTrue(TokenStore.isValid(token));
        assertTrue(dyna("sz", "000001").getDynaData(0).getLastPrice() > 0);
    }

    /** AlarmDataCenter subscribes sh and sz block alarms: the ones fallen due arrive, and later ones come with pushes. */
    @Test
    public void alarmDataCenterGetsAlarmsAndPushedOnes() {
        List<String> got = new CopyOnWriteArrayList<>();
        AlarmDataCenter.AlarmCallback callback = new AlarmDataCenter.AlarmCallback(-1) {
            public void onUpdate(List<SysAlarm> datas) {
                // Each update replaces the list, so it always mirrors the latest alarm set
                // delivered.
                got.clear();
                for (SysAlarm a : datas) got.add(a.getInstrumentName() + " " + a.getAlarmContent());
            }
            public void onFailure() { }
        };
        AlarmDataCenter.getInstance().subscribe(callback);
        await(() -> got.contains("银行 板块快速拉升") && got.contains("半导体 板块加速下跌") && got.contains("新能源 板块加速拉升"));
        // Ten pushes move the server far enough on for the later alarm to come due.
        for (int i = 0; i < 10; i++) LocalServers.quote.pushNow();
        await(() -> got.contains("汽车整车 板块大幅下跌"));
        assertEquals("汽车整车 板块大幅下跌", got.get(0));
        // Three alarms due at start plus the pushed one give four distinct entries.
        assertEquals(4, new HashSet<>(got).size());
        AlarmDataCenter.getInstance().unSubscribe(callback);
    }

    /** A frame whose 4-byte length prefix comes in two reads (a TCP segment boundary) is read whole, and so is the next one. */
    @Test
    public void lengthPrefixSplitAcrossReadsKeepsFraming() throws Exception {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        // Builds one heartbeat frame, length prefix included, to write by hand.
        ProtocolBufferUtils.writeTo(frame, ProtocolBufferUtils.getBaseMsg(ProtocolBufferUtils.getBaseHead(RequestID.HEATBEAT, EnumMsgID.Msg_Heartbeat)));
        byte[] b = frame.toByteArray();
        List<Packet> got = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port, and the socket is bound to loopback with a backlog of 1.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            QuoteSocket socket = new QuoteSocket(new QuoteSocketConfig("127.0.0.1", server.getLocalPort()));
            socket.getSocketConnection().addPacketListener(new PacketListener() {
                public void processPacket(Packet p) { got.add(p); }
                public void onSendSuccessful(Packet p) { }
            });
            socket.connect();
            try (Socket peer = server.accept()) {
                OutputStream out = peer.getOutputStream();
                // Sends only 2 bytes of the 4-byte prefix, flushes, and pauses 300 ms so the
                // client is likely to see them in a separate read. The rest of the frame and a
                // second whole frame then go out together.
                out.write(b, 0, 2);
                out.flush();
                Thread.sleep(300);
                out.write(b, 2, b.length - 2);
                out.write(b);
                out.flush();
                // Waits inside the try so the peer stays open until both frames have been read.
                await(() -> got.size() == 2);
            } finally {
                socket.disconnect();
            }
        }
        // The second packet decoding as a heartbeat shows that reading resumed exactly at the
        // frame boundary after the split prefix.
        assertEquals(EnumMsgID.Msg_Heartbeat, got.get(1).getEnumMsgID());
    }

    /** A one-shot QuoteAPI dyna; retried, since a request may go out on a connection that is replaced before auth. */
    public static Service.ResponseDyna dyna(String market, String code) {
        // Each attempt times out after 5 seconds, and retry(3) resubscribes up to three more
        // times. blockingFirst returns the first response or throws after the last failure.
        return QuoteRequestHelper.getDyna(market, code).timeout(5, TimeUnit.SECONDS).retry(3).blockingFirst();
    }
}
