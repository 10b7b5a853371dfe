// Replacement for the WeChat open platform's OAuth endpoints and the app's WeChat login/bind endpoints (not available):
// a code (delivered to the app by WeChat) is exchanged once for a token naming a WeChat account; the union id is bound
// to one user of the store.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.map;
import static stubserver.ApiServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.*;
import java.util.*;
import stubserver.ApiServer.Handler;
import stubserver.ApiServer.Req;
import stubserver.Store.User;

final class WxRoutes {
    private WxRoutes() {}

    static void register(Map<String, Handler> r) {
        // WxLoginApi (WeChat: errcode absent = success)
        r.put("sns/oauth2/access_token", WxRoutes::accessToken);
        r.put("sns/userinfo", WxRoutes::userInfo);
        // UserCenterApi (UserResult, code 1 = success)
        r.put("api/2/user/android/wx/login", WxRoutes::wxLogin);
        r.put("api/1/user/android/wx/bind", WxRoutes::wxBind);
        // WxDispatchApi.queryWxId (service WeChat ids in turn), EasychatApi.getChatConfig (chat account and agent)
        r.put("api/2/android/qq/dispatch.json", WxRoutes::dispatch);
        r.put("api/1/user/android/get/huanxin/info", WxRoutes::chatConfig);
    }

    private static Store store() {
        Store s = ApiServer.store();
        if (s.wx == null) synchronized (s) {
            try {
                if (s.wx == null) s.wx = Store.data("wx.json");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return s;
    }

    /** A code names its WeChat account before ':' (account:serial); it is good for one exchange (40163 after, 40029 when empty). */
    private static Object accessToken(Req q) {
        String code = q.param("code");
        if (isEmpty(q.param("appid")) || isEmpty(q.param("secret"))) return map("errcode", 41002, "errmsg", "appid missing");
        if (isEmpty(code) || !"authorization_code".equals(q.param("grant_type"))) return map("errcode", 40029, "errmsg", "invalid code");
        if (!store().wxCodesUsed.add(code)) return map("errcode", 40163, "errmsg", "code been used");
        String token = ApiServer.randomHex(16), openid = "o" + code.split(":")[0];
        store().wxTokens.put(token, openid);
        return map("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
    }

    private static Object userInfo(Req q) {
        String openid = store().wxTokens.get(String.valueOf(q.param("access_token")));
        if (openid == null || !openid.equals(q.param("openid"))) return map("errcode", 40001, "errmsg", "invalid credential");
        return map("openid", openid, "unionid", "u" + openid, "nickname", "微信" + openid.substring(1), "headimgurl", "");
    }

    /** The user bound to the union id is logged in; an unbound WeChat account becomes a new user without a phone. */
    private static Object wxLogin(Req q) {
        String unionid = q.param("unionid");
        if (isEmpty(unionid)) return fail(0, "参数错误");
        User u = bound(unionid);
        if (u == null) synchronized (store()) {
            u = bound(unionid);
            if (u == null) {
                u = new User();
                u.username = "wx" + ApiServer.randomDigits(8);
                u.nickname = q.param("nickname");
                u.headImage = q.param("headimgurl");
                u.isNew = true;
                store().users.put(u.username, u);
                store().wxBound.put(u.username, new String[]{unionid, q.param("nickname")});
            }
        }
        Map<String, Object> info = info(u, q);
        u.isNew = false;
        return ok(info);
    }

    /** Binds the WeChat account to the logged-in user named by username and phone. */
    private static Object wxBind(Req q) {
        User u = store().user(q.param("username"));
        if (u == null || u.phone == null || !u.phone.equals(q.param("phone"))) return fail(0, "用户不存在");
        User other = bound(q.param("unionid"));
        if (isEmpty(q.param("unionid")) || other != null && other != u) return fail(0, "该微信已绑定其他账号");
        store().wxBound.put(u.username, new String[]{q.param("unionid"), q.param("nickname")});
        return ok(info(u, q));
    }

    private static Object dispatch(Req q) {
        JsonArray ids = store().wx.getAsJsonArray("serviceWxIds");
        String id = ids.get(store().wxDispatched.getAndIncrement() % ids.size()).getAsString();
        return map("code", "1", "qq", id, "waitSeconds", 0, "desc", "", "url", "", "autoJump", 0);
    }

    /** The logged-in user's chat account and an agent picked by the username. */
    private static Object chatConfig(Req q) {
        User u = store().byToken(q.param("token"));
        if (u == null) return fail(-1, "登录已失效，请重新登录");
        JsonArray advisers = store().wx.getAsJsonArray("advisers");
        JsonObject a = advisers.get(Math.floorMod(u.username.hashCode(), advisers.size())).getAsJsonObject();
        return ok(map("username", "hx_" + u.username, "password", ApiServer.randomHex(8), "adviser", a.get("hxid").getAsString(),
                "advisername", a.get("name").getAsString(), "welcome", a.get("welcome").getAsString(),
                "adveserimg", a.get("img").getAsString(), "info", map("cusId", "c" + u.username)));
    }

    private static User bound(String unionid) {
        for (Map.Entry<String, String[]> e : store().wxBound.entrySet())
            if (e.getValue()[0].equals(unionid)) return store().users.get(e.getKey());
        return null;
    }

    private static Map<String, Object> info(User u, Req q) {
        Map<String, Object> m = Routes.userInfo(u, store().newSession(u), q);
        String[] wx = store().wxBound.get(u.username);
        m.put("unionid", wx[0]);
        m.put("wechatNickname", wx[1]);
        return m;
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty();
    }
}
