// Replacement for the app's HTTP API servers (not available): one loopback server answers every service domain
// (their paths are distinct), computing its replies from the JSON files in stubs/data and from what each request carries.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data directory: system property stubs.data (default stubs/data). State (users, sessions, watch lists, SMS codes,
 * paid phones, device tokens) lives in memory and is reloaded from the data files on every {@link #start(int)}; the
 * static test hooks act on the state of the last started server. A route ending in "*" takes any path with that
 * prefix (path parameters). Unknown paths get 404 with a JSON error and are
 * logged to stderr.
 */
public class ApiServer {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String AES_KEY = "nortevio@2019key";

    private static volatile Store store = new Store();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ApiServer");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        store = Store.load(dataDir());
        Routes.register(routes);
        NetRoutes.register(routes);
        PoolsRoutes.register(routes);
        WeexRoutes.register(routes);
        WebRoutes.register(routes);
        PushRoutes.register(routes);
        ChartRoutes.register(routes);
        WatchRoutes.register(routes);
        QuotesRoutes.register(routes);
        AccountRoutes.register(routes);
        LiveRoutes.register(routes);
        DragonRoutes.register(routes);
        PlateRoutes.register(routes);
        DetailMoreRoutes.register(routes);
        FutureRoutes.register(routes);
        MarketRoutes.register(routes);
        DetailRoutes.register(routes);
        WxRoutes.register(routes);
        RiskRoutes.register(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    static File dataDir() {
        return new File(System.getProperty("stubs.data", "stubs/data"));
    }

    static Store store() {
        return store;
    }

    // ---- static test hooks ----

    /** The last SMS code generated for this (plain) phone number, or null. */
    public static String getSmsCode(String phone) {
        Store.Sms s = store.sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Marks the (plain) phone number as having paid or not; PayApi.queryPayStatus answers from this. */
    public static void setPaid(String phone, boolean paid) {
        if (paid) store.paid.add(phone);
        else store.paid.remove(phone);
    }

    /** Grants HZFW.* functions to a user (by username or phone). Returns false for an unknown user. */
    public static boolean grantPermissions(String user, String... funcs) {
        Store.User u = store.user(user);
        if (u == null) return false;
        synchronized (u) {
            for (String f : funcs) if (!u.permissions.contains(f)) u.permissions.add(f);
        }
        return true;
    }

    public static void revokePermissions(String user) {
        Store.User u = store.user(user);
        if (u != null) synchronized (u) { u.permissions.clear(); }
    }

    /** Whether the user (by username or phone) is matched with an adviser (OpenApi.adviserMatchQuery). */
    public static boolean setAdviser(String user, boolean matched) {
        Store.User u = store.user(user);
        if (u != null) u.adviser = matched;
        return u != null;
    }

    /** Device tokens saved through YGJryApi.saveDeviceToken, by deviceId (or by token when no deviceId). */
    public static Map<String, String> getDeviceTokens() {
        return new HashMap<>(store.deviceTokens);
    }

    /** Feedback stored for a user (username, or "guest"): content and attachment (the uploaded image's name, size and MD5). */
    public static List<Map<String, String>> getFeedbacks(String user) {
        return new ArrayList<>(store.feedbacks.getOrDefault(user, Collections.emptyList()));
    }

    /** Essays a user (username) posted through InfoApi.publish, oldest first: content, imgUrls, channelId, item, ... */
    public static List<Map<String, Object>> getEssays(String user) {
        return new ArrayList<>(store.essays.getOrDefault(user, Collections.emptyList()));
    }

    /** Clicks reported through HomeStarApi.ttCallback (the form fields as sent), oldest first. */
    public static List<Map<String, String>> getSpreadClicks() {
        return new ArrayList<>(store.spreadClicks);
    }

    /** A valid login token of the user (logs the user in), for tests that start logged in; a phone with no user yet becomes
     *  a new user with no permissions, as its first SMS login would. */
    public static String loginToken(String user) {
        Store.User u = user != null && user.matches("1\\d{10}") ? store.userForPhone(user) : store.user(user);
        if (u == null) return null;
        u.isNew = false;
        return store.newSession(u);
    }

    /** The watch list stored for a user, as stock codes in order. */
    public static List<String> getWatchList(String user) {
        Store.User u = store.user(user);
        List<String> out = new ArrayList<>();
        if (u != null) synchronized (u) { for (Store.Custom c : u.customs) out.add(c.stockCode); }
        return out;
    }

    /** The version the update check offers and the lowest version still let run (the "appUpdate" dict of app.json). */
    public static void setAppUpdate(String version, String minVersion) {
        JsonObject c = store.app.getAsJsonObject("dicts").getAsJsonObject("appUpdate").getAsJsonObject("content");
        c.addProperty("version", version);
        c.addProperty("minVersion", minVersion);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("static/")) {
                File f = new File(new File(dataDir(), "static"), r.path.substring(7));
                if (f.isFile() && f.getCanonicalPath().startsWith(new File(dataDir(), "static").getCanonicalPath())) {
                    String type = URLConnection.guessContentTypeFromName(f.getName());
                    send(ex, 200, Files.readAllBytes(f.toPath()), type == null ? "application/octet-stream" : type);
                    return;
                }
            }
            byte[] kept = store.files.get(r.path);
            if (kept != null) {
                String type = URLConnection.guessContentTypeFromName(r.path);
                send(ex, 200, kept, type == null ? "application/octet-stream" : type);
                return;
            }
            Handler h = routes.get(r.path);
            for (Map.Entry<String, Handler> e : routes.entrySet())
                if (h == null && e.getKey().endsWith("*") && r.path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) h = e.getValue();
            if (h == null) {
                System.err.println("ApiServer: not served: " + ex.getRequestMethod() + " /" + r.path
                        + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
                sendJson(ex, 404, env(404, "no such path: /" + r.path, null));
                return;
            }
            Object out = h.handle(r);
            if (out instanceof Raw) send(ex, 200, ((Raw) out).bytes, ((Raw) out).type);
            else if (out instanceof com.google.protobuf.Message) send(ex, 200, ((com.google.protobuf.Message) out).toByteArray(), "application/x-protobuf");
            else sendJson(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, env(500, String.valueOf(e), null));
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One part of a multipart form: its name, the file name (null for a plain field), the value and its bytes as sent. */
    static final class Part {
        final String name;
        final String fileName;
        final String value;
        final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.value = new String(bytes, StandardCharsets.UTF_8);
            this.bytes = bytes;
        }
    }

    private static final Pattern PART = Pattern.compile(
            "Content-Disposition: form-data; name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n");

    /** A request: path without the leading slash, query and form fields merged (query first), raw body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String body;
        final byte[] raw;
        final Headers headers;

        Req(HttpExchange ex) throws IOException {
            URI u = ex.getRequestURI();
            method = ex.getRequestMethod();
            path = u.getPath().replaceFirst("^/+", "");
            headers = ex.getRequestHeaders();
            parse(u.getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            raw = buf.toByteArray();
            body = new String(raw, StandardCharsets.UTF_8);
            String ct = headers.getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) parse(body);
        }

        private void parse(String raw) throws UnsupportedEncodingException {
            if (raw == null || raw.isEmpty()) return;
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                params.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String param(String k) {
            return params.get(k);
        }

        /** The parts of a multipart/form-data body by name (the last of a name); empty when the body is no such form. */
        Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            for (Part p : partList()) parts.put(p.name, p);
            return parts;
        }

        /** The parts of a multipart/form-data body in order. */
        List<Part> partList() {
            List<Part> parts = new ArrayList<>();
            String ct = String.valueOf(headers.getFirst("Content-Type"));
            int b = ct.indexOf("boundary=");
            if (!ct.startsWith("multipart/form-data") || b < 0) return parts;
            // split as ISO-8859-1 (one char per byte), so that a file's bytes stay as sent
            for (String chunk : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + ct.substring(b + 9).replace("\"", "")))) {
                chunk = chunk.replaceFirst("^\\r\\n", "");
                Matcher m = PART.matcher(chunk);
                if (m.lookingAt()) parts.add(new Part(utf8(m.group(1)), m.group(2) == null ? null : utf8(m.group(2)),
                        chunk.substring(m.end()).replaceFirst("\\r\\n$", "").getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        int intParam(String k, int def) {
            try {
                return Integer.parseInt(params.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        JsonObject json() {
            JsonElement e = new JsonParser().parse(body.isEmpty() ? "{}" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String token() {
            return headers.getFirst("token");
        }

        /** Base URL as the client sees it, for absolute links in replies. */
        String base() {
            String host = headers.getFirst("Host");
            return "http://" + (host == null ? "127.0.0.1" : host) + "/";
        }
    }

    /** A reply sent as it is (e.g. an H5 page), not as JSON. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(String text, String type) {
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
            this.type = type;
        }
    }

    // ---- envelopes and helpers ----

    static Map<String, Object> env(Object code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** Page pageNo (from 1) of pageSize rows, as a copy; empty past the end. */
    static <T> List<T> slice(List<T> list, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /** A field's text; null when it is missing or JSON null. */
    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    /** code 1 = success: CommonResult, CustomResult, qh.UserResult. */
    static Map<String, Object> ok(Object data) {
        return env(1, "success", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return env(code, msg, null);
    }

    static String aesEncrypt(String text) {
        if (text == null || text.isEmpty()) return text;
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** null when the text is not AES/Base64 as the app sends it. */
    static String aesDecrypt(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    static String md5Upper(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ApiServer listening on " + s.baseUrl() + " (data: " + dataDir().getAbsolutePath() + ")");
        Thread.currentThread().join();
    }
}
