// Replacement for the app's live/replay and Topic PK servers (not available): VideoLiveApi's replay info and like counts,
// HomeApi's video list (the replays), DragonTigerApi's topic calls and InfoApi's teacher numbers and follows for a topic's
// conclusion. Like totals and topic stands, posts, praises and follows live in memory, computed per video, topic and user.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

/**
 * Serves replay video and topic endpoints from live.json, which data() loads once while copying
 * each topic's seed messages into POSTS tagged with the topic id. find calls data(), so any
 * handler that looks something up loads the file first. User actions live only in memory: LIKES
 * holds a video's running total seeded from its likeCount, while STANDS, PRAISES and FOLLOWS are
 * added on top of the file's counts whenever they are read. POSTS is iterated only while holding
 * its own lock.
 */
final class LiveRoutes {
    private LiveRoutes() {}

    private static JsonObject data;
    private static final int PAGE = 10;
    private static final Map<String, Integer> LIKES = new ConcurrentHashMap<>();
    /** topic id -> user name -> positionType (1 front, 2 opposition). */
    private static final Map<Long, Map<String, Integer>> STANDS = new ConcurrentHashMap<>();
    private static final List<JsonObject> POSTS = Collections.synchronizedList(new ArrayList<>());
    /** message id -> users who praised it. */
    private static final Map<Long, Set<String>> PRAISES = new ConcurrentHashMap<>();
    /** teacher item -> users who follow. */
    private static final Map<String, Set<String>> FOLLOWS = new ConcurrentHashMap<>();

    static void register(Map<String, Handler> r) {
        // VideoLiveApi
        r.put("api/v1/video/history/getRoomHistoryVideoById", LiveRoutes::videoInfo);
        r.put("api/v1/video/likeCount/get", LiveRoutes::likeCount);
        r.put("api/v1/video/likeCount/increase", LiveRoutes::addLikes);
        // HomeApi: the replays as the video list (a bare list of VideoInfo)
        r.put("api/1/content/android/aggregate/getVideoList", LiveRoutes::videoList);
        // DragonTigerApi topic calls
        r.put("api/1/topic/get/byId", LiveRoutes::topicDetail);
        r.put("api/1/topic/message/list", LiveRoutes::topicMessages);
        r.put("api/1/topic/message/user/list", LiveRoutes::userMessages);
        r.put("api/1/topic/user/join", LiveRoutes::join);
        r.put("api/1/topic/message/insert", LiveRoutes::insert);
        r.put("api/1/topic/message/praise", LiveRoutes::praise);
        // InfoApi: the concluding teacher of a topic
        r.put("api/1/teacher/number", LiveRoutes::teacher);
        r.put("api/1/teacher/attention", q -> follow(q, true));
        r.put("api/1/teacher/removeAttention", q -> follow(q, false));
    }

    private static synchronized JsonObject data() throws Exception {
        if (data == null) {
            data = Store.data("live.json");
            for (JsonElement t : data.getAsJsonArray("topics"))
                for (JsonElement m : t.getAsJsonObject().getAsJsonArray("messages")) {
                    JsonObject o = m.getAsJsonObject().deepCopy();
                    o.addProperty("topicPkId", t.getAsJsonObject().get("id").getAsLong());
                    POSTS.add(o);
                }
        }
        return data;
    }

