/*
 * Hosts a bridge WebView inside a fragment. The page comes from the URL in the arguments, loaded
 * with a token query string, and is shown with a progress bar, an error view with a refresh
 * action, and back navigation through page history. onViewCreated runs bindHandlers, then
 * initWebView, then loadPage, so the bridge handlers, chrome client and listener are set before
 * the first load. Page script can open stock search or file selection; both return through
 * onActivityResult, which forwards every result to WebFileUploadHandler and answers the pending
 * search callback. A login event on the Otto bus reloads the current page, and onDestroyView tears
 * down the WebView and the bindings.
 */
package com.dx168.efsmobile.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.tools.BusProvider;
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

/**
 * 内嵌网页的fragment
 */
@NBSInstrumented
public class WebviewFragment extends BaseFragment {
    public static final String TAG = WebviewFragment.class.getSimpleName();
    /**
     * Argument key for the initial URL; newInstance stores it and onViewCreated reads it,
     * defaulting to an empty string.
     */
    public static final String FRAGMENT_URL_KEY = "fragment_url_key";
    /**
     * Starts as the argument URL and is replaced by the WebView's current URL on reload, so a
     * reload after navigation stays on the visited page.
     */
    protected String url = "";
    @BindView(R.id.pb_loading)
    protected ProgressBar pbLoading;
    @BindView(R.id.web_view)
    protected BridgeWebView webView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.tv_progress_error_text)
    TextView tvErrorText;
    /**
     * Set by onError and consumed by the next onPageFinished, so the error view stays up for a
     * failed load that also reports finishing.
     */
    private boolean isError;
    private Unbinder unbinder;
    private WebFileUploadHandler uploadHandler;
    /**
     * Bridge callback of the last search request, kept until the search activity returns and then
     * nulled so it is answered only once.
     */
    private CallBackFunction searchCallback;
    private static final int REQUEST_SEARCH = 0x96;

    public static WebviewFragment newInstance(String url) {
        WebviewFragment webviewFragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(FRAGMENT_URL_KEY, url);
        webviewFragment.setArguments(args);
        return webviewFragment;
    }

    public int getFragmentLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration failures are only logged, so the fragment still runs without login events.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment was created through
        // newInstance.
        this.url = getArguments().getString(FRAGMENT_URL_KEY, "");
        bindHandlers();
        initWebView();
        loadPage();
    }

    private void initWebView() {
        WebviewUtil.init(activity, webView);
        webView.setBridgeWebViewListener(new BridgeWebView.BridgeWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return WebviewUtil.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Listener callbacks can arrive after unbind has nulled the views, so each one
                // returns early when errorView is null.
                if (null == errorView) {
                    return;
                }
                // While the error view is showing, a new load changes its text to a loading
                // message instead of hiding it.
                if (errorView.getVisibility() == View.VISIBLE) {
                    tvErrorText.setText("加载中，请稍候...");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (null == errorView) {
                    return;
                }
                // For example, on a failed load onError shows the view and sets isError;
                // onPageFinished then keeps the view visible and resets the flag, and a later
                // successful load hides it.
                if (!isError) {
                    errorView.setVisibility(View.GONE);
                } else {
                    isError = false;
                }
            }

            @Override
            public void onError(WebView webView, int errorCode, String description, String failingUrl) {
                if (null == errorView) {
                    return;
                }
                errorView.setVisibility(View.VISIBLE);
                tvErrorText.setText("网络偷懒了，再刷新试试");
                isError = true;
            }
        });

        // 跳转搜索
        webView.registerHandler("yskj:search_stock", (data, function) -> {
            searchCallback = function;
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("tag_result", true);
            intent.putExtra("flag_search_mode", SearchTypeEnum.Stock.getFlag());
            startActivityForResult(intent, REQUEST_SEARCH);
        });
    }

    public void loadPage() {
        pbLoading.setVisibility(View.VISIBLE);
        // The WebView loads the URL with a token added by UrlUtil, while the log shows the stored
        // url without it.
        String tokenUrl = UrlUtil.addTokenQueryString(getActivity(), url);
        Log.d(TAG, "---------------------------url: " + url);
        webView.loadUrl(tokenUrl);
    }

    private void bindHandlers() {
        WebviewUtil.registerHandlers(activity, webView);
        // This binding to the bridge event bus is undone in onDestroyView.
        BridgeEventBusHelper.getInstance().bindWebview(webView);
        // Passing this fragment makes upload intents return to this fragment's onActivityResult.
        uploadHandler = new WebFileUploadHandler(activity, this);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is hidden only at 100, and only while the view is still bound.
                if (newProgress == 100 && pbLoading != null) {
                    pbLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // for android 3.0+
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadHandler.openFileChooser(uploadMsg, acceptType, capture);
            }

            // for android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return uploadHandler.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                //如果一开始视频是横屏的，则不进行切换
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // The fullscreen video view takes the WebView's place, inside the container
                // returned by WebviewUtil.buildVideoContainer.
                webView.setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).addView(view);
            }

            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Leaving fullscreen always returns to portrait, whatever orientation the video
                // started in.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                webView.setVisibility(View.VISIBLE);
                WebviewUtil.buildVideoContainer(activity).setVisibility(View.GONE);
                WebviewUtil.buildVideoContainer(activity).removeAllViews();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears fullscreen and landscape sets it, so a rotation into landscape for video
        // hides the status bar.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the upload handler first, which ignores the codes it does not
        // handle.
        uploadHandler.onActivityResult(requestCode, resultCode, data);
        // A picked stock is sent to the page as JSON with stockCode, stockName and market taken
        // from the result extras; a cancelled search answers "{}", so the page callback still
        // fires.
        if (requestCode == REQUEST_SEARCH && searchCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
                LinkedTreeMap<String, String> result = new LinkedTreeMap<>();
                result.put("stockCode", data.getStringExtra("result_code"));
                result.put("stockName", data.getStringExtra("result_name"));
                result.put("market", data.getStringExtra("result_market"));
                searchCallback.onCallBack(new Gson().toJson(result));
            } else {
                searchCallback.onCallBack("{}");
            }
            Log.d(TAG, "onActivityResult: search = " + (resultCode == Activity.RESULT_OK));
            searchCallback = null;
        }
    }


    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent loginEvent) {
        reload();
    }


    protected void reload() {
        // Reloads the page currently shown, keeping the stored url when the WebView reports none.
        String webUrl = webView.getUrl();
        if (!TextUtils.isEmpty(webUrl)) {
            this.url = webUrl;
        }
        loadPage();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // The null check covers calls after onDestroyView has nulled webView.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BridgeEventBusHelper.getInstance().unBindWebview(webView);
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a WebView that is still attached is torn down: every child of its parent is
        // removed, then the WebView is destroyed and nulled, which the visibility and back checks
        // rely on.
        if (webView != null && webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeAllViews();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        unbinder.unbind();
    }

    @Override
    public boolean handleBack() {
        // Back first walks the page history and falls back to the base handling once the history
        // is exhausted.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.handleBack();
        }
    }

    @OnClick(R.id.tv_refresh)
    public void onTvRefreshClick() {
        loadPage();
    }

}
