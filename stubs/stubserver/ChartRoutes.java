// Replacement for the app's HTTP quote servers (not available): the chart history service (protobuf replies) and the
// trade statistics of the value-added quote service, computed from the same Market as the QuoteServer.
package stubserver;

import static stubserver.ApiServer.env;
import static stubserver.ApiServer.map;

import com.alvelor.quote.KlineOuterClass.Kline;
import com.alvelor.quote.MinOuterClass.Min;
import com.alvelor.quote.Service;
import com.alvelor.quote.Service.ServiceError;
import com.alvelor.quote.StatisticsOuterClass.Statistics;
import com.alvelor.quote.TickOuterClass.Tick;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class ChartRoutes {
    private ChartRoutes() {}

    static void register(Map<String, Handler> r) {
        // QuoteHistoryApi: protobuf Service.Response*; limit < 0 keeps the last |limit| rows (MIN: days), > 0 the first
        r.put("v2/http", ChartRoutes::history);
        // QuoteValueAddedApi (Result, code "0" = success)
        r.put("quotes/pricePoint/v2", ChartRoutes::pricePoints);
    }

    private static Market market() throws Exception {
        return Market.shared();
    }

    private static long longParam(Req q, String k) {
        try { return Long.parseLong(q.param(k).trim()); } catch (Exception e) { return 0; }
    }

    private static <T> List<T> limit(List<T> rows, long limit) {
        if (limit == 0 || Math.abs(limit) >= rows.size()) return rows;
        return limit > 0 ? rows.subList(0, (int) limit) : rows.subList(rows.size() + (int) limit, rows.size());
    }

    /** MIN and STATISTICS: trading days with start <= day < end (end 0: no bound), oldest first; KLINE*: bars of the period. */
    private static Object history(Req q) throws Exception {
        Market m = market();
        Market.Inst i = m.find(q.param("market"), q.param("inst"));
        String type = String.valueOf(q.param("servicetype")).toUpperCase();
        long start = longParam(q, "starttime"), end = longParam(q, "endtime"), limit = longParam(q, "limit");
        List<Integer> days = new ArrayList<>();
        for (int k = m.data.historyDays; k >= 0; k--)
            if (m.dayStart(k) >= start && (end <= 0 || m.dayStart(k) < end)) days.add(k);
        days = limit(days, limit);
        ServiceError ok = i == null ? ServiceError.ErrServiceParam : ServiceError.ErrServiceOK;
        if (type.equals("MIN")) {
            Service.ResponseMin.Builder b = Service.ResponseMin.newBuilder().setResult(ok);
            if (i != null) for (int k : days) b.addAllMinData(m.mins(i, k));
            return b.build();
        }
        if (type.equals("STATISTICS")) {
            Service.ResponseStatistics.Builder b = Service.ResponseStatistics.newBuilder().setResult(ok);
            if (i != null) for (int k : days)
                b.addStatisticsData(k == 0 ? m.statistics(i) : Statistics.newBuilder().setTradingDay(m.dayStart(k))
                        .setPreTradingDay(m.dayStart(k + 1)).setPreClosePrice(m.close(i, k + 1)).setPreSettlementPrice(m.close(i, k + 1))
                        .setOpenPrice(m.price(i, k, 0)).setClosePrice(m.close(i, k)).build());
            return b.build();
        }
        Service.PeriodType period = null;
        for (Service.PeriodType p : Service.PeriodType.values()) if (p.name().equalsIgnoreCase(q.param("period"))) period = p;
        Service.ResponseKline.Builder b = Service.ResponseKline.newBuilder()
                .setResult(type.startsWith("KLINE") && period != null ? ok : ServiceError.ErrServiceParam);
        if (i != null && period != null && type.startsWith("KLINE")) {
            List<Kline> rows = m.klines(i, period, start, end);
            b.addAllKlineData(limit(rows, limit));
        }
        return b.build();
    }

    /** Today's trades so far grouped by price: inner (sell) and outer (buy) volume, share of the total. */
    private static Object pricePoints(Req q) throws Exception {
        Market m = market();
        Market.Inst i = m.find(q.param("market"), q.param("instCode"));
        if (i == null) return env("1", "no such instrument", null);
        TreeMap<Double, long[]> byPrice = new TreeMap<>(Comparator.reverseOrder());
        long in = 0, out = 0, total = 0, max = 1;
        double amount = 0;
        List<Tick> ticks = m.ticks(i);
        for (Tick t : ticks) {
            long[] v = byPrice.computeIfAbsent(t.getPrice(), p -> new long[3]);
            if (t.getProperty() == 1) { v[0] += t.getVolume(); in += t.getVolume(); }
            if (t.getProperty() == 2) { v[1] += t.getVolume(); out += t.getVolume(); }
            v[2] += t.getVolume(); total += t.getVolume(); amount += t.getVolume() * t.getPrice();
            max = Math.max(max, v[2]);
        }
        List<Object> points = new ArrayList<>();
        for (Map.Entry<Double, long[]> e : byPrice.entrySet())
            points.add(map("Price", e.getKey(), "InDirection", e.getValue()[0], "OutDirection", e.getValue()[1], "TradingDay", m.dayStart(0),
                    "Total", e.getValue()[2], "HoldRate", e.getValue()[2] / (double) Math.max(1, total), "PupilRate", e.getValue()[2] / (double) max));
        return env("0", "success", map("AvgPrice", total == 0 ? 0 : m.round(i, amount / total), "InHands", in / 100.0, "OutHands", out / 100.0,
                "TotalVolume", total, "TotalTick", ticks.size(), "PricePoints", points));
    }
}
