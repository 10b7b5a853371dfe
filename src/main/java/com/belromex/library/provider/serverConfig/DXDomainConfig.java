/*
 * Resolves the base URL for each backend service type by merging fixed maps into one cached map.
 * On its first call, getDomain copies a market-quote map (test or production) and then lays one of
 * four service maps over it, chosen by the develop flag and by whether AppUtil.flavor equals
 * "HSZXG". If a local base URL is set, every enum constant is then pointed at that URL. The cache
 * is shared static state, so later calls ignore their arguments until clearDomains or
 * setLocalBaseUrl drops it.
 */
package com.belromex.library.provider.serverConfig;

import com.nortevio.tools.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 统一管理域名信息
 */

public class DXDomainConfig {

    /**
     * BASE_URL_PRODUCT is the same host prefix that the PRODUCT_HXZXG overrides use, and
     * BASE_URL_DEVELOP is the one the DEVELOPTEST_HXZXG overrides use.
     */
    public static final String BASE_URL_PRODUCT = "https://eduservapi.gamma-host.example/";
    public static final String BASE_URL_DEVELOP = "https://test-tj-gateway.alpha-host.example/";

    /**
     * Holds the result of getDomain; null means it has not been built yet or has been cleared.
     */
    private static Map<ServerDomainType, String> domains;//所有域名集合

    /**
     * When set, every ServerDomainType, and every H5 page (pageConfig.DXDomainConfig), goes to
     * this one base URL, e.g. "http://127.0.0.1:8080/" (with the trailing slash). Starts from the
     * system property LOCAL_BASE_URL_PROPERTY; null uses the maps below.
     */
    public static final String LOCAL_BASE_URL_PROPERTY = "efs.localBaseUrl";
    /**
     * Read once when the class initializes, so a system property set after that has no effect
     * unless it is passed through setLocalBaseUrl.
     */
    private static String localBaseUrl = System.getProperty(LOCAL_BASE_URL_PROPERTY);

    /**
     * Dropping the cache is what makes the new value take effect; without clearDomains, getDomain
     * would keep returning the map built with the old URL. Passing null switches back to the
     * per-environment maps on the next getDomain call.
     */
    public static void setLocalBaseUrl(String url) {
        localBaseUrl = url;
        clearDomains();
    }

    public static String getLocalBaseUrl() {
        return localBaseUrl;
    }

    //生产环境
    public static Map<ServerDomainType, String> PRODUCT = new HashMap<ServerDomainType, String>() {{
        // Production addresses for the default flavor, 34 types in all, and several types share
        // one host (for example SAAS and PAY, or TONE and FUTURE_KLINE). No key here also appears
        // in QUOTE_PRODUCT, so the merge order in getDomain matters only for the flavor overrides.
        put(ServerDomainType.QH_USER_CENTER, "https://user-info.alpha-host.example/");
        put(ServerDomainType.EASECHAT, "http://tzgw.beta-host.example/");
        put(ServerDomainType.SAAS,"https://saas.alpha-host.example/");
        put(ServerDomainType.PAY, "https://saas.alpha-host.example/");
        put(ServerDomainType.MOBILESERVICE, "https://mc.alpha-host.example");
        put(ServerDomainType.YGJRY, "https://device.beta-host.example/");
        put(ServerDomainType.ACTIVITY, "https://mc.alpha-host.example");
        put(ServerDomainType.ANSWER, "https://answer.alpha-host.example/");
        put(ServerDomainType.LIVE, "https://minilive.alpha-host.example/");
        put(ServerDomainType.FEEDBACK, "http://feedback.beta-host.example/");
        put(ServerDomainType.GO_SMS_SERVER, "https://sms.alpha-host.example/");
        put(ServerDomainType.HOME_CARDS, "https://mc.alpha-host.example/");
        put(ServerDomainType.WXLOGIN, "https://api.weixin.qq.com/");
        put(ServerDomainType.TONE, "https://stockhq-aliyun.alpha-host.example/");
        put(ServerDomainType.STOCK_NEWS, "https://mc.alpha-host.example/");
        put(ServerDomainType.STOCK_INFO, "https://stockhq.alpha-host.example/");
        put(ServerDomainType.STOCK_BASE_INFO, "https://quoteall.alpha-host.example/");
        put(ServerDomainType.QUOTE_PK,"https://stockhq.alpha-host.example/");
        put(ServerDomainType.WX_DISPATCH, "https://data-platform.beta-host.example/");
        put(ServerDomainType.HUIZHUO_FOCUS, "https://huizhuo-focus.alpha-host.example/");
        put(ServerDomainType.HOME_STAR, "https://spread.alpha-host.example/");
        put(ServerDomainType.MISSION, "https://usertask.alpha-host.example/");
        put(ServerDomainType.COMPANY_WECHAT, "http://corp.beta-host.example/");
        put(ServerDomainType.INFO_ARTICLE, "https://information-article.alpha-host.example/");
        put(ServerDomainType.RESOURCE_POP, "http://statistical-data.alpha-host.example/");
        put(ServerDomainType.SEO_INFO, "https://seo-information.alpha-host.example/");
        put(ServerDomainType.WEEX, "https://seo-information.alpha-host.example/");
        put(ServerDomainType.INFORMATION, "http://new-information.alpha-host.example/");
        put(ServerDomainType.FUTURE_KLINE, "https://stockhq-aliyun.alpha-host.example/");
        put(ServerDomainType.USER_PERMISSION, "http://ucenter-permission.beta-host.example/");
        put(ServerDomainType.AI_STOCK,"http://ai-stock.alpha-host.example/");
        put(ServerDomainType.UPLOAD_ALIYUN, "http://upload-aliyun.alpha-host.example");
        put(ServerDomainType.APP_CONFIG, "https://mic-yskj-bizdict.alpha-host.example/");
        put(ServerDomainType.RISK_TREE,"http://ai-stock.alpha-host.example/");
    }};

