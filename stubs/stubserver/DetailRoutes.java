// Replacement for the app's stock-detail tab services (not available): capital flow (QuoteValueAddedApi, from the
// Market's minute prices and volumes split by the order-size shares in detail.json), risk sweep (RiskTreeApi), F10 and
// financial statements (QuoteInfoApi) and the K-line's gold BS points (ValuedInfoApi), all answered for the stock the
// request names.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.str;

import com.google.gson.*;
import java.io.IOException;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class DetailRoutes {
    private DetailRoutes() {}

    /** FinaceType 1..8 of the financial index ranking and the value key each series carries. */
    private static final String[] INDEX_KEYS = {"PE", "NetProfitRatio", "NetAssetPS", "Roe", "DebtAssetsRatio", "OperCashFlowPS",
            "UndividedProfit", "CapitalSurplusFundPS"};

    static void register(Map<String, Handler> r) {
        // QuoteValueAddedApi (Result, code 0 = success)
        r.put("capitalflow/min", DetailRoutes::flowMinutes);
        r.put("capitalflow/main", DetailRoutes::flowDays);
        // RiskTreeApi (CommonResult, code 1 = success)
        r.put("api/1/risktree/condition/list", DetailRoutes::riskConditions);
        r.put("api/1/risktree/details", q -> risk(q, "details"));
        r.put("api/1/risktree/items", q -> risk(q, "items"));
        r.put("api/1/risktree/ratios", q -> risk(q, "ratios"));
        // QuoteInfoApi (QuoteInfoResult, code 0 = success; the index ranking: Code "0")
        r.put("infoapi/v2/f10/company", q -> ok(section(q, "f10", "company")));
        r.put("infoapi/v2/f10/equity", DetailRoutes::equity);
        r.put("infoapi/v2/f10/share", q -> ok(sorted(section(q, "f10", "share"), "Year")));
        r.put("infoapi/v2/f10/executives", q -> ok(section(q, "f10", "executives")));
        r.put("infoapi/v2/f10/keyindicate", q -> ok(sorted(section(q, "f10", "keyindicate"), "EndDate")));
        r.put("infoapi/v2/finance/summary", DetailRoutes::financeSummary);
        r.put("infoapi/v2/finance/indi", DetailRoutes::indicators);
        r.put("infoapi/v2/finance/profit", q -> ok(statements(q, "Profit")));
        r.put("infoapi/v2/finance/liabilities", q -> ok(statements(q, "Liabilitie")));
        r.put("infoapi/v2/finance/cashflow", q -> ok(statements(q, "CashFlow")));
        r.put("infoapi/v2/finance/index", DetailRoutes::financeIndex);
        // ValuedInfoApi (ValueInfoResult, Code 0 = success): the K-line's gold BS points
        r.put("infoapi/v2/value/bsInfo", DetailRoutes::goldBs);
    }

    private static JsonObject data() throws IOException {
        return Store.data("detail.json");
    }

    private static Object ok(Object data) {
        return map("code", 0, "message", "success", "data", data);
    }

    /** The stock's entry of a top-level group, keyed "code.market" (market as the request names it, any case). */
    private static JsonElement entry(String group, String market, String code) throws IOException {
        JsonObject g = data().getAsJsonObject(group);
        return g == null || market == null || code == null ? null : g.get(code + "." + market.toLowerCase());
    }

    private static JsonElement section(Req q, String group, String key) throws IOException {
        JsonObject b = q.json();
        JsonElement e = entry(group, str(b, "ExchangeID"), str(b, "InstrumentID"));
        return e == null ? null : e.getAsJsonObject().get(key);
    }

    /** The rows newest first by the field. */
    private static JsonElement sorted(JsonElement rows, String field) {
        if (rows == null) return null;
        List<JsonElement> l = new ArrayList<>();
        rows.getAsJsonArray().forEach(l::add);
        l.sort(Comparator.comparing((JsonElement e) -> e.getAsJsonObject().get(field).getAsString()).reversed());
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    // ---- capital flow ----

    /**
     * Flows of minute t of day k: the minute's amount split by the order-size shares (extra-big, big, mid, little);
     * each class buys bias more (less when negative) of its share on a rising minute and sells it on a falling one.
     */
    private static double[] flows(Market m, Market.Inst i, JsonObject f, int k, int t) {
        double a = m.volume(i, k, t) * m.price(i, k, t);
        boolean up = t == 0 ? m.price(i, k, 0) >= (k == 0 ? i.preClose : m.close(i, k + 1)) : m.price(i, k, t) >= m.price(i, k, t - 1);
        double[] out = new double[8];
        for (int c = 0; c < 4; c++) {
            double part = a * f.getAsJsonArray("shares").get(c).getAsDouble(), in = part * (0.5 + (up ? 1 : -1) * f.getAsJsonArray("bias").get(c).getAsDouble());
            out[2 * c] = in;
            out[2 * c + 1] = part - in;
        }
        return out;
    }

    /** Today's minutes traded so far, each with the day's flows accumulated up to it. */
    private static Object flowMinutes(Req q) throws Exception {
        Market m = Market.shared();
        Market.Inst i = m.find(q.param("market"), q.param("instCode"));
        JsonElement f = entry("capitalFlow", q.param("market"), q.param("instCode"));
        List<Object> out = new ArrayList<>();
        if (i != null && f != null) {
            double[] sum = new double[8];
            double amount = 0, vol = 0;
            for (int t = 0; t <= Math.min(m.step, m.bars() - 1); t++) {
                double[] x = flows(m, i, f.getAsJsonObject(), 0, t);
                for (int c = 0; c < 8; c++) sum[c] += x[c];
                amount += m.volume(i, 0, t) * m.price(i, 0, t);
                vol += m.volume(i, 0, t);
                out.add(map("FlowInExtraBigCapital", sum[0], "FlowOutExtraBigCapital", sum[1], "FlowInBigCapital", sum[2],
                        "FlowOutBigCapital", sum[3], "FlowInMidCapital", sum[4], "FlowOutMidCapital", sum[5], "FlowInLittleCapital", sum[6],
                        "FlowOutLittleCapital", sum[7], "FlowInTotalCapital", sum[0] + sum[2] + sum[4] + sum[6],
                        "FlowOutTotalCapital", sum[1] + sum[3] + sum[5] + sum[7], "Amount", amount, "Volume", vol / 100,
                        "price", m.price(i, 0, t), "prePrice", t == 0 ? i.preClose : m.price(i, 0, t - 1),
                        "Time", m.minuteTime(0, t), "TickCount", (long) Market.TICKS_PER_MINUTE * (t + 1), "TradingDay", m.dayStart(0)));
            }
        }
        return map("code", 0, "message", "", "data", out);
    }

    /** The main force's (extra-big and big orders) net inflow of each of the last five trading days, newest first. */
    private static Object flowDays(Req q) throws Exception {
        Market m = Market.shared();
        Market.Inst i = m.find(q.param("market"), q.param("instCode"));
        JsonElement f = entry("capitalFlow", q.param("market"), q.param("instCode"));
        List<Object> out = new ArrayList<>();
        if (i != null && f != null) for (int k = 1; k <= 5; k++) {
            double net = 0;
            for (int t = 0; t < m.bars(); t++) {
                double[] x = flows(m, i, f.getAsJsonObject(), k, t);
                net += x[0] - x[1] + x[2] - x[3];
            }
            out.add(map("NetMainFlowIn", Math.round(net), "TradingDay", m.dayStart(k)));
        }
        return map("code", 0, "message", "", "data", out);
    }

    /**
     * Gold BS points of the stock on the days between BeginTime and EndTime (seconds), oldest first: a buy where the
     * close crosses above its 5-day average, a sell where it crosses below.
     */
    private static Object goldBs(Req q) throws Exception {
        JsonObject b = q.json();
        Market m = Market.shared();
        Market.Inst i = m.find(str(b, "ExchangeID"), str(b, "InstrumentID"));
        long from = b.has("BeginTime") ? b.get("BeginTime").getAsLong() : 0, to = b.has("EndTime") ? b.get("EndTime").getAsLong() : Long.MAX_VALUE;
        List<Object> out = new ArrayList<>();
        if (i != null) for (int k = m.days.size() - 7; k >= 1; k--) {
            long day = m.dayStart(k);
            boolean above = m.close(i, k) > ma5(m, i, k);
            if (day >= from && day <= to && above != m.close(i, k + 1) > ma5(m, i, k + 1)) out.add(map("Type", above ? "B" : "S", "TradeDay", day));
        }
        return map("Code", 0, "Msg", "success", "Data", out);
    }

    private static double ma5(Market m, Market.Inst i, int k) {
        double s = 0;
        for (int j = k; j < k + 5; j++) s += m.close(i, j);
        return s / 5;
    }

    // ---- risk sweep ----

    /** The stock's risk details grouped by category, its items, or the count and share of each risk level. */
    private static Object risk(Req q, String what) throws IOException {
        String code = q.param("stockcode");
        JsonObject all = data().getAsJsonObject("risk");
        if (code == null) return map("code", 0, "msg", "缺少stockcode", "data", null);
        List<JsonObject> details = new ArrayList<>();
        if (all.has(code)) for (JsonElement e : all.getAsJsonArray(code)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("stockcode", code);
            details.add(d);
        }
        details.sort(Comparator.comparingInt((JsonObject d) -> d.get("classify").getAsInt()).thenComparingInt(d -> d.get("risktype").getAsInt()));
        Object out = details;
        if (what.equals("items")) {
            List<Object> items = new ArrayList<>();
            for (JsonObject d : details) items.add(map("stockcode", code, "classify", d.get("classify"), "classifyname", d.get("classifyname"),
                    "ishigh", d.get("ishigh"), "risktype", d.get("risktype")));
            out = items;
        } else if (what.equals("ratios")) {
            List<Object> ratios = new ArrayList<>();
            for (int level = 2; level >= 0; level--) {
                int n = 0;
                for (JsonObject d : details) if (d.get("ishigh").getAsInt() == level) n++;
                ratios.add(map("ishigh", level, "count", n, "percent", details.isEmpty() ? 0 : n * 100f / details.size()));
            }
            out = ratios;
        }
        return map("code", 1, "msg", "success", "data", out);
    }

    /** For each stock of the JSON array in "stocks", its highest risk level (0: none found). */
    private static Object riskConditions(Req q) throws IOException {
        JsonObject all = data().getAsJsonObject("risk");
        List<Object> out = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(q.param("stocks") == null ? "[]" : q.param("stocks")).getAsJsonArray()) {
            String market = str(e.getAsJsonObject(), "market"), code = str(e.getAsJsonObject(), "stockCode");
            int level = 0;
            if (code != null && all.has(code)) for (JsonElement d : all.getAsJsonArray(code)) level = Math.max(level, d.getAsJsonObject().get("ishigh").getAsInt());
            out.add(map("market", market, "stockcode", code, "ishigh", level));
        }
        return map("code", 1, "msg", "success", "data", out);
    }

    // ---- F10 and financial statements ----

    /** Share capital and holders, with the top-ten totals, the first holder and the average holding computed. */
    private static Object equity(Req q) throws IOException {
        JsonElement e = section(q, "f10", "equity");
        if (e == null) return ok(null);
        JsonObject o = e.getAsJsonObject().deepCopy();
        o.addProperty("TopHoldRate", sum(o.getAsJsonArray("TopTen")));
        o.addProperty("ShareTopRate", sum(o.getAsJsonArray("FloatTen")));
        o.addProperty("FirstHolder", o.getAsJsonArray("TopTen").get(0).getAsJsonObject().get("ShareName").getAsString());
        o.addProperty("AvgHoldNum", Math.round(o.get("FloatShare").getAsDouble() / o.get("ShNum").getAsDouble()));
        return ok(o);
    }

    private static double sum(JsonArray holders) {
        double s = 0;
        for (JsonElement h : holders) s += h.getAsJsonObject().get("HoldPct").getAsDouble();
        return Math.round(s * 100) / 100.0;
    }

    /** The stock's report periods, newest first; ReportType in the body keeps one kind (ALL or none: every period). */
    private static List<JsonObject> periods(Req q) throws IOException {
        JsonObject b = q.json();
        JsonElement e = entry("finance", str(b, "ExchangeID"), str(b, "InstrumentID"));
        String type = str(b, "ReportType");
        List<JsonObject> out = new ArrayList<>();
        if (e != null) for (JsonElement p : e.getAsJsonArray()) {
            JsonObject o = p.getAsJsonObject();
            if (type == null || type.isEmpty() || type.equals("ALL") || type.equals(o.get("ReportType").getAsString())) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> o.get("EndDate").getAsString()).reversed());
        return out;
    }

    /** One statement section of a period, stamped with the period's end date and report type. */
    private static JsonObject stamped(JsonObject period, String section) {
        JsonObject s = period.has(section) ? period.getAsJsonObject(section).deepCopy() : new JsonObject();
        for (String k : new String[]{"EndDate", "ReportType", "PublishDate"}) if (period.has(k)) s.add(k, period.get(k));
        s.addProperty("EndDateRep", period.get("EndDate").getAsString());
        return s;
    }

    private static Object statements(Req q, String section) throws IOException {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : periods(q)) out.add(stamped(p, section));
        return out;
    }

    /** Each period's indicator groups (IndiPs, IndiRtn, ... as the data has them), newest first. */
    private static Object indicators(Req q) throws IOException {
        List<Object> out = new ArrayList<>();
        for (JsonObject p : periods(q)) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) if (e.getKey().startsWith("Indi") || e.getKey().equals("EndDate") || e.getKey().equals("ReportType")) o.add(e.getKey(), e.getValue());
            o.addProperty("StatisticsType", str(q.json(), "StatisticsType"));
            out.add(o);
        }
        return ok(out);
    }

    /** The latest period's statements and per-share and return indicators (null: the stock has no reports). */
    private static Object financeSummary(Req q) throws IOException {
        List<JsonObject> p = periods(q);
        if (p.isEmpty()) return ok(null);
        JsonObject out = new JsonObject();
        for (String s : new String[]{"Profit", "Liabilitie", "CashFlow", "IndiPs", "IndiRtn"}) out.add(s, stamped(p.get(0), s));
        return ok(out);
    }

    /**
     * The ranking of the stock's industry by one indicator (FinaceType 1..8; SortType 1 ascending, else descending), with
     * the industry average and the stock's rank. A stock in no industry gets Code "0" without data.
     */
    private static Object financeIndex(Req q) throws IOException {
        JsonObject b = q.json();
        String market = str(b, "ExchangeID"), code = str(b, "InstrumentID"), key = code + "." + (market == null ? "" : market.toLowerCase());
        int type = b.has("FinaceType") ? b.get("FinaceType").getAsInt() : 0;
        JsonObject industries = data().getAsJsonObject("industries");
        if (type < 1 || type > INDEX_KEYS.length) return map("Code", "1", "Msg", "FinaceType无效");
        for (Map.Entry<String, JsonElement> ind : industries.entrySet()) {
            JsonObject members = ind.getValue().getAsJsonObject().getAsJsonObject("members");
            if (!members.has(key)) continue;
            String field = INDEX_KEYS[type - 1];
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, JsonElement> mem : members.entrySet()) {
                JsonObject v = mem.getValue().getAsJsonObject();
                String[] k = mem.getKey().split("\\.");
                JsonObject row = new JsonObject();
                row.addProperty("InstrumentID", k[0]);
                row.addProperty("ExchangeID", k[1]);
                row.addProperty("SecuName", v.get("name").getAsString());
                row.addProperty(field, v.get(field).getAsString());
                total += v.get(field).getAsDouble();
                rows.add(row);
            }
            int sign = b.has("SortType") && b.get("SortType").getAsInt() == 1 ? 1 : -1;
            rows.sort(Comparator.comparingDouble(r -> sign * r.get(field).getAsDouble()));
            int rank = 0;
            while (!rows.get(rank).get("InstrumentID").getAsString().equals(code)) rank++;
            JsonObject info = new JsonObject();
            info.addProperty("InstrumentID", code);
            info.addProperty("ExchangeID", market);
            info.addProperty("SecuName", members.getAsJsonObject(key).get("name").getAsString());
            info.addProperty("IndustryCode", ind.getValue().getAsJsonObject().get("code").getAsString());
            info.addProperty("IndustryName", ind.getKey());
            info.addProperty("Range", rank + 1);
            info.addProperty("FinaceDate", ind.getValue().getAsJsonObject().get("financeDate").getAsString());
            return map("Code", "0", "Msg", "success", "Data" + type, rows, "Info", info,
                    "DataAve", String.format(Locale.ROOT, "%.2f", total / rows.size()));
        }
        return map("Code", "0", "Msg", "success");
    }
}
