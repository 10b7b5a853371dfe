// Replacement for the app's HTTP API servers (not available): the endpoints behind the weex pages' native requests
// (RequestModule.fetchNative → ApiProviderImpl), its components' data and the file uploads (a page's voice, an essay's
// images; kept and served back), computed from stubs/data/weex.json and the request.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class WeexRoutes {
    private WeexRoutes() {}

    private static JsonObject data;

    static void register(Map<String, Handler> r) {
        try {
            data = Store.data("weex.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // InfoApi (CommonResult, code 1 = success)
        r.put("api/1/article/guess", WeexRoutes::guess);
        r.put("api/1/advertisement/adOfSpotPage", WeexRoutes::infoAds);
        // AnswerApi: StockSchoolBean, code 1 = success
        r.put("api/admin/1/camp/hzxs/getAppHomePageCamp", WeexRoutes::stockSchool);
        // AiStockApi (CustomResult, code 1 = success)
        r.put("api/1/stock/func/brunt", WeexRoutes::mainFund);
        // ValuedInfoApi (ValueInfoResult, Code 0 = success)
        r.put("infoapi/v2/value/riseTrend", WeexRoutes::riseTrend);
        // UploadALiYunApi (CommonResult, code 1 = success): a page's recorded voice, an essay's images
        r.put("api/1/upload/uploadFileFolder", WeexRoutes::upload);
        r.put("api/1/upload/uploadFileBatch", WeexRoutes::uploadBatch);
    }

    /** The channel's articles older than lastime (all when absent), newest first, pageSize of them. */
    private static Object guess(Req q) {
        int size = q.intParam("pageSize", 0);
        if (size <= 0) return fail(0, "pageSize 参数错误");
        long before = q.param("lastime") == null ? Long.MAX_VALUE : Long.parseLong(q.param("lastime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data.getAsJsonObject("articles"), q.param("channel")))
            if (e.getAsJsonObject().get("showTime").getAsLong() < before) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingLong(o -> -o.get("showTime").getAsLong()));
        return ok(out.subList(0, Math.min(size, out.size())));
    }

    private static Object infoAds(Req q) {
        JsonElement ads = data.getAsJsonObject("infoAds").get(String.valueOf(q.param("channel")));
        return ads == null ? fail(0, "该频道无广告") : ok(links(ads.deepCopy(), q.base()));
    }

    /** The camp on sale; purchaseState 1 when the user is among its buyers. */
    private static Object stockSchool(Req q) {
        for (JsonElement e : data.getAsJsonArray("camps")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (c.get("salesStatus").getAsInt() != 1) continue;
            JsonArray buyers = c.remove("buyers").getAsJsonArray();
            boolean bought = q.param("userName") != null && buyers.contains(new JsonPrimitive(q.param("userName")));
            c.addProperty("purchaseState", bought ? 1 : 0);
            return map("code", 1, "msg", "", "currentTime", System.currentTimeMillis(), "data", links(c, q.base()));
        }
        return map("code", 0, "msg", "暂无在售课程", "currentTime", System.currentTimeMillis(), "data", null);
    }

    /** The stock's main-force net inflow of its last 20 trading days, newest first, with the 5- and 20-day sums. */
    private static Object mainFund(Req q) {
        List<JsonObject> days = new ArrayList<>();
        for (JsonElement e : arr(data.getAsJsonObject("mainFund"), q.param("stock"))) days.add(e.getAsJsonObject());
        if (days.isEmpty()) return fail(0, "暂无资金数据");
        days.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        long sum5 = 0, sum20 = 0;
        for (JsonObject d : days.subList(0, Math.min(20, days.size()))) {
            long in = d.get("netinflow").getAsLong();
            if (out.size() < 5) sum5 += in;
            sum20 += in;
            // the day's close (15:00 in Shanghai) in epoch milliseconds
            out.add(map("tradedate", java.time.LocalDate.parse(d.get("date").getAsString()).atTime(15, 0)
                    .atZone(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli(), "netinflow", in));
        }
        return ok(map("summaryStr5", inflow(5, sum5), "summaryStr20", inflow(20, sum20), "dateFundBeanList", out));
    }

    private static String inflow(int days, long sum) {
        return String.format("近%d日主力净%s%.2f亿", days, sum >= 0 ? "流入" : "流出", Math.abs(sum) / 1e8);
    }

    /** Today's change from the pre-close of each requested instrument, minute by minute, in the order asked. */
    private static Object riseTrend(Req q) throws Exception {
        Market m = Market.shared();
        List<Object> out = new ArrayList<>();
        for (JsonElement e : arr(q.json(), "InstList")) {
            JsonObject b = e.getAsJsonObject();
            Market.Inst i = m.find(b.get("ExchangeID").getAsString(), b.get("InstrumentID").getAsString());
            if (i == null) return map("Code", 1, "Msg", "品种不存在", "Data", null);
            List<Object> detail = new ArrayList<>();
            double upDown = 0;
            for (int t = 0; t <= Math.min(m.step, m.bars() - 1); t++) {
                upDown = m.price(i, 0, t) / i.preClose - 1;
                detail.add(map("TradeTime", m.minuteTime(0, t), "TimeUpDown", upDown));
            }
            out.add(map("TradeDay", m.dayStart(0), "UpDown", upDown, "Detail", detail, "InstrumentID", i.code, "ExchangeID", i.market));
        }
        return map("Code", 0, "Msg", "success", "Data", out);
    }

    /** The multipart "attachment" file, not empty, stored under the "folder" part: the reply is the file's URL. */
    private static Object upload(Req q) {
        Map<String, ApiServer.Part> parts = q.parts();
        ApiServer.Part file = parts.get("attachment"), folder = parts.get("folder");
        if (file == null || file.fileName == null || file.value.isEmpty() || folder == null || folder.value.isEmpty()) return fail(0, "上传文件为空");
        return ok(keep(q, folder.value, file));
    }

    /** Every multipart "attachments" file, none empty, stored: the reply is their URLs in order. */
    private static Object uploadBatch(Req q) {
        List<String> urls = new ArrayList<>();
        for (ApiServer.Part p : q.partList()) {
            if (!"attachments".equals(p.name)) continue;
            if (p.fileName == null || p.bytes.length == 0) return fail(0, "上传文件为空");
            urls.add(keep(q, "batch", p));
        }
        return urls.isEmpty() ? fail(0, "上传文件为空") : ok(urls);
    }

    /** Keeps the file under upload/folder/ with a new name; ApiServer serves it back at the URL returned. */
    private static String keep(Req q, String folder, ApiServer.Part file) {
        String path = "upload/" + folder + "/" + ApiServer.randomHex(8) + "_" + file.fileName;
        ApiServer.store().files.put(path, file.bytes);
        return q.base() + path;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Relative picture paths ("static/...") become absolute URLs of this server. */
    private static JsonElement links(JsonElement e, String base) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) links(x, base);
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
            JsonElement v = f.getValue();
            if (v.isJsonPrimitive() && v.getAsString().startsWith("static/")) f.setValue(new JsonPrimitive(base + v.getAsString()));
            else links(v, base);
        }
        return e;
    }
}