    //开发测试环境
    public static Map<ServerDomainType, String> DEVELOPTEST = new HashMap<ServerDomainType, String>() {{
        // Has the same 34 keys as PRODUCT, so flipping isDevelop swaps every entry rather than
        // leaving some on production values. A type added to only one of the two maps would
        // resolve to null in the other environment.
        put(ServerDomainType.QH_USER_CENTER, "https://test-user.alpha-host.example/");
        put(ServerDomainType.EASECHAT, "http://test-tzgw.beta-host.example/");
        put(ServerDomainType.MOBILESERVICE, "http://test-mc.alpha-host.example");
        put(ServerDomainType.ANSWER, "https://test-answer.alpha-host.example/");
        put(ServerDomainType.HUIZHUO_FOCUS, "https://test-huizhuo-focus.alpha-host.example/");
        put(ServerDomainType.YGJRY, "https://test-device.beta-host.example/");
        put(ServerDomainType.ACTIVITY, "http://test-mc.alpha-host.example");
        put(ServerDomainType.SAAS,"https://test-gateway.alpha-host.example/mic-yskj-gateway/");
        put(ServerDomainType.PAY, "https://test-gateway.alpha-host.example/mic-yskj-gateway/");
        put(ServerDomainType.LIVE, "http://test-minilive.alpha-host.example/");
        put(ServerDomainType.FEEDBACK, "http://test-feedback.beta-host.example/");
        put(ServerDomainType.GO_SMS_SERVER, "https://test-sms.alpha-host.example/");
        put(ServerDomainType.HOME_CARDS,"http://test-mc.alpha-host.example/");
        put(ServerDomainType.WXLOGIN,"https://api.weixin.qq.com/");
        put(ServerDomainType.TONE, "http://192.168.19.193:18000/");
        put(ServerDomainType.STOCK_NEWS, "http://test-mc.alpha-host.example/");
        put(ServerDomainType.STOCK_INFO, "http://192.168.19.193:18000/");
        put(ServerDomainType.STOCK_BASE_INFO, "http://192.168.19.193:8140/");
        put(ServerDomainType.QUOTE_PK,"http://192.168.19.193:18000/");
        put(ServerDomainType.WX_DISPATCH, "https://test-data-platform.beta-host.example/");
        put(ServerDomainType.HOME_STAR, "http://test-spread.alpha-host.example/");
        put(ServerDomainType.MISSION, "http://192.168.19.193:8085/");
        put(ServerDomainType.COMPANY_WECHAT, "http://test-corp.beta-host.example/");
        put(ServerDomainType.INFO_ARTICLE, "http://test-information-article.alpha-host.example/");
        put(ServerDomainType.RESOURCE_POP, "http://test-statistical-data.alpha-host.example/");
        put(ServerDomainType.SEO_INFO, "https://test-seo-information.alpha-host.example/");
        put(ServerDomainType.INFORMATION, "http://test-new-information.alpha-host.example/");
        put(ServerDomainType.WEEX, "http://test-gateway.alpha-host.example/mic-yskj-apps/v1.0/");
        put(ServerDomainType.FUTURE_KLINE, "http://192.168.19.193:14911/");
        put(ServerDomainType.USER_PERMISSION, "http://test-ucenter-permission.beta-host.example/");
        put(ServerDomainType.AI_STOCK, "http://test-ai-stock.alpha-host.example/");
        put(ServerDomainType.UPLOAD_ALIYUN, "http://test-upload-aliyun.alpha-host.example");
        put(ServerDomainType.APP_CONFIG, "http://test-gateway.alpha-host.example/mic-yskj-gateway/api/");
        put(ServerDomainType.RISK_TREE, "http://test-ai-stock.alpha-host.example/");
    }};

