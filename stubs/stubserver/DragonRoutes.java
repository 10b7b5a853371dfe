// Replacement for the app's dragon-tiger (龙虎榜) HTTP endpoints (DragonTigerApi, not available): the lists of a day, the
// per-stock and institution statistics of the last months and a stock's trading seats of a day, computed from the listings
// of stubs/data/dragon.json, with float shares and past closes from the instruments of QuoteServer's market.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Market.Inst;

/**
 * Serves the dragon-tiger list endpoints from the listings of dragon.json, which are loaded once
 * in register. Each listing's seats are arrays of [seat name, buy, sell], and sum totals one
 * column of them. register must run before any handler, because it fills the static market and
 * listings that every handler reads. Daily rows, per-stock statistics and seat lists are built
 * from those seats, sorted, and then cut to one page by page.
 */
final class DragonRoutes {
    private DragonRoutes() {}

    private static final String INSTITUTION = "机构专用";
    private static Market market;
    private static final List<JsonObject> listings = new ArrayList<>();

    static void register(Map<String, Handler> r) {
        try {
            market = Market.shared();
            for (JsonElement e : Store.data("dragon.json").getAsJsonArray("listings")) listings.add(e.getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // DragonTigerApi (CommonResult, code 1)
        r.put("api/1/stock/mrlhb/home/page", DragonRoutes::home);
        r.put("api/1/stock/mrlhb/date/list", q -> ok(dates(null)));
        r.put("api/1/stock/mrlhb/page/list", q -> ok(page(q, daily(q.param("date"), q.param("market")))));
        r.put("api/1/stock/gglhb/page/list", q -> ok(page(q, stats(q.intParam("dateType", 1), false))));
        r.put("api/1/stock/jgxw/page/list", q -> ok(page(q, stats(q.intParam("dateType", 1), true))));
        r.put("api/1/stock/trade/date", q -> ok(dates(q.param("stockCode"))));
        r.put("api/1/stock/trade/list", DragonRoutes::trades);
    }

    /** Listing days (of one stock, or of all), newest first. */
    static List<String> dates(String code) {
        return listings.stream().filter(o -> code == null || code.equals(str(o, "scode"))).map(o -> str(o, "tdate"))
                .distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList());
    }

    static <T> List<T> page(Req q, List<T> rows) {
        // A pageNo or pageSize below 1 counts as 1. pageNo 3 with pageSize 20 starts at row 40,
        // and a start past the end gives an empty list.
        int size = Math.max(1, q.intParam("pageSize", 20)), from = (Math.max(1, q.intParam("pageNo", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** The seats' buy (col 1) or sell (col 2) total, of institution seats only if asked. */
    static long sum(JsonObject o, int col, boolean institution) {
        long s = 0;
        for (JsonElement e : o.getAsJsonArray("seats")) {
            JsonArray a = e.getAsJsonArray();
            if (!institution || INSTITUTION.equals(a.get(0).getAsString())) s += a.get(col).getAsLong();
        }
        return s;
    }

    static String str(JsonObject o, String k) { return o.get(k).getAsString(); }
    static String pct(double v) { return String.format(Locale.US, "%.2f", v); }

    /** The rows of one day (of one market, or both) by net buy. */
    static List<Map<String, Object>> daily(String date, String mkt) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : listings) {
            if (!str(o, "tdate").equals(date) || mkt != null && !mkt.isEmpty() && !mkt.equalsIgnoreCase(str(o, "market"))) continue;
            Inst i = market.find(str(o, "market"), str(o, "scode"));
            long b = sum(o, 1, false), s = sum(o, 2, false), amount = o.get("amount").getAsLong();
            double close = o.get("close").getAsDouble(), cir = i == null ? 0 : i.cirStock;
            out.add(map("tdate", str(o, "tdate"), "scode", str(o, "scode"), "sname", str(o, "sname"), "market", str(o, "market"),
                    "chgradio", o.get("chgradio").getAsDouble(), "closePrice", String.valueOf(close), "ctypedes", str(o, "reason"),
                    "bmoney", String.valueOf(b), "smoney", String.valueOf(s), "jmMoney", String.valueOf(b - s), "zeMoney", String.valueOf(b + s),
                    "turnover", String.valueOf(amount), "jmRate", pct((b - s) * 100.0 / amount), "zeRate", pct((b + s) * 100.0 / amount),
                    "dchratio", cir == 0 ? null : pct(o.get("volume").getAsLong() * 100.0 / cir), "ltsz", cir == 0 ? null : String.valueOf(Math.round(close * cir))));
        }
        out.sort(Comparator.comparingLong(m -> -Long.parseLong((String) m.get("jmMoney"))));
        return out;
    }

    static Object home(Req q) {
        List<String> dates = dates(null);
        if (dates.isEmpty()) return ok(null);
        Map<String, Object> m = map("date", dates.get(0));
        for (String mk : new String[]{"sh", "sz"}) {
            List<Map<String, Object>> rows = daily(dates.get(0), mk);
            rows.sort(Comparator.comparingDouble(r -> -(Double) r.get("chgradio")));
            m.put(mk + "StockList", rows.stream().map(r -> map("scode", r.get("scode"), "sname", r.get("sname"),
                    "chgradio", String.valueOf(r.get("chgradio")))).collect(Collectors.toList()));
        }
        return ok(m);
    }

    /**
     * Stocks listed in the months before the latest day, with their latest listing, listing count and seat totals
     * (institution seats only, and only stocks they traded, if asked), by count or by net buy.
     */
    static List<Map<String, Object>> stats(int months, boolean institution) {
        List<String> all = dates(null);
        String from = all.isEmpty() ? "" : LocalDate.parse(all.get(0)).minusMonths(months).toString();
        Map<String, List<JsonObject>> byStock = new LinkedHashMap<>();
        // Listings are grouped newest first, so ls.get(0) below is each stock's latest listing.
        // Only listings strictly after the latest day minus the given months are kept.
        listings.stream().filter(o -> str(o, "tdate").compareTo(from) > 0).sorted(Comparator.comparing((JsonObject o) -> str(o, "tdate")).reversed())
                .forEach(o -> byStock.computeIfAbsent(str(o, "scode"), k -> new ArrayList<>()).add(o));
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<JsonObject> ls : byStock.values()) {
            JsonObject last = ls.get(0);
            long b = 0, s = 0, ze = 0, bCount = 0, sCount = 0;
            for (JsonObject o : ls) {
                b += sum(o, 1, institution);
                s += sum(o, 2, institution);
                ze += sum(o, 1, false) + sum(o, 2, false);
                for (JsonElement e : o.getAsJsonArray("seats")) {
                    JsonArray a = e.getAsJsonArray();
                    if (!INSTITUTION.equals(a.get(0).getAsString())) continue;
                    if (a.get(1).getAsLong() > 0) bCount++;
                    if (a.get(2).getAsLong() > 0) sCount++;
                }
            }
            // bCount and sCount count institution seats with a non-zero buy or sell across all of
            // the stock's listings. In institution mode, a stock with neither is dropped.
            if (institution && bCount + sCount == 0) continue;
            Inst i = market.find(str(last, "market"), str(last, "scode"));
            out.add(map("tdate", str(last, "tdate"), "scode", str(last, "scode"), "sname", str(last, "sname"), "market", str(last, "market"),
                    "closePrice", str(last, "close"), "chgradio", last.get("chgradio").getAsDouble(), "sumCount", String.valueOf(ls.size()),
                    "bmoney", String.valueOf(b), "smoney", String.valueOf(s), "jmMoney", String.valueOf(b - s), "zeMoney", String.valueOf(ze),
                    "jgbCount", String.valueOf(bCount), "jgsCount", String.valueOf(sCount),
                    "rchangeOneM", change(i, 1), "rchangeThreeM", change(i, 3), "rchangeSixM", change(i, 6)));
        }
        Comparator<Map<String, Object>> net = Comparator.comparingLong(m -> -Long.parseLong((String) m.get("jmMoney")));
        out.sort(institution ? net : Comparator.comparingInt((Map<String, Object> m) -> -Integer.parseInt((String) m.get("sumCount"))).thenComparing(net));
        return out;
    }

    /** Change (%) of the last close against the close of the months before, from the market's past days. */
    static String change(Inst i, int months) {
        if (i == null) return null;
        LocalDate to = market.days.get(0).minusMonths(months);
        int k = 1;
        while (k < market.days.size() - 1 && market.days.get(k).isAfter(to)) k++;
        return pct((market.close(i, 1) / market.close(i, k) - 1) * 100);
    }

    /** A stock's quote of the day and, per listing reason, its top five buying and selling seats with their totals. */
    static Object trades(Req q) {
        List<JsonObject> ls = listings.stream().filter(o -> str(o, "scode").equals(q.param("stockCode")) && str(o, "tdate").equals(q.param("tradeDate")))
                .collect(Collectors.toList());
        if (ls.isEmpty()) return ok(null);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (JsonObject o : ls) {
            long b = sum(o, 1, false), s = sum(o, 2, false);
            groups.add(map("explanation", str(o, "reason"), "totalBuy", String.valueOf(b), "totalSell", String.valueOf(s),
                    "totalNet", String.valueOf(b - s), "buyDepartmentList", seats(o, 1), "sellDepartmentList", seats(o, 2)));
        }
        JsonObject o = ls.get(0);
        return ok(map("closePrice", str(o, "close"), "accumVolume", str(o, "volume"), "accumAmount", str(o, "amount"),
                "changeRate", str(o, "chgradio"), "stockTradeRankList", groups));
    }

    static List<Map<String, Object>> seats(JsonObject o, int col) {
        List<JsonArray> seats = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("seats")) if (e.getAsJsonArray().get(col).getAsLong() > 0) seats.add(e.getAsJsonArray());
        seats.sort(Comparator.comparingLong(a -> -a.get(col).getAsLong()));
        return seats.stream().limit(5).map(a -> map("operatedeptName", a.get(0).getAsString(), "buy", a.get(1).getAsString(),
                "sell", a.get(2).getAsString(), "net", String.valueOf(a.get(1).getAsLong() - a.get(2).getAsLong()))).collect(Collectors.toList());
    }
}
