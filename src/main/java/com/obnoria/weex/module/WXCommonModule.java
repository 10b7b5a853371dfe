/*
 * Bridges Weex JavaScript calls to native app services, mostly by looking up an ApiProvider or
 * CommonProvider through ARouter by route path and passing the arguments and callback on to it.
 * The instance registers on the event bus when it is built. Several JS methods store their
 * callback in a field, and the @Subscribe handlers for tab refresh, permission change and
 * native-alert-closed events invoke those stored callbacks later. Permission callbacks are
 * answered at once and then again on each PermissionChangeEvent, using invokeAndKeepAlive so one
 * callback can fire many times. onActivityDestroy unregisters from the bus, drops the stored
 * callbacks and unsubscribes the codes recorded by subscribeCode.
 */
package com.obnoria.weex.module;

import android.util.Log;
import android.util.Pair;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.nortevio.chart.permission.Event;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.UserPermission;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.data.WxEvent;
import com.obnoria.weex.providers.ApiProvider;
import com.obnoria.weex.providers.CommonProvider;
import com.obnoria.weex.view.WxActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.bridge.JSCallback;
import org.apache.weex.common.WXModule;

public class WXCommonModule extends WXModule {
    /**
     * Each of these callback fields holds one slot, so calling the registering method again
     * replaces the earlier callback rather than adding a second one.
     */
    private JSCallback permissionNumCallback;
    private JSCallback anyonePermissionChangeCallback;
    private JSCallback nativeAlertHasClosedCallback;
    private JSCallback tabRefreshClickCallback;

    public WXCommonModule() {
        // Registering here is what lets the @Subscribe methods receive events; it is undone only
        // in onActivityDestroy.
        BusProvider.getInstance().register(this);
    }

    @JSMethod
    public void isTestEnv(JSCallback jsCallback) {
        // The stored debug flag is read but always reported as false
        SharedPreferenceUtil.getBoolean(mWXSDKInstance.getContext(), "key_saveDebug", false);
        jsCallback.invoke(false);
    }

    @JSMethod
    public void getAppInfo(JSCallback jsCallback) {
        // The provider is resolved again on every call from its route path, and the cast relies on
        // that path being bound to an ApiProvider implementation; the other provider lookups in
        // this class follow the same pattern.
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.getAppInfo(jsCallback);
    }

    @JSMethod
    public void fetchStockCustom(Boolean all, JSCallback jsCallback) {
        // A null from JavaScript counts as false, so the provider is asked for all entries only
        // when true is passed explicitly.
        Boolean allFlag = false;
        if (all != null) {
            allFlag = all.booleanValue();
        }
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.fetchStockCustom(mWXSDKInstance.getContext(), allFlag, jsCallback);
    }

    @JSMethod
    public void subscribeStockStatus(String stockId, JSCallback jsCallback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.subscribeStockStatus(stockId, jsCallback);
    }

    @JSMethod
    public void fetchQuoteToken(JSCallback jsCallback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.fetchQuoteToken(jsCallback);
    }

    @JSMethod
    public void shareWithQrCard(String jsonObjectStr) {
        // Parse errors and provider errors are both caught and logged here; the method takes no
        // callback, so JavaScript learns nothing about the outcome.
        try {
            Map shareData = JSON.parseObject(jsonObjectStr, Map.class);
            CommonProvider commonProvider = (CommonProvider) ARouter
                    .getInstance()
                    .build("/yskj/weex/common")
                    .navigation();
            commonProvider.share(mWXSDKInstance.getContext(), shareData);
        } catch (Exception e) {
            Log.e("WXCommonModule", "shareWithQrCard: " + e.getMessage());
        }

    }

    @JSMethod
    public void setTabRefreshClickCallback(JSCallback callback) {
        tabRefreshClickCallback = callback;
    }

    @Subscribe
    public void tabRefreshClickEvent(WxEvent.TabRefreshClickEvent event) {
        if (null != tabRefreshClickCallback) {
            // invokeAndKeepAlive keeps the stored callback valid, so it fires with an empty string
            // on every later tab refresh click, not just the first.
            tabRefreshClickCallback.invokeAndKeepAlive("");
        }
    }

