/*
 * Wraps a JsBridge web view in a RelativeLayout that adds a progress bar and a tap-to-refresh
 * error panel, and tracks page progress through the STATE_ constants. Construction inflates the
 * layout and resolves the hosting Activity. It then installs the chrome client and the page
 * listener, which both update currentState. load stores the url and fetches it with a token query
 * string from UrlUtil, but only while attached; onAttachedToWindow runs a deferred load and
 * registers with the event buses, and onDetachedFromWindow undoes that. The host Activity must
 * forward results to handleActivityResult so file uploads and the stock-search bridge call can
 * complete.
 */
package com.dx168.efsmobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.jsbridge.BridgeEventBusHelper;
import com.obnoria.jsbridge.BridgeWebView;
import com.obnoria.jsbridge.CallBackFunction;

import java.util.Map;

@NBSInstrumented
public class JsBridgeWebContainer extends RelativeLayout {

    /**
     * Page states held in currentState: IDLE until the first load, LOADING from load or page
     * start, SHOWING when the page or progress completes, ERROR after a load error until the next
     * load or page start.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_SHOWING = 2;
    public final static int STATE_ERROR = 3;

    /**
     * Request code for the stock search screen; handleActivityResult matches it to answer the
     * pending bridge callback.
     */
    private static final int REQUEST_SEARCH = 150;

    public static final String TAG = JsBridgeWebContainer.class.getSimpleName();

    protected BridgeWebView webView;
    protected ProgressBar pbLoading;

    protected View errorView;
    protected TextView tvErrorText;
    protected int currentState;

    protected Activity activity;

    private WebFileUploadHandler uploadHandler;

    protected String url;

    /**
     * Callback of the latest yskj:search_stock call, kept until handleActivityResult answers and
     * clears it; a newer call replaces it.
     */
    private CallBackFunction searchCallback;

    public JsBridgeWebContainer(Context context) {
        super(context);
        init(context);
    }

    public JsBridgeWebContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JsBridgeWebContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true makes the layout's views children of this container, so
        // rootView is this container itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.bridge_web_container, this, true);
        webView = rootView.findViewById(R.id.web_view);
        pbLoading = rootView.findViewById(R.id.pb_loading);
        errorView = rootView.findViewById(R.id.error_view);
        tvErrorText = errorView.findViewById(R.id.tv_progress_error_text);
        errorView.findViewById(R.id.tv_refresh).setOnClickListener(v -> reload());

        // Resolved before the handlers are bound, because bindHandlers and the search handler hand
        // this activity on.
        activity = requireAvtivity(context);
        currentState = STATE_IDLE;
        bindHandlers();
        initWebView();
    }

    private void initWebView() {
        WebviewUtil.init(getContext(), webView);
        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The error panel stays visible while a new page starts and only its text changes
                // to a loading message; onPageFinished hides it if no error follows.
                if (errorView == null) return;
                if (errorView.getVisibility() == VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
                currentState = STATE_LOADING;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (errorView == null) return;
                // If an error was reported during this load, returning here keeps the error panel
                // shown and the state at ERROR.
                if (currentState == STATE_ERROR) return;
                errorView.setVisibility(GONE);
                currentState = STATE_SHOWING;
            }

            @Override
            public void onError(WebView view, int errorCode, String description, String failingUrl) {
                if (errorView == null) return;
                errorView.setVisibility(VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                currentState = STATE_ERROR;
            }
        });

        // Opens SearchActivity in result mode for stocks; the data argument is ignored, and the
        // answer reaches JS later from handleActivityResult.
        webView.registerHandler("yskj:search_stock", (data, callback) -> {
            searchCallback = callback;
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Stock.getFlag());
            activity.startActivityForResult(intent, REQUEST_SEARCH);
        });
    }

    private void bindHandlers() {
        // Registers the shared bridge handlers, then creates the upload handler that both file
        // chooser callbacks below delegate to.
        WebviewUtil.registerHandlers(activity, webView);

        uploadHandler = new WebFileUploadHandler(activity);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is hidden only at 100 percent, and a load that already failed
                // keeps STATE_ERROR.
                if (newProgress == 100 && pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                    if (currentState != STATE_ERROR) {
                        currentState = STATE_SHOWING;
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // Not an override of WebChromeClient; older WebView versions look this method up by
            // name, while newer ones call onShowFileChooser.
            @SuppressWarnings("unused")
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadHandler.openFileChooser(uploadMsg, acceptType, capture);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Full-screen video turns a portrait screen to landscape, hides the page and moves
                // the video view into the activity's video container.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                webView.setVisibility(GONE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).addView(view);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Always returns to portrait, whatever the orientation was before the video
                // started.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).removeAllViews();
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the full-screen window flags with the orientation, so landscape hides the status
        // bar and portrait shows it again.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * The url is stored even while detached, so onAttachedToWindow can load it later while the
     * state is still IDLE, and reload can fall back to it.
     */
    public void load(String url) {
        this.url = url;
        if (!isAttachedToWindow()) {
            return;
        }
        pbLoading.setVisibility(View.VISIBLE);
        currentState = STATE_LOADING;
        // Only the plain url is stored; the token query string is added anew at each load.
        String tokenUrl = UrlUtil.addTokenQueryString(activity, url);
        // the token-bearing url is not logged
        Log.d(TAG, "---------------------------url: " + url);
        webView.loadUrl(tokenUrl);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the upload handler first, whatever its request code.
        uploadHandler.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            // A cancelled search answers JS with an empty JSON object; on RESULT_OK it sends
            // stockCode, stockName and market from the result extras, e.g.
            // {"stockCode":"600000","stockName":"...","market":"..."}.
            String json = "{}";
            if (resultCode == Activity.RESULT_OK) {
                Map<String, Object> params = new LinkedTreeMap<>();
                params.put("stockCode", data.getStringExtra("result_code"));
                params.put("stockName", data.getStringExtra("result_name"));
                params.put("market", data.getStringExtra("result_market"));
                json = new Gson().toJson(params);
            }
            searchCallback.onCallBack(json);
            Log.d(TAG, "onActivityResult: search = " + (resultCode == Activity.RESULT_OK));
            // Cleared so a later result with the same request code does not answer the same call
            // twice.
            searchCallback = null;
        }
    }

    public void reload() {
        if (webView == null) return;
        // Prefers the WebView's current url, which follows in-page navigation, then falls back to
        // the url last passed to load; does nothing if neither is set.
        String url = webView.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = this.url;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        load(url);
    }

    /**
     * Otto subscriber, active only between attach and detach; after a login the page is fetched
     * again through load, which builds a new token query string.
     */
    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        reload();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the load that load() deferred while detached; the IDLE check limits it to
        // containers where no load has started yet.
        if (currentState == STATE_IDLE && !TextUtils.isEmpty(this.url) && webView != null) {
            load(url);
        }
        if (webView != null) {
            webView.onResume();
        }
        BridgeEventBusHelper.getInstance().bindWebview(webView);
        // Any exception from registering with the bus is printed and ignored, so attaching does
        // not fail.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            webView.onPause();
        }
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches, empties and destroys the WebView and drops the reference; the null checks in
     * reload, handleBack and the attach hooks rely on that.
     */
    public void destroy() {
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeAllViews();
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns true when the back press moved back in the page history, telling the caller not to
     * handle it further.
     */
    public boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity; if there is
     * none, as with an application context, it falls back to the top activity from
     * LifecycleCallBacks.
     */
    private Activity requireAvtivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return LifecycleCallBacks.getTopActivity();
    }

    public BridgeWebView getWebView() {
        return webView;
    }
}
