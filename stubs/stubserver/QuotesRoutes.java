// Replacement for the app's quote value-added HTTP endpoints (not available): market overview, today's limit-up/-down
// events and their tracking, yesterday's limit-ups and sector funds computed from the same market as QuoteServer
// (stubs/data/instruments.json), articles from stubs/data/quotes.json.
package stubserver;

import static stubserver.ApiServer.env;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Market.Inst;

final class QuotesRoutes {
    private QuotesRoutes() {}

    private static Market market;
    private static JsonObject data;

    static void register(Map<String, Handler> r) {
        try {
            market = Market.shared();
            data = Store.data("quotes.json");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // QuoteValueAddedApi (javabean.Result, code 0 = success)
        r.put("overview/updownInfo", q -> quote(Collections.singletonList(updownInfo())));
        r.put("quotes/hardentrack", q -> quote(track()));
        r.put("quotes/moneyeffect", q -> quote(moneyEffect()));
        r.put("quotes/moneyeffect/detail", q -> quote(previousLimits()));
        r.put("quotes/hardentrack/day", q -> harden(q, o -> true));
        r.put("quotes/hardentrack/continue", q -> harden(q, o -> o.get("topKeepNum").getAsInt() > 1));
        r.put("quotes/hardentrack/open", q -> harden(q, o -> o.has("openMinute") && o.get("openMinute").getAsInt() <= market.step));
        r.put("sysalarm/search", QuotesRoutes::alarmSearch);
        // NewQuoteApi (data.Result, code "0")
        r.put("quotes/sector", QuotesRoutes::sectorFunds);
        // InfoApi (CommonResult, code 1)
        r.put("api/1/article/tags/last", QuotesRoutes::lastArticle);
    }

    static Map<String, Object> quote(Object data) {
        return map("code", 0, "message", "success", "data", data);
    }

    static List<Inst> stocks() {
        return market.data.instruments.stream().filter(i -> "stock".equals(i.type)).collect(Collectors.toList());
    }

    static List<JsonObject> limits(boolean up, int t) { return limits(up, 0, t); }

    /** Whether the stock closed at its limit-up (or limit-down) price on trading day k (k >= 1). */
    static boolean atLimit(Inst i, int k, boolean up) { return market.close(i, k) == market.limitPrice(i, market.close(i, k + 1), up); }

    /**
     * The limit events of trading day k (0 = today) by minute step t, newest first: each stock whose price reached its
     * limit-up (or limit-down) price, at the first minute it did (minute), the first minute after it that left the limit
     * (openMinute, if any) and the days in a row at the limit (topKeepNum: day k and the closes at the limit before it).
     */
    static List<JsonObject> limits(boolean up, int k, int t) {
        List<JsonObject> out = new ArrayList<>();
        for (Inst i : stocks()) {
            double at = market.limitPrice(i, k == 0 ? i.preClose : market.close(i, k + 1), up);
            int first = -1, open = -1;
            for (int m = 0; m <= t && open < 0; m++) {
                boolean sealed = market.price(i, k, m) == at;
                if (first < 0 && sealed) first = m;
                else if (first >= 0 && !sealed) open = m;
            }
            if (first < 0) continue;
            int days = 1;
            while (k + days + 1 < market.days.size() && atLimit(i, k + days, up)) days++;
            JsonObject o = new JsonObject();
            o.addProperty("code", i.code);
            o.addProperty("market", i.market);
            o.addProperty("name", i.name);
            o.addProperty("up", up);
            o.addProperty("minute", first);
            o.addProperty("topKeepNum", days);
            if (open >= 0) o.addProperty("openMinute", open);
            out.add(o);
        }
        out.sort(Comparator.comparingInt(o -> -o.get("minute").getAsInt()));
        return out;
    }

    static Map<String, Object> limitBean(JsonObject o) { return limitBean(o, o.get("minute").getAsInt()); }

    /** A limit event as UpdownInfo.LimitBean: the stock's price and change at minute t (when it reached or left the limit). */
    static Map<String, Object> limitBean(JsonObject o, int t) {
        Inst i = market.find(o.get("market").getAsString(), o.get("code").getAsString());
        double p = market.price(i, 0, t);
        return map("InstCode", i.code, "InstName", i.name, "ExchCode", i.market, "LatestPrice", p, "Applies", (p - i.preClose) / i.preClose,
                "Time", market.minuteTime(0, t) * 1000, "TradingDay", Long.parseLong(market.days.get(0).toString().replace("-", "")),
                "TopKeepNum", o.get("topKeepNum").getAsInt());
    }

    static Map<String, Object> updownInfo() {
        int up = 0, down = 0, bal = 0, t = market.step;
        Map<String, Integer> info = new LinkedHashMap<>(); // A limit-up, B >7%, C 7-5, D 5-2, E 2-0, F flat, G 0-2, H 2-5, I 5-7, J <-7%, K limit-down
        for (char c = 'A'; c < 'L'; c++) info.put(String.valueOf(c), 0);
        for (Inst i : stocks()) {
            double d = market.updown(i), a = Math.abs(d) * 100;
            if (d > 0) up++; else if (d < 0) down++; else bal++;
            String b = d == 0 ? "F" : String.valueOf((char) ((d > 0 ? 'E' : 'G') + (d > 0 ? -1 : 1) * (a > 7 ? 3 : a > 5 ? 2 : a > 2 ? 1 : 0)));
            info.merge(b, 1, Integer::sum);
        }
        for (JsonObject o : limits(true, t)) info.merge("A", 1, Integer::sum);
        for (JsonObject o : limits(false, t)) info.merge("K", 1, Integer::sum);
        List<Map<String, Object>> ups = limits(true, t).stream().map(QuotesRoutes::limitBean).collect(Collectors.toList()),
                downs = limits(false, t).stream().map(QuotesRoutes::limitBean).collect(Collectors.toList());
        List<JsonObject> fried = opened(limits(true, t)); // 炸板: limit-ups that left the limit
        return map("UpNum", up, "DownNum", down, "BalNum", bal, "TotalNum", up + down + bal, "HaltedNum", 0,
                "LatestUp", ups.isEmpty() ? null : ups.get(0), "LatestDown", downs.isEmpty() ? null : downs.get(0),
                "LimitUp", ups, "LimitDown", downs, "Info", info, "StockFriedNum", fried.size(), "NonDailyLimitNum", up + down + bal - ups.size() - downs.size(),
                "LatestStockFried", fried.isEmpty() ? null : limitBean(fried.get(0), fried.get(0).get("openMinute").getAsInt()));
    }

    /** The events that left the limit, the latest to leave first. */
    static List<JsonObject> opened(List<JsonObject> events) {
        return events.stream().filter(o -> o.has("openMinute")).sorted(Comparator.comparingInt(o -> -o.get("openMinute").getAsInt()))
                .collect(Collectors.toList());
    }

    /** Today's limit rows of one direction that pass the filter, as javabean.QuoteBean. */
    static List<Map<String, Object>> limitRows(boolean up, java.util.function.Predicate<JsonObject> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : limits(up, market.step)) {
            if (!keep.test(o)) continue;
            Map<String, Object> m = limitBean(o);
            int days = o.get("topKeepNum").getAsInt();
            out.add(map("ExchCode", m.get("ExchCode"), "InstCode", m.get("InstCode"), "InstName", m.get("InstName"), "Time", m.get("Time"),
                    "UpDown", m.get("Applies"), "Form", o.get("minute").getAsInt() == 0 ? "A" : "B", "Board", days, "Day", days));
        }
        return out;
    }

