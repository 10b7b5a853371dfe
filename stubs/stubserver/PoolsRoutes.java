// Replacement for the app's stock-picking pool endpoints (not available): pattern-picking detail (ValuedInfoApi) and the
// gold BS point ranking (QuoteBSPointApi), computed from net.json, pools.json and instruments.json.
package stubserver;

import static stubserver.ApiServer.map;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class PoolsRoutes {
    private PoolsRoutes() {}

    static void register(Map<String, Handler> r) {
        r.put("infoapi/v2/value/form/select/detail", PoolsRoutes::selectDetail);
        r.put("quoteapi/v1/memsort/bsRank", PoolsRoutes::bsRank);
        r.put("siasys/selstock/qryisvrank", PoolsRoutes::aiRank);
        r.put("indexapi/ninedaypool", PoolsRoutes::nineTurns);
        r.put("api/1/stock/optional/news", PoolsRoutes::stockNews);
        r.put("api/1/userColumn/unlock", PoolsRoutes::unlock);
    }

    /** One form of the list: its header and its picks grouped by the day they were picked (newest first). */
    @SuppressWarnings("unchecked")
    private static Object selectDetail(Req q) throws Exception {
        Map<String, Object> list = (Map<String, Object>) NetRoutes.selectList(q);
        Map<String, Object> data = (Map<String, Object>) list.get("Data");
        if (data == null) return list;
        String type = new JsonParser().parse(q.body).getAsJsonObject().get("FormType").getAsString();
        List<JsonObject> forms = new ArrayList<>();
        for (JsonObject f : (List<JsonObject>) data.get("FormLists")) if (f.get("FormType").getAsString().equals(type)) forms.add(f);
        TreeMap<Long, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject p : (List<JsonObject>) data.get("ChoiceStockLists")) {
            if (!p.get("FormType").getAsString().equals(type)) continue;
            p.addProperty("SelectUpDown", p.get("UpDown").getAsDouble());
            days.computeIfAbsent(p.get("SelectTradeDay").getAsLong(), d -> new ArrayList<>()).add(p);
        }
        List<Object> groups = new ArrayList<>();
        days.forEach((day, picks) -> groups.add(map("TradeDay", day, "Num", picks.size(), "StockListDetails", picks)));
        return map("Code", 0, "Msg", "success", "Data", map("UpdateTime", data.get("UpdateTime"), "FormLists", forms, "StockLists", groups));
    }

    private static JsonObject data() throws IOException {
        return Store.data("pools.json");
    }

    /** Buy points of the last Days signal days (newest first), each day's TopN ranked by the rise since the signal (Sort 0: highest first). */
    private static Object bsRank(Req q) throws IOException {
        if (!Routes.isQuoteHttpToken(q.token())) return map("Code", 1000, "Msg", "Token无效", "Data", null);
        JsonObject b = new JsonParser().parse(q.body).getAsJsonObject();
        int days = b.get("Days").getAsInt(), top = b.get("TopN").getAsInt(), sign = b.get("Sort").getAsInt() == 0 ? -1 : 1;
        TreeMap<String, List<JsonObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement e : data().getAsJsonArray("bsPoints")) {
            JsonObject p = e.getAsJsonObject();
            String[] key = p.get("instrument").getAsString().split("\\.");
            JsonObject inst = NetRoutes.instrument(key[0], key[1]);
            if (inst == null) continue;
            double last = inst.get("preClose").getAsDouble(), bp = p.get("LastBPrice").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("InstrumentID", key[0]);
            row.addProperty("ExchangeID", key[1].toUpperCase());
            row.addProperty("InstrumentName", inst.get("name").getAsString());
            row.addProperty("LastPrice", last);
            row.addProperty("LastBPrice", bp);
            row.addProperty("UpDown", (last - bp) / bp);
            byDay.computeIfAbsent(p.get("TradeDay").getAsString(), d -> new ArrayList<>()).add(row);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> d : byDay.entrySet()) {
            if (out.size() == days) break;
            List<JsonObject> rank = d.getValue();
            rank.sort(Comparator.comparingDouble(o -> sign * o.get("UpDown").getAsDouble()));
            out.add(map("TradeDay", d.getKey(), "Num", rank.size(), "RankList", rank.subList(0, Math.min(top, rank.size()))));
        }
        return map("code", "0", "msg", "success", "data", out);
    }

    /** The AI rank of RankType (4: main-force holdings), ordered by the main force's net inflow. */
    private static Object aiRank(Req q) throws IOException {
        String type = new JsonParser().parse(q.body).getAsJsonObject().get("RankType").getAsString();
        JsonObject ranks = data().getAsJsonObject("aiRanks");
        List<JsonObject> out = new ArrayList<>();
        if (ranks.has(type)) for (JsonElement e : ranks.getAsJsonArray(type)) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String[] key = p.remove("instrument").getAsString().split("\\.");
            JsonObject inst = NetRoutes.instrument(key[0], key[1]);
            if (inst == null) continue;
            p.addProperty("SecurityCode", key[0]);
            p.addProperty("SecurityName", inst.get("name").getAsString());
            p.addProperty("MarketId", key[1]);
            p.addProperty("ExchangeId", key[1].toUpperCase());
            p.addProperty("PreClPri", inst.get("preClose").getAsDouble());
            p.addProperty("LsPri", inst.get("preClose").getAsDouble());
            out.add(p);
        }
        out.sort(Comparator.comparingDouble(o -> -o.get("leaderNetInFund").getAsDouble()));
        return map("errorCode", 0, "errorMsg", "", "data", out);
    }

    /** A column's unlock password (CustomResult: code 1 unlocks). */
    private static Object unlock(Req q) throws IOException {
        JsonElement pw = data().getAsJsonObject("unlockPasswords").get(String.valueOf(q.params.get("columnCode")));
        boolean ok = pw != null && pw.getAsString().equals(q.params.get("password"));
        return map("code", ok ? 1 : 0, "msg", ok ? "success" : "密码错误");
    }

    /** Nine-turn signals of the A-share market ("cn"), newest trading day first (Sort 0) or oldest first. */
    private static Object nineTurns(Req q) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        if ("cn".equals(q.params.get("MarketID"))) for (JsonElement e : data().getAsJsonArray("nineTurns")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String[] key = p.remove("instrument").getAsString().split("\\.");
            JsonObject inst = NetRoutes.instrument(key[0], key[1]);
            if (inst == null) continue;
            p.addProperty("InstrumentID", key[0]);
            p.addProperty("ExchangeID", key[1].toUpperCase());
            p.addProperty("Name", inst.get("name").getAsString());
            p.addProperty("LastPrice", inst.get("preClose").getAsDouble());
            out.add(p);
        }
        int sign = "0".equals(q.params.get("Sort")) ? -1 : 1;
        out.sort((a, b) -> sign * a.get("TradingDay").getAsString().compareTo(b.get("TradingDay").getAsString()));
        return map("code", "0", "msg", "success", "data", map("Data", out));
    }

    /** A stock's news (type 1) or announcements (type 2), newest first, a page of pageSize at pageNo (from 0). */
    private static Object stockNews(Req q) throws IOException {
        Set<String> symbols = new HashSet<>();
        for (JsonElement e : new JsonParser().parse(q.params.get("stockStr")).getAsJsonArray()) symbols.add(e.getAsJsonObject().get("symbol").getAsString().toLowerCase());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("stockNews")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String stock = n.remove("stock").getAsString();
            if (!symbols.contains(stock) || !n.get("type").getAsString().equals(q.params.get("type"))) continue;
            JsonObject inst = NetRoutes.instrument(stock.substring(2), stock.substring(0, 2));
            n.addProperty("stockCode", stock.substring(2));
            n.addProperty("market", stock.substring(0, 2));
            n.addProperty("stockName", inst == null ? "" : inst.get("name").getAsString());
            all.add(n);
        }
        all.sort(Comparator.comparingLong(o -> -o.get("publishTime").getAsLong()));
        int size = Integer.parseInt(q.params.get("pageSize")), from = Math.min(all.size(), Integer.parseInt(q.params.get("pageNo")) * size);
        return ApiServer.ok(all.subList(from, Math.min(all.size(), from + size)));
    }
}
