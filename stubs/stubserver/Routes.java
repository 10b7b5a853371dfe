// Replacement for the app's HTTP API servers (not available): the endpoints of ApiServer, one per app interface
// method, each computing its reply from the store and the request (envelopes as the app's beans map them).
package stubserver;

import static stubserver.ApiServer.env;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Store.Custom;
import stubserver.Store.User;

final class Routes {
    private Routes() {}

    private static final Set<String> LINKS = new HashSet<>(Arrays.asList("photoUrl", "iphoneXphotoUrl", "videoUrl", "jumpUrl",
            "clickButtonImg", "img", "url", "shareImg", "logoImg", "qrCodeImg", "imgUrl", "bundleUrl", "downloadUrl"));

    private static Store store() {
        return ApiServer.store();
    }

    static void register(Map<String, Handler> r) {
        // UserCenterApi (qh.UserResult, code 1 = success)
        r.put("api/2/user/android/token/login", Routes::tokenLogin);
        r.put("api/4/user/android/app/login", Routes::login);
        r.put("api/3/user/android/sms/login", Routes::smsLogin);
        r.put("api/3/user/android/login/out", Routes::logout);
        r.put("api/1/user/android/nickname/change", Routes::changeNickName);
        r.put("api/1/user/android/agree/privacy", Routes::privacy);
        // OpenApi
        r.put("android/openApi/v1.0/message/sms/send", Routes::sendSms);
        r.put("android/openApi/v1.0/webox/resource/client/phone/*", Routes::adviserMatch);
        // start-up
        r.put("api/admin/1/channel/protocol/getVersionInfo", q -> ok(store().app.get("protocols")));
        r.put("v1.0/bizdict/dictBatch/dict/getVersion", q -> dict(q, "version"));
        r.put("v1.0/bizdict/dictBatch/dict/getContent", q -> dict(q, "content"));
        r.put("v1.0/bizdict/dict/key", Routes::dictKey);
        r.put("api/1/app/config", Routes::appConfig);
        r.put("api/1/ad/banners", Routes::banners);
        r.put("api/1/activity/banners", q -> ok(list(store().banners, "activities", q.param("key"), q.base())));
        r.put("api/1/share/card", Routes::shareCard);
        r.put("api/rest/users/permissions/list", Routes::permissions);
        r.put("api/1/stock/hot", Routes::hotStocks);
        r.put("api/1/market/getToken", Routes::tcpToken);
        r.put("api/1/qas/login", Routes::qasLogin);
        r.put("weex/bundle/check", Routes::weexBundle);
        r.put("weex/gray/online", q -> env("0", "success", list(store().app, "weexGray", String.valueOf(q.intParam("useType", 0)), q.base())));
        r.put("koApi/v1.0/pay-trade/spread/pay/status/", Routes::payStatus);
        r.put("api/1/spread/tnews/android/local/click", Routes::spreadClick);
        // YGJryApi
        r.put("api/2/push/aa/message/recent/hzcj", Routes::messageHistory);
        r.put("api/1/push/a/message/typeInfo", Routes::messageInfo);
        r.put("futures-jry-device/ajax/notification/saveAndroidDeviceToken.do", Routes::saveDeviceToken);
        // CustomShareApi (CustomResult, code 1 = success)
        r.put("api/1/optional/query", q -> withUser(q, u -> ok(new ArrayList<>(u.customs))));
        r.put("api/1/optional/add", Routes::addCustom);
        r.put("api/1/optional/addBatch", Routes::addBatch);
        r.put("api/1/optional/delete", Routes::deleteCustom);
        r.put("api/1/push/getPushInfo", Routes::pushInfo);
        r.put("api/1/push/setPushFlag", Routes::setPushFlag);
        r.put("api/1/push/setPushType", Routes::setPushType);
    }

    // ---- account ----

    static Map<String, Object> userInfo(User u, String token, Req q) {
        return map("token", token, "phone", ApiServer.aesEncrypt(u.phone), "username", u.username, "nickname", u.nickname,
                "headImage", u.headImage, "serverId", q.intParam("serverId", 0), "userType", u.userType, "isNewUser", u.isNew ? 1 : 0,
                "ctxsUserName", u.username, "paySuccess", u.phone != null && store().paid.contains(u.phone));
    }

