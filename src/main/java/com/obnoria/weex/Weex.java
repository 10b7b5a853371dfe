/*
 * Sets up the Weex SDK for the app. init stores the application, server id and debug flag in
 * static fields, starts the engine with initConfig and sets a global font. It then registers the
 * caller's modules and components before the built-in ones, and finally starts gray config
 * loading, BindingX and the bundle manager with the same server id. The static fields are written
 * only by init, so code that reads them before init sees their defaults.
 */
package com.obnoria.weex;

import android.app.Application;

import com.alibaba.android.bindingx.plugin.weex.BindingX;
import com.nortevio.base.utils.FontCustomUtil;
import com.obnoria.weex.adapter.ImageAdapter;
import com.obnoria.weex.component.AudioComponent;
import com.obnoria.weex.component.BigEventComponent;
import com.obnoria.weex.component.ChartComponent;
import com.obnoria.weex.component.FundBarComponent;
import com.obnoria.weex.component.FundsInOutComponent;
import com.obnoria.weex.component.GifImage;
import com.obnoria.weex.component.GoldBsChartComponent;
import com.obnoria.weex.component.MarketVStocksComponent;
import com.obnoria.weex.component.MarqueeQuoteComponent;
import com.obnoria.weex.component.MinuteQuoteComponent;
import com.obnoria.weex.component.QuoteBackComponent;
import com.obnoria.weex.component.QuoteComponent;
import com.obnoria.weex.component.SimpleQuoteComponent;
import com.obnoria.weex.component.SimpleQuoteHotComponent;
import com.obnoria.weex.component.SimpleQuotePriceComponent;
import com.obnoria.weex.component.SimpleQuoteUpdownComponent;
import com.obnoria.weex.component.VideoComponent1;
import com.obnoria.weex.component.WXAudioComponent;
import com.obnoria.weex.gray.GrayManager;
import com.obnoria.weex.module.LogModule;
import com.obnoria.weex.module.RequestModule;
import com.obnoria.weex.module.SensorModule;
import com.obnoria.weex.module.UserInfoModule;
import com.obnoria.weex.module.WXCommonModule;
import com.obnoria.weex.module.WXCustomModalModule;
import com.obnoria.weex.module.WxRouterModule;
import com.obnoria.weex.navigate.WeexBundleManager;

import java.util.Map;

import org.apache.weex.InitConfig;
import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.common.WXException;
import org.apache.weex.common.WXModule;
import org.apache.weex.ui.component.WXComponent;

public class Weex {
    public static Application application;
    public static int SERVER_ID = 0;
    public static boolean IS_DEBUG = false;
    /**
     * Built when the class loads, so the image adapter is in place before init passes this config
     * to WXSDKEngine.initialize.
     */
    public static InitConfig initConfig = new InitConfig.Builder().setImgAdapter(new ImageAdapter()).build();

    /**
     * A private constructor, because Weex is used only through its static members.
     */
    private Weex() {

    }

    public static void init(Application app, int serverId, boolean isDebug, Map<String, Class<? extends WXModule>> modules, Map<String, Class<? extends WXComponent>> components) {
        application = app;
        SERVER_ID = serverId;
        IS_DEBUG = isDebug;
        // The engine is initialized before any module or component is registered below.
        WXSDKEngine.initialize(application, initConfig);
        WXEnvironment.setGlobalFontFamily("DIN-Medium", FontCustomUtil.getDinMediumFont(application));
        // All registrations share one try block, so a WXException from any of them skips the rest
        // of the block; init still goes on to the gray config, BindingX and the bundle manager.
        try {
            if (modules != null && modules.entrySet().size() > 0) {
                for (Map.Entry<String, Class<? extends WXModule>> module : modules.entrySet()) {
                    WXSDKEngine.registerModule(module.getKey(), module.getValue());
                }
            }

            WXSDKEngine.registerModule("request", RequestModule.class);
            // The extra true argument registers WXRouter and WXAnalytics as global modules, not
            // per-instance ones.
            WXSDKEngine.registerModule("WXRouter", WxRouterModule.class, true);
            WXSDKEngine.registerModule("WXAnalytics", SensorModule.class, true);
            WXSDKEngine.registerModule("UserInfoModule", UserInfoModule.class);
            WXSDKEngine.registerModule("LogModule", LogModule.class);
            WXSDKEngine.registerModule("WXCommonModule", WXCommonModule.class);
            WXSDKEngine.registerModule("modal", WXCustomModalModule.class);

            if (components != null && components.entrySet().size() > 0) {
                for (Map.Entry<String, Class<? extends WXComponent>> component : components.entrySet()) {
                    WXSDKEngine.registerComponent(component.getKey(), component.getValue());
                }
            }

            // Each tag name string is what Weex templates use to create the component class
            // registered with it.
            WXSDKEngine.registerComponent("stock-view", SimpleQuoteComponent.class);

            WXSDKEngine.registerComponent("option-stock", SimpleQuotePriceComponent.class);

            WXSDKEngine.registerComponent("stock-hot", SimpleQuoteHotComponent.class);

            WXSDKEngine.registerComponent("stock-back", QuoteBackComponent.class);

            WXSDKEngine.registerComponent("stock-roll", MarqueeQuoteComponent.class);

            WXSDKEngine.registerComponent("stock-precent", SimpleQuoteUpdownComponent.class);

            WXSDKEngine.registerComponent("stock-minute", MinuteQuoteComponent.class);

            WXSDKEngine.registerComponent("stock-quote", QuoteComponent.class);

            WXSDKEngine.registerComponent("stock-audio", AudioComponent.class);

            WXSDKEngine.registerComponent("video-view", VideoComponent1.class);

            WXSDKEngine.registerComponent("big-event", BigEventComponent.class);

            WXSDKEngine.registerComponent("gif-image", GifImage.class);

            WXSDKEngine.registerComponent("columnChart", FundBarComponent.class);

            WXSDKEngine.registerComponent("circleChart", FundsInOutComponent.class);

            WXSDKEngine.registerComponent("goldBsChart", GoldBsChartComponent.class);

            WXSDKEngine.registerComponent("stockPK", MarketVStocksComponent.class);

            WXSDKEngine.registerComponent("WEchart", ChartComponent.class);

            WXSDKEngine.registerComponent("WXAudio", WXAudioComponent.class);

        } catch (WXException e) {
            e.printStackTrace();
        }

        // Runs after all registrations and uses the SERVER_ID stored above.
        GrayManager.getOnlineConfig(application, SERVER_ID);


        // BindingX has its own try block, so a failure there does not stop the bundle manager from
        // starting.
        try {
            BindingX.register();
        } catch (WXException e) {
            e.printStackTrace();
        }

        //版本下载管理
        WeexBundleManager.getInstance().init(application, SERVER_ID);
    }
}