    @JSMethod
    public void changeStatusBarStyle(String style) {
        // Only a WxActivity on top of the stack is changed; with any other top activity, or none,
        // the call does nothing.
        if (LifecycleCallBacks.getTopActivity() instanceof WxActivity) {
            WxActivity wxActivity =
                (WxActivity) LifecycleCallBacks.getTopActivity();
            // "light" passes true and "dark" passes false as the second argument. Any other value,
            // including null, leaves the bar unchanged, because equals is called on the literal.
            boolean isDark = "light".equals(style);
            boolean isLight = "dark".equals(style);
            if(isDark){
                wxActivity.setStatusBarColor(0, true);
            }else if(isLight){
                wxActivity.setStatusBarColor(0, false);
            }
        }
    }

    @JSMethod
    public void getCurrentThemeModel(JSCallback jsCallback) {
    }

    @JSMethod
    public void addOption(Map<String, String> data, JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter
                .getInstance()
                .build("/yskj/weex/common")
                .navigation();
        // Whatever addCustomStock returns is handed straight to JavaScript as the result.
        callback.invoke(commonProvider.addCustomStock(mWXSDKInstance.getContext(), data));
    }

    @JSMethod
    public void isOption(String exchange, String symbol, JSCallback callback) {
        CommonProvider commonProvider = (CommonProvider) ARouter
                .getInstance()
                .build("/yskj/weex/common")
                .navigation();
        // The provider takes symbol before exchange, the reverse of the JS argument order.
        callback.invoke(commonProvider.isCustomStock(mWXSDKInstance.getContext(), symbol, exchange));
    }



    /**
     * 获取权限个数
     *
     * @param callback
     */
    @JSMethod
    public void getUserPermissionNum(JSCallback callback) {
        // The callback is stored so that onPermissionChange can push updated counts later, and it
        // is answered now with the current count.
        permissionNumCallback = callback;
        callback.invokeAndKeepAlive(getUserPermissionCount());
    }

    /**
     * Counts the cached permissions of the top activity. In the com.obnoria.finance app one HZFW.cgkj
     * entry is left out, so 5 entries including it give 4. The loop stops at the first match, so
     * duplicates still subtract only one.
     */
    private int getUserPermissionCount() {
        List<UserPermission> permissionList = UserPermissionHelper.getUserPermissionCache(
            LifecycleCallBacks.getTopActivity());

        if ("com.obnoria.finance".equals(AppUtil.getAppApplicationId(LifecycleCallBacks.getTopActivity()))) {

            boolean hasHzfwCgkj = false;
            for (UserPermission up : permissionList) {
                if ("HZFW.cgkj".equals(up.func)) {
                    hasHzfwCgkj = true;
                    break;
                }
            }
            return hasHzfwCgkj ? permissionList.size() - 1 : permissionList.size();
        }
        return permissionList.size();
    }

    @JSMethod
    public void getUserPermissionByType(String type, JSCallback callback) {
        // Every call appends a new pair, so the same type registered twice is notified twice on
        // each change. The pair is kept even when there is no top activity to answer from right
        // away.
        permissionCallbacks.add(new Pair<>(type, callback));
        if (LifecycleCallBacks.getTopActivity() != null) {
            callback.invokeAndKeepAlive(
                    UserPermissionHelper.hasPermission(LifecycleCallBacks.getTopActivity(), type));
        }
    }

    /**
     * type为HZFW
     *
     * @param callback
     */
    @JSMethod
    public void getUserPermissionAnyoneCallback(JSCallback callback) {
        // Reports the result of hasOnePermission for "HZFW", now when a top activity exists and
        // again on each permission change.
        this.anyonePermissionChangeCallback = callback;
        if (LifecycleCallBacks.getTopActivity() != null) {
            callback.invokeAndKeepAlive(
                UserPermissionHelper.hasOnePermission(LifecycleCallBacks.getTopActivity(),
                    "HZFW"));
        }
    }


    /**
     * Pairs of permission type and callback, filled by getUserPermissionByType; on each change
     * they are re-evaluated in the order they were added.
     */
    private List<Pair<String, JSCallback>> permissionCallbacks = new ArrayList<>();

