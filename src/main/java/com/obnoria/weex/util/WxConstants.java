/*
 * Collects the string constants of the Weex layer: URL parameter names and default bundle URLs,
 * error codes, bundle ids of the pages to preload, and a fixed bundle URL.
 */
package com.obnoria.weex.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.weex.common.WXErrorCode;

public class WxConstants {

    public static final String PARAM_BUNDLE_URL = "bundleUrl";

    public static final String BUNDLE_URL = "http://t.cn" + "?_wx_tpl=http://g.tbcdn.cn/weex/weex-tc/0.1.0/build/TC__Home.js";
    public static final String TEST_BUNDLE_URL = "http://t.cn" + "?_wx_tpl=http://g.tbcdn.cn/weex/weex-tc/0.1.0/build/TC__Home.js";

    public static final String WEEX_SAMPLES_KEY = "?weex-samples";
    public static final String WEEX_TPL_KEY = "_wx_tpl";

    /**
     * Filled by an anonymous ArrayList subclass with an instance initializer; it mixes three
     * literal codes with the codes of three WXErrorCode values, all held as strings.
     */
    public static final List<String> DEGRADE_ERROR_CODES = new ArrayList<String>() {
        {
            add("-9601");// 下载异常
            add("-9602");// jsBundle文件找不到
            add("-9603");// 下载IO异常
            add(WXErrorCode.WX_RENDER_ERR_JS_CREATE_INSTANCE.getErrorCode());
            add(WXErrorCode.WX_RENDER_ERR_JS_CREATE_INSTANCE_CONTEXT.getErrorCode());
            add(WXErrorCode.WX_KEY_EXCEPTION_NO_BUNDLE_TYPE.getErrorCode());
        }
    };

    /**
     * Lists five of the eight BundleId values, in this order.
     */
    public static String[] PRELOAD_PAGES = {BundleId.DISCOVER, BundleId.NEWS, BundleId.MINE, BundleId.OVERVIEW, BundleId.SQUARE};

    public static class BundleUrl {

        public static final String TEACHER = "https://oss-upload.example/common/weex/lzcj/jsbundle/2020/8/3/1596420364384204676.js";

    }

    /**
     * Each id is a page name string; the TEACHER here and the one in BundleUrl are separate
     * constants.
     */
    public static class BundleId {
        public static final String CHY_HOME = "liveroom_page";
        public static final String TOPIC_PK_LIST = "topiclist_page";//pk列表
        public static final String TEACHER = "teacher_page";// 老师
        public static final String DISCOVER = "discover_page";// 发现
        public static final String MINE = "mine_page";// 个人中心
        public static final String NEWS = "news_page";// 资讯
        public static final String OVERVIEW = "over_page";// 首页
        public static final String SQUARE = "square_page";// 广场


    }


}
