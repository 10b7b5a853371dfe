// Replacement for the app's stock-picking pool endpoints (not available): pattern-picking detail (ValuedInfoApi) and the
// gold BS point ranking (QuoteBSPointApi), computed from net.json, pools.json and instruments.json.
package stubserver;

import static stubserver.ApiServer.map;

import com.google.gson.*;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class PoolsRoutes {
    private PoolsRoutes() {}

    static void register(Map<String, Handler> r) {
        r.put("infoapi/v2/value/form/select/detail", PoolsRoutes::selectDetail);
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
}
