// Replacement for the app's HTTP API servers (not available): the in-memory state of ApiServer, seeded from the
// JSON files in stubs/data (users.json, app.json, banners.json, messages.json, instruments.json).
package stubserver;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final class User {
        String username, phone, password, nickname, headImage;
        int userType;
        boolean adviser;
        int pushFlag, sqjzPushFlag;
        List<String> pushTypes = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        List<Custom> customs = new ArrayList<>();
        transient boolean isNew;
    }

    static final class Custom {
        String stockCode, stockName, stockType, marketType;
        long createTime;
        double addPrice;
    }

    static final class Sms {
        final String code, token;
        final long expires;

        Sms(String code, String token, long expires) {
            this.code = code;
            this.token = token;
            this.expires = expires;
        }
    }

    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();
    final Set<String> paid = ConcurrentHashMap.newKeySet();
    final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    final Set<String> quoteHttpTokens = ConcurrentHashMap.newKeySet();
    final Set<String> privacyAgreed = ConcurrentHashMap.newKeySet();
    JsonObject app = new JsonObject(), banners = new JsonObject();
    JsonArray messages = new JsonArray(), instruments = new JsonArray();

    static Store load(File dir) throws IOException {
        Store s = new Store();
        JsonObject u = read(new File(dir, "users.json"));
        if (u.has("users")) {
            List<User> list = ApiServer.GSON.fromJson(u.get("users"), new TypeToken<List<User>>() {}.getType());
            for (User x : list) s.users.put(x.username, x);
        }
        s.app = read(new File(dir, "app.json"));
        s.banners = read(new File(dir, "banners.json"));
        JsonObject m = read(new File(dir, "messages.json"));
        long now = System.currentTimeMillis();
        if (m.has("messages")) {
            // Times in the file are minutes before the server start, so the messages are always recent.
            for (JsonElement e : m.getAsJsonArray("messages")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("createTime", now - (o.has("minutesAgo") ? o.remove("minutesAgo").getAsLong() : 0) * 60_000L);
                s.messages.add(o);
            }
        }
        JsonObject q = read(new File(dir, "instruments.json"));
        if (q.has("instruments")) s.instruments = q.getAsJsonArray("instruments");
        return s;
    }

    /** A data file of stubs/data (an empty object when it is absent). */
    static JsonObject data(String name) throws IOException {
        return read(new File(ApiServer.dataDir(), name));
    }

    private static JsonObject read(File f) throws IOException {
        if (!f.isFile()) return new JsonObject();
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** By username, else by (plain) phone. */
    User user(String key) {
        if (key == null) return null;
        User u = users.get(key);
        if (u != null) return u;
        for (User x : users.values()) if (key.equals(x.phone)) return x;
        return null;
    }

    User byToken(String token) {
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : users.get(name);
    }

    String newSession(User u) {
        String token = ApiServer.randomHex(16);
        sessions.put(token, u.username);
        return token;
    }

    void endSessions(User u) {
        sessions.values().removeIf(u.username::equals);
    }

    /** The user with this phone, created (as a new user with no permissions) when there is none. */
    synchronized User userForPhone(String phone) {
        User u = user(phone);
        if (u != null) return u;
        u = new User();
        u.username = "u" + phone;
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.isNew = true;
        JsonElement types = app.get("defaultPushTypes");
        if (types != null) for (JsonElement t : types.getAsJsonArray()) u.pushTypes.add(t.getAsString());
        users.put(u.username, u);
        return u;
    }

    /** Feedback sent through FeedbackApi, by user (username, or "guest" when logged out), and the uploaded images by server file name. */
    final Map<String, List<Map<String, String>>> feedbacks = new ConcurrentHashMap<>();
    final Map<String, Map<String, String>> feedbackFiles = new ConcurrentHashMap<>();
    // ---- account area (AccountRoutes): sign-in days (yyyy-MM-dd) and coins by username ----
    final Map<String, Set<String>> signDays = new ConcurrentHashMap<>();
    final Map<String, Integer> coins = new ConcurrentHashMap<>();
    JsonObject account = new JsonObject();
    // ---- WeChat (WxRoutes): codes already exchanged, access token -> openid, username -> {unionid, WeChat nickname} ----
    final Set<String> wxCodesUsed = ConcurrentHashMap.newKeySet();
    final Map<String, String> wxTokens = new ConcurrentHashMap<>();
    final Map<String, String[]> wxBound = new ConcurrentHashMap<>();
    final java.util.concurrent.atomic.AtomicInteger wxDispatched = new java.util.concurrent.atomic.AtomicInteger();
    JsonObject wx;
    // ---- uploads (served back at their path), essays by username (InfoApi.publish), spread clicks (HomeStarApi.ttCallback) ----
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, List<Map<String, Object>>> essays = new ConcurrentHashMap<>();
    final List<Map<String, String>> spreadClicks = new java.util.concurrent.CopyOnWriteArrayList<>();
}
