// Replacement for the app's stock-detail HTTP endpoints (not available): the research-report tab (reports of
// info.json, ratings counted from them, profit forecasts of detailmore.json), the plate-analysis tab (rank and
// up/down spread computed from the market of instruments.json) and the latest stock-square comment time.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.slice;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import java.util.stream.Collectors;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Market.Inst;

final class DetailMoreRoutes {
    private DetailMoreRoutes() {}

    private static JsonObject data = new JsonObject(), info = new JsonObject();
    private static long started;

    static void register(Map<String, Handler> r) {
        try {
            data = Store.data("detailmore.json");
            info = Store.data("info.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = System.currentTimeMillis();
        // InfoApi (CommonResult, code 1 = success)
        r.put("api/1/researchReport/symbol/news", q -> ok(slice(reports(q.param("symbol")), q.intParam("pageNo", 1), q.intParam("pageSize", 20))));
        r.put("api/1/researchReport/rating/info", q -> ok(ratings(q.param("symbol"))));
        r.put("api/1/researchReport/profit/info", q -> ok(profits(q.param("symbol"))));
        // InfoArticleApi (CommonResult<Long>)
        r.put("api/admin/1/stock/comment/lastTime", q -> ok(lastComment(q.param("market"), q.param("stockCode"))));
        // QuoteValueAddedApi (javabean.Result, code 0 = success)
        r.put("market/sectorsort", q -> sectorSort(q.param("SectorCode")));
        r.put("market/overview/sector", q -> sectorSpread(q.param("sectorCode")));
    }

    /** The reports of info.json on the symbol, newest first. */
    private static List<JsonObject> reports(String symbol) {
        List<JsonObject> out = new ArrayList<>();
        if (symbol == null || symbol.isEmpty() || !info.has("reports")) return out;
        for (JsonElement e : info.getAsJsonArray("reports")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!symbol.equals(o.get("symbol").getAsString())) continue;
            o.remove("abstract");
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -o.get("publishDate").getAsLong()));
        return out;
    }

