/*
 * Maps each page type to the web address of the page shown for it. It picks one of three fixed
 * tables or, when a local base URL is configured, rebuilds every entry on that host. PRODUCT and
 * TEST hold full URLs for the release and test hosts. PRODUCT_HSZXG starts as a copy of PRODUCT
 * with some entries moved onto BASE_URL_PRODUCT. getDomain decides in a fixed order: local host
 * first, then the test flag, then the build flavor. All tables are filled once during class
 * initialization, so the declaration order of the static fields matters for PRODUCT_HSZXG.
 */
package com.belromex.library.provider.pageConfig;

import com.nortevio.tools.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class DXDomainConfig {

    /**
     * Returns the page table for the current setup. With a local base URL the result is a fresh
     * map built on every call. Otherwise it is one of the static maps itself, so any change made
     * through the result persists for every later caller. The test flag outranks the flavor, so an
     * HSZXG build with isTest true still gets TEST.
     */
    public static Map<PageDomainType, String> getDomain(boolean isTest) {
        // With the local base URL set, each page keeps its path and query on that one host.
        String local = com.belromex.library.provider.serverConfig.DXDomainConfig.getLocalBaseUrl();
        if (local != null) {
            Map<PageDomainType, String> pages = new HashMap<>();
            // Walks every enum constant, not just the keys of the source table, so each type gets
            // an entry even when that table has none for it.
            for (PageDomainType type : PageDomainType.values()) {
                // Local mode builds only from TEST or PRODUCT, never from PRODUCT_HSZXG, so an
                // HSZXG build with a local host gets PRODUCT's paths.
                String url = (isTest ? TEST : PRODUCT).get(type);
                // The pattern removes a lowercase scheme, the host with any port, and one
                // following slash, and it keeps the path, query and fragment. Example: PRIVACY
                // from PRODUCT becomes local +
                // "jsapp/app/disclaimer/index.html?serverId=132&protocolType=2", so local must end
                // with a slash for the path to join cleanly. A value that is only a host, such as
                // TEST's H5PAY, maps to local alone. So does a type missing from the table, such
                // as H5PAY in PRODUCT.
                pages.put(type, local + (url == null ? "" : url.replaceFirst("^[a-z]+://[^/]+/?", "")));
            }
            return pages;
        }
        // Putting the constant first makes the comparison null-safe: a null flavor falls to the
        // else branch.
        if ("HSZXG".equals(AppUtil.flavor)) {
            return isTest ? TEST : PRODUCT_HSZXG;
        } else {
            return isTest ? TEST : PRODUCT;
        }
    }

    /**
     * Release table, built by double-brace initialization, meaning an anonymous HashMap subclass
     * whose instance initializer runs the puts. It has no H5PAY entry, so get(H5PAY) yields null
     * here and in PRODUCT_HSZXG, which copies it.
     */
    public static final Map<PageDomainType, String> PRODUCT = new HashMap<PageDomainType, String>() {{
        put(PageDomainType.PRIVACY, "https://h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2");
        put(PageDomainType.DISCLAIMER, "https://h5.alpha.example/jsapp/app/disclaimer/index.html");
        put(PageDomainType.PERSONAL_INFO_COLLECT_LIST, "https://h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=11");
        put(PageDomainType.THIRD_PARTY_INFO_COLLECT, "https://h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=12");
        put(PageDomainType.USER_SERVICE_AGREEMENT, "https://h5.alpha.example/jsapp/app/userservice/index.html");
        put(PageDomainType.PERMISSION_OPEN, "https://h5.alpha.example/jsapp/app/permissinstructions/index.html");
        put(PageDomainType.MASTER_CICLE, "https://h5.alpha.example/jsapp/app/finance_master_circle/");
        put(PageDomainType.HOME_TZKT, "https://h5.alpha.example/jsapp/app/finance_videoroom/index.html");

        put(PageDomainType.ARTICLE_URL, "https://h5.alpha.example/jsapp/app/litchinews/index.html");
        put(PageDomainType.ARTICLE_URL_OLD, "https://h5.alpha.example/jsapp/app/hzcjcontent/index.html");

        put(PageDomainType.STOCK_NEWS, "https://h5.alpha.example/jsapp/app/optionalnews/index.html");
        put(PageDomainType.RESET_PASSWORD, "https://h5.alpha.example/jsapp/app/finance_forgotpass/index.html");

        put(PageDomainType.ALIKE_KLINE, "https://h5.alpha.example/jsapp/business/simkln/mystk.htm");

        // A few entries sit on hosts other than the main one. In local mode these are moved onto
        // the local host as well, so pages from different hosts share one origin there.
        put(PageDomainType.NEW_LIVE_PAGE, "https://h5.beta.example/jsapp/hzstockzhibo/index.html");
        put(PageDomainType.CLOUD_CHART, "https://h5.alpha.example/jsapp/business/cloud-chart/cloud-chart.html");

        // Entries ending with a fragment such as #/ keep that fragment through the local-host
        // rewrite, because the pattern only removes text before the first path slash.
        put(PageDomainType.DIAGNOSE_STOCK, "https://h5.alpha.example/jsapp/diagnosis/#/");

        put(PageDomainType.CTXS, "https://h5.gamma.example/jsapp/wechat/onionSchool/index.html");

        put(PageDomainType.BIND_PHONE, "https://h5.alpha.example/jsapp/app/finance_bindphone/index.html");

        put(PageDomainType.TOPIC_DETAILS, "https://h5.alpha.example/jsapp/app/topicdetails/index.html");

        //国际期货
        put(PageDomainType.FUTURE_KLINE, "https://h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, "https://h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, "https://h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html");
        put(PageDomainType.FUTURE_KLINE_DES, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/wlkxjd");

        put(PageDomainType.QUOTE_CHANGE, "https://h5.alpha.example/jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, "https://h5.alpha.example/jsapp/app/litchinews/index.html#/introduce");

        put(PageDomainType.STOCK_SQUARE, "https://h5.alpha.example/jsapp/app/litchic_square/index.html");

        //专题入口
        put(PageDomainType.BDW_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.HJBS_INFO, "https://h5.alpha.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.CMFB_INFO, "https://h5.alpha.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.DKQS_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/bmhjtd");
        put(PageDomainType.SQJZ_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.AIZG_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.JHLD_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.MSJP_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.SSLJZF_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/koujue");
        put(PageDomainType.ADK_DETAIL, "https://h5.alpha.example/jsapp/app/litchic_brothersister/index.html#/askDetail");
        //三十六计
        put(PageDomainType.THIRTY_SIX, "https://h5.beta.example/jsapp/thirtysixlist/#/");
        put(PageDomainType.CHANGE_PHONE, "https://h5.alpha.example/jsapp/litchic_bindphone/#/");
        //特色功能和量化功能
        put(PageDomainType.SPECIAL_FUNCTION, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, "https://h5.alpha.example/jsapp/app/litchic_subject/index.html#/cjmarket");
        put(PageDomainType.RISEMINE, "https://h5.alpha.example/jsapp/risemine/index.html");

        put(PageDomainType.DEFAULT_JUMP_LINK, "https://h5.beta.example/jsapp/app/buy_course/index.html");

    }};

    /**
     * Test table. It is mostly the release URLs with a test- prefix on the host, plus an H5PAY
     * entry. Its DEFAULT_JUMP_LINK is the same URL as in PRODUCT.
     */
    public static final Map<PageDomainType, String> TEST = new HashMap<PageDomainType, String>() {{
        put(PageDomainType.PRIVACY, "https://test-h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=2");
        put(PageDomainType.DISCLAIMER, "https://test-h5.alpha.example/jsapp/app/disclaimer/index.html");
        put(PageDomainType.PERSONAL_INFO_COLLECT_LIST, "https://test-h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=11");
        put(PageDomainType.THIRD_PARTY_INFO_COLLECT, "https://test-h5.alpha.example/jsapp/app/disclaimer/index.html?serverId=132&protocolType=12");
        put(PageDomainType.USER_SERVICE_AGREEMENT, "https://test-h5.alpha.example/jsapp/app/userservice/index.html");
        put(PageDomainType.PERMISSION_OPEN, "https://test-h5.alpha.example/jsapp/app/permissinstructions/index.html");
        put(PageDomainType.MASTER_CICLE, "https://test-h5.alpha.example/jsapp/app/finance_master_circle/");
        put(PageDomainType.HOME_TZKT, "https://test-h5.alpha.example/jsapp/app/finance_videoroom/index.html");
        put(PageDomainType.ARTICLE_URL, "https://test-h5.alpha.example/jsapp/app/litchinews/index.html");
        put(PageDomainType.ARTICLE_URL_OLD, "https://test-h5.alpha.example/jsapp/app/hzcjcontent/index.html");
        put(PageDomainType.STOCK_NEWS, "https://test-h5.alpha.example/jsapp/app/optionalnews/index.html");

        put(PageDomainType.RESET_PASSWORD, "https://test-h5.alpha.example/jsapp/app/finance_forgotpass/index.html");

        put(PageDomainType.ALIKE_KLINE, "https://test-h5.alpha.example/jsapp/business/simkln/mystk.htm");

        put(PageDomainType.NEW_LIVE_PAGE, "https://test-h5.beta.example/jsapp/hzstockzhibo/index.html");
        put(PageDomainType.CLOUD_CHART, "https://test-h5.alpha.example/jsapp/business/cloud-chart/cloud-chart.html");

        put(PageDomainType.DIAGNOSE_STOCK, "https://test-h5.alpha.example/jsapp/diagnosis/#/");

        put(PageDomainType.CTXS, "https://test-h5.gamma.example/jsapp/wechat/onionSchool/index.html");

        put(PageDomainType.BIND_PHONE, "https://test-h5.alpha.example/jsapp/app/finance_bindphone/index.html");


        put(PageDomainType.TOPIC_DETAILS, "https://test-h5.alpha.example/jsapp/app/topicdetails/index.html");

        put(PageDomainType.FUTURE_KLINE, "https://test-h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, "https://test-h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, "https://test-h5.alpha.example/jsapp/app/lzcj_simFutureLine/index.html");
        put(PageDomainType.FUTURE_KLINE_DES, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/wlkxjd");

        put(PageDomainType.QUOTE_CHANGE, "https://test-h5.alpha.example/jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, "https://test-h5.alpha.example/jsapp/app/litchinews/index.html#/introduce");

        put(PageDomainType.STOCK_SQUARE, "https://test-h5.alpha.example/jsapp/app/litchic_square/index.html");

        //专题入口
        put(PageDomainType.BDW_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.HJBS_INFO, "https://test-h5.alpha.example/jsapp/app/litchinews/index.html#/goldbs");
        put(PageDomainType.CMFB_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_CYQIntro/index.html");
        put(PageDomainType.DKQS_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/bmhjtd");
        put(PageDomainType.SQJZ_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.AIZG_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.JHLD_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.MSJP_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.SSLJZF_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/koujue");
        put(PageDomainType.ADK_DETAIL, "https://test-h5.alpha.example/jsapp/app/litchic_brothersister/index.html#/askDetail");
        //三十六计
        put(PageDomainType.THIRTY_SIX, "https://test-h5.beta.example/jsapp/thirtysixlist/#/");
        put(PageDomainType.CHANGE_PHONE, "https://test-h5.alpha.example/jsapp/litchic_bindphone/#/");
        //特色功能和量化功能
        put(PageDomainType.SPECIAL_FUNCTION, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, "https://test-h5.alpha.example/jsapp/app/litchic_subject/index.html#/cjmarket");
        put(PageDomainType.RISEMINE, "https://test-h5.alpha.example/jsapp/risemine/index.html");

        // Holds a host with no path, so in local mode the whole value is stripped and only the
        // local base URL is left.
        put(PageDomainType.H5PAY, "https://test-h5.beta.example");
        put(PageDomainType.DEFAULT_JUMP_LINK, "https://h5.beta.example/jsapp/app/buy_course/index.html");
    }};

    /**
     * Copies every PRODUCT entry through the HashMap copy constructor, then points some entries at
     * BASE_URL_PRODUCT. Entries that are not overridden, such as PRIVACY, keep PRODUCT's URLs.
     * PRODUCT must stay declared above this field: static fields initialize in textual order, and
     * a null PRODUCT would make the copy constructor throw NullPointerException.
     */
    public static final Map<PageDomainType, String> PRODUCT_HSZXG = new HashMap<PageDomainType, String>(PRODUCT) {{
        // BASE_URL_PRODUCT is read here, before its declaration, without being null because it is
        // a compile-time constant inlined at each use. If its initializer became a non-constant
        // expression, it would still be null here and the URLs would start with "null".
        put(PageDomainType.STOCK_NEWS, BASE_URL_PRODUCT + "jsapp/app/optionalnews/index.html");
        put(PageDomainType.THIRTY_SIX, BASE_URL_PRODUCT + "jsapp/thirtysixlist/#/");
        put(PageDomainType.DIAGNOSE_STOCK, BASE_URL_PRODUCT + "jsapp/diagnosis/#/");
        put(PageDomainType.DEFAULT_JUMP_LINK, BASE_URL_PRODUCT + "jsapp/app/buy_course/index.html");
        // The split literal joins to the same form as the other entries: BASE_URL_PRODUCT +
        // "jsapp/business/cloud-chart/cloud-chart.html".
        put(PageDomainType.CLOUD_CHART, BASE_URL_PRODUCT + "jsapp" + "/business/cloud-chart/cloud-chart.html");

        put(PageDomainType.STOCK_SQUARE, BASE_URL_PRODUCT + "jsapp/app/litchic_square/index.html");
        put(PageDomainType.HJBS_INFO, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/goldbs");

        put(PageDomainType.ARTICLE_URL, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html");

        put(PageDomainType.QUOTE_CHANGE, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/explain");
        put(PageDomainType.KCB_QUICK, BASE_URL_PRODUCT + "jsapp/app/litchinews/index.html#/introduce");

        //国际期货
        put(PageDomainType.FUTURE_KLINE, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html#/");
        put(PageDomainType.FUTURE_KLINE_INFO, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html#/intro");
        put(PageDomainType.FUTURE_PICTURE, BASE_URL_PRODUCT + "jsapp/app/lzcj_simFutureLine/index.html");

        put(PageDomainType.ADK_DETAIL, BASE_URL_PRODUCT + "jsapp/app/litchic_brothersister/index.html#/askDetail");

        //专题入口
        put(PageDomainType.AIZG_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/aidiagnosis");
        put(PageDomainType.WLKX_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/kline");
        put(PageDomainType.MSJP_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/jiepan2");
        put(PageDomainType.JHLD_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/radar");
        put(PageDomainType.SSLJZF_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/36");
        put(PageDomainType.CGKJ_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/koujue");
        put(PageDomainType.SQJZ_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/jiuzhuan");
        put(PageDomainType.BDW_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/bdw");
        put(PageDomainType.DKQS_INFO, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/dkqs");
        put(PageDomainType.HJTD_INFO,BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/bmhjtd");

        //特色功能和量化功能
        put(PageDomainType.SPECIAL_FUNCTION, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/tsgn");
        put(PageDomainType.FINANCE_MARKET, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/cjmarket");
        put(PageDomainType.FUTURE_KLINE_DES, BASE_URL_PRODUCT + "jsapp/app/litchic_subject/index.html#/wlkxjd");
    }};

    /**
     * Ends with a slash, which the appended paths above rely on, since none of them begins with
     * one.
     */
    public static final String BASE_URL_PRODUCT = "https://h5.delta.example/";
}
