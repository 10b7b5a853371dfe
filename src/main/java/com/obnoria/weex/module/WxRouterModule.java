/*
 * Handles navigation requests from Weex pages. When the wh_weex flag in params is true, it opens
 * another Weex page with WxActivity.startWithId, using bundle_id as the page id and the remaining
 * params as JSON. Otherwise, unless the web flag is true, it passes the URL, params and callback
 * to the WxRouterProvider found through ARouter.
 */
package com.obnoria.weex.module;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.obnoria.weex.providers.WxRouterProvider;
import com.obnoria.weex.view.WxActivity;

import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;
import org.apache.weex.utils.WXLogUtils;

public class WxRouterModule extends WXModule {

    public static final String TAG = "WxRouterModule";

    public static final String BUNDLE_ID = "bundle_id";

    public static final String PAGE_WEEX = "wh_weex";

    public static final String LZCJ = "LZCJ://";

    @JSMethod
    public void routerWithURLStr(String url, Map<String, Object> params, JSCallback jsCallback) {
        // The flag and id keys are removed from the caller's map before it is serialised, so
        // {wh_weex:true, bundle_id:"x", a:1} opens page "x" with {"a":1}. A true wh_weex with no
        // bundle_id navigates nowhere, and the callback is not invoked.
        if (params.containsKey(PAGE_WEEX) && (boolean) params.get(PAGE_WEEX) == true) {
            params.remove(PAGE_WEEX);
            if (params.containsKey(BUNDLE_ID)) {
                String pageId = (String) params.get(BUNDLE_ID);
                WXLogUtils.i(TAG, "跳转 weex 页面--->bundle id:" + pageId);
                params.remove(BUNDLE_ID);
                JSONObject p = new JSONObject(params);
                WxActivity.startWithId(mWXSDKInstance.getContext(), pageId, p.toJSONString());
            }
        } else {
            // When web is true the method returns at once, with no navigation and no callback.
            if (params.containsKey("web")) {
                boolean isWeb = (boolean) params.get("web");
                if (isWeb) {
                    return;
                }
            }
            WxRouterProvider routerProvider = (WxRouterProvider) ARouter
                    .getInstance()
                    .build("/yskj/navigator")
                    .navigation();
            routerProvider.navigation(mWXSDKInstance.getContext(), url, params, jsCallback);


        }

    }

}