    private static JsonObject find(String array, String id) throws Exception {
        for (JsonElement e : data().getAsJsonArray(array))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // ---- replay ----

    /** CommonDatasResult: code 1 with the video under "datas"; links are made absolute on this server. */
    private static Object videoInfo(Req q) throws Exception {
        JsonObject v = find("videos", String.valueOf(q.param("id")));
        if (v == null) return fail(404, "视频不存在");
        JsonObject out = v.deepCopy();
        out.remove("likeCount");
        // Each link is prefixed with this server's base, so the file stores only the relative
        // part.
        for (String k : new String[]{"aliVideoSource", "coverImage", "shareUrl"}) out.addProperty(k, q.base() + v.get(k).getAsString());
        out.addProperty("videoSource", out.get("aliVideoSource").getAsString());
        return map("code", 1, "msg", "success", "datas", out);
    }

    private static int likes(String id) throws Exception {
        JsonObject v = find("videos", id);
        // The file's likeCount seeds the total once, and later merges add to it. An unknown video
        // gives -1.
        return v == null ? -1 : LIKES.computeIfAbsent(id, k -> v.get("likeCount").getAsInt());
    }

    private static Object likeCount(Req q) throws Exception {
        int n = likes(String.valueOf(q.param("id")));
        return n < 0 ? fail(404, "视频不存在") : ok(map("likeCount", n));
    }

    /** Adds a batch of taps (count >= 1) to the video's total once per request: the page sends no user and no request id to tell a resend by. */
    private static Object addLikes(Req q) throws Exception {
        String id = String.valueOf(q.param("id"));
        int count = q.intParam("count", 0);
        if (likes(id) < 0) return fail(404, "视频不存在");
        if (count <= 0) return fail(400, "count");
        return ok(map("likeCount", LIKES.merge(id, count, Integer::sum)));
    }

    /** Newest first, PAGE of them; with backward (> 0) only those recorded before time (the last row's showTime). */
    private static Object videoList(Req q) throws Exception {
        long before = q.intParam("backward", 0) > 0 && q.param("time") != null && !q.param("time").isEmpty() ? Long.parseLong(q.param("time")) : Long.MAX_VALUE;
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("videos"))
            if (e.getAsJsonObject().get("recordingBeginTime").getAsLong() < before) videos.add(e.getAsJsonObject());
        videos.sort(Comparator.comparingLong(v -> -v.get("recordingBeginTime").getAsLong()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject v : videos.subList(0, Math.min(PAGE, videos.size())))
            out.add(map("id", v.get("id").getAsLong(), "title", v.get("videoName").getAsString(), "img", q.base() + v.get("coverImage").getAsString(),
                    "content", q.base() + v.get("aliVideoSource").getAsString(), "showTime", v.get("recordingBeginTime").getAsString()));
        return out;
    }

    // ---- Topic PK ----

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static Object topicDetail(Req q) throws Exception {
        // The id is parsed and re-printed, so " 7" finds topic 7. Unparsable text becomes -1.
        JsonObject t = find("topics", String.valueOf(num(String.valueOf(q.param("topicPkId")))));
        if (t == null) return fail(404, "话题不存在");
        long id = t.get("id").getAsLong();
        Map<String, Integer> stands = STANDS.getOrDefault(id, Collections.emptyMap());
        int pos = t.get("positiveNum").getAsInt(), neg = t.get("negativeNum").getAsInt();
        // Each stored stand adds one to its side on top of the file's counts. Any side other than
        // 1 counts as negative.
        for (int side : stands.values()) if (side == 1) pos++; else neg++;
        String user = q.param("userName");
        Integer mine = user == null ? null : stands.get(user);
        boolean posted = user != null && !ownPosts(id, user).isEmpty();
        return ok(map("id", id, "title", t.get("title").getAsString(), "introduce", t.get("introduce").getAsString(),
                "positiveSide", t.get("positiveSide").getAsString(), "negativeSide", t.get("negativeSide").getAsString(),
                "positiveNum", pos, "negativeNum", neg, "totalNum", pos + neg, "endStatus", t.get("endStatus").getAsInt(),
                "standLineStatus", mine == null ? 0 : 1, "positionType", mine == null ? null : String.valueOf(mine),
                "messageStatus", posted ? "1" : "0", "topicPkConclusion", t.get("conclusion")));
    }

    private static Map<String, Object> message(JsonObject m, String user) {
        Set<String> praised = PRAISES.getOrDefault(m.get("id").getAsLong(), Collections.emptySet());
        return map("id", m.get("id").getAsLong(), "userName", m.get("userName").getAsString(), "nickName", m.get("nickName").getAsString(),
                "headImg", m.has("headImg") && !m.get("headImg").isJsonNull() ? m.get("headImg").getAsString() : null,
                "content", m.get("content").getAsString(), "publishTime", m.get("publishTime").getAsLong(),
                "praiseNum", m.get("praiseNum").getAsInt() + praised.size(), "praiseFlag", user != null && praised.contains(user) ? 1 : 0);
    }

    private static List<JsonObject> ownPosts(long topic, String user) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (POSTS) {
            for (JsonObject m : POSTS)
                if (m.get("topicPkId").getAsLong() == topic && user.equals(m.get("userName").getAsString())) out.add(m);
        }
        return out;
    }