    /**
     * The stocks that closed at their limit-up yesterday with today's change, as javabean.QuoteBean: 几天几板 of the run of
     * limit-up closes up to yesterday (a single day off the limit between two of them keeps the run), Day the trading
     * days it spans and Board its limit-up closes.
     */
    static List<Map<String, Object>> previousLimits() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Inst i : stocks()) {
            if (!atLimit(i, 1, true)) continue;
            int day = 1, board = 1;
            for (int k = 2; k + 2 < market.days.size() && (atLimit(i, k, true) || atLimit(i, k + 1, true)); k++)
                if (atLimit(i, k, true)) { board++; day = k; }
            out.add(map("ExchCode", i.market, "InstCode", i.code, "InstName", i.name, "UpDown", market.updown(i), "Board", board, "Day", day));
        }
        return out;
    }

    /** hardentrack/{day,continue,open}?type=UP|DOWN: the rows and today's counts of each kind. */
    static Object harden(Req q, java.util.function.Predicate<JsonObject> keep) {
        boolean up = !"DOWN".equalsIgnoreCase(q.param("type"));
        List<Map<String, Object>> rows = limitRows(up, keep);
        List<JsonObject> all = limits(up, market.step), past = limits(up, 1, market.bars() - 1); // yesterday's; opened there: closed off the limit
        int continued = (int) all.stream().filter(o -> o.get("topKeepNum").getAsInt() > 1).count(),
                opened = opened(all).size(),
                pastContinued = (int) past.stream().filter(o -> o.get("topKeepNum").getAsInt() > 1).count(),
                pastOpened = (int) past.stream().filter(o -> !atLimit(market.find(o.get("market").getAsString(), o.get("code").getAsString()), 1, up)).count();
        return quote(map("TradingDay", Long.parseLong(market.days.get(0).toString().replace("-", "")), "UpTime", market.minuteTime(0, market.step) * 1000,
                "Type", up ? "UP" : "DOWN", "Info", map("BoardYesterday", past.size(), "BoardToday", all.size(), "OpenYesterday", pastOpened, "OpenToday", opened,
                        "ContinuedYesterday", pastContinued, "ContinuedToday", continued), "Detail", rows.isEmpty() ? null : rows)); // no rows: null, as the app checks
    }

    /** Alarms fallen due so far, newest first, of the asked sub-types and instruments (InstMap market -> codes; no codes: the whole market), paged. */
    static Object alarmSearch(Req q) {
        JsonObject b = q.json();
        Set<String> subs = new HashSet<>();
        Map<String, Set<String>> insts = new HashMap<>(); // market -> codes
        if (b.has("RuleSubType") && b.get("RuleSubType").isJsonArray()) for (JsonElement e : b.getAsJsonArray("RuleSubType")) subs.add(e.getAsString());
        if (b.has("InstMap") && b.get("InstMap").isJsonObject()) for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("InstMap").entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            Set<String> codes = insts.computeIfAbsent(e.getKey().toLowerCase(), k -> new HashSet<>());
            for (JsonElement c : e.getValue().getAsJsonArray()) codes.add(c.getAsString().split("\\.")[0].toLowerCase());
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Market.Alarm a : market.data.alarms) {
            Inst i = market.find(a.instrument);
            Set<String> codes = insts.get(i == null ? "" : i.market.toLowerCase());
            if (a.minute > market.step || i == null || !subs.isEmpty() && !subs.contains(a.subType)
                    || !insts.isEmpty() && (codes == null || !codes.isEmpty() && !codes.contains(i.code.toLowerCase()))) continue;
            out.add(map("UID", a.rule + "." + i.key() + "." + a.minute, "Market", i.market, "Instrument", i.code, "InstName", i.name, "RuleId", a.rule + a.minute,
                    "AlarmTime", market.minuteTime(0, a.minute), "QuoteTime", market.minuteTime(0, a.minute), "RuleSubType", a.subType, "Name", a.subTypeName, "RuleContent", a.content,
                    "RuleType", a.rule, "Org", "YR", "LastPrice", market.price(i, 0, a.minute), "LastUpDown", (market.price(i, 0, a.minute) - i.preClose) / i.preClose,
                    "TradeDay", Long.parseLong(market.days.get(0).toString().replace("-", ""))));
        }
        out.sort(Comparator.comparingLong(m -> -(Long) m.get("AlarmTime"))); // AlarmTime in seconds, as the TCP alarms
        int count = b.has("Count") ? Math.max(1, b.get("Count").getAsInt()) : 50, from = ((b.has("PageNum") ? Math.max(1, b.get("PageNum").getAsInt()) : 1) - 1) * count;
        return quote(from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + count)));
    }

    static List<Map<String, Object>> track() {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Inst> stocks = stocks();
        for (int t = 0; t <= Math.min(market.step, market.bars() - 1); t++) {
            int up = 0, down = 0;
            for (Inst i : stocks) {
                double p = market.price(i, 0, t);
                if (p > i.preClose) up++; else if (p < i.preClose) down++;
            }
            List<JsonObject> ups = limits(true, t);
            int limits = ups.size() + limits(false, t).size();
            out.add(map("UpNum", up, "DownNum", down, "Time", market.minuteTime(0, t) * 1000, "TradingDay",
                    Long.parseLong(market.days.get(0).toString().replace("-", "")), "NonDailyLimitNum", stocks.size() - limits, "StockFriedNum", opened(ups).size()));
        }
        return out;
    }

    static List<Map<String, Object>> moneyEffect() {
        List<Map<String, Object>> out = new ArrayList<>();
        Inst sh = market.find("sh", "000001");
        for (int t = 0; t <= Math.min(market.step, market.bars() - 1); t++)
            out.add(map("TradingDay", Long.parseLong(market.days.get(0).toString().replace("-", "")), "Time", market.minuteTime(0, t) * 1000,
                    "LimitUp", limits(true, t).size(), "SsciUp", (float) ((market.price(sh, 0, t) - sh.preClose) / sh.preClose * 100)));
        return out;
    }

    /** Sectors of a category with their main-force funds, sorted by sortType (bigIn|upDown) in upDownType order. */
    static Object sectorFunds(Req q) {
        String type = String.valueOf(q.param("sectorType"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Inst i : market.data.instruments) {
            if (!"sector".equals(i.type) || !type.equalsIgnoreCase(i.category)) continue;
            quote.Fundflow.FundFlow f = market.fundFlow(i);
            out.add(map("ExchCode", i.market, "InstCode", i.code, "Name", i.name, "MainIn", f.getFlowMainIn(),
                    "MainOut", f.getFlowMainOut(), "TotalIn", f.getFlowMainIn(), "BigIn", f.getFlowMainNetIn(),
                    "UpDown", market.updown(i)));
        }
        String key = "upDown".equalsIgnoreCase(q.param("sortType")) ? "UpDown" : "BigIn";
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> (Double) m.get(key));
        out.sort("asc".equalsIgnoreCase(q.param("upDownType")) ? c : c.reversed());
        return env("0", "success", out);
    }

    /** The newest article carrying any of the requested tags. */
    static Object lastArticle(Req q) {
        Set<String> tags = new HashSet<>(Arrays.asList(String.valueOf(q.param("tagIds")).split(",")));
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            boolean match = false;
            for (JsonElement t : a.getAsJsonArray("tags")) match |= tags.contains(t.getAsString());
            if (match && (best == null || a.get("showTime").getAsLong() > best.get("showTime").getAsLong())) best = a;
        }
        if (best == null) return ok(null);
        List<Map<String, Object>> tagList = new ArrayList<>();
        for (JsonElement t : best.getAsJsonArray("tags")) if (tags.contains(t.getAsString())) tagList.add(map("id", t.getAsInt(), "tagName", ""));
        return ok(map("id", best.get("id").getAsInt(), "teacherName", best.get("teacherName").getAsString(), "title", best.get("title").getAsString(),
                "summary", best.get("summary").getAsString(), "showTime", best.get("showTime").getAsLong(), "tagList", tagList));
    }
}
