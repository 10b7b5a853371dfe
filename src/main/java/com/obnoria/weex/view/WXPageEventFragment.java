/*
 * Hosts a Weex page and adds two event paths to it. When arguments are handled, the fragment
 * creates a shake-sensor helper. That helper runs only between onStart and onStop, and each shake
 * sends a ShakeEvent to the Weex instance as the global "WeexEvent" and then vibrates. Callers can
 * push an UpdateEvent carrying market and code through the same channel. Non-empty stock fields
 * from args are copied into the page options.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;

import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.util.SensorManagerHelper;

import java.util.HashMap;
import java.util.Map;

public class WXPageEventFragment extends WXPageFragment {
    public static final String SHAKE_EVENT = "ShakeEvent";
    public static final String UPDATE_EVENT = "UpdateEvent";

    private SensorManagerHelper smHelper;
    private Vibrator vibrator;

    /**
     * The page URL is passed as empty, so the page is identified only by bundle id.
     */
    public static WXPageEventFragment newInstanceWithId(String bundleId, String params, WeexArgs args) {
        return newInstance(bundleId, "", params, args);
    }

    /**
     * The bundle id is passed as empty, so the page is identified only by URL.
     */
    public static WXPageEventFragment newInstanceWithUrl(String pageUrl, String params, WeexArgs args) {
        return newInstance("", pageUrl, params, args);
    }

    public static WXPageEventFragment newInstance(String bundleId, String pageUrl, String params, WeexArgs args) {
        WXPageEventFragment fragment = new WXPageEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_id", bundleId);
        bundle.putString("page_url", pageUrl);
        bundle.putString("params", params);
        bundle.putParcelable("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // smHelper stays null until handleArgs creates it, so start is skipped before then.
        if (smHelper != null) {
            smHelper.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (smHelper != null) {
            smHelper.stop();
        }
    }

    @Override
    protected void handleArgs() {
        // 调用 fireGlobalEventCallback(eventName, params) 可传递一个事件到 Weex 层
        smHelper = new SensorManagerHelper(requireContext());
        // Each shake sends a map whose only entry is eventType=ShakeEvent, then vibrates the
        // device.
        smHelper.setOnUpdateListener(() -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("eventType", SHAKE_EVENT);
            mInstance.fireGlobalEventCallback("WeexEvent", map);
            vibrate();
        });
    }

    private void vibrate() {
        // The vibrator service is looked up once and cached; if the lookup yields null, the method
        // returns without vibrating.
        if (vibrator == null) {
            vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (vibrator == null) {
            return;
        }
        // The duration is in milliseconds, so 400 is a 0.4 second pulse.
        vibrator.vibrate(400);
    }

    @Override
    protected void handleOptions(Map<String, Object> options) {
        if (args == null) {
            return;
        }
        String stockMarket = args.getStockMarket();
        // Null or empty values are skipped, so a blank field adds no key; for example, a stockCode
        // of "" leaves "stockCode" absent.
        if (!TextUtils.isEmpty(stockMarket)) {
            options.put("stockMarket", stockMarket);
        }

        String stockCode = args.getStockCode();
        if (!TextUtils.isEmpty(stockCode)) {
            options.put("stockCode", stockCode);
        }

        String pageType = args.getPageType();
        if (!TextUtils.isEmpty(pageType)) {
            options.put("pageType", pageType);
        }
    }

    public void notifyWeexUpdate(String stockMarket, String stockCode) {
        // 以防万一，在 instance 为 null 的情况下不处理
        if (mInstance != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("eventType", UPDATE_EVENT);
            // Market and code are put as given, even when null or empty, unlike the filtering in
            // handleOptions.
            map.put("market", stockMarket);
            map.put("code", stockCode);
            mInstance.fireGlobalEventCallback("WeexEvent", map);
        }
    }
}