    //行情生产环境地址
    public static Map<ServerDomainType, String> QUOTE_PRODUCT = new HashMap<ServerDomainType, String>() {{
        // Selected by isQuoteDevelop, independently of isDevelop, so quote services can point at
        // test servers while the rest stay on production, or the reverse.
        put(ServerDomainType.SEARCH, "https://qas-search.delta-host.example/");
        put(ServerDomainType.CHART_BASE_QUOTE, "https://history.delta-host.example/");
        put(ServerDomainType.CHART_VIP_QUOTE, "https://valadd.delta-host.example/");
        put(ServerDomainType.NEWQUOTE, "https://valadd.delta-host.example/");
        put(ServerDomainType.QUOTE_BASE, "https://baseinfo.delta-host.example/");
        put(ServerDomainType.VALUED_INFO, "https://infocenter.delta-host.example");
        put(ServerDomainType.QUOTE_QAS, "https://qas.delta-host.example/");
        put(ServerDomainType.CY_HQ, "https://indexsys.alpha-host.example/");
        put(ServerDomainType.QUOTE_INDEX, "https://dc.epsilon-host.example/");
        put(ServerDomainType.SHARES_PROJECT, "https://share-project.alpha-host.example/");
        put(ServerDomainType.AI, "http://siasys.alpha-host.example/");
        put(ServerDomainType.DRAGON_TIGER, "http://gateway.alpha-host.example/yry-stock-rank/");
        put(ServerDomainType.WARNING, "https://quoteall.alpha-host.example/");
    }};

    //行情测试环境地址
    public static Map<ServerDomainType, String> QUOTE_DEVELOP = new HashMap<ServerDomainType, String>() {{
        // Carries the same 13 keys as QUOTE_PRODUCT, so either choice fills the same set of quote
        // types.
        put(ServerDomainType.SEARCH, "https://test-qas-search.epsilon-host.example/");
        put(ServerDomainType.CHART_BASE_QUOTE, "http://test-quotes.epsilon-host.example:8180/");
        put(ServerDomainType.CHART_VIP_QUOTE, "http://test-quotes.epsilon-host.example:8073/");
        put(ServerDomainType.NEWQUOTE, "http://test-quotes.epsilon-host.example:8073/");
        put(ServerDomainType.QUOTE_BASE, "http://test-quotes.epsilon-host.example:8645/");
        put(ServerDomainType.VALUED_INFO, "https://test-infocenter.epsilon-host.example");
        put(ServerDomainType.QUOTE_QAS, "https://test-qas.epsilon-host.example/");
        put(ServerDomainType.CY_HQ, "https://test-cy-hq.alpha-host.example/");
        put(ServerDomainType.QUOTE_INDEX, "https://test-dc.epsilon-host.example/");
        put(ServerDomainType.SHARES_PROJECT, "https://test-share-project.alpha-host.example/");
        put(ServerDomainType.AI, "http://test-siasys.alpha-host.example/");
        put(ServerDomainType.DRAGON_TIGER, "http://test-gateway.alpha-host.example/yry-stock-rank/");
        put(ServerDomainType.WARNING, "http://192.168.19.193:17900");
    }};

