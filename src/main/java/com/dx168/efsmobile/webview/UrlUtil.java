package com.dx168.efsmobile.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Builds H5 urls. Parameters go at the end of the url, so on a hash-route page
 * ("index.html#/rankList") they land in the route's query, where the page reads them. A parameter
 * already in the url is replaced, never repeated.
 */
public class UrlUtil {

    private static final String KEY_TOKEN = "token";

    public static String appendQueryParameter(String url, String key, String value) {
        if (url == null) return null;
        String result = removeQueryParameter(url, key);
        String tail = result.substring(result.lastIndexOf('#') + 1);
        return result + (tail.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value == null ? "" : value);
    }

    public static String appendQueryParameters(String url, Map<String, String> params) {
        if (params == null) return url;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url = appendQueryParameter(url, entry.getKey(), entry.getValue());
        }
        return url;
    }

    /**
     * Leaves a serverId already in the url alone.
     */
    public static String appendServerId(String url) {
        if (TextUtils.isEmpty(url) || url.contains("serverId=")) return url;
        return appendQueryParameter(url, "serverId", String.valueOf(Server.VARIANT.serverId));
    }

    /**
     * The public parameters of an app H5 page: user, token and app identity.
     */
    public static String addTokenQueryString(Context context, String url) {
        if (TextUtils.isEmpty(url) || isSchemeUrl(url)) return url;
        Map<String, String> params = new LinkedHashMap<>();
        params.put(KEY_TOKEN, UserHelper.getInstance().getToken());
        params.put("username", username());
        params.put("serverId", String.valueOf(Server.VARIANT.serverId));
        params.put("sid", String.valueOf(Util.getSid(context)));
        params.put("appId", AppUtil.getAppApplicationId(context));
        params.put("appVersion", AppUtil.getAppVersion(context));
        return appendQueryParameters(url, params);
    }

    /**
     * Token, agent (the channel's sid) and env for pages from banners and activities.
     */
    public static String newUrlWithTokenAgentEnv(Context context, String url) {
        if (TextUtils.isEmpty(url) || isSchemeUrl(url)) return url;
        Map<String, String> params = new LinkedHashMap<>();
        params.put(KEY_TOKEN, UserHelper.getInstance().getToken());
        params.put("agent", String.valueOf(Util.getSid(context)));
        params.put("env", AppUtil.debugGetter.get() ? "test" : "prod");
        return appendQueryParameters(url, params);
    }

    public static String newUrlWithUsername(Context context, String url) {
        if (TextUtils.isEmpty(url)) return url;
        return appendQueryParameter(url, "username", username());
    }

    /**
     * For links that leave the app, such as shares.
     */
    public static String filterTokenFromUrl(String url) {
        return TextUtils.isEmpty(url) ? url : removeQueryParameter(url, KEY_TOKEN);
    }

    /**
     * True for an app or system scheme (e.g. weixin://, tel:), false for web and file urls.
     */
    public static boolean isSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String scheme = Uri.parse(url.trim()).getScheme();
        return scheme != null && !scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")
                && !scheme.equalsIgnoreCase("file");
    }

    /**
     * A page of the stock school (CTXS) app, e.g. path "rankList" gives ".../index.html#/rankList".
     */
    public static String buildCTXSUrl(Map<String, String> params, String path) {
        return appendQueryParameters(PageDomain.get(PageDomainType.CTXS) + "#/" + path, params);
    }

    public static String buildCTXSLiveUrl(Map<String, String> params, String path) {
        return appendQueryParameters(PageDomain.get(PageDomainType.NEW_LIVE_PAGE) + "#/" + path, params);
    }

    public static String buildCTXSCourseUrl(StockSchoolBean.StockSchoolItem item) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("campId", item.campId);
        if (!TextUtils.isEmpty(item.courseId)) {
            params.put("courseId", item.courseId);
        }
        params.put("suit", String.valueOf(item.suit));
        params.put("tryRead", String.valueOf(item.tryRead));
        return buildCTXSUrl(params, "course");
    }

    /**
     * The course page as the signed-in user sees it; it changes when the user does.
     */
    public static String buildStockSchoolUrl(Context context, StockSchoolBean.StockSchoolItem item) {
        return addTokenQueryString(context, buildCTXSCourseUrl(item));
    }

    public static String buildBindPhoneUrl(Map<String, String> params) {
        return appendQueryParameters(PageDomain.get(PageDomainType.BIND_PHONE), params);
    }

    public static String buildStockSquareUrl(String stockCode, String market) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("stockCode", stockCode);
        params.put("market", market);
        return appendQueryParameters(PageDomain.get(PageDomainType.STOCK_SQUARE), params);
    }

    /**
     * A url a weex page asks to open gets the same token, agent and env as a banner url.
     */
    public static String buildUrlFromWeex(Context context, String url) {
        return newUrlWithTokenAgentEnv(context, url);
    }

    /**
     * The change-phone page is opened without the public parameters; it gets the user's own.
     */
    public static String addChangePhoneParameters(Context context, String url) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TOKEN, UserHelper.getInstance().getToken());
        params.put("username", username());
        params.put("phone", userInfo == null ? "" : userInfo.getPhone());
        params.put("serverId", String.valueOf(Server.VARIANT.serverId));
        params.put("appId", AppUtil.getAppApplicationId(context));
        return appendQueryParameters(url, params);
    }

    private static String username() {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        return userInfo == null ? "" : userInfo.getUsername();
    }

    private static String removeQueryParameter(String url, String key) {
        String result = url.replaceAll("([?&])" + Pattern.quote(key) + "=[^&#]*&?", "$1");
        return result.replaceAll("[?&](#|$)", "$1");
    }
}