    private static Object tokenLogin(Req q) {
        User u = store().byToken(q.param("token"));
        return u == null ? fail(-1, "登录已失效，请重新登录") : ok(userInfo(u, q.param("token"), q));
    }

    private static Object login(Req q) {
        String account = ApiServer.aesDecrypt(q.param("loginStr")), password = ApiServer.aesDecrypt(q.param("password"));
        if (account == null || password == null) return fail(0, "参数错误");
        User u = store().user(account.trim());
        if (u == null || u.password == null || !u.password.equals(password)) return fail(0, "账号或密码错误");
        u.isNew = false;
        return ok(userInfo(u, store().newSession(u), q));
    }

    private static Object sendSms(Req q) {
        JsonObject b = q.json();
        String phone = b.has("phone") ? ApiServer.aesDecrypt(b.get("phone").getAsString()) : null;
        if (phone == null || !phone.trim().matches("1\\d{10}")) return map("code", 0, "reason", "手机号码格式不正确");
        String code = ApiServer.randomDigits(6), token = ApiServer.randomHex(12);
        store().sms.put(phone.trim(), new Store.Sms(code, token, System.currentTimeMillis() + 5 * 60_000L));
        return map("code", 1, "token", token, "msg", "验证码已发送");
    }

    /** register(): phone + SMS code (+ the token of its send) log in, creating the user the first time. */
    private static Object smsLogin(Req q) {
        String phone = ApiServer.aesDecrypt(q.param("phone"));
        if (phone == null) return fail(0, "参数错误");
        Store.Sms sms = store().sms.get(phone.trim());
        if (sms == null || sms.expires < System.currentTimeMillis()) return fail(0, "验证码已失效，请重新获取");
        if (!sms.code.equals(q.param("captcha")) || !sms.token.equals(q.param("smsToken"))) return fail(0, "验证码错误");
        store().sms.remove(phone.trim());
        User u = store().userForPhone(phone.trim());
        Map<String, Object> info = userInfo(u, store().newSession(u), q);
        u.isNew = false;
        return ok(info);
    }

    private static Object logout(Req q) {
        String phone = ApiServer.aesDecrypt(q.param("phone"));
        User u = phone == null ? null : store().user(phone);
        if (u == null) return fail(0, "用户不存在");
        store().endSessions(u);
        return ok(null);
    }

    private static Object changeNickName(Req q) {
        User u = store().byToken(q.param("token"));
        if (u == null) return fail(-1, "登录已失效，请重新登录");
        String name = q.param("nickname");
        if (name == null || name.trim().isEmpty()) return fail(0, "昵称不能为空");
        u.nickname = name.trim();
        return env(1, "修改成功", userInfo(u, q.param("token"), q));
    }

    private static Object privacy(Req q) {
        store().privacyAgreed.add(String.valueOf(q.param("phone")) + "|" + q.param("deviceNumber"));
        return ok(null);
    }

