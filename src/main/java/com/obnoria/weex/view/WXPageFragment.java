/*
 * Hosts a Weex page in an Android fragment. It resolves the JS bundle either through
 * WeexBundleManager by bundle id or directly from a URL, loads it once a view exists, and reacts
 * to render results. onCreate reads the arguments and may start an asynchronous bundle lookup
 * whose callback sets pageUrl and bundleV. loadUrl is then called by onViewCreated or by that
 * callback, whichever runs with both a view and a URL. Render failures go to handleError, which
 * retries with growing delays or switches to a standby bundle version. onRenderSuccess flushes
 * events that fireEvent queued before the root component existed, and lifecycle overrides wrap
 * their super calls in tracing hooks.
 */
package com.obnoria.weex.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.R;
import com.obnoria.weex.Weex;
import com.obnoria.weex.data.WeexArgs;
import com.obnoria.weex.data.WxEvent;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.obnoria.weex.util.WeexDebugUtil;
import com.obnoria.weex.util.WxConstants;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.weex.InitConfig;
import org.apache.weex.WXEnvironment;
import org.apache.weex.WXSDKEngine;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.common.WXErrorCode;
import org.apache.weex.ui.component.NestedContainer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 承载 weex 的 fragment
 */
@NBSInstrumented
public class WXPageFragment extends AbsWeexFragment implements WXSDKInstance.NestedInstanceInterceptor {

    public static final String TAG = "WXPageFragment";
    private static final String EVENT_SENSOR = "sensor";
    /**
     * Retry ceiling for handleError: once recreateInstanceCount exceeds this, errors only show the
     * error view and no refresh is scheduled.
     */
    private static final int MAX_RECREATE_INSTANCE_COUNT = 5;

    /**
     * Key for an optional WeexArgs parcelable read in onCreate; newInstance does not put it, so it
     * is null unless a caller adds it.
     */
    protected final static String ARGS = "args";
    public static final String PAGE_URL = "page_url";
    public static final String PARAMS = "params";
    public static final String BUNDLE_ID = "bundle_id";
    public static final String EVENT_JUMP = "jump";

    public NBSTraceUnit _nbs_trace;

    private String pageUrl;
    private String bundleId;
    private String params;
    /**
     * Version of the bundle being shown; it comes from the URL's bundleVersion query or from the
     * manager callback, and is the version marked unstable when handleError degrades.
     */
    private String bundleV ="";

    /**
     * Events fired before the root component existed, keyed by name, so a second event with the
     * same name replaces the params of the first; they are flushed and cleared in onRenderSuccess.
     */
    private Map<String, Map> events;
    private Handler handler;
    /**
     * Number of automatic re-renders scheduled by handleError; it is also reported with the
     * load-success and render-error analytics events.
     */
    private int recreateInstanceCount = 0;
    /**
     * Counts taps on the progress widget's refresh text that actually triggered a refresh.
     */
    private int manualRefreshCount = 0;
    /**
     * Allows one manual refresh from the progress widget; it is cleared on tap and set again only
     * by the retry branch of handleError.
     */
    private boolean refreshEnable=true;

    private ProgressWidget mProgressWidget;
    private FloatingActionButton mRefreshBtn;

    /**
     * Created in onCreate, so addPageChangeListener and removePageChangeListener must not be
     * called before it.
     */
    private List<OnPageChangeListener> pageChangeListeners;

    /**
     * 通过动态加载的 bundle
     *
     * @param bundleId bundle 包名
     * @param params   给 weex 传入的初始参数
     * @return weex fragment
     */
    public static WXPageFragment newInstanceWithId(String bundleId, String params) {
        return newInstance(bundleId, "", params);
    }

    /**
     * 通过 url 加载的 bundle
     *
     * @param url    js bundle 所在的 url
     * @param params 初始化参数
     * @return weex fragment
     */
    public static WXPageFragment newInstanceWithUrl(String url, String params) {
        return newInstance("", url, params);
    }

