package com.dx168.efsmobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dx168.efsmobile.chat.NavigateUtil;
import com.obnoria.jsbridge.BridgeWebView;

import org.json.JSONObject;

/**
 * Shared set-up of the app's bridge web views.
 */
public class WebviewUtil {

    private static final String TAG = "WebviewUtil";
    /**
     * Pages send a Navigation json here, e.g. {"type":102,"data":{"quoteId":"sh600000"}}.
     */
    public static final String HANDLER_NAVIGATE = "yskj:navigate";
    private static final String VIDEO_CONTAINER_TAG = "web_video_container";

    @SuppressLint("SetJavaScriptEnabled")
    public static void init(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Routes the page's navigation messages to Navigator; context is the hosting activity, which
     * Navigator checks for WebViewActivity features.
     */
    public static void registerHandlers(Context context, BridgeWebView webView) {
        webView.registerHandler(HANDLER_NAVIGATE, (data, function) -> {
            Log.d(TAG, "navigate: " + data);
            if (TextUtils.isEmpty(data)) return;
            try {
                Navigation navigation = Navigation.fromJson(data);
                if (navigation == null || navigation.type == null) return;
                // Gson cannot fill an org.json object, so data is read again here; a message
                // without a "data" object exposes its own fields.
                JSONObject json = new JSONObject(data);
                navigation.data = json.optJSONObject("data") != null ? json.optJSONObject("data") : json;
                Navigator.navigate(navigation, context);
            } catch (Exception e) {
                Log.e(TAG, "bad navigation: " + data, e);
            }
        });
    }

    /**
     * Web pages load in the view; any other scheme (tel:, weixin://, the app's own) is handed to
     * the system.
     */
    public static boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url) || !UrlUtil.isSchemeUrl(url) || url.startsWith("about:")) {
            return false;
        }
        NavigateUtil.handleSchemeJump(view.getContext(), url);
        return true;
    }

    /**
     * The full-screen container for a page's video, added over the activity's content once.
     */
    public static ViewGroup buildVideoContainer(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout container = decor.findViewWithTag(VIDEO_CONTAINER_TAG);
        if (container == null) {
            container = new FrameLayout(activity);
            container.setTag(VIDEO_CONTAINER_TAG);
            container.setBackgroundColor(Color.BLACK);
            container.setVisibility(android.view.View.GONE);
            decor.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }
}