    /** Per window of months before the newest report of all: the symbol's reports by rating (7 buy, 5 overweight, 3 neutral, 1-2 sell). */
    private static List<Map<String, Object>> ratings(String symbol) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<JsonObject> mine = reports(symbol);
        if (mine.isEmpty()) return out;
        long newest = 0;
        for (JsonElement e : info.getAsJsonArray("reports")) newest = Math.max(newest, e.getAsJsonObject().get("publishDate").getAsLong());
        for (JsonElement m : data.getAsJsonArray("ratingMonths")) {
            long from = newest - m.getAsInt() * 30L * 86_400_000L;
            int[] n = new int[8];
            for (JsonObject o : mine) if (o.get("publishDate").getAsLong() > from) n[o.get("ratingId").getAsInt()]++;
            out.add(map("foreYear", m.getAsInt(), "buying", n[7], "overweight", n[5], "normal", n[3], "sell", n[1] + n[2],
                    "underweight", n[2], "total", n[1] + n[2] + n[3] + n[5] + n[7]));
        }
        return out;
    }

    /** The forecasts of the symbol, the P/E from its pre-close. */
    private static List<Map<String, Object>> profits(String symbol) {
        List<Map<String, Object>> out = new ArrayList<>();
        JsonObject all = data.getAsJsonObject("profit");
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (!e.getKey().startsWith(symbol + ".")) continue;
            Inst i = market().find(e.getKey());
            for (JsonElement f : e.getValue().getAsJsonArray()) {
                JsonObject o = f.getAsJsonObject();
                double eps = o.get("eps").getAsDouble();
                out.add(map("foreYear", o.get("foreYear").getAsString(), "eps", eps, "roe", o.get("roe").getAsDouble(),
                        "pe", i == null ? null : Math.round(i.preClose / eps * 100) / 100.0));
            }
        }
        return out;
    }

    /** The newest comment's time (ms) on the stock, 0 when it has none. */
    private static long lastComment(String mkt, String code) {
        long last = 0;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("market").getAsString().equalsIgnoreCase(String.valueOf(mkt)) && o.get("stockCode").getAsString().equals(code))
                last = Math.max(last, started - o.get("minutesAgo").getAsLong() * 60_000L);
        }
        return last;
    }

    private static Market market() {
        try {
            return Market.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> quote(int code, String msg, Object data) {
        return map("code", code, "message", msg, "data", data);
    }

    private static Inst sector(Market m, String code) {
        Inst s = m.find("AHZSECTOR", code);
        return s != null && "sector".equals(s.type) ? s : null;
    }

    /** Change of day k (0 = today) against the close before it. */
    private static double change(Market m, Inst i, int k) {
        double pre = k == 0 ? i.preClose : m.close(i, k + 1);
        return ((k == 0 ? m.price(i, 0, m.step) : m.close(i, k)) - pre) / pre;
    }

    /** Rank (1 = best) of the sector among all sectors by the change of day k. */
    private static int rank(Market m, List<Inst> sectors, Inst s, int k) {
        double c = change(m, s, k);
        return 1 + (int) sectors.stream().filter(x -> change(m, x, k) > c).count();
    }

    /** PlateData: today's and yesterday's rank among the sectors, days of the last 22 in the top 10, period closes. */
    private static Object sectorSort(String code) {
        Market m = market();
        Inst s = sector(m, String.valueOf(code));
        if (s == null) return quote(1, "板块不存在", null);
        List<Inst> sectors = m.data.instruments.stream().filter(x -> "sector".equals(x.type)).collect(Collectors.toList());
        int frequency = 0;
        for (int k = 1; k <= 22; k++) if (rank(m, sectors, s, k) <= 10) frequency++;
        return quote(0, "success", map("SectorCode", s.code, "SectorType", "SECTORAGN".equals(s.category) ? "20" : "10",
                "TradingDay", m.dayStart(0), "Time", m.minuteTime(0, m.step), "CurrentRank", rank(m, sectors, s, 0), "LastRank", rank(m, sectors, s, 1),
                "TotalNum", sectors.size(), "Frequency", frequency, "WeekClosePrice", m.close(s, 5), "MonthClosePrice", m.close(s, 22),
                "QuarterClosePrice", m.close(s, 66), "YearClosePrice", m.basePrice(s).getPriceYear()));
    }

    /** UpDownDistributionData: the members by today's change as the chart labels them: A limit up, B > 7%, C 5-7%, D 2-5%, E 0-2%, F flat, G .. K mirrored. */
    private static Object sectorSpread(String code) {
        Market m = market();
        Inst s = sector(m, String.valueOf(code));
        if (s == null) return quote(1, "板块不存在", null);
        Map<String, Integer> buckets = new LinkedHashMap<>();
        for (char c = 'A'; c <= 'K'; c++) buckets.put(String.valueOf(c), 0);
        int up = 0, down = 0;
        for (Inst i : s.mem) {
            double u = m.round(i, m.price(i, 0, m.step)) == m.round(i, i.preClose) ? 0 : change(m, i, 0);
            double limit = "KCB".equals(i.board) || "CYB".equals(i.board) ? 0.2 : 0.1, a = Math.abs(u);
            int j = a >= limit - 0.001 ? 0 : a > 0.07 ? 1 : a > 0.05 ? 2 : a > 0.02 ? 3 : 4;
            buckets.merge(String.valueOf((char) ('A' + (u == 0 ? 5 : u > 0 ? j : 10 - j))), 1, Integer::sum);
            if (u > 0) up++; else if (u < 0) down++;
        }
        return quote(0, "success", map("Time", m.minuteTime(0, m.step), "TradingDay", m.dayStart(0), "UpNum", up, "DownNum", down,
                "BalNum", s.mem.size() - up - down, "TotalNum", s.mem.size(), "Info", buckets));
    }
}
