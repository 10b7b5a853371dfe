// Replacement for the app's HTTP API servers (not available): the account area's endpoints (daily sign-in and coin
// tasks, coin store, hot spots, the top live room, head image upload, essays), computed from stubs/data/account.json and the store.
package stubserver;

import static stubserver.ApiServer.env;
import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Store.User;

final class AccountRoutes {
    private AccountRoutes() {}

    private static Store store() {
        Store s = ApiServer.store();
        if (s.account.size() == 0) synchronized (s) {
            try {
                if (s.account.size() == 0) s.account = Store.data("account.json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return s;
    }

    static void register(Map<String, Handler> r) {
        // MissionApi (Result, code "0" = success; the task list comes in "datas")
        r.put("usertask/sign/finish", AccountRoutes::sign);
        r.put("usertask/task/list", AccountRoutes::tasks);
        // AnswerApi, HomeColumnLiveApi
        r.put("api/admin/1/ctxsDuiBa/getNotLogin", AccountRoutes::coinStore);
        r.put("api/admin/1/hotspot/analysisList", AccountRoutes::hotspots);
        r.put("api/v1/room/android/getTopRoom/teacher.json", AccountRoutes::topTeacher);
        // UserCenterApi.changeHeadImg (multipart)
        r.put("api/1/user/android/headImage/change", AccountRoutes::changeHeadImg);
        // InfoApi: a user's essays (CommonResult, code 1 = success)
        r.put("api/1/postuseritem/getbyuserid", AccountRoutes::postItem);
        r.put("api/1/postcontent/save", AccountRoutes::saveEssay);
    }

    /** Signs the user in for today: the first time a day adds that streak day's score to the coins (signStatus 0), later calls only answer the state (1). */
    private static Object sign(Req q) {
        User u = store().user(q.param("userId"));
        if (u == null) return env("1", "用户不存在", null);
        JsonArray scores = store().account.getAsJsonArray("signScores");
        LocalDate today = LocalDate.now();
        synchronized (u) {
            Set<String> days = store().signDays.computeIfAbsent(u.username, k -> new HashSet<>());
            boolean first = days.add(today.toString());
            int streak = 0;
            while (days.contains(today.minusDays(streak).toString())) streak++;
            int dayInWeek = (streak - 1) % scores.size();
            int score = scores.get(dayInWeek).getAsInt();
            if (first) store().coins.merge(u.username, score, Integer::sum);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < scores.size(); i++) {
                LocalDate d = today.plusDays(i - dayInWeek);
                list.add(map("signDate", d.getMonthValue() + "." + d.getDayOfMonth(), "signStatus", days.contains(d.toString()) ? 1 : 0,
                        "signScore", scores.get(i).getAsInt()));
            }
            return env("0", first ? "签到成功" : "今日已签到", map("signNumber", streak, "signStatus", first ? 0 : 1, "signScore", score,
                    "signList", list));
        }
    }

    /** The tasks with the user's status: the first watch-list stock is done once the user has one. */
    private static Object tasks(Req q) {
        User u = store().user(q.param("userId"));
        if (u == null) return env("1", "用户不存在", null);
        JsonArray out = new JsonArray();
        for (JsonElement e : store().account.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("status", t.get("taskId").getAsString().equals("TaskFirstAddSelfInst") && !u.customs.isEmpty() ? 1 : 0);
            out.add(t);
        }
        return map("code", "0", "msg", "success", "datas", out);
    }

    private static Object coinStore(Req q) {
        User u = store().user(q.param("userName"));
        if (u == null) return fail(0, "用户不存在");
        return ok(map("url", q.base() + store().account.get("coinStore").getAsString() + "?userName=" + u.username + "&coins="
                + store().coins.getOrDefault(u.username, 0)));
    }

    /** Analyses of one hot spot by id, descending when isDesc is 1, at most size. */
    private static Object hotspots(Req q) {
        int id = q.intParam("hotspotId", -1), size = q.intParam("size", 10);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store().account.getAsJsonArray("hotspots"))
            if (e.getAsJsonObject().get("hotspotId").getAsInt() == id) out.add(e.getAsJsonObject());
        out.sort(Comparator.comparingInt(o -> (q.intParam("isDesc", 0) == 1 ? -1 : 1) * o.get("id").getAsInt()));
        return ok(out.subList(0, Math.min(size, out.size())));
    }

    private static Object topTeacher(Req q) {
        for (JsonElement e : store().account.getAsJsonArray("topRoomTeacher")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("serverId").getAsInt() == q.intParam("serverId", -1))
                return map("code", 1, "message", "success", "currentTime", System.currentTimeMillis(), "data", t);
        }
        return map("code", 0, "message", "无直播间", "currentTime", System.currentTimeMillis(), "data", null);
    }

    /** The user's post item (ItemBean): users of the store have no item of their own (0). */
    private static Object postItem(Req q) {
        User u = store().user(q.param("userId"));
        return u == null ? fail(0, "用户不存在") : ok(map("userId", u.username, "item", 0));
    }

    /** Keeps the essay of a known user with its text, images (comma-separated URLs), channel, type and item, in order. */
    private static Object saveEssay(Req q) {
        User u = store().user(q.param("userId"));
        if (u == null) return fail(0, "用户不存在");
        if (q.param("content") == null || q.param("content").trim().isEmpty()) return fail(0, "内容不能为空");
        String imgs = q.param("imgUrls") == null ? "" : q.param("imgUrls");
        List<Map<String, Object>> mine = store().essays.computeIfAbsent(u.username, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        mine.add(map("id", mine.size() + 1, "userId", u.username, "userName", q.param("userName"), "content", q.param("content"),
                "imgUrls", imgs.isEmpty() ? new ArrayList<String>() : Arrays.asList(imgs.split(",")), "channelId", q.param("channelId"),
                "type", q.intParam("type", 0), "mediaType", q.intParam("mediaType", 0), "item", q.intParam("item", 0), "publishTime", System.currentTimeMillis()));
        return ok(null);
    }

    /** Multipart token + file: the image is kept and served at the user's new headImage, a new name under user/head/. */
    private static Object changeHeadImg(Req q) {
        Map<String, ApiServer.Part> parts = q.parts();
        ApiServer.Part image = null;
        for (ApiServer.Part p : parts.values()) if (p.fileName != null) image = p;
        String token = parts.containsKey("token") ? parts.get("token").value.trim() : null;
        User u = store().byToken(token);
        if (u == null) return fail(-1, "登录已失效，请重新登录");
        if (image == null || image.bytes.length == 0) return fail(0, "请选择图片");
        String path = "user/head/" + u.username + "-" + System.currentTimeMillis() + ".jpg";
        store().files.put(path, image.bytes);
        u.headImage = q.base() + path;
        return env(1, "头像修改成功", map("token", token, "headImage", u.headImage, "nickname", u.nickname, "username", u.username));
    }
}
