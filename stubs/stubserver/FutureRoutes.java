// Replacement for the app's future K-line services (not available): the similar-K-line pool (AiApi.queryFuturek) and the
// per-stock 20-day forecast bars (FutureKlineApi), computed from the Market's daily closes: the stock's past window most like
// its last 20 days is found, and what followed it is laid on the coming trading days.
package stubserver;

import static stubserver.ApiServer.map;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class FutureRoutes {
    private FutureRoutes() {}

    static final int WINDOW = 20, HORIZON = 20;

    static void register(Map<String, Handler> r) {
        // AiApi (Result: the pool reads data.SimTopN only)
        r.put("siasys/sksys/yrsimkltopn", FutureRoutes::topN);
        // FutureKlineApi (QuoteResult, errorCode 0 = success)
        r.put("curhq/multiplefkl", FutureRoutes::futureKlines);
    }

    /**
     * Day k (k >= 1) that ends the past window most like the last WINDOW days (least squared difference of the closes, each
     * window scaled to its last close), with HORIZON days after it that are not part of the last window.
     */
    private static int bestMatch(Market m, Market.Inst i) {
        int best = -1;
        double bestD = Double.MAX_VALUE;
        for (int e = WINDOW + HORIZON; e + WINDOW < m.data.historyDays; e++) {
            double d = 0;
            for (int j = 0; j < WINDOW; j++) {
                double x = m.close(i, 1 + j) / m.close(i, 1) - m.close(i, e + j) / m.close(i, e);
                d += x * x;
            }
            if (d < bestD) { bestD = d; best = e; }
        }
        return best;
    }

    /** Forecast close h days ahead (1..HORIZON): the last close moved as the matched window's close moved h days later. */
    private static double forecast(Market m, Market.Inst i, int e, int h) {
        return m.round(i, i.preClose * m.close(i, e - h) / m.close(i, e));
    }

    /** The stocks of the asked markets (Market "szsh") whose forecast rises most over HORIZON days, at most Limit, rising ones only. */
    private static Object topN(Req q) throws Exception {
        Market m = Market.shared();
        String markets = q.json().has("Market") ? q.json().get("Market").getAsString().toLowerCase() : "szsh";
        int limit = q.json().has("Limit") ? q.json().get("Limit").getAsInt() : 100;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Market.Inst i : m.data.instruments) {
            if (!"stock".equals(i.type) || !markets.contains(i.market.toLowerCase())) continue;
            int e = bestMatch(m, i);
            double up = e < 0 ? 0 : forecast(m, i, e, HORIZON) / i.preClose - 1;
            if (up > 0) out.add(map("OriExchange", i.market, "OriInstrument", i.code, "OriSecurityName", i.name,
                    "SimPreClose", i.preClose, "SimUpRatio", Math.round(up * 10000) / 10000.0));
        }
        out.sort(Comparator.comparingDouble(o -> -(double) o.get("SimUpRatio")));
        return map("code", "0", "msg", "success", "data", map("SimTopN", out.subList(0, Math.min(limit, out.size()))));
    }

    /** For each id of instId ("SH600000,SZ000001"), the forecast daily bars of the next HORIZON trading days; unknown ids are left out. */
    private static Object futureKlines(Req q) throws Exception {
        Market m = Market.shared();
        String ids = q.json().has("instId") ? q.json().get("instId").getAsString() : "";
        List<Object> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            Market.Inst i = id.length() > 2 ? m.find(id.substring(0, 2), id.substring(2)) : null;
            int e = i == null || !"stock".equals(i.type) ? -1 : bestMatch(m, i);
            if (e < 0) continue;
            List<Object> bars = new ArrayList<>();
            LocalDate day = m.days.get(0);
            double open = i.preClose;
            for (int h = 1; h <= HORIZON; h++) {
                do day = day.plusDays(1); while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY);
                double close = forecast(m, i, e, h);
                bars.add(map("tradingDay", day.format(DateTimeFormatter.BASIC_ISO_DATE), "klineTime",
                        day.atStartOfDay(ZoneOffset.ofHours(m.data.timezone)).toEpochSecond(), "openPri", open,
                        "highPri", Math.max(open, close), "closePri", close, "lowPri", Math.min(open, close)));
                open = close;
            }
            out.add(map("instId", id, "kline", bars));
        }
        return map("errorCode", 0, "errorMsg", "", "data", out);
    }
}