    /**
     * A non-empty bundleId wins over url in onCreate; url is then only the default passed to the
     * bundle manager.
     */
    public static WXPageFragment newInstance(String bundleId, String url, String params) {
        WXPageFragment wxPageFragment = new WXPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ID, bundleId);
        bundle.putString(PAGE_URL, url);
        bundle.putString(PARAMS, params);
        wxPageFragment.setArguments(bundle);
        return wxPageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends at the last line, so the whole method is
        // measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
        Bundle arguments = getArguments();
        pageChangeListeners = new ArrayList<>();
        if (arguments != null) {
            // args is set before handleArgs runs, so subclasses overriding handleArgs can read it.
            args = (WeexArgs) arguments.getParcelable(ARGS);
            handleArgs();
            bundleId = arguments.getString(BUNDLE_ID);
            params = arguments.getString(PARAMS);
            final String url = arguments.getString(PAGE_URL,"");
            // Bundle-id path: pageUrl stays null until the manager callback supplies it.
            if (!TextUtils.isEmpty(bundleId)) {
                load(bundleId, url);
            } else if (!TextUtils.isEmpty(url)){
                // URL path: the version shown on the debug button comes from the URL query, and
                // pageUrl is loaded later in onViewCreated.
                bundleV = getBundleVersion(url);
                pageUrl = url;
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * The manager reports back with (id, version, url); the callback may run before or after the
     * view exists, which is why both this method and onViewCreated can call loadUrl.
     */
    private void load(String bundleId, String defaultUrl) {
        WeexBundleManager.getInstance().load(bundleId, defaultUrl,
                (id, version, url) -> {
                    // The result is loaded only if it matches the current bundleId and a view is
                    // attached; without a view, onViewCreated loads the stored pageUrl instead.
                    if (!TextUtils.isEmpty(bundleId) && id.equals(this.bundleId)) {
                        pageUrl = url;
                        if (getView() != null) {
                            loadUrl(pageUrl, WXPageFragment.this.params);
                        }
                    }
                    // The version is recorded even when the id does not match, and it is shown on
                    // the debug refresh button if that button was already set up.
                    bundleV = version;
                    if (mRefreshBtn != null) {
                        mRefreshBtn.setTitle(version);
                    }
                });
    }

    /**
     * Reads only the bundleVersion query parameter; for example, a URL ending in ?bundleVersion=12
     * gives "12", and a URL without it gives "".
     */
    private String getBundleVersion(String url) {
        Uri uri = Uri.parse(url);
        String bundleVersion = uri.getQueryParameter("bundleVersion");
        if (!TextUtils.isEmpty(bundleVersion)) {
            return bundleVersion;
        }

        return "";
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
        super.onResume();
        // Calling it again on resume lets the debug buttons appear if
        // WeexDebugUtil.isShowDebugBtns was turned on after the view was created; the mRefreshBtn
        // check keeps setup to once.
        if (getView() != null) {
            initDebugView(getView());
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.obnoria.weex.view.WXPageFragment", container);
        View root = inflater.inflate(R.layout.fragment_wxpage, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container must be set before loadUrl below so the rendered page has somewhere to go.
        setContainer((ViewGroup) view.findViewById(R.id.container));
        initProgressWidget(view);
        initDebugView(view);
        // pageUrl is null here when the bundle-id lookup has not answered yet; the load callback
        // then performs the load.
        if (pageUrl != null) {
            loadUrl(pageUrl, this.params);
        }
    }

    @Override
    protected void fragVisibleMayChange(boolean visible) {
        super.fragVisibleMayChange(visible);
        // Guards calls that arrive before onCreate has created the list.
        if (pageChangeListeners == null) return;
        for (OnPageChangeListener pageChangeListener : pageChangeListeners) {
            pageChangeListener.onChange(visible, pageUrl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every listener with the view, so owners must register again for a new view.
        if (pageChangeListeners != null) {
            Iterator<OnPageChangeListener> iterator = pageChangeListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus paired with onCreate and drops the pending manager callback for
        // this bundleId so it cannot touch a destroyed fragment.
        BusProvider.getInstance().unregister(this);
        WeexBundleManager.getInstance().removeCallback(bundleId);
    }



    private void initProgressWidget(View root) {
        mProgressWidget = root.findViewById(R.id.progress_widget);
        // The progress view shows until onRenderSuccess switches to content or handleError
        // switches to the error view.
        mProgressWidget.showProgress();

        mProgressWidget.findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            NBSActionInstrumentation.onClickEventEnter(v, WXPageFragment.this);
            // One tap triggers a full refresh and then disables further taps until handleError
            // sets refreshEnable again.
            if(refreshEnable){
                onRefresh();
                manualRefreshCount++;
                refreshEnable=false;
            }
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    private void initDebugView(View root) {
        // Debug floating buttons exist only when the global debug flag is on.
        if (!WeexDebugUtil.isShowDebugBtns) return;
        if (mRefreshBtn == null) {
            // The preference is read once here; the refresh button's listener reuses this captured
            // value.
            boolean isAnalyseOpen = SharedPreferenceUtil.getBoolean(requireContext(), "WEEX_SHOW_ANALYSE", false);
            // If nothing has rendered yet, fireEvent queues this event until onRenderSuccess.
            if (isAnalyseOpen)
                fireEvent(EVENT_SENSOR, null);
            FloatingActionsMenu mFloatBtn = root.findViewById(R.id.float_btn);
            mFloatBtn.setVisibility(View.VISIBLE);

            mRefreshBtn = root.findViewById(R.id.refresh_btn);
            FloatingActionButton mScanBtn = root.findViewById(R.id.scan_btn);
            FloatingActionButton mScanHistoryBtn = root.findViewById(R.id.scan_history_btn);
            FloatingActionButton mToolsBtn = root.findViewById(R.id.tools_btn);

            // Shows the bundle version on the refresh button; load's callback updates it later.
            mRefreshBtn.setTitle(bundleV);


            mScanBtn.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The scan is started from the host activity, so its result arrives in that
                // activity's onActivityResult, which is expected to pass it to the static
                // onResult.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.setDesiredBarcodeFormats("QR_CODE");// 只扫二维码
                integrator.setPrompt("Scan a barcode"); // 扫码提示消息
                integrator.setBeepEnabled(true); //打开提示音
                integrator.setOrientationLocked(false);
                integrator.setBarcodeImageEnabled(true);
                // This later setPrompt with the string resource replaces the earlier prompt text.
                integrator.setPrompt(getString(R.string.capture_qrcode_prompt));
                integrator.initiateScan();// 开始扫描动作
                NBSActionInstrumentation.onClickEventExit();
            });

            mRefreshBtn.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onRefresh();
                if (isAnalyseOpen)
                    fireEvent(EVENT_SENSOR, null);
                NBSActionInstrumentation.onClickEventExit();
            });

            mRefreshBtn.setOnLongClickListener(view -> {
                NBSActionInstrumentation.onLongClickEventEnter(view, this);
                // A long press asks the manager for the bundle again with an empty default URL;
                // pure URL pages have no bundleId and do nothing.
                if (!TextUtils.isEmpty(bundleId)) {
                    load(bundleId, "");
                }
                NBSActionInstrumentation.onLongClickEventExit();
                return true;
            });

            mScanHistoryBtn.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                startActivity(new Intent(getContext(), ScanHistoryActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            });

            mToolsBtn.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventEnter(view, this);
                startActivity(new Intent(getContext(), WxDebugToolsActivity.class));
                NBSActionInstrumentation.onClickEventExit();
            });
        }
    }

    /**
     * Bus subscriber that sends the sensor event to the page, queued if the root component is not
     * ready.
     */
    @Subscribe
    public void toggleSensorButton(WxEvent.ToggleSensorButton needToShow) {
        fireEvent(EVENT_SENSOR, null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onCreateNestInstance(WXSDKInstance nestInstance, NestedContainer container) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRenderSuccess");
        // Replaces the progress view shown since initProgressWidget.
        mProgressWidget.showContent();
        // Sends events queued by fireEvent while no root component existed; iteration order of the
        // HashMap is not the order they were fired.
        if (events != null) {
            for (Map.Entry<String, Map> event : events.entrySet()) {
                fireEvent(event.getKey(), event.getValue());
            }
            // Clearing the map means a later render does not replay the same events.
            events = null;
        }

        // A JSONException from put is only logged, and the event is still tracked with whatever
        // properties were added.
        JSONObject properties = new JSONObject();
        try {
            properties.put("bundleId", bundleId);
            properties.put("recreateInstanceCount", recreateInstanceCount);
            properties.put("manualRefreshCount", manualRefreshCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsData.track(getContext(), "weex_load_success", properties);

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.e(TAG, "on Refresh Exception: errCode:" + errCode + "  msg:" + msg);
        // Error handling runs before the analytics event, so recreateInstanceCount in the event
        // may already reflect a newly scheduled retry.
        handleError(errCode, msg);
        JSONObject properties = new JSONObject();
        try {
            properties.put("errcode", errCode);
            properties.put("errmsg", msg);
            properties.put("bundleId", bundleId);
            properties.put("recreateInstanceCount", recreateInstanceCount);
            properties.put("manualRefreshCount", manualRefreshCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsAnalyticsData.track(getContext(), "weex_render_error", properties);
    }

    private void handleError(String errCode, String msg) {
        // Only instance-creation and JS-context errors take the retry path; other codes are
        // checked against the degrade list.
        if (WXErrorCode.WX_DEGRAD_ERR_INSTANCE_CREATE_FAILED.getErrorCode().equals(errCode)
                || WXErrorCode.WX_RENDER_ERR_JS_CREATE_INSTANCE_CONTEXT.getErrorCode().equals(errCode)) {
            // 降级或 JS 执行异常
            mProgressWidget.showError();
            // Re-enables the progress widget's one-shot refresh tap now that the error view is
            // shown.
            refreshEnable=true;
            // Trace: retries are still scheduled for counts 0 through 5; at 6 the method returns
            // after showing the error view.
            if (recreateInstanceCount > MAX_RECREATE_INSTANCE_COUNT) {
                // 仅提示用户并重试 5 次
                return;
            }

            // At the second error, when the count is 1, the SDK's private static doInitInternal is
            // invoked by reflection with the application and Weex.initConfig; a failure is only
            // logged, and the retry still goes ahead.
            if (recreateInstanceCount == 1) {
                // 重新 init Weex SDK,并重试
                try {
                    Method doInitInternal = WXSDKEngine.class.getDeclaredMethod("doInitInternal", Application.class, InitConfig.class); // 获取doInitInternal方法
                    doInitInternal.setAccessible(true); // 设置访问权限
                    doInitInternal.invoke(null, getActivity().getApplication(), Weex.initConfig); // 执行doInitInternal方法
                } catch (Exception e) {
                    Log.e(TAG, "WXSDKEngine#doInitInternal 反射调用失败！");
                    e.printStackTrace();
                }
            }

            // The handler is created lazily on the main looper so the delayed refresh runs on the
            // UI thread.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Delay grows with the count: 0 ms on the first error, 2000 ms at count 1, 4000 ms at
            // count 2. The count rises only when the posted refresh runs, so two errors before
            // that see the same count.
            handler.postDelayed(() -> {
                // Skips the refresh if the fragment has been detached during the delay.
                if (!isAdded()) return;
                Log.e(TAG, "errCode: -1001,第" + recreateInstanceCount + "次尝试重新加载...");
                onRefresh();
                recreateInstanceCount++;
            }, recreateInstanceCount * 2000);
        } else if (WxConstants.DEGRADE_ERROR_CODES.contains(errCode)) {
            // 降级到备用版本
            String bundleV = WeexBundleManager.getInstance().getStandbyVersion(bundleId);
            // Degrade path: the local bundleV is the standby version; with none available, nothing
            // is done.
            if (!TextUtils.isEmpty(bundleV)) {
                pageUrl = WeexBundleManager.getInstance()
                        .getBundleUrl(bundleId, bundleV);
                loadUrl(pageUrl, this.params);
                // The field this.bundleV, the version that failed, is marked unstable, not the
                // standby version just loaded; the field itself is left unchanged.
                WeexBundleManager.getInstance()
                        .markThisVersionUnstable(bundleId, this.bundleV);
            }
        }
    }

    /**
     * 与 Weex 交互 fireEvent
     *
     * @param eventName weex 中接受的事件名称
     * @param params    传递的参数
     */
    public void fireEvent(String eventName, Map<String, Object> params) {
        // 由于 weex 容器初始化的问题可能会导致 fireEvent 发送出去却没有触发 weex 的事件
        if (mInstance != null && mInstance.getRootComponent() != null) {
            // The event goes to the root component's ref, so handlers must be on the page root.
            mInstance.fireEvent(mInstance.getRootComponent().getRef(), eventName, params);
        } else {
            if (events == null) {
                events = new HashMap<>();
            }
            // Queued here until onRenderSuccess.
            events.put(eventName, params);
        }
    }

    /**
     * Sends a jump event with payload {"index": index}.
     */
    public void jump(Object index) {
        fireEvent(EVENT_JUMP, new HashMap<String, Object>() {
            {
                put("index", index);
            }
        });
    }

    /**
     * Static so the host activity can forward its activity result; it returns true only when a
     * scanned value was acted on.
     */
    public static boolean onResult(Context context, int requestCode, int resultCode, Intent intent) {

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // parseActivityResult gives null when the request code is not the scanner's, so unrelated
        // results return false.
        if (result != null) {
            // Null contents means the scan was cancelled.
            if (result.getContents() == null) {
                Toast.makeText(context, "Cancelled", Toast.LENGTH_LONG).show();
                return false;
            } else {
                return WXPageFragment.handleDecodeInternally(context, result.getContents());
            }
        }
        return false;
    }

    /**
     * Empty or null text returns false; any non-empty value is handled by one of three branches
     * and returns true.
     */
    private static boolean handleDecodeInternally(Context context, String value) {
        if (!TextUtils.isEmpty(value)) {
            Uri uri = Uri.parse(value);
            // Values whose path contains dynamic/replace go to an implicit intent with the weex
            // dynamic action and category.
            if (uri.getPath() != null && uri.getPath().contains("dynamic/replace")) {
                Intent intent = new Intent("weex.intent.action.dynamic", uri);
                intent.addCategory("weex.intent.category.dynamic");
                context.startActivity(intent);
                return true;
            } else if (uri.isHierarchical() && uri.getQueryParameterNames().contains("_wx_devtool")) {
                // Points the SDK at the devtool proxy from the query and reloads it so the
                // connection takes effect.
                WXEnvironment.sRemoteDebugProxyUrl = uri.getQueryParameter("_wx_devtool");
                WXEnvironment.sDebugServerConnectable = true;
                WXSDKEngine.reload();
                Toast.makeText(context, "devtool", Toast.LENGTH_SHORT).show();
                return true;
            } else {
                // Any other value opens WxActivity with the data set to a JSON object string of
                // the form {"WeexBundle": value} parsed as a Uri.
                com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                params.put("WeexBundle", Uri.parse(value).toString());
                Intent intent = new Intent(context, WxActivity.class);
                intent.setData(Uri.parse(params.toString()));
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Null listeners are ignored; duplicates are not checked, so the same listener added twice is
     * called twice.
     */
    public void addPageChangeListener(OnPageChangeListener pageChangeListener) {
        if (pageChangeListener != null)
            pageChangeListeners.add(pageChangeListener);
    }

    /**
     * Removes one occurrence; onDestroyView clears the rest.
     */
    public void removePageChangeListener(OnPageChangeListener pageChangeListener) {
        pageChangeListeners.remove(pageChangeListener);
    }

    /**
     * Shared by the progress widget's refresh text, the debug refresh button and the delayed retry
     * in handleError.
     */
    public void onRefresh() {
        createWeexInstance();
        renderPage();
    }

    /**
     * Hook run in onCreate right after args is read and before the bundle id and URL are taken;
     * empty here.
     */
    protected void handleArgs() {

    }

    /**
     * pageUrl passed to onChange can be null while a bundle-id lookup is still pending.
     */
    public interface OnPageChangeListener {
        void onChange(boolean visible, String pageUrl);
    }


    /**
     * Like the other lifecycle overrides below, it only adds tracing calls around the super call.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.obnoria.weex.view.WXPageFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
