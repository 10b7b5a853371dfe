// Replacement for the app's HTTP API servers (not available): the search and price-alert endpoints (SearchApi,
// InfoApi search, WarningApi), computed from instruments.json, watch.json and the alerts users set.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.str;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class WatchRoutes {
    private WatchRoutes() {}

    private static JsonObject data = new JsonObject();
    private static long started;
    /** Alerts by "userId|serverId", then by inst ("sh600519"): the settings as the app sent them. */
    private static final Map<String, Map<String, JsonObject>> warnings = new ConcurrentHashMap<>();

    static void register(Map<String, Handler> r) {
        try {
            data = Store.data("watch.json");
        } catch (IOException e) {
            data = new JsonObject();
        }
        started = System.currentTimeMillis();
        warnings.clear();
        r.put("api/1/search/product", WatchRoutes::searchProduct);
        r.put("api/1/query/synthesize", q -> ok(map("articleVoList", articles(q.param("title"), null, 3), "topicVoList", topics(q.param("title"), null, 3))));
        r.put("api/1/query/article/page", q -> ok(articles(q.param("title"), q.param("id"), 20)));
        r.put("api/1/topic/search", q -> ok(topics(q.param("topicTitle"), q.param("lastId"), 20)));
        r.put("siasys/earlywrning/searchelywg", q -> warning(q, (m, b) -> m.getOrDefault(b.get("inst").getAsString(), new JsonObject())));
        r.put("siasys/earlywrning/setearlywrning", q -> warning(q, (m, b) -> m.put(b.get("inst").getAsString(), b)));
        r.put("siasys/earlywrning/delelywg", q -> warning(q, (m, b) -> m.remove(b.get("inst").getAsString())));
        r.put("siasys/earlywrning/myearlywrning", WatchRoutes::allWarnings);
        r.put("siasys/earlywrning/historyelywg", WatchRoutes::history);
    }

    /** SearchWrapResult ("0000"): instruments of the requested markets whose code or name holds the key, paged. */
    private static Object searchProduct(Req q) {
        JsonObject b = q.json();
        String key = String.valueOf(str(b, "key")).trim().toLowerCase(Locale.ROOT);
        List<String> markets = Arrays.asList(String.valueOf(str(b, "marketcode")).split(","));
        int count = b.has("count") ? b.get("count").getAsInt() : 50, page = b.has("pagenum") ? Math.max(1, b.get("pagenum").getAsInt()) : 1;
        List<Map<String, Object>> out = new ArrayList<>();
        if (!key.isEmpty()) for (JsonElement e : ApiServer.store().instruments) {
            JsonObject o = e.getAsJsonObject();
            String code = str(o, "code"), name = str(o, "name"), market = str(o, "market");
            if (!markets.contains(market) || !(code.toLowerCase(Locale.ROOT).contains(key) || name.toLowerCase(Locale.ROOT).contains(key))) continue;
            out.add(map("Code", code, "Name", name, "MarketCode", market, "MarketName", market.toUpperCase(Locale.ROOT),
                    "decimalNum", o.has("decimals") ? o.get("decimals").getAsInt() : 2, "errorCode", 0));
        }
        List<Map<String, Object>> pageOut = out.subList(Math.min(out.size(), (page - 1) * count), Math.min(out.size(), page * count));
        return map("Code", "0000", "Data", new ArrayList<>(pageOut));
    }

    /** Items of data[group] whose field holds the text, newest (highest id) first, below the cursor id, at most n. */
    private static List<JsonObject> find(String group, String field, String text, String below, int n) {
        List<JsonObject> out = new ArrayList<>();
        if (text == null || text.trim().isEmpty() || !data.has(group)) return out;
        long cursor = below == null || below.isEmpty() ? Long.MAX_VALUE : Long.parseLong(below);
        for (JsonElement e : data.getAsJsonArray(group)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() < cursor && str(o, field).toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT))) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -o.get("id").getAsLong()));
        return out.subList(0, Math.min(n, out.size()));
    }

    private static List<JsonObject> articles(String title, String below, int n) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : find("articles", "title", title, below, n)) {
            JsonObject o = a.deepCopy();
            long t = started - (o.has("minutesAgo") ? o.remove("minutesAgo").getAsLong() : 0) * 60_000L;
            o.addProperty("createTime", t);
            o.addProperty("showTime", t);
            JsonArray stocks = new JsonArray();
            if (o.has("stocks")) for (JsonElement s : o.remove("stocks").getAsJsonArray()) {
                String[] cm = s.getAsString().split("\\.");
                JsonObject st = new JsonObject();
                st.addProperty("stockCode", cm[0]);
                st.addProperty("market", cm[1]);
                stocks.add(st);
            }
            o.add("stockVoList", stocks);
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> topics(String name, String below, int n) {
        return find("topics", "name", name, below, n);
    }

    // ---- WarningApi (WarningResult, errorCode 0 = success): alerts of the body's userId and serverId ----

    interface WarningOp {
        Object apply(Map<String, JsonObject> mine, JsonObject body);
    }

    private static Map<String, JsonObject> mine(JsonObject b) {
        return warnings.computeIfAbsent(str(b, "userId") + "|" + str(b, "serverId"), k -> new LinkedHashMap<>());
    }

    private static Object warning(Req q, WarningOp op) {
        JsonObject b = q.json();
        if (str(b, "userId") == null || str(b, "userId").isEmpty()) return map("errorCode", 1, "errorMsg", "请先登录");
        if (str(b, "inst") == null) return map("errorCode", 2, "errorMsg", "缺少合约");
        Map<String, JsonObject> mine = mine(b);
        synchronized (mine) {
            return map("errorCode", 0, "errorMsg", "", "data", op.apply(mine, b));
        }
    }

    private static Object allWarnings(Req q) {
        JsonObject b = q.json();
        if (str(b, "userId") == null || str(b, "userId").isEmpty()) return map("errorCode", 1, "errorMsg", "请先登录");
        Map<String, JsonObject> mine = mine(b);
        synchronized (mine) {
            List<JsonObject> out = new ArrayList<>(mine.values());
            Collections.reverse(out);
            return map("errorCode", 0, "errorMsg", "", "datas", out);
        }
    }

    /** Alert pushes of watch.json for the user, with names from the instruments, newest first, paged (page from 0, as the app counts);
     *  triTime in seconds, addition the push's change (a fraction) over the stock's pre-close in the quote server's market. */
    private static Object history(Req q) throws Exception {
        JsonObject b = q.json();
        Market m = Market.shared();
        int page = b.has("page") ? Math.max(0, b.get("page").getAsInt()) : 0, size = b.has("page_size") ? b.get("page_size").getAsInt() : 20;
        List<JsonObject> out = new ArrayList<>();
        if (data.has("warningHistory")) for (JsonElement e : data.getAsJsonArray("warningHistory")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (!String.valueOf(str(b, "userId")).equals(str(o, "userId"))) continue;
            String inst = str(o, "inst");
            o.addProperty("market", inst.substring(0, 2));
            o.addProperty("instCode", inst.substring(2));
            for (JsonElement i : ApiServer.store().instruments)
                if (inst.equals(str(i.getAsJsonObject(), "market") + str(i.getAsJsonObject(), "code"))) o.addProperty("instName", str(i.getAsJsonObject(), "name"));
            o.addProperty("triTime", started / 1000 - o.remove("minutesAgo").getAsLong() * 60);
            o.addProperty("addition", o.get("lastPrice").getAsDouble() / m.find(inst.substring(0, 2), inst.substring(2)).preClose - 1);
            o.addProperty("content", str(o, "alert") + o.get("preset1").getAsString());
            out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -o.get("triTime").getAsLong()));
        return map("errorCode", 0, "errorMsg", "", "datas", ApiServer.slice(out, page + 1, size));
    }
}