    private static Object permissions(Req q) {
        User u = store().user(q.param("username"));
        List<String> groups = Arrays.asList(String.valueOf(q.param("groups")).split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        if (u != null) synchronized (u) {
            for (String f : u.permissions) {
                String group = f.contains(".") ? f.substring(0, f.indexOf('.')) : f;
                if (!groups.contains(group)) continue;
                out.add(map("func", f, "permission", 1, "group", group));
            }
        }
        return ok(out);
    }

    /** The path ends in the MD5 of the user's phone; matched = the user has an adviser. */
    private static Object adviserMatch(Req q) throws Exception {
        String md5 = q.path.substring(q.path.lastIndexOf('/') + 1);
        boolean matched = false;
        for (User u : store().users.values())
            if (u.phone != null && ApiServer.md5Upper(u.phone).equalsIgnoreCase(md5)) matched |= u.adviser;
        return ok(map("matched", matched));
    }

    private static Object payStatus(Req q) {
        String phone = q.param("phone");
        if (phone == null || phone.isEmpty()) return fail(0, "手机号不能为空");
        return ok(store().paid.contains(phone));
    }

    /** HomeStarApi.ttCallback (AnswerResult, code 1 = success): the click of the app (appId) is kept with the fields it carries. */
    private static Object spreadClick(Req q) {
        if (q.param("appId") == null || q.param("appId").isEmpty()) return fail(0, "appId不能为空");
        store().spreadClicks.add(new TreeMap<>(q.params));
        return ok(null);
    }

    // ---- start-up config ----

    /** AppConfigApi dict version/content (BaseResult, "0000" = success) by contentKey; relative links made absolute. */
    private static Object dict(Req q, String field) {
        JsonObject d = obj(obj(store().app, "dicts"), q.param("contentKey"));
        if (d == null || !d.has(field)) return env("1001", "字典不存在: " + q.param("contentKey"), null);
        return env("0000", "success", links(d.get(field), q.base()));
    }

    private static Object dictKey(Req q) {
        JsonObject d = obj(obj(store().app, "dictKeys"), q.param("dictKey"));
        if (d == null) return env("1001", "字典不存在: " + q.param("dictKey"), null);
        d = d.deepCopy();
        d.addProperty("dictKey", q.param("dictKey"));
        return env("0", "success", d);
    }

    /** SEOInfo.getAppConfig: the page key's config as a JSON string, echoing the request's ids; -2 when none. */
    private static Object appConfig(Req q) {
        JsonElement c = obj(store().app, "appConfig") == null ? null : obj(store().app, "appConfig").get(q.param("pageKey"));
        if (c == null) return fail(-2, "无配置: " + q.param("pageKey"));
        return ok(map("appId", q.param("appId"), "appVersion", q.param("appVersion"), "pageKey", q.param("pageKey"), "channelId", q.param("channelId"),
                "configString", c.isJsonPrimitive() ? c.getAsString() : c.toString()));
    }

    private static Object banners(Req q) {
        JsonArray ads = list(store().banners, "seats", q.param("seat"), q.base());
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : ads) {
            JsonObject o = e.getAsJsonObject();
            String platform = o.has("platform") ? o.remove("platform").getAsString() : null;
            if (platform != null && q.param("platform") != null && !platform.equals(q.param("platform"))) continue;
            o.addProperty("seat", q.param("seat"));
            o.addProperty("systemTime", System.currentTimeMillis());
            sorted.add(o);
        }
        sorted.sort(Comparator.comparingInt(o -> o.has("serialNumber") ? o.get("serialNumber").getAsInt() : 0));
        return ok(map("ad", sorted, "version", store().banners.has("version") ? store().banners.get("version").getAsInt() : 0));
    }

    private static Object shareCard(Req q) {
        int id = q.intParam("cardId", -1);
        for (JsonElement e : list(store().banners, "shareCards", null, q.base()))
            if (e.getAsJsonObject().get("id").getAsInt() == id || e.getAsJsonObject().get("serviceId").getAsInt() == id) return ok(e); // the app asks by its serverId
        return fail(0, "分享卡片不存在");
    }

