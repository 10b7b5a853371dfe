// Replacement for the app's information servers and H5 page hosts (not available): InfoApi/InfoArticleApi
// endpoints of articles, flash news, reports and announcements computed from stubs/data/info.json, and a plain
// HTML page for every page path (jsapp/...), with the article itself on the article pages.
package stubserver;

import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;
import static stubserver.ApiServer.slice;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;

final class WebRoutes {
    private WebRoutes() {}

    private static volatile JsonObject info = new JsonObject();

    static void register(Map<String, Handler> r) {
        try {
            info = Store.data("info.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // InfoApi (CommonResult / FocusResult, code 1 = success)
        r.put("api/1/stockReport/getListByPageMore", WebRoutes::flashMore);
        r.put("api/1/stockReport/getListByStartPage", q -> ok(page(sorted("flash"), null, null, 20)));
        r.put("api/1/article/breaking", q -> ok(articles(a -> a.get("breaking").getAsBoolean(), null, 5)));
        r.put("api/1/article/breaking/more", WebRoutes::breakingMore);
        r.put("api/1/recommend/date", WebRoutes::todayFocus);
        r.put("api/1/recommend/history", WebRoutes::historyFocus);
        r.put("api/1/article/tag/more", q -> ok(articles(o -> o.has("tags") && o.getAsJsonArray("tags").contains(new JsonPrimitive(String.valueOf(q.param("tagId")))),
                longOf(q, "showTime"), q.intParam("pageSize", 20))));
        r.put("api/1/article/home/teacherTag", q -> ok(articles(a -> a.has("teacherName"), null, 5)));
        r.put("api/1/recommend/home", q -> ok(articles(a -> a.get("focusDate").getAsString().equals(latestFocusDate()), null, 5).stream()
                .map(a -> map("sourceType", 1, "sourceId", a.get("id").getAsInt(), "content", a.get("title").getAsString(),
                        "createTime", a.get("showTime").getAsLong())).collect(Collectors.toList())));
        r.put("api/1/topic/hotTrace", q -> ok(slice(all("hotTrace"), q.intParam("pageNo", 1), q.intParam("pageSize", 15))));
        r.put("api/1/researchReport/news/detail", WebRoutes::reportDetail);
        r.put("api/1/researchReport/org/news", WebRoutes::orgReports);
        r.put("api/1/researchReport/orgName/search", WebRoutes::orgSearch);
        r.put("api/1/stock/optional/notice/detail", WebRoutes::noticeDetail);
        // InfoArticleApi
        r.put("api/admin/1/stock/user/question/list", q -> ok(slice(all("secretary").stream()
                .filter(o -> o.get("userName").getAsString().equals(q.param("userName"))).collect(Collectors.toList()),
                q.intParam("pageNo", 1), q.intParam("pageSize", 20))));
        // H5 pages of every PageDomainType
        r.put("jsapp/*", WebRoutes::page);
    }

    private static List<JsonObject> all(String group) {
        List<JsonObject> out = new ArrayList<>();
        if (info.has(group)) for (JsonElement e : info.getAsJsonArray(group)) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }

    private static JsonObject byId(String group, String id) {
        for (JsonObject o : all(group)) if (o.get("id").getAsString().equals(id)) return o;
        return null;
    }

    /** Pinned items first, then newest first. */
    private static List<JsonObject> sorted(String group) {
        List<JsonObject> list = all(group);
        list.sort(Comparator.<JsonObject>comparingInt(o -> -o.get("topFlag").getAsInt()).thenComparing(o -> -o.get("showTime").getAsLong()));
        return list;
    }

    /** The items after the one at (topFlag, showTime) in sorted order; all of them when showTime is absent. */
    private static List<JsonObject> page(List<JsonObject> list, Integer topFlag, Long showTime, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            int t = o.get("topFlag").getAsInt();
            long s = o.get("showTime").getAsLong();
            if (showTime == null || t < (topFlag == null ? 0 : topFlag) || t == (topFlag == null ? 0 : topFlag) && s < showTime) out.add(o);
            if (out.size() == size) break;
        }
        return out;
    }

    private static Long longOf(Req q, String k) {
        try {
            return Long.valueOf(q.param(k).trim());
        } catch (Exception e) {
            return null;
        }
    }

    private static Integer intOf(Req q, String k) {
        Long l = longOf(q, k);
        return l == null ? null : l.intValue();
    }

    private static Object flashMore(Req q) {
        return ok(page(sorted("flash"), intOf(q, "topFlag"), longOf(q, "showTime"), 20));
    }

    /** Articles as the information beans carry them: the related stocks under stockVoList. */
    private static List<JsonObject> articles(Predicate<JsonObject> filter, Long before, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : sorted("articles")) {
            if (!filter.test(a) || before != null && a.get("showTime").getAsLong() >= before) continue;
            a.add("stockVoList", a.remove("stocks"));
            a.remove("content");
            out.add(a);
            if (out.size() == size) break;
        }
        return out;
    }

