// Replacement for the app's TCP quote server (not available): listens on 127.0.0.1 and speaks its framing
// (4-byte big-endian length, then a serialized YryBaseProto.BaseMsg), answering from the instruments in stubs/data.
package stubserver;

import com.alvelor.base.protobuf.YryBaseProto.BaseBody;
import com.alvelor.base.protobuf.YryBaseProto.BaseHead;
import com.alvelor.base.protobuf.YryBaseProto.BaseMsg;
import com.alvelor.quote.Inststatus;
import com.alvelor.quote.KlineOuterClass.Kline;
import com.alvelor.quote.MinOuterClass.Min;
import com.alvelor.quote.Service;
import com.alvelor.quote.Service.ServiceError;
import com.alvelor.quote.Service.SubType;
import com.alvelor.quote.Sysalarm;
import com.alvelor.quote.TickOuterClass.Tick;
import com.cydeza.tradecommon.proto.YryMsgIDProto.EnumMsgID;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

/**
 * Auth first (tokens of {@link TokenStore}); until then only heartbeats are answered. Each request is answered on
 * its Rsp id (Req id + 1) with the request's ReqID; a SubOn request is also pushed to on that ReqID every push
 * interval (or on {@link #pushNow()}) until SubOff or disconnect. Heartbeat and push periods come from the system
 * properties stubs.quote.heartbeatMs (default 5000) and stubs.quote.pushMs (default 3000); 0 turns them off.
 */
public class QuoteServer {
    private static final Map<EnumMsgID, Parser<? extends Message>> REQUESTS = new EnumMap<>(EnumMsgID.class);
    private static final Map<EnumMsgID, Message> RESPONSES = new EnumMap<>(EnumMsgID.class);

    static {
        on(EnumMsgID.Msg_Quotation_ReqDyna, Service.RequestDyna.PARSER, Service.ResponseDyna.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqStatic, Service.RequestStatic.PARSER, Service.ResponseStatic.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqStatistics, Service.RequestStatistics.PARSER, Service.ResponseStatistics.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqMin, Service.RequestMin.PARSER, Service.ResponseMin.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqKline, Service.RequestKline.PARSER, Service.ResponseKline.getDefaultInstance());
        // adjusted K-lines (B: forward, A: backward) equal the plain ones here (no dividends); answered on RspKline
        on(EnumMsgID.Msg_Quotation_ReqKlineB, Service.RequestKline.PARSER, Service.ResponseKline.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqKlineA, Service.RequestKline.PARSER, Service.ResponseKline.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqTick, Service.RequestTick.PARSER, Service.ResponseTick.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqInstrumentStatus, Service.RequestInstStatus.PARSER, Service.ResponseInstStatus.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqSysAlarm, Service.RequestSysAlarm.PARSER, Service.ResponseSysAlarm.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqFundFlow, Service.RequestFundFlow.PARSER, Service.ResponseFundFlow.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqBasePrice, Service.RequestBasePrice.PARSER, Service.ResponseBasePrice.getDefaultInstance());
        on(EnumMsgID.Msg_Quotation_ReqInstrumentList, Service.RequestInstrumentList.PARSER, Service.ResponseInstrumentList.getDefaultInstance());
    }

    private static void on(EnumMsgID id, Parser<? extends Message> request, Message response) {
        REQUESTS.put(id, request);
        RESPONSES.put(id, response);
    }

