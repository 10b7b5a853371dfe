/*
 * Runs the WeChat bind flow for the current user: the bind button starts a WeChat login, and the
 * resulting MeEvent.WxLoginEvent arrives through the bus at onWxLoginResult. Its code is exchanged
 * for an access token, the token fetches the WeChat profile, and the profile plus the stored
 * user's phone and username go to loginAndBindWx. Each step runs on the io scheduler and reports
 * on the main thread, and it hands control to the next step only from onNext on success. The
 * disableWidgets flag and the progress bar are set when the chain starts and cleared on every
 * failure or final result, and onDestroy cancels any pending request before views are unbound.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.data.yg.Weixin;
import com.nortevio.data.yg.WxAccessToken;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.SimpleWebViewActivity;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class WxBindActivity extends BaseActivity {

    /**
     * Extras key read by initIntent; its value is sent as the scene argument of the bind request.
     */
    public static final String TAG_SCENE = "sceneTag";

    public NBSTraceUnit _nbs_trace;

    /**
     * True while a login chain is in flight; every click handler returns early while it is set, so
     * clicks are ignored until the chain ends in success or failure.
     */
    private boolean disableWidgets;

    @BindView(R.id.pb_loading)
    ProgressBar loadingPb;

    private Unbinder unbinder;

    /**
     * Handles to the three chained requests, kept so onDestroy can cancel whichever is still
     * running; each is null until its step starts.
     */
    private Subscription accessTokenSubscription;
    private Subscription wxUserSubscription;
    private Subscription wxBindSubscription;

    private String scene = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_bind);
        setStatusBarColor(getResources().getColor(R.color.white), false);
        // initIntent runs before the bus registration, so scene is already set when a login event
        // can reach onWxLoginResult.
        initIntent();
        BusProvider.getInstance().register(this);

        unbinder = ButterKnife.bind(this);

        SensorsAnalyticsData.track(this, "wx_logingg");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Copies the TAG_SCENE extra into scene; with no intent, no extras or no such key, scene stays
     * the empty string.
     */
    private void initIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            scene = getIntent().getExtras().getString(TAG_SCENE, "");
        }
    }

    /**
     * Bus callback for the WeChat authorization result; an event with no code is ignored, and
     * otherwise the first request of the chain starts.
     */
    @Subscribe
    public void onWxLoginResult(MeEvent.WxLoginEvent event) {
        if (event == null || TextUtils.isEmpty(event.code) || TextUtils.isEmpty(event.code)) return;

        // Lock clicks and show progress before the request; each failure branch below undoes both.
        disableWidgets = true;
        loadingPb.setVisibility(View.VISIBLE);

        Observer<WxAccessToken> o = new Observer<WxAccessToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                loadingPb.setVisibility(View.GONE);
            }

            @Override
            public void onNext(WxAccessToken wxAccessToken) {
                // Case example: a null body or a failure with errcode 40029 only resets the
                // screen, any other failing errcode also shows a retry toast, and a success passes
                // the token to getUserInfo.
                if (wxAccessToken == null || !wxAccessToken.isSuccess()) {
                    disableWidgets = false;
                    loadingPb.setVisibility(View.GONE);
                    if (wxAccessToken != null && wxAccessToken.errcode != 40029) {
                        ToastUtil.getInstance().showToast("微信授权, 请重试");
                    }
                } else {
                    getUserInfo(wxAccessToken);
                }
            }
        };
        // The authorization code is exchanged with the authorization_code grant type; the observer
        // runs on the main thread because it touches loadingPb.
        accessTokenSubscription = ApiFactory.getWxLoginApi().getAccessToken("YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET", event.code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * Second step: uses the token's access_token and openid to fetch the WeChat profile and hands
     * a successful one to bindWx; errors and unsuccessful replies end the chain with the screen
     * unlocked.
     */
    private void getUserInfo(WxAccessToken wxAccessToken) {
        Observer<Weixin> o = new Observer<Weixin>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                loadingPb.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Weixin weixin) {
                if (weixin.isSuccess()) {
                    bindWx(weixin);
                } else {
                    disableWidgets = false;
                    loadingPb.setVisibility(View.GONE);
                    ToastUtil.getInstance().showToast("微信授权失败, 请重试");
                }
            }
        };

        wxUserSubscription = ApiFactory.getWxLoginApi()
                .getUserInfo(wxAccessToken.access_token, wxAccessToken.openid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * Final step: sends the WeChat unionid, nickname, avatar and openid with the logged-in user's
     * phone and username, the server id, referer, sid, scene and encoded device id. Joining values
     * to an empty string turns them into text, so a null referer or sid is sent as the text null.
     */
    private void bindWx(final Weixin weixin) {
        Observer<UserResult<UserInfo>> o = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                loadingPb.setVisibility(View.GONE);
            }

            @Override
            public void onNext(UserResult<UserInfo> userInfoUserResult) {
                // Success needs both the success flag and non-null data; then the privacy flag is
                // stored, login completes with the returned user, and the caller gets RESULT_OK
                // before the activity finishes.
                if (userInfoUserResult.isSuccess() && userInfoUserResult.data != null) {
                    SharedPreferenceUtil.saveBoolean(WxBindActivity.this, "privacy", true);
                    LoginActivity.loginSuccess(WxBindActivity.this, weixin, userInfoUserResult.data);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.getInstance().showToast("微信授权失败, 请重试");
                }

                // Runs for both outcomes, so the screen is unlocked even while the activity is
                // finishing.
                disableWidgets = false;
                loadingPb.setVisibility(View.GONE);
            }
        };

        wxBindSubscription = ApiFactory.getUserCenterApi()
                .loginAndBindWx(weixin.getUnionid(), UserHelper.getInstance().getUserInfo().getPhone(),
                        UserHelper.getInstance().getUserInfo().getUsername(), weixin.getNickname(),
                        weixin.getHeadimgurl(), weixin.getOpenid(), Server.VARIANT.serverId + "",
                        Util.getReferer(this) + "", Util.getSid(this) + "", scene, TelephoneUtil.getEncodedDeviceId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling pending requests before unbinding keeps their observers from touching
        // loadingPb after unbind has set it to null.
        if (accessTokenSubscription != null && !accessTokenSubscription.isUnsubscribed()) {
            accessTokenSubscription.unsubscribe();
        }

        if (wxUserSubscription != null && !wxUserSubscription.isUnsubscribed()) {
            wxUserSubscription.unsubscribe();
        }

        if (wxBindSubscription != null && !wxBindSubscription.isUnsubscribed()) {
            wxBindSubscription.unsubscribe();
        }

        // Unregisters from the bus so no later login event reaches this destroyed activity.
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    public void onBackClick(View v) {
        if (disableWidgets) return;
        finish();
    }

    public void onJumpClick(View v) {
        if (disableWidgets) return;
    }

    /**
     * Starts the WeChat login; its result comes back later as the bus event handled by
     * onWxLoginResult.
     */
    public void onBindBtnClick(View v) {
        if (disableWidgets) return;

        SensorsAnalyticsData.track(this, "wx_logingg_certain");
        WechatHelper.getInstance().login();
    }

    /**
     * Opens the service agreement page in the web view with the server id appended; the privacy
     * handler below opens its page URL as is.
     */
    public void onServiceProtocolClick(View v) {
        if (disableWidgets) return;

        Intent intent = new Intent(this, SimpleWebViewActivity.class);
        intent.putExtra("url", UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)));
        intent.putExtra("title", "服务与使用条款");
        startActivity(intent);
    }

    public void onPrivacyProtocolClick(View v) {
        if (disableWidgets) return;

        Intent intent = new Intent(this, SimpleWebViewActivity.class);
        intent.putExtra("url", PageDomain.get(PageDomainType.PRIVACY));
        intent.putExtra("title", "个人信息保护指引");
        startActivity(intent);
    }

    /**
     * These lifecycle and key overrides only wrap the superclass call with the monitoring agent's
     * begin and end markers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
