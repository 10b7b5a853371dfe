/*
 * Sets up the process once in onCreate. It stores the instance and points AppUtil's flavor and
 * debug getter at this class, then initializes the user and toast helpers, the domain mode,
 * analytics, routing, Weex, debug tools and the quote connection, in that order. A static map,
 * keyed by event name and then property name, collects analytics properties from anywhere in the
 * app. sensorsPushData sends them, and they stay stored until sensorsClearData empties the map.
 */
package com.dx168.efsmobile.application;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$yskj;
import com.belromex.library.provider.Domain;
import com.didichuxing.doraemonkit.DoraemonKit;
import com.dx168.efsmobile.application.doraemonKit.BuildInfoKit;
import com.dx168.efsmobile.application.doraemonKit.LogBrowserKit;
import com.dx168.efsmobile.application.doraemonKit.PushMockKit;
import com.dx168.efsmobile.application.doraemonKit.QuoteHttpTokenKit;
import com.dx168.efsmobile.application.doraemonKit.QuoteSubCheckKit;
import com.dx168.efsmobile.application.doraemonKit.RiskDeviceKit;
import com.dx168.efsmobile.application.doraemonKit.UserPermissionKit;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.obnoria.quoteqas.api.QuoteRequestHelper;
import com.obnoria.quoteqas.tcpimpl.QuoteProxy;
import com.obnoria.weex.Weex;
import com.obnoria.weex.WeexCustom;
import com.obnoria.weex.module.UINativeModule;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.apache.weex.common.WXModule;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：初始化各模块，并保存神策归因数据（事件名 → 属性）
 */
public class DxApplication extends Application {

    /**
     * Set in onCreate; getApplication returns null before onCreate has run.
     */
    private static DxApplication application;

    /**
     * Attribution properties per event name, kept until the event is sent or MainActivity resumes.
     */
    private static final Map<String, Map<String, Object>> sensorsMap = new HashMap<>();

    public static Application getApplication() {
        return application;
    }

    /**
     * Read from preferences on every call, so a newly saved flag reaches later callers without a
     * restart. Defaults to false when nothing is saved.
     */
    public static boolean isDebug() {
        return SharedPreferenceUtil.getBoolean(application, SharedPreferenceUtil.KEY_SAVEDEBUG, false);
    }

    /**
     * A separate flag from isDebug, with its own preference key. It selects the test mode of
     * QuoteRequestHelper and QuoteProxy.
     */
    public static boolean isQuoteDebug() {
        return SharedPreferenceUtil.getBoolean(application, "key_saved_quote_debug", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any helper runs, so code reached during start-up can already use
        // getApplication and isDebug.
        application = this;
        AppUtil.flavor = Variant.get().name();
        // A method reference rather than a value: ServerDomain.get calls it each time and rebuilds
        // its domain maps when the saved flag has changed.
        AppUtil.debugGetter = DxApplication::isDebug;
        LifecycleCallBacks.getInstance().setApplication(this);
        registerActivityLifecycleCallbacks(LifecycleCallBacks.getInstance());
        UserHelper.getInstance().init(this);
        ToastUtil.getInstance().init(this);
        // Sets the domain mode from the saved flag before any service URL is built.
        Domain.setIsDebug(isDebug());

        // Data collection stays off until the user accepts the privacy guide (PrivacyHelper).
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions("").disableDataCollect());

        // The route tables are generated at build time; they are handed over here instead of being found by a dex scan.
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("yskj", new ARouter$$Group$$yskj());
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        ARouter.init(this);

        Map<String, Class<? extends WXModule>> modules = new HashMap<>();
        modules.put("UINativeModule", UINativeModule.class);
        // Weex gets the variant's server id, the app debug flag and the single native module
        // registered above.
        Weex.init(this, Server.VARIANT.serverId, isDebug(), modules, WeexCustom.components);

        DoraemonKit.install(this, Arrays.asList(new BuildInfoKit(), new LogBrowserKit(), new PushMockKit(), new QuoteHttpTokenKit(),
                new QuoteSubCheckKit(), new RiskDeviceKit(), new UserPermissionKit()));

        // Both quote components take the quote flag, not the app one, and the proxy is initialized
        // before connect is called on it.
        QuoteRequestHelper.init(this, "lzcj", AppUtil.getAppVersion(this), isQuoteDebug());
        QuoteProxy.getInstance().initProxy(isQuoteDebug());
        QuoteProxy.getInstance().connect(true);
    }

    /**
     * Creates the inner map on the first property of an event, then adds or overwrites the
     * property; context is not used. Putting ("open", "source", "push") and then ("open",
     * "source", "banner") leaves one entry, source=banner.
     */
    public static void sensorsPutData(Context context, String key, String subKey, Object value) {
        Map<String, Object> data = sensorsMap.get(key);
        if (data == null) {
            data = new HashMap<>();
            sensorsMap.put(key, data);
        }
        data.put(subKey, value);
    }

    /**
     * Stays true after the event is sent, until sensorsClearData runs.
     */
    public static boolean containSensorsKey(String key) {
        return sensorsMap.containsKey(key);
    }

    /**
     * Sends the event with the properties stored under its name; they stay until sensorsClearData.
     */
    public static void sensorsPushData(Context context, String key) {
        Map<String, Object> data = sensorsMap.get(key);
        JSONObject properties = new JSONObject();
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // Entries with a null or empty key are skipped. A value that JSONObject.put
                // rejects, such as a NaN double, is logged and left out. With nothing stored, the
                // event is still sent with empty properties.
                if (TextUtils.isEmpty(entry.getKey())) continue;
                try {
                    properties.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        SensorsAnalyticsData.track(context, key, properties);
    }

    /**
     * Returns the live map itself, so a caller's changes alter what later pushes send.
     */
    public static Map<String, Map<String, Object>> getSensorsMap() {
        return sensorsMap;
    }

    /**
     * Null when nothing was put for the key.
     */
    public static Map<String, Object> getSecondSensorsMap(String key) {
        return sensorsMap.get(key);
    }

    /**
     * Drops every event's properties at once, not only one event's.
     */
    public static void sensorsClearData() {
        sensorsMap.clear();
    }
}