    private final Market market;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "QuoteServer-timer"));

    private QuoteServer(int port, long heartbeatMs, long pushMs) throws Exception {
        market = Market.load();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::acceptLoop, "QuoteServer-accept").start();
        if (heartbeatMs > 0) timer.scheduleAtFixedRate(this::heartbeat, heartbeatMs, heartbeatMs, TimeUnit.MILLISECONDS);
        if (pushMs > 0) timer.scheduleAtFixedRate(this::pushNow, pushMs, pushMs, TimeUnit.MILLISECONDS);
    }

    public static QuoteServer start(int port) throws Exception {
        return start(port, Long.getLong("stubs.quote.heartbeatMs", 5000), Long.getLong("stubs.quote.pushMs", 3000));
    }

    public static QuoteServer start(int port, long heartbeatMs, long pushMs) throws Exception {
        return new QuoteServer(port, heartbeatMs, pushMs);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void stop() {
        timer.shutdownNow();
        try { server.close(); } catch (IOException ignored) { }
        for (Conn c : conns) c.close();
    }

    /** Moves every price one minute step and pushes to all SubOn subscriptions now. */
    public synchronized void pushNow() {
        market.step++;
        for (Conn c : conns) if (c.authed) c.push();
    }

    /** Closes every client connection, as a server restart would; clients reconnect on their own. */
    public void dropConnections() {
        for (Conn c : conns) c.close();
    }

    private void heartbeat() {
        for (Conn c : conns) if (c.authed) c.ping();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                daemon(c::readLoop, "QuoteServer-conn").start();
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    /** A request as received: its ids, the parsed message, the common fields, and what was last sent for it. */
    private static class Sub {
        EnumMsgID id;
        long reqId, sent;
        Message req;
        String market, instrument;
        SubType sub = SubType.SubNone;

        Object get(String field) {
            FieldDescriptor f = req.getDescriptorForType().findFieldByName(field);
            return f != null && req.hasField(f) ? req.getField(f) : null;
        }

        long num(String field) {
            return get(field) == null ? 0 : (Long) get(field);
        }
    }

    private class Conn {
        final Socket socket;
        final OutputStream out;
        final Map<Long, Sub> subs = new ConcurrentHashMap<>();
        volatile boolean authed;
        int pings;

        Conn(Socket socket) throws IOException { this.socket = socket; out = socket.getOutputStream(); }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    int n = in.readInt();
                    if (n <= 0 || n > 5 << 20) break;
                    byte[] b = new byte[n];
                    in.readFully(b);
                    handle(BaseMsg.parseFrom(b));
                }
            } catch (IOException ignored) {
                // closed by the client or by stop()
            } finally {
                close();
            }
        }

        void close() {
            conns.remove(this);
            subs.clear();
            try { socket.close(); } catch (IOException ignored) { }
        }

        void send(long reqId, EnumMsgID id, ByteString body) {
            BaseMsg.Builder m = BaseMsg.newBuilder().setHead(BaseHead.newBuilder().setReqID(reqId).setMsgID(id));
            if (body != null) m.setBody(BaseBody.newBuilder().setMsgData(body));
            BaseMsg msg = m.build();
            ByteArrayOutputStream frame = new ByteArrayOutputStream(msg.getSerializedSize() + 4);
            try {
                new DataOutputStream(frame).writeInt(msg.getSerializedSize());
                msg.writeTo(frame);
                synchronized (out) {
                    out.write(frame.toByteArray());
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        synchronized void ping() {
            pings++;
            send(0, EnumMsgID.Msg_Heartbeat, null);
        }

        synchronized void handle(BaseMsg msg) throws IOException {
            EnumMsgID id = msg.getHead().getMsgID();
            long reqId = msg.getHead().getReqID();
            if (id == EnumMsgID.Msg_Heartbeat) {
                // the client answers every heartbeat: answer only those that are not answers to ours
                if (pings > 0) pings--; else ping();
            } else if (id == EnumMsgID.Msg_Quotation_ReqAuth) {
                authed = TokenStore.isValid(Service.RequestAuth.parseFrom(msg.getBody().getMsgData()).getToken());
                send(reqId, EnumMsgID.Msg_Quotation_RspAuth, Service.ResponseAuth.newBuilder()
                        .setResult(authed ? ServiceError.ErrServiceOK : ServiceError.ErrServiceAuthTokenInvalid).build().toByteString());
            } else if (authed && REQUESTS.containsKey(id)) {
                Sub s = new Sub();
                s.id = id;
                s.reqId = reqId;
                s.req = REQUESTS.get(id).parseFrom(msg.getBody().getMsgData());
                s.market = (String) s.get("Market");
                s.instrument = (String) s.get("Instrument");
                if (s.get("Sub") != null) s.sub = SubType.valueOf((EnumValueDescriptor) s.get("Sub"));
                request(s);
            }
        }

        void request(Sub s) {
            boolean needsInstrument = s.id != EnumMsgID.Msg_Quotation_ReqSysAlarm && s.id != EnumMsgID.Msg_Quotation_ReqInstrumentList;
            if (s.sub == SubType.SubOff) {
                boolean found = subs.remove(s.reqId) != null;
                found |= subs.values().removeIf(o -> o.id == s.id && eq(o.market, s.market) && eq(o.instrument, s.instrument)
                        && eq(o.get("Period"), s.get("Period")) && eq(o.get("RuleType"), s.get("RuleType")));
                reply(s, found ? ServiceError.ErrServiceOK : ServiceError.ErrServiceSubOffNoSubOn, Collections.emptyList());
            } else if (s.id == EnumMsgID.Msg_Quotation_ReqSysAlarm && s.sub == SubType.SubOn && subs.containsKey(s.reqId)) {
                // alarms are events: a SubOn repeated on a live request id gets no second history, its pushes go on
                reply(s, ServiceError.ErrServiceAlreadySubscribe, Collections.emptyList());
            } else if (needsInstrument && market.find(s.market, s.instrument) == null) {
                reply(s, ServiceError.ErrServiceParam, Collections.emptyList());
            } else {
                reply(s, ServiceError.ErrServiceOK, data(s, false));
                if (s.sub == SubType.SubOn) subs.put(s.reqId, s);
            }
        }

        synchronized void push() {
            for (Sub s : subs.values()) {
                List<?> data = data(s, true);
                if (data != null && !data.isEmpty()) reply(s, ServiceError.ErrServiceOK, data);
            }
        }

        /** Sends Response*{Result, Sub, data} on the request's Rsp id; every response but auth has these as fields 1-3. */
        void reply(Sub s, ServiceError result, List<?> data) {
            Message.Builder b = RESPONSES.get(s.id).newBuilderForType();
            List<FieldDescriptor> f = b.getDescriptorForType().getFields();
            b.setField(f.get(0), result.getValueDescriptor()).setField(f.get(1), s.sub.getValueDescriptor());
            for (Object o : data) b.addRepeatedField(f.get(2), o);
            send(s.reqId, RESPONSES.get(s.id) instanceof Service.ResponseKline ? EnumMsgID.Msg_Quotation_RspKline
                    : EnumMsgID.valueOf(s.id.getNumber() + 1), b.build().toByteString());
        }
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The data rows answering a request (push = false), or the new rows for a push (null: nothing to push).
     * Min, Kline and Tick pushes resend from the last bar/trade sent; SysAlarm pushes the alarms that fell due.
     */
    private List<?> data(Sub s, boolean push) {
        Market.Inst i = market.find(s.market, s.instrument);
        switch (s.id) {
            case Msg_Quotation_ReqDyna: return Collections.singletonList(market.dyna(i));
            case Msg_Quotation_ReqFundFlow: return Collections.singletonList(market.fundFlow(i));
            case Msg_Quotation_ReqStatic: return push ? null : Collections.singletonList(market.staticData(i));
            case Msg_Quotation_ReqStatistics: return push ? null : Collections.singletonList(market.statistics(i));
            case Msg_Quotation_ReqBasePrice: return push ? null : Collections.singletonList(market.basePrice(i));
            case Msg_Quotation_ReqInstrumentStatus: {
                int status = market.status().getNumber();
                if (push && s.sent == status) return null;
                s.sent = status;
                return Collections.singletonList(Inststatus.InstStatus.newBuilder().setStatusType(market.status()).build());
            }
            case Msg_Quotation_ReqMin: {
                long from = push ? s.sent : s.num("Begintime");
                List<Min> rows = new ArrayList<>();
                for (Min m : market.mins(i, 0)) if (m.getTime() >= from) rows.add(m);
                if (!rows.isEmpty()) s.sent = rows.get(rows.size() - 1).getTime();
                return rows;
            }
            case Msg_Quotation_ReqKline: case Msg_Quotation_ReqKlineB: case Msg_Quotation_ReqKlineA: {
                Service.PeriodType period = ((Service.RequestKline) s.req).getPeriod();
                List<Kline> rows = market.klines(i, period,
                        push ? s.sent : s.num("Begintime"), push ? 0 : s.num("Endtime"));
                if (!rows.isEmpty()) {
                    Kline last = rows.get(rows.size() - 1);
                    s.sent = Market.daily(period) ? last.getTradingDay() : last.getTime();
                }
                return rows;
            }
            case Msg_Quotation_ReqTick: {
                List<Tick> all = market.ticks(i), rows = new ArrayList<>();
                long n = all.size(), start = s.num("StartID"), end = s.get("EndID") == null ? n : s.num("EndID"), limit = s.num("Limits");
                if (start < 0) start += n + 1;
                if (end < 0) end += n + 1;
                for (Tick t : all)
                    if (push ? t.getID() > s.sent : t.getID() >= start && t.getID() <= end) rows.add(t);
                if (!push) {
                    int keep = (int) Math.min(limit == 0 ? rows.size() : Math.abs(limit), Market.MAX_ROWS);
                    rows = limit > 0 ? rows.subList(0, Math.min(keep, rows.size())) : rows.subList(Math.max(0, rows.size() - keep), rows.size());
                    s.sent = n;
                } else if (!rows.isEmpty()) {
                    s.sent = rows.get(rows.size() - 1).getID();
                }
                return rows;
            }
            case Msg_Quotation_ReqSysAlarm: {
                int now = market.step;
                List<Sysalarm.SysAlarm> rows = market.alarms(s.market, ((Service.RequestSysAlarm) s.req).getRuleType(),
                        push ? (int) s.sent : -1, now);
                s.sent = now;
                return rows;
            }
            case Msg_Quotation_ReqInstrumentList: {
                if (push) return null;
                Service.RequestInstrumentList r = (Service.RequestInstrumentList) s.req;
                return market.instrumentList(r.getMarket(), r.getIndustry(), r.getSortField(), r.getOrderBy() == 1,
                        r.getStartID(), r.hasEndID() ? r.getEndID() : Long.MAX_VALUE);
            }
            default: return Collections.emptyList();
        }
    }

    public static void main(String[] args) throws Exception {
        QuoteServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9900);
        System.out.println("QuoteServer listening on 127.0.0.1:" + s.getPort() + " (a valid token: " + TokenStore.issue() + ")");
        Thread.currentThread().join();
    }
}