    /**
     * 监听权限变更消息
     *
     * @param event
     */
    @Subscribe
    public void onPermissionChange(Event.PermissionChangeEvent event) {
        // With no top activity, no callback is updated for this event, and the change is not
        // retried later.
        if (LifecycleCallBacks.getTopActivity() == null) {
            return;
        }
        // Listeners are refreshed in a fixed order: the HZFW any-permission callback, then each
        // per-type callback, then the permission count.
        if (anyonePermissionChangeCallback != null) {
            boolean hasPermission = UserPermissionHelper.hasOnePermission(
                    LifecycleCallBacks.getTopActivity(),"HZFW");
            anyonePermissionChangeCallback.invokeAndKeepAlive(hasPermission);
        }

        //判断用户有没有某个权限
        if (permissionCallbacks!=null){
            for (Pair<String, JSCallback> pair : permissionCallbacks) {
                boolean hasPermission = UserPermissionHelper.hasPermission(
                        LifecycleCallBacks.getTopActivity(), pair.first);
                pair.second.invokeAndKeepAlive(hasPermission);
            }
        }


        //回传用户权限的个数
        if (permissionNumCallback != null) {
            int permissionCount = getUserPermissionCount();
            permissionNumCallback.invokeAndKeepAlive(permissionCount);
        }
    }

    @JSMethod
    public void nativeAlertHasClosed(JSCallback callback) {
        // Stored until a NativeAlertClosedEvent arrives.
        nativeAlertHasClosedCallback = callback;
    }

    @Subscribe
    public void onNativeAlertClosedEvent(WxEvent.NativeAlertClosedEvent event) {
        if (nativeAlertHasClosedCallback != null) {
            // invoke, unlike invokeAndKeepAlive, lets Weex release the callback after one use, so
            // JavaScript must register again through nativeAlertHasClosed to hear about later
            // closes.
            nativeAlertHasClosedCallback.invoke(null);
        }
    }

    @JSMethod
    public void nativeAlertVisibilityChanged(boolean visible) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.nativeAlertVisibilityChanged(visible);
    }

    @JSMethod
    public void recordPermissions(JSCallback permissionNumCallback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        // The parameter hides the field of the same name, so this call hands its own callback to
        // the provider and leaves the stored count callback untouched.
        apiProvider.recordPermissions(permissionNumCallback);
    }

    @JSMethod
    public void startRecord(JSCallback startRecordCallback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        // The callback argument is accepted but not passed on, and the same holds in stopRecord
        // and pause.
        apiProvider.startRecord();
    }

    @JSMethod
    public void stopRecord(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.stopRecord();
    }

    @JSMethod
    public void play(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.play(callback);
    }

    @JSMethod
    public void pause(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.pause();
    }

    @JSMethod
    public void recordUpload(JSCallback callback) {
        ApiProvider apiProvider = (ApiProvider) ARouter
                .getInstance()
                .build("/yskj/weex/request")
                .navigation();
        apiProvider.recordUpload(callback);
    }

    @JSMethod
    public void toggleTabRefreshIcon(String customCode, boolean hidden) {
    }

    @JSMethod
    public void getOptionStockPercentInfo(JSCallback jsCallback) {
        CommonProvider commonProvider = (CommonProvider) ARouter
                .getInstance()
                .build("/yskj/weex/common")
                .navigation();
        commonProvider.getOptionStockPercentInfo(mWXSDKInstance.getContext(), jsCallback);
    }

    @JSMethod
    public void subscribeCode(String code, boolean lazyPush, JSCallback callback) {
        // Only non-lazy subscriptions are recorded in codes, so onActivityDestroy unsubscribes
        // just those; lazy-push codes are not tracked by this class.
        if (!lazyPush) {
            codes.add(code);
        }
        CommonProvider commonProvider = (CommonProvider) ARouter
                .getInstance()
                .build("/yskj/weex/common")
                .navigation();
        commonProvider.subscribeCode(lazyPush, code, callback);
    }

    private List<String> codes = new ArrayList<>();

    @JSMethod
    public void unSubscribeCode(String code) {
        CommonProvider commonProvider = (CommonProvider) ARouter
                .getInstance()
                .build("/yskj/weex/common")
                .navigation();
        // The code is not removed from codes here, so a recorded code is also passed to
        // unSubscribeCode again when the activity is destroyed.
        commonProvider.unSubscribeCode(code);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Unregistering first stops further bus events from reaching this instance before its
        // callback fields are cleared.
        BusProvider.getInstance().unregister(this);
        permissionCallbacks = null;
        permissionNumCallback = null;
        anyonePermissionChangeCallback = null;
        nativeAlertHasClosedCallback = null;
        tabRefreshClickCallback = null;
        // Sends unSubscribeCode for each non-lazy code recorded by subscribeCode, looking the
        // provider up once per code.
        for (String code : codes) {
            CommonProvider commonProvider = (CommonProvider) ARouter
                    .getInstance()
                    .build("/yskj/weex/common")
                    .navigation();
            commonProvider.unSubscribeCode(code);
        }
    }
}
