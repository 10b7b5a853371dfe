// Replacement for the app's quote-info HTTP server (not available): an endpoint of the quote-info hosts, where
// QuoteTokenInterceptor adds the HTTP quote token; a missing or unknown token answers Code 1000 as that interceptor expects.
package stubserver;

import static stubserver.ApiServer.map;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class NetRoutes {
    private NetRoutes() {}

    static void register(Map<String, Handler> r) {
        // ValuedInfoApi (ValueInfoResult {Code 0, Msg, Data})
        r.put("infoapi/v2/value/form/select/list", NetRoutes::selectList);
    }

    /** net.json: forms {FormType, FormWinRate, FiveUpDown}; picks {FormType, instrument "code.market", SelectPrice, SelectTradeDay}. */
    static Object selectList(Req q) throws IOException {
        if (!Routes.isQuoteHttpToken(q.token())) return map("Code", 1000, "Msg", "Token无效", "Data", null);
        JsonObject data = Store.data("net.json");
        List<JsonObject> forms = new ArrayList<>(), picks = new ArrayList<>();
        long updated = 0;
        for (JsonElement e : data.getAsJsonArray("picks")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            String[] key = p.remove("instrument").getAsString().split("\\.");
            JsonObject inst = instrument(key[0], key[1]);
            if (inst == null) continue;
            double pre = inst.get("preClose").getAsDouble(), sel = p.get("SelectPrice").getAsDouble();
            p.addProperty("InstrumentID", key[0]);
            p.addProperty("ExchangeID", key[1].toUpperCase());
            p.addProperty("InstName", inst.get("name").getAsString());
            p.addProperty("LastPrice", pre);
            p.addProperty("UpDown", (pre - sel) / sel);
            updated = Math.max(updated, p.get("SelectTradeDay").getAsLong());
            picks.add(p);
        }
        for (JsonElement e : data.getAsJsonArray("forms")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("StockAmount", picks.stream().filter(p -> p.get("FormType").equals(f.get("FormType"))).count());
            forms.add(f);
        }
        return map("Code", 0, "Msg", "success", "Data", map("UpdateTime", updated, "FormLists", forms, "ChoiceStockLists", picks));
    }

    static JsonObject instrument(String code, String market) {
        for (JsonElement e : ApiServer.store().instruments) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("code").getAsString().equals(code) && o.get("market").getAsString().equalsIgnoreCase(market)) return o;
        }
        return null;
    }
}
