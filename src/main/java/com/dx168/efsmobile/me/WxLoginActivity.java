/*
 * Runs WeChat sign-in: the confirm button, allowed only with the privacy box ticked, starts a
 * WeChat login whose MeEvent.WxLoginEvent arrives through the bus at onWxLoginResult. The code is
 * exchanged for an access token, the token fetches the WeChat profile, and the profile is sent to
 * wxLogin, each step running on the io scheduler and reporting on the main thread. disableWidgets
 * and the progress bar mark the chain from its start to its last result or error. A successful
 * login stores flags that pre-tick the privacy box on later visits.
 */
package com.dx168.efsmobile.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.data.yg.Weixin;
import com.nortevio.data.yg.WxAccessToken;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

import me.grantland.widget.AutofitTextView;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 微信登录
 */
@NBSInstrumented
public class WxLoginActivity extends BaseActivity {
    private static final String TAG = "WxLoginActivity";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.pb_loading)
    ProgressBar loadingPb;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.tv_hint)
    AutofitTextView tvHint;

    /**
     * Set while a login chain runs; onClick ignores every click until a step fails or the last
     * reply arrives.
     */
    private boolean disableWidgets;
    private Unbinder unbinder;

    /**
     * Handles to the three chained requests; each is null until its step starts.
     */
    private Subscription accessTokenSubscription;
    private Subscription wxUserSubscription;
    private Subscription wxLoginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_wx);
        setStatusBarColor(getResources().getColor(R.color.white), false);
        // Bound before the bus registration, so cbPrivacy, tvHint and loadingPb exist before any
        // login event can arrive.
        unbinder = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);

        SensorsAnalyticsData.track(this, "wx_login");

        String privacy = getString(R.string.page_privacy);
        String serviceProtocol = getString(R.string.page_protocol);
        String risk = getString(R.string.page_disclaimer);

        // The hint is one sentence made by joining the privacy, protocol and disclaimer titles;
        // each title is then paired with its page URL, server id appended, and the result is
        // applied to tvHint.
        HyperlinkHelper.from(String.format("我已阅读并同意%s%s%s", privacy, serviceProtocol, risk))
                .setColor(getResources().getColor(R.color.privacy_hyper))
                .showUnderline(false)
                .addItem(privacy, UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY)))
                .addItem(serviceProtocol, UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT)))
                .addItem(risk, UrlUtil.appendServerId(PageDomain.get(PageDomainType.DISCLAIMER)))
                .into(tvHint);

        // Restores the tick saved after an earlier successful login; when the flag was never
        // stored, the box keeps its layout state.
        if (SharedPreferenceUtil.getBoolean(this, "privacy_login_checked", false)) {
            cbPrivacy.setChecked(true);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Subscribe
    public void onWxLoginResult(MeEvent.WxLoginEvent event) {
        // Events with no code are dropped; otherwise the chain starts by exchanging the code for
        // an access token.
        if (event == null || TextUtils.isEmpty(event.code) || TextUtils.isEmpty(event.code)) return;

        disableWidgets = true;
        ViewUtils.setVisibility(loadingPb, View.VISIBLE);

        Observer<WxAccessToken> o = new Observer<WxAccessToken>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                ViewUtils.setVisibility(loadingPb, View.GONE);
            }

            @Override
            public void onNext(WxAccessToken wxAccessToken) {
                // Case example: a null reply or errcode 40029 only unlocks the screen, another
                // failing errcode also shows a retry toast, and success moves on to getUserInfo.
                if (wxAccessToken == null || !wxAccessToken.isSuccess()) {
                    disableWidgets = false;
                    ViewUtils.setVisibility(loadingPb, View.GONE);
                    if (wxAccessToken != null && wxAccessToken.errcode != 40029) {
                        ToastUtil.getInstance().showToast("微信授权, 请重试");
                    }
                } else {
                    getUserInfo(wxAccessToken);
                }
            }
        };

        // The code goes with the authorization_code grant type; results are observed on the main
        // thread because the observer changes loadingPb.
        accessTokenSubscription = ApiFactory.getWxLoginApi()
                .getAccessToken("YOUR_WX_APP_ID","YOUR_WX_APP_SECRET",event.code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }

    /**
     * Unbinding sets the bound views to null, then the bus unregistration stops further login
     * events from reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Shared handler for the back and confirm views; every path, including the early return while
     * disableWidgets is set, ends with onClickEventExit so the agent's enter and exit calls stay
     * paired.
     */
    @OnClick({R.id.iv_back, R.id.rl_loginConfirm})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (disableWidgets) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_loginConfirm:
                // Login starts only with the privacy box ticked; otherwise a toast asks the user
                // to read and accept the agreements first.
                if(cbPrivacy != null && cbPrivacy.isChecked()) {
                    SensorsAnalyticsData.track(this, "wx_login_certain");
                    WechatHelper.getInstance().login();
                }else{
                    ToastUtil.getInstance().showToast("请先阅读协议并勾选同意");
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Second step: fetches the WeChat profile with the token's access_token and openid and passes
     * a successful one to loginWx; an error or unsuccessful reply unlocks the screen, the latter
     * with a toast.
     */
    private void getUserInfo(WxAccessToken wxAccessToken) {
        Observer<Weixin> o = new Observer<Weixin>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                ViewUtils.setVisibility(loadingPb, View.GONE);
            }

            @Override
            public void onNext(Weixin weixin) {
                if (weixin.isSuccess()) {
                    loginWx(weixin);
                } else {
                    disableWidgets = false;
                    ViewUtils.setVisibility(loadingPb, View.GONE);
                    ToastUtil.getInstance().showToast("微信登录失败, 请重试");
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
     * Last step: signs in with the WeChat unionid, nickname and avatar plus the server id,
     * referer, sid and encoded device id; the referer and sid are joined to an empty string, so a
     * null value is sent as the text null.
     */
    private void loginWx(final Weixin weixin) {
        Observer<UserResult<UserInfo>> o = new Observer<UserResult<UserInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                disableWidgets = false;
                ViewUtils.setVisibility(loadingPb, View.GONE);
            }

            @Override
            public void onNext(UserResult<UserInfo> userInfoUserResult) {
                // A reply counts as a login only with the success flag and non-null data; then
                // both privacy flags are saved, so the next onCreate ticks cbPrivacy, login
                // completes and the activity finishes.
                if (userInfoUserResult.isSuccess() && userInfoUserResult.data != null) {
                    SharedPreferenceUtil.saveBoolean(WxLoginActivity.this, "privacy", true);
                    SharedPreferenceUtil.saveBoolean(WxLoginActivity.this, "privacy_login_checked", true);
                    LoginActivity.loginSuccess(WxLoginActivity.this, weixin, userInfoUserResult.data);
                    finish();
                } else {
                    ToastUtil.getInstance().showToast("微信登录失败, 请重试");
                }

                // Runs after either branch, so a failed login leaves the screen usable for another
                // try.
                disableWidgets = false;
                ViewUtils.setVisibility(loadingPb, View.GONE);
            }
        };

        wxLoginSubscription = ApiFactory.getUserCenterApi()
                .wxLogin(weixin.getUnionid(), Server.VARIANT.serverId,Util.getReferer(this) + "", Util.getSid(this) + "",
                        weixin.getNickname(), weixin.getHeadimgurl(), 111, TelephoneUtil.getEncodedDeviceId(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o);
    }
    /**
     * The lifecycle and key overrides below only surround the superclass call with the monitoring
     * agent's markers.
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
