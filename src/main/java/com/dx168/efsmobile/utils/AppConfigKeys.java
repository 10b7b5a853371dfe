/*
 * Holds the page-key constants for app config, a lazily created shared AppConfigResult, and three
 * variants of an action driven by an A/B group. Each dealAOrB reads the general ABTest group.
 * Group "b" tracks the applet event and launches the mini program; any other group tracks the
 * notice event and opens WeChat subscribe messages for the same scenes value. The variants differ
 * only in whether a path goes to the mini program and whether a position property is added to the
 * tracked event.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;

import com.nortevio.data.AppConfigResult;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.wechat.WechatHelper;

public class AppConfigKeys {
    public static final String KEY_HOMEWORK_TYPE = "10000";
    public static final String KEY_SPLASH_ACTIVE = "30000";
    public static final String KEY_HOMEPAGE_AB = "40000";

    private static AppConfigResult instance;

    /**
     * Joins the three keys with dots, giving "10000.30000.40000".
     */
    public static String getKeysString() {
        return KEY_HOMEWORK_TYPE + "." + KEY_SPLASH_ACTIVE + "." + KEY_HOMEPAGE_AB;
    }

    /**
     * synchronized ensures that concurrent first calls create only one object.
     */
    public static synchronized AppConfigResult getInstance() {
        if (instance == null)
            instance = new AppConfigResult();
        return instance;
    }

    public static void dealAOrB(
            Context context,
            int scenes,
            String noticeEventName,
            String appletEventName) {
        // Any group other than "b", including the default "a", takes the notice branch below.
        if (ABTest.isB(context)) {
            SensorsAnalyticsData.track(context,
                    appletEventName,
                    new JsonObjBuilder()
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Applets")
                            .build());
            // This variant always passes an empty mini program path.
            WechatHelper.getInstance().launchHZXGBMiniProgram(context, scenes, "");
        } else {
            SensorsAnalyticsData.track(context,
                    noticeEventName,
                    new JsonObjBuilder()
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Notice")
                            .build());
            WechatHelper.getInstance()
                    .launchWechatBySubscribeMessage(scenes);
        }
    }

    public static void dealAOrB(Context context, String noticeEventName, String appletEventName, int scenes, String path) {
        if (ABTest.isB(context)) {//走B方案
            SensorsAnalyticsData.track(context,
                    appletEventName,
                    new JsonObjBuilder()
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Applets")
                            .build());
            WechatHelper.getInstance().launchHZXGBMiniProgram(context, scenes, path);
        } else {
            SensorsAnalyticsData.track(context,
                    noticeEventName,
                    new JsonObjBuilder()
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Notice")
                            .build());
            WechatHelper.getInstance()
                    .launchWechatBySubscribeMessage(scenes);
        }
    }

    /**
     * from is sent as the position property in both branches; the rest matches the variant above.
     */
    public static void dealAOrB(Context context, String noticeEventName, String appletEventName, int scenes, String path, String from) {
        if (ABTest.isB(context)) {
            SensorsAnalyticsData.track(
                    context,
                    appletEventName,
                    new JsonObjBuilder()
                            .withParam("position", from)
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Applets")
                            .build());
            WechatHelper.getInstance().launchHZXGBMiniProgram(context, scenes, path);
        } else {
            SensorsAnalyticsData.track(context,
                    noticeEventName,
                    new JsonObjBuilder()
                            .withParam("position", from)
                            .withParam("scenes", scenes + "")
                            .withParam("path", "Notice")
                            .build());
            WechatHelper.getInstance()
                    .launchWechatBySubscribeMessage(scenes);
        }
    }
}