    /**
     * HSZXG 渠道生产环境域名，在生产环境基础上覆盖部分地址
     */
    public static final Map<ServerDomainType, String> PRODUCT_HXZXG = new HashMap<ServerDomainType, String>(PRODUCT) {{
        // Built as a copy of PRODUCT during class initialization, which works only because PRODUCT
        // is declared above it. The copy is taken once, so later writes to the public PRODUCT map
        // do not reach it. SHARES_PROJECT is not in PRODUCT at all, so this entry is what replaces
        // the quote-map value in getDomain.
        put(ServerDomainType.QH_USER_CENTER, "https://eduservapi.gamma-host.example/futures-user-server/");
        put(ServerDomainType.LIVE, "https://eduservapi.gamma-host.example/futures-minilive-outer-server/");
        put(ServerDomainType.SHARES_PROJECT, "https://eduservapi.gamma-host.example/shares-project/");
        put(ServerDomainType.WX_DISPATCH, "https://eduservapi.gamma-host.example/dataplatform/");
        put(ServerDomainType.SEO_INFO, "https://eduservapi.gamma-host.example/seo-information/");
        put(ServerDomainType.INFO_ARTICLE, "https://eduservapi.gamma-host.example/information-articledata-api/");
        put(ServerDomainType.INFORMATION, "https://eduservapi.gamma-host.example/information-api/");
        put(ServerDomainType.APP_CONFIG, "https://eduservapi.gamma-host.example/api/");
        put(ServerDomainType.USER_PERMISSION, "https://eduservapi.gamma-host.example/futures-ucenter-permission/");
        put(ServerDomainType.FEEDBACK, "https://eduservapi.gamma-host.example/customer-service-server/");
        put(ServerDomainType.YGJRY, "https://eduservapi.gamma-host.example/futures-jry-device/");
        put(ServerDomainType.GO_SMS_SERVER, "https://eduservapi.gamma-host.example/mic-yskj-sms");
        put(ServerDomainType.SAAS, "https://eduservapi.gamma-host.example/");
    }};

    /**
     * The test counterpart overrides only INFO_ARTICLE, APP_CONFIG and SAAS on top of DEVELOPTEST.
     * It sets no SHARES_PROJECT, so in an HSZXG test build that type keeps its quote-map address.
     */
    public static final Map<ServerDomainType, String> DEVELOPTEST_HXZXG = new HashMap<ServerDomainType, String>(DEVELOPTEST) {{
        put(ServerDomainType.INFO_ARTICLE, "https://test-tj-gateway.alpha-host.example/information-articledata-api/");
        put(ServerDomainType.APP_CONFIG, "https://test-tj-gateway.alpha-host.example/mic-yskj-gateway/api/");
        put(ServerDomainType.SAAS, "https://test-tj-gateway.alpha-host.example/mic-yskj-gateway/");
    }};

    /**
     * Both flags are read only while the cache is empty. For example, calling getDomain(true,
     * true) and then getDomain(false, false) returns the test map both times unless clearDomains
     * runs in between.
     */
    public static Map<ServerDomainType, String> getDomain(boolean isDevelop, boolean isQuoteDevelop) {
        if (domains == null) {
            domains = new HashMap<>();
            // Quote addresses first, so the flavor's overrides (e.g. SHARES_PROJECT) stay on top.
            domains.putAll(isQuoteDevelop ? QUOTE_DEVELOP : QUOTE_PRODUCT);
            // Calling equals on the literal means a null flavor falls through to the default maps.
            // Example for production quotes, production services and HSZXG: SHARES_PROJECT is
            // first set from QUOTE_PRODUCT, then replaced by the PRODUCT_HXZXG value, because
            // putAll overwrites existing keys.
            if ("HSZXG".equals(AppUtil.flavor)) {
                domains.putAll(isDevelop ? DEVELOPTEST_HXZXG : PRODUCT_HXZXG);
            } else {
                domains.putAll(isDevelop ? DEVELOPTEST : PRODUCT);
            }
            // Applied last so that it wins over every map. It also fills SHSZ_QUOTE and
            // WEEX_WEB_SOCKET, which no map lists and which otherwise come back null from get.
            if (localBaseUrl != null) {
                for (ServerDomainType type : ServerDomainType.values()) domains.put(type, localBaseUrl);
            }
        }
        // The cached map itself is returned, not a copy, so a caller that writes to it changes
        // what every later caller sees until the cache is cleared.
        return domains;
    }

    /**
     * 清除域名地址
     */
    public static void clearDomains() {
        // Setting the field to null makes the next getDomain call rebuild the map from its own
        // arguments and the current localBaseUrl.
        if (domains != null) {
            domains = null;
        }
    }
}