    private static Object breakingMore(Req q) {
        Long last = longOf(q, "lastTime");
        Integer top = intOf(q, "topFlag");
        List<JsonObject> list = page(sorted("articles").stream().filter(a -> a.get("breaking").getAsBoolean()).collect(Collectors.toList()),
                top, last, 20);
        Set<String> ids = list.stream().map(o -> o.get("id").getAsString()).collect(Collectors.toSet());
        return ok(articles(a -> ids.contains(a.get("id").getAsString()), null, 20));
    }

    private static String latestFocusDate() {
        return all("articles").stream().map(a -> a.get("focusDate").getAsString()).max(String::compareTo).orElse("");
    }

    private static Object todayFocus(Req q) {
        String date = q.param("date") == null || q.param("date").isEmpty() ? latestFocusDate() : q.param("date");
        Map<String, Object> m = ok(articles(a -> date.equals(a.get("focusDate").getAsString()), null, 20));
        m.put("dealFlag", date.equals(latestFocusDate()));
        return m;
    }

    /** One entry per earlier day: its first article. */
    private static Object historyFocus(Req q) {
        String date = q.param("date") == null || q.param("date").isEmpty() ? latestFocusDate() : q.param("date");
        Map<String, Map<String, Object>> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject a : sorted("articles")) {
            String d = a.get("focusDate").getAsString();
            if (d.compareTo(date) < 0 && !days.containsKey(d))
                days.put(d, map("sourceType", 1, "sourceId", a.get("id").getAsInt(), "recommendDate", d, "content", a.get("title").getAsString()));
        }
        return ok(new ArrayList<>(days.values()));
    }

    private static String abs(String url, Req q) {
        return url == null || url.isEmpty() || url.contains("://") ? url : q.base() + url;
    }

    private static Object reportDetail(Req q) {
        JsonObject o = byId("reports", q.param("id"));
        if (o == null) return ok(null);
        return ok(map("id", o.get("id").getAsLong(), "title", o.get("title").getAsString(), "orgName", o.get("orgName").getAsString(),
                "abstract", o.get("abstract").getAsString(), "pdfUrl", abs(o.get("pdfUrl").getAsString(), q), "ratingId", o.get("ratingId").getAsInt()));
    }

    private static Object orgReports(Req q) {
        List<JsonObject> list = all("reports");
        if (q.param("orgId") != null) list.removeIf(o -> !o.get("orgId").getAsString().equals(q.param("orgId")));
        list.sort(Comparator.comparingLong(o -> -o.get("publishDate").getAsLong()));
        for (JsonObject o : list) o.remove("abstract");
        Map<String, Object> m = ok(slice(list, q.intParam("pageNo", 1), q.intParam("pageSize", 20)));
        m.put("count", list.size());
        return m;
    }

    private static Object orgSearch(Req q) {
        String name = q.param("orgName") == null ? "" : q.param("orgName").trim();
        List<String> orgs = all("reports").stream().map(o -> o.get("orgName").getAsString())
                .filter(n -> n.contains(name)).distinct().collect(Collectors.toList());
        Map<String, Object> m = ok(orgs);
        m.put("count", orgs.size());
        return m;
    }

    private static Object noticeDetail(Req q) {
        JsonObject o = byId("notices", q.param("newsId"));
        if (o != null) o.addProperty("pdfLink", abs(o.get("pdfLink").getAsString(), q));
        return ok(o);
    }

    // ---- pages ----

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The article pages show the article of ?id= (the topic page the topic of ?resourceId=); any other page names itself and its query. */
    private static Object page(Req q) {
        String title = null, body = null;
        JsonObject o = null;
        if (q.path.matches(".*/(litchinews|hzcjcontent|optionalnews)/index\\.html") && q.param("id") != null) {
            o = byId("articles", q.param("id"));
            if (o == null) o = byId("flash", q.param("id"));
            if (o != null) {
                title = o.get("title").getAsString();
                body = (o.has("content") ? o.get("content") : o.get("summary")).getAsString();
            }
        } else if (q.path.endsWith("/topicdetails/index.html") && q.param("resourceId") != null && (o = byId("hotTrace", q.param("resourceId"))) != null) {
            title = o.get("topicTitle").getAsString();
            body = o.get("informationTitile").getAsString();
        }
        if (o == null && (q.param("id") != null && q.path.matches(".*/(litchinews|hzcjcontent|optionalnews)/index\\.html")))
            return new ApiServer.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>文章不存在</title></head><body><p>文章不存在</p></body></html>",
                    "text/html;charset=UTF-8");
        if (title == null) {
            title = "/" + q.path;
            body = new TreeMap<>(q.params).toString();
        }
        return new ApiServer.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1><p>" + esc(body) + "</p></body></html>", "text/html;charset=UTF-8");
    }
}
