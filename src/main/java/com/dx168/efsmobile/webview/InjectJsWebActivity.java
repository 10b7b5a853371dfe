/*
 * Runs a JavaScript snippet in the page when the launching Intent carries an InjectJS value.
 * handleIntent reads that value and a track string; initWebView then registers a bridge object and
 * starts a timer. Every 500 ms the timer asks the page to pass its html element's inner HTML to
 * the bridge. When the InjectJS accepts that HTML, the bridge loads its code as a javascript: URL.
 * Injection is set up only if handleIntent has stored a value before initWebView runs, and
 * onDestroy stops the timer.
 */
package com.dx168.efsmobile.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.dx168.efsmobile.chat.NavigateUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注入js的webActivity
 */

public class InjectJsWebActivity extends WebViewActivity {

    public static final String INTENT_INJECT = "intent_inject";
    public static final String INTENT_TRACK = "intent_track";
    private static final String TAG = "InjectJsWebActivity";
    private InjectJS injectJs;
    /**
     * Replaces PLACE_HOLDER in the DIAGNOSE_STOCK script.
     */
    private String track = "";

    private Timer timer;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent == null) {
            return;
        }
        // Absent extras leave injectJs null, which turns off the bridge and the timer in
        // initWebView.
        injectJs = (InjectJS) intent.getSerializableExtra(INTENT_INJECT);
        track = intent.getStringExtra(INTENT_TRACK);
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        if (injectJs != null) {
            InjectJS.init(this);
            // The name "app_inject" must match the window.app_inject call in the timer's script.
            webView.addJavascriptInterface(new InJavaScriptLocalObj(), "app_inject");

            // 每隔0.5秒把页面html交给injectJS判断一次
            timer = new Timer();
            // Starts at once and repeats every 500 ms on the Timer's own thread, so the page call
            // is moved to the UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> webView.loadUrl("javascript:window.app_inject.injectJS(document.getElementsByTagName('html')[0].innerHTML)"));
                }
            }, 0, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no injection was set up; cancel stops later ticks.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * WebView calls these methods on a background thread, so all WebView work is posted back to
     * the view.
     */
    final class InJavaScriptLocalObj {

        @JavascriptInterface
        public void injectJS(String html) {
            if (webView == null) return;
            // Checked on each tick, so the code is injected again every 500 ms for as long as
            // canInject accepts the page.
            if (injectJs.canInject(html)) {
                if (!TextUtils.isEmpty(injectJs.getJsCode())) {
                    webView.post(() -> {
                        Log.v(TAG, ">>>>>> " + injectJs.getFileName() + ": start");
                        // DIAGNOSE_STOCK runs only when isVerifyInterupt returns true; its code
                        // has PLACE_HOLDER replaced by the track value first.
                        if (injectJs == InjectJS.DIAGNOSE_STOCK) {
                            if (!NavigateUtil.isVerifyInterupt(InjectJsWebActivity.this)) {
                                return;
                            }
                            webView.loadUrl("javascript:" + injectJs.getJsCode().replace("PLACE_HOLDER", track));
                        } else {
                            webView.loadUrl("javascript:" + injectJs.getJsCode());
                        }
                    });
                }
            }
        }

    }
}