    /** Newest first; a page takes pageSize posts of both sides together. */
    private static Object topicMessages(Req q) throws Exception {
        long id = num(String.valueOf(q.param("topicPkId")));
        if (find("topics", String.valueOf(id)) == null) return fail(404, "话题不存在");
        List<JsonObject> all = new ArrayList<>();
        synchronized (POSTS) {
            for (JsonObject m : POSTS) if (m.get("topicPkId").getAsLong() == id) all.add(m);
        }
        all.sort((a, b) -> Long.compare(b.get("publishTime").getAsLong(), a.get("publishTime").getAsLong()));
        // The page is cut before the split into sides, so a page of 20 may hold 12 positive and 8
        // negative posts.
        int size = Math.max(1, q.intParam("pageSize", 20)), from = Math.max(0, (q.intParam("pageNo", 1) - 1) * size);
        List<Object> positive = new ArrayList<>(), negative = new ArrayList<>();
        for (JsonObject m : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))
            (m.get("positionType").getAsInt() == 1 ? positive : negative).add(message(m, q.param("userName")));
        return ok(map("positiveMessageList", positive, "negativeMessageList", negative));
    }

    private static Object userMessages(Req q) throws Exception {
        String user = q.param("userName");
        if (user == null || user.isEmpty()) return fail(401, "请先登录");
        List<Object> out = new ArrayList<>();
        for (JsonObject m : ownPosts(num(String.valueOf(q.param("topicPkId"))), user)) out.add(message(m, user));
        // ownPosts keeps POSTS order with the newest added last, so reversing it puts the newest
        // first.
        Collections.reverse(out);
        return ok(out);
    }

    /** A user stands once per open topic, on side 1 or 2. */
    private static Object join(Req q) throws Exception {
        JsonObject b = q.json();
        String user = b.has("userName") && !b.get("userName").isJsonNull() ? b.get("userName").getAsString() : "";
        long id = b.has("topicPkId") ? b.get("topicPkId").getAsLong() : -1;
        int side = b.has("positionType") ? b.get("positionType").getAsInt() : 0;
        JsonObject t = find("topics", String.valueOf(id));
        if (t == null) return fail(404, "话题不存在");
        if (user.isEmpty()) return fail(401, "请先登录");
        if (t.get("endStatus").getAsInt() == 1) return fail(2, "话题已结束");
        if (side != 1 && side != 2) return fail(3, "请选择立场");
        // putIfAbsent rejects a second stand by the same user even when it is on the other side.
        if (STANDS.computeIfAbsent(id, k -> new ConcurrentHashMap<>()).putIfAbsent(user, side) != null) return fail(4, "您已站队");
        return ok(null);
    }

    /** Only a user who stood may post, once per topic, on the side of the stand. */
    private static Object insert(Req q) throws Exception {
        JsonObject b = q.json();
        String user = b.has("userName") && !b.get("userName").isJsonNull() ? b.get("userName").getAsString() : "";
        long id = b.has("topicPkId") ? b.get("topicPkId").getAsLong() : -1;
        String content = b.has("content") && !b.get("content").isJsonNull() ? b.get("content").getAsString().trim() : "";
        if (find("topics", String.valueOf(id)) == null) return fail(404, "话题不存在");
        Integer side = STANDS.getOrDefault(id, Collections.emptyMap()).get(user);
        if (side == null) return fail(5, "站队后可发表观点哦～");
        if (content.isEmpty()) return fail(6, "观点不能为空");
        if (!ownPosts(id, user).isEmpty()) return fail(7, "您已发表过观点");
        JsonObject m = new JsonObject();
        // With three seed posts, the first new post gets id 10003.
        m.addProperty("id", 10000L + POSTS.size());
        m.addProperty("topicPkId", id);
        m.addProperty("userName", user);
        m.addProperty("nickName", b.has("nickName") && !b.get("nickName").isJsonNull() ? b.get("nickName").getAsString() : user);
        if (b.has("headImg")) m.add("headImg", b.get("headImg"));
        m.addProperty("positionType", side);
        m.addProperty("content", content);
        m.addProperty("publishTime", System.currentTimeMillis());
        m.addProperty("praiseNum", 0);
        POSTS.add(m);
        return ok(null);
    }

    /** status 1 praises, 0 takes the praise back; once per user and message. */
    private static Object praise(Req q) throws Exception {
        JsonObject b = q.json();
        String user = b.has("userName") && !b.get("userName").isJsonNull() ? b.get("userName").getAsString() : "";
        if (user.isEmpty()) return fail(401, "请先登录");
        long msg = b.has("messageId") ? b.get("messageId").getAsLong() : -1;
        boolean known;
        synchronized (POSTS) {
            known = POSTS.stream().anyMatch(m -> m.get("id").getAsLong() == msg);
        }
        if (!known) return fail(404, "观点不存在");
        Set<String> set = PRAISES.computeIfAbsent(msg, k -> ConcurrentHashMap.newKeySet());
        // A missing status, or any value but 1, removes the praise.
        if (b.has("status") && b.get("status").getAsInt() == 1) set.add(user); else set.remove(user);
        return ok(null);
    }

    // ---- teachers ----

    private static Set<String> fans(String item) {
        return FOLLOWS.computeIfAbsent(item, k -> ConcurrentHashMap.newKeySet());
    }

    /** A teacher's numbers; fans grow with the users following; focusFlag "1" when the asking user follows. */
    private static Object teacher(Req q) throws Exception {
        JsonObject t = find("teachers", String.valueOf(q.param("item")));
        if (t == null) return fail(404, "老师不存在");
        JsonObject out = t.deepCopy();
        out.remove("id");
        // Fans are keyed by the teacher id, which matches the item that follow stores under, since
        // find compares item with id.
        out.addProperty("fansNumber", t.get("fansNumber").getAsInt() + fans(t.get("id").getAsString()).size());
        out.addProperty("focusFlag", fans(t.get("id").getAsString()).contains(String.valueOf(q.param("userName"))) ? "1" : "0");
        return ok(out);
    }

    private static Object follow(Req q, boolean on) throws Exception {
        String user = q.param("username");
        if (user == null || user.isEmpty()) return fail(401, "请先登录");
        if (find("teachers", String.valueOf(q.param("item"))) == null) return fail(404, "老师不存在");
        if (on) fans(q.param("item")).add(user); else fans(q.param("item")).remove(user);
        return ok(null);
    }
}