    /** The most traded stocks of the quote data (pre-close x average volume), as "sh600519"-style codes. */
    private static Object hotStocks(Req q) {
        List<JsonObject> stocks = new ArrayList<>();
        for (JsonElement e : store().instruments) {
            JsonObject o = e.getAsJsonObject();
            String m = o.get("market").getAsString();
            if (o.has("board") && (m.equals("sh") || m.equals("sz"))) stocks.add(o);
        }
        stocks.sort(Comparator.comparingDouble(o -> -o.get("preClose").getAsDouble() * o.get("avgVolume").getAsDouble()));
        int n = store().app.has("hotStockCount") ? store().app.get("hotStockCount").getAsInt() : 10;
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : stocks.subList(0, Math.min(n, stocks.size()))) {
            String market = o.get("market").getAsString();
            out.add(map("stockCode", market + o.get("code").getAsString(), "stockName", o.get("name").getAsString(), "stockType", market));
        }
        return ok(out);
    }

    /** InfoApi.getToken: param2 must be the uppercase MD5 of param1; answers a token the quote server accepts. */
    private static Object tcpToken(Req q) throws Exception {
        String p1 = q.param("param1"), p2 = q.param("param2");
        if (p1 == null || p1.isEmpty() || !ApiServer.md5Upper(p1).equals(p2)) return fail(0, "签名错误");
        return ok(TokenStore.issue());
    }

    /** QuoteQasApi.login/syncLogin: a valid TCP token (of TokenStore) buys an HTTP quote token. */
    private static Object qasLogin(Req q) {
        JsonObject b = q.json();
        String token = b.has("Token") ? b.get("Token").getAsString() : null;
        if (!TokenStore.isValid(token)) return env("1000", "Token无效", null);
        String http = ApiServer.randomHex(16);
        store().quoteHttpTokens.add(http);
        JsonObject auth = new JsonObject();
        auth.addProperty("Token", http);
        auth.addProperty("Tag", b.has("Tag") ? b.get("Tag").getAsString() : "");
        auth.addProperty("ExpireTime", System.currentTimeMillis() / 1000 + 24 * 3600);
        JsonArray arr = new JsonArray();
        arr.add(auth);
        JsonObject data = new JsonObject();
        data.add("AuthData", arr);
        return env("0", "success", data);
    }

    /** True for an HTTP quote token issued by qasLogin (for the quote data endpoints). */
    static boolean isQuoteHttpToken(String token) {
        return token != null && store().quoteHttpTokens.contains(token);
    }

    /** WeexApi: code "1" with the bundle when the data holds a newer version the app supports, else "0". */
    private static Object weexBundle(Req q) {
        JsonObject b = obj(obj(store().app, "weexBundles"), q.param("bundleId"));
        if (b == null) return env("0", "无此bundle", null);
        if (b.has("minSuppVersion") && newer(b.get("minSuppVersion").getAsString(), q.param("appVersion")))
            return env("0", "app版本过低", null);
        if (!newer(b.get("bundleVersion").getAsString(), q.param("bundleVersion"))) return env("0", "已是最新版本", null);
        b = b.deepCopy();
        b.addProperty("bundleId", q.param("bundleId"));
        if (b.has("bundleUrl")) b.addProperty("bundleUrl", abs(b.get("bundleUrl").getAsString(), q.base()));
        return env("1", "有新版本", b);
    }

    private static boolean newer(String v, String than) {
        if (than == null || than.isEmpty()) return true;
        String[] a = v.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? num(a[i]) : 0, y = i < b.length ? num(b[i]) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    private static long num(String s) {
        String d = s.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }

    // ---- messages ----

    private static List<JsonObject> messagesOf(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store().messages) {
            JsonObject o = e.getAsJsonObject();
            String to = o.has("username") ? o.get("username").getAsString() : null;
            String app = o.has("appId") ? o.get("appId").getAsString() : null;
            if ((to == null || to.equals(q.param("username"))) && (app == null || app.equals(q.param("appId")))) out.add(o);
        }
        out.sort(Comparator.comparingLong(o -> -o.get("createTime").getAsLong()));
        return out;
    }

    /** The newest message of each type, with total = the number of that type newer than the app's last-read time. */
    private static Object messageHistory(Req q) {
        JsonObject read = new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(String.valueOf(q.param("timeJson")));
            if (e.isJsonObject()) read = e.getAsJsonObject();
        } catch (Exception ignored) {
        }
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        Map<Integer, Integer> unread = new HashMap<>();
        for (JsonObject o : messagesOf(q)) {
            int type = o.get("dataType").getAsInt();
            latest.putIfAbsent(type, o);
            JsonElement t = read.get(String.valueOf(type));
            long readTime = t != null && t.isJsonPrimitive() ? t.getAsLong() : 0;
            if (o.get("createTime").getAsLong() > readTime) unread.merge(type, 1, Integer::sum);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : latest.entrySet()) {
            JsonObject o = e.getValue().deepCopy();
            o.addProperty("total", unread.getOrDefault(e.getKey(), 0));
            out.add(o);
        }
        return ok(out);
    }

    /** Messages of one type older than the cursor time (newest first), at most limit. */
    private static Object messageInfo(Req q) {
        int type = q.intParam("dataType", -1), limit = q.intParam("limit", 20);
        long before = q.param("time") == null ? Long.MAX_VALUE : Long.parseLong(q.param("time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : messagesOf(q))
            if (o.get("dataType").getAsInt() == type && o.get("createTime").getAsLong() < before && out.size() < limit) out.add(o);
        return ok(out);
    }

    private static Object saveDeviceToken(Req q) {
        String device = q.param("deviceToken");
        if (device == null || device.isEmpty()) return env("1", "deviceToken不能为空", null);
        String key = q.param("deviceId") != null ? q.param("deviceId") : String.valueOf(q.param("token"));
        store().deviceTokens.put(key, device);
        return env("0", "success", null);
    }

    // ---- watch list cloud: the token header must be a session of the username ----

    interface UserOp {
        Object apply(User u) throws Exception;
    }

    private static Object withUser(Req q, UserOp op) throws Exception {
        User u = store().user(q.param("username"));
        if (u == null) return fail(0, "用户不存在");
        if (u != store().byToken(q.token())) return fail(-1, "登录已失效，请重新登录");
        synchronized (u) {
            return op.apply(u);
        }
    }

    private static void add(User u, Custom c) {
        if (c.stockCode == null || c.stockCode.isEmpty()) return;
        for (Custom x : u.customs) if (x.stockCode.equals(c.stockCode)) return;
        if (c.createTime == 0) c.createTime = System.currentTimeMillis();
        u.customs.add(0, c);
    }

    private static Object addCustom(Req q) throws Exception {
        return withUser(q, u -> {
            if (q.param("stockCode") == null || q.param("stockCode").isEmpty()) return fail(0, "股票代码不能为空");
            Custom c = new Custom();
            c.stockCode = q.param("stockCode");
            c.stockName = q.param("stockName");
            c.stockType = q.param("stockType");
            c.marketType = q.param("marketType");
            add(u, c);
            return ok(null);
        });
    }

    /** stockCodes: the JSON list of CustomFlushBean the app sends; the oldest comes first, the newest ends on top. */
    private static Object addBatch(Req q) throws Exception {
        return withUser(q, u -> {
            Custom[] list;
            try {
                list = ApiServer.GSON.fromJson(q.param("stockCodes"), Custom[].class);
            } catch (JsonParseException e) {
                return fail(0, "stockCodes格式错误");
            }
            if (list != null) for (Custom c : list) add(u, c);
            return ok(null);
        });
    }

    private static Object deleteCustom(Req q) throws Exception {
        return withUser(q, u -> {
            Set<String> codes = new HashSet<>(Arrays.asList(String.valueOf(q.param("stockCodes")).split(",")));
            u.customs.removeIf(c -> codes.contains(c.stockCode));
            return ok(null);
        });
    }

    private static Object pushInfo(Req q) throws Exception {
        return withUser(q, u -> ok(map("pushFlag", u.pushFlag, "sqjzPushFlag", u.sqjzPushFlag, "pushTypes", new ArrayList<>(u.pushTypes))));
    }

    /** setPushFlag and setSqjzPushFlag share the path; whichever flag the query carries is set. */
    private static Object setPushFlag(Req q) throws Exception {
        return withUser(q, u -> {
            int flag = q.intParam("pushFlag", -1), sqjz = q.intParam("sqjzPushFlag", -1);
            if ((flag != 0 && flag != 1 && sqjz != 0 && sqjz != 1)) return fail(0, "参数错误");
            if (flag == 0 || flag == 1) u.pushFlag = flag;
            if (sqjz == 0 || sqjz == 1) u.sqjzPushFlag = sqjz;
            return ok(null);
        });
    }

    private static Object setPushType(Req q) throws Exception {
        return withUser(q, u -> {
            u.pushTypes.clear();
            for (String t : String.valueOf(q.param("pushTypes")).split(",")) if (!t.trim().isEmpty() && !t.equals("null")) u.pushTypes.add(t.trim());
            return ok(null);
        });
    }

    // ---- data helpers ----

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** A copy of data[group][key] (or data[group] when key is null) with relative URLs made absolute. */
    private static JsonArray list(JsonObject data, String group, String key, String base) {
        JsonElement e = key == null ? data.get(group) : obj(data, group) == null ? null : obj(data, group).get(key);
        JsonArray out = new JsonArray();
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) out.add(links(x, base));
        return out;
    }

    /** A copy of x whose relative URL fields are made absolute. */
    private static JsonElement links(JsonElement x, String base) {
        JsonElement c = x.deepCopy();
        if (c.isJsonObject()) for (Map.Entry<String, JsonElement> f : c.getAsJsonObject().entrySet())
            if (LINKS.contains(f.getKey()) && f.getValue().isJsonPrimitive()) f.setValue(new JsonPrimitive(abs(f.getValue().getAsString(), base)));
        return c;
    }

    /** "static/x.png" → base + "static/x.png"; absolute and empty values stay. */
    private static String abs(String url, String base) {
        return url.isEmpty() || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*") ? url : base + url.replaceFirst("^/+", "");
    }
}
