/*
 * Drives the settings screen: it shows the cache size and the rows that depend on login, opens
 * policy and info pages, clears the cache on a worker thread, flips the server and quote
 * environments, and logs the user out. Views are bound in onCreate, and every row click funnels
 * into onViewClicked, which either builds an Intent to start at the end or runs an action in
 * place. The activity stays registered on the event bus for its whole life so the cache-clearing
 * thread can report back through onClearChacheSuccess. logout is static so any Context can use it,
 * and it runs server logout, local session teardown, analytics reset and a delayed finish in a
 * fixed order.
 */
package com.dx168.efsmobile.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.activeandroid.query.Delete;
import com.nortevio.base.base.BaseActivity;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.AESUtil;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.utils.ClearCacheUtil;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.navigate.WeexBundleManager;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.Observer;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class ConfigActivity extends BaseActivity {
    /**
     * Trace unit field for the performance instrumentation; nothing in this class reads or writes
     * it.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.rl_clearCache)
    MeItemLayout clearCache;
    @BindView(R.id.rl_changeHost)
    MeItemLayout rlChangeHost;
    @BindView(R.id.rl_changeQuote)
    MeItemLayout rlChangeQuote;
    @BindView(R.id.btn_logout)
    TextView btnLogout;// 退出当前账号按钮
    @BindView(R.id.account_bind)
    MeItemLayout bindAccount;
    @BindView(R.id.debug_device_percent)
    TextView dPercent;//Device token 百分累计
    /**
     * Handle returned by ButterKnife.bind, kept so onDestroy can release the bound views and click
     * listeners.
     */
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including layout inflation,
        // falls inside the trace that activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        // Binding must follow setContentView because it looks views up by id in the inflated
        // layout; init below relies on the bound fields being set.
        bind = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so cache-clear events reach
        // onClearChacheSuccess only while the activity exists.
        BusProvider.getInstance().register(this);
        setStatusBarColor(Color.WHITE, false);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @OnClick(R.id.iv_title_left_image)
    public void onClick() {
        finish();
    }

    private void init() {
        // Logout and account-binding rows are shown only to a logged-in user; the state is read
        // once here, so the rows are not refreshed if login changes while the screen stays open.
        btnLogout.setVisibility(UserHelper.getInstance(this).isLogin() ? View.VISIBLE : View.GONE);
        bindAccount.setVisibility(UserHelper.getInstance(this).isLogin() ? View.VISIBLE : View.GONE);

        // Falls back to an empty label when the size cannot be computed, so a failing size query
        // leaves the row blank instead of crashing the screen.
        String totalCacheSize = "";
        try {
            totalCacheSize = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightText(totalCacheSize);
    }

    @OnClick({R.id.rl_privacy, R.id.account_bind, R.id.rl_clearCache, R.id.rl_about_us,
            R.id.rl_personal_info_collect_list, R.id.rl_third_party_info_collect,
            R.id.rl_changeHost, R.id.rl_changeQuote,R.id.btn_logout})
    public void onViewClicked(View view) {
        // Stays null for rows that act in place (cache, host, quote, logout), so the check at the
        // end starts an activity only for navigation rows.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_privacy:
                // Policy pages open in the in-app web view at the configured domain URL, with the
                // server id appended by UrlUtil.
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)));
                break;
            case R.id.account_bind:
                SensorsAnalyticsData.track(this, "my_set_accountbind");
                intent = new Intent(this, AccountBindActivity.class);
                break;
            case R.id.rl_clearCache:
                // Clearing touches storage, so it runs off the main thread; the result comes back
                // as a ClearCacheEvent on the bus.
                new Thread(new ClearCacheRunnable()).start();
                break;
            case R.id.rl_about_us:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.rl_personal_info_collect_list:
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PERSONAL_INFO_COLLECT_LIST)));
                break;
            case R.id.rl_third_party_info_collect:
                intent = WebViewActivity.buildIntent(this, UrlUtil.appendServerId(PageDomain.get(PageDomainType.THIRD_PARTY_INFO_COLLECT)));
                break;
            case R.id.rl_changeHost:
                changeHost();
                break;
            case R.id.rl_changeQuote:
                changeQuote();
                break;
            case R.id.btn_logout:
                // The toast appears as soon as logout returns; the server request is still in
                // flight at that point and its outcome is not awaited.
                logout(this);
                ToastUtil.getInstance().showToast("退出成功");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound view fields and detaches every click
        // listener the binding set.
        bind.unbind();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Static so it works with any Context; when that Context is an Activity, it is finished one
     * second later.
     */
    public static void logout(Context context) {
        // This call reads the stored user info, so it is placed before the local logout below.
        requestLogout(context);
        // 退出当前账号
        UserHelper.getInstance().logout();
        RedDotHelper.getInstance().release();
        // 退出当前账号后，保存最新的device token
        DeviceTokenManager.saveDeviceToken(context, PushManager.getInstance().getClientid(context));
        UserPermissionHelper.clear(context);
        // Lets other bus subscribers react to the logged-out state; this activity has no
        // LoginEvent handler of its own.
        BusProvider.getInstance().post(new MeEvent.LoginEvent(false));
        SharedPreferenceUtil.saveBoolean(context, "task_custom",false);
        // 延迟1秒后关闭当前页面
        new Handler().postDelayed(() -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }, 1000);
        // isLogin is read after the local logout, so the pushed login-state property reflects the
        // new state; the user id is sent as "0" and the other fields as empty strings.
        SensorsAnalyticsData.sensorsSupperPropertiesLogin(context, "0", UserHelper.getInstance(context).isLogin() ? "已登录" : "未登录", "",
                "", "", "");// 退出登录之后,刷新用户状态的属性
        SensorsDataAPI.sharedInstance(context).logout();// 退出登录之后,sdk重置为新用户
    }

    private static void requestLogout(Context context) {
        // Without stored user info there is nothing to identify the session, so no request is
        // sent.
        if (UserHelper.getInstance(context).getUserInfo() != null) {

            // The phone number is sent encrypted, together with the username and the server
            // variant id as a string; subscription and observation both use the io scheduler, so
            // no callback runs on the UI thread.
            ApiFactory.getUserCenterApi().logout(
                    AESUtil.encrypt(UserHelper.getInstance(context).getUserInfo().getPhone()),
                    UserHelper.getInstance(context).getUserInfo().getCtxsUserName(),
                    Server.VARIANT.serverId + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<UserResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(UserResult userResult) {

                        }
                    });
        }
    }

    @Subscribe
    public void onClearChacheSuccess(MeEvent.ClearCacheEvent event) {
        ToastUtil.getInstance().showToast("清除缓存成功");
        String totalCacheSize = "";
        try {
            totalCacheSize = ClearCacheUtil.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clearCache.setRightText(totalCacheSize);
    }

    /**
     * Inner, non-static class so it can pass the activity as ConfigActivity.this to the cache
     * utilities.
     */
    class ClearCacheRunnable implements Runnable {
        @Override
        public void run() {
            try {
                ClearCacheUtil.clearAllCache(ConfigActivity.this);
                // Waits 100 ms after clearing before the size is measured again.
                Thread.sleep(100);
                String cacheSize = ClearCacheUtil.getTotalCacheSize(ConfigActivity.this);
                // The event is posted only when the measured size string starts with "0";
                // otherwise no toast appears and the label keeps its old value.
                if (cacheSize.startsWith("0")) {
                    // Posting through the main Looper makes the bus deliver onClearChacheSuccess
                    // on the UI thread, which it needs in order to change views.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        BusProvider.getInstance().post(new MeEvent.ClearCacheEvent());
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    public void changeHost() {
        // The new value is the inverse of the current debug flag, so each click flips between test
        // and production; for example, isDebug() true gives false and the label reads production.
        boolean isDebug = !DxApplication.isDebug();
        SharedPreferenceUtil.saveBoolean(this, "key_saveDebug", isDebug);
        if (isDebug) {
            rlChangeHost.setContentText("当前环境：测试");
        } else {
            rlChangeHost.setContentText("当前环境：正式");
        }
        // Runs after the new flag is saved, so cached API services are dropped once the new choice
        // is stored.
        switchEnvironment();
        // The custom version string, the stored CustomeQuote rows and the script bundles are
        // wiped, and a logged-in user is logged out, so data saved under the old environment is
        // not reused.
        SharedPreferenceUtil.saveString(this, "custom_ver", "");
        new Delete().from(CustomeQuote.class).execute();
        if (UserHelper.getInstance(this).isLogin()) {
            logout(this);
        }
        WeexBundleManager.getInstance().clearJsbundles(this);
    }

    public void changeQuote() {
        // Same toggle pattern as changeHost, but for the quote line only: it saves the inverted
        // quote flag and updates the label, without clearing services, stored data or the session.
        boolean isQuoteDebug = !DxApplication.isQuoteDebug();
        SharedPreferenceUtil.saveBoolean(this, "key_saved_quote_debug", isQuoteDebug);
        if (isQuoteDebug) {
            rlChangeQuote.setContentText("行情专线：测试");
        } else {
            rlChangeQuote.setContentText("行情专线：正式");
        }
    }

    private void switchEnvironment() {
        //清除所有的apiService
        ApiFactory.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation before normal handling; the return value
        // comes from the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override brackets the superclass call with begin and end instrumentation
     * hooks and otherwise keeps the default behaviour.
     */
    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Only the stop is reported, before the superclass call; there is no end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
