/*
 * Shows whether the logged-in user has a phone number and a WeChat account linked, and starts the
 * linking flow for whichever is missing. The phone row is filled from the stored user info at
 * creation, after a bus event reporting a phone bind, or after a token re-login refreshes the user
 * info. The WeChat row is filled when the WeChat bind screen returns RESULT_OK. The phoneBound and
 * wechatBound flags make a bound row ignore taps, and disableWidgets blocks both rows while a
 * request is loading. Lifecycle overrides wrap the base calls with NBS timing hooks.
 */
package com.dx168.efsmobile.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.qh.UserResult;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class AccountBindActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.pb_loading)
    ProgressBar loadingPb;
    private Unbinder bind;
    private boolean wechatBound;
    private boolean phoneBound;
    /**
     * True while tokenLogin's request is in flight, and onViewClicked returns early while it is
     * set; it is cleared on success, failure, error or a bind-phone event.
     */
    private boolean disableWidgets;
    private Subscription wxBindSubscription;
    private Subscription tokenLoginSubscription;
    private Subscription accessTokenSubscription;
    private Subscription wxUserSubscription;
    /**
     * Request code matched in onActivityResult to recognise the return from WxBindActivity.
     */
    private static final int REQUEST_CODE = 387;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        setStatusBarColor(Color.WHITE, false);
        // Views must be bound before init(), because init may call bindPhone, which writes to
        // tvPhone.
        bind = ButterKnife.bind(this);
        // Registering on the bus lets onBindPhoneEvent receive posted BindPhoneEvent instances.
        BusProvider.getInstance().register(this);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void init() {
        // Only a logged-in user with a non-empty stored phone gets the row marked bound; otherwise
        // the row keeps its layout defaults and stays tappable.
        if (UserHelper.getInstance().isLogin()) {
            String phone = UserHelper.getInstance().getUserInfo().getPhone();
            if (!TextUtils.isEmpty(phone)) bindPhone(phone);
        }
    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("账号绑定");
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and click listeners, and unregistering stops further
        // bus deliveries to this destroyed instance.
        bind.unbind();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onBindPhoneEvent(MeEvent.BindPhoneEvent event) {
        // A null event or one with isSuccess false shows the error toast; either way the loading
        // state is reset below.
        if (event!=null&&event.isSuccess) bindPhone(UserHelper.getInstance().getUserInfo().getPhone());
        else ToastUtil.getInstance().showToast("手机号绑定异常, 请重新登录后观察结果");
        disableWidgets = false;
        loadingPb.setVisibility(View.GONE);
    }

    /**
     * Refreshes the stored user info from the server with the saved token, then marks the phone
     * row bound from the refreshed phone. Returns at once when no token is stored, so the loading
     * state is entered only when a request will be sent.
     */
    public void tokenLogin() {
        String token = UserHelper.getInstance().getToken();
        if (TextUtils.isEmpty(token)) return;
        disableWidgets = true;
        loadingPb.setVisibility(View.VISIBLE);
        int serverId = Server.VARIANT.serverId;
        // Concatenating with an empty string converts the sid and referer values to String for the
        // request.
        String sid = "" + Util.getSid(this);
        String referer = "" + Util.getReferer(this);
        // The request runs on the io scheduler and its callbacks on the main thread, so the views
        // can be touched from onNext and onError.
        tokenLoginSubscription = ApiFactory.getUserCenterApi().tokenLogin(token, serverId, referer, sid, "2.9.6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult<UserInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only clears the loading state; no toast is shown and the phone
                        // row is left unchanged.
                        disableWidgets = false;
                        loadingPb.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(UserResult<UserInfo> baseResult) {
                        // Success needs both the success flag and non-null data. The data is saved
                        // first so that bindPhone reads the refreshed phone from UserHelper.
                        if (baseResult.isSuccess() && baseResult.data != null) {
                            UserHelper.getInstance(AccountBindActivity.this)
                                    .saveUserInfo(baseResult.data);
                            bindPhone(UserHelper.getInstance().getUserInfo().getPhone());
                        }else ToastUtil.getInstance().showToast("手机号绑定异常, 请重新登录后观察结果");
                        disableWidgets = false;
                        loadingPb.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.tv_phone, R.id.tv_wechat})
    public void onViewClicked(View view) {
        // While a token login is loading, taps on both rows are ignored.
        if (disableWidgets) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_phone:
                // A bound row does nothing on tap.
                if (phoneBound) return;
                NavigateUtil.jumpToBindPhone(this);
                break;
            case R.id.tv_wechat:
                if (wechatBound) return;
                //微信点绑定,神策埋点
                SensorsAnalyticsData.track(this,"my_set_wxbind");
                // The WeChat login is started before WxBindActivity is opened for a result, and
                // onActivityResult reads the outcome under REQUEST_CODE.
                WechatHelper.getInstance().login();
                startActivityForResult(new Intent(getApplicationContext(), WxBindActivity.class), REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE is handled. The row is marked bound only if
        // UserHelper now reports a logged-in user with WeChat linked, so a cancelled or failed
        // bind leaves it tappable.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    if (UserHelper.getInstance().isLogin() && UserHelper.getInstance().hasWeiXin())
                        bindWechat(UserHelper.getInstance().getUserInfo().getWechatNickname());
                    break;
            }
        }
    }

    /**
     * Marks the phone row bound, removes its compound drawables, darkens its text and shows a
     * masked number. Only an 11-character number is shown, as the first 3 and last 3 characters
     * around five asterisks, so 13812345678 becomes 138*****678. Any other length or an empty
     * value shows empty text while the row still counts as bound.
     */
    private void bindPhone(String phone) {
        phoneBound = true;
        tvPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvPhone.setTextColor(getResources().getColor(R.color.common_text_dark));
        tvPhone.setText(!TextUtils.isEmpty(phone) && phone.length() == 11 ? phone.substring(0, 3)
                .concat("*****")
                .concat(phone.substring(phone.length() - 3)) : "");
    }

    /**
     * Does the same as bindPhone for the WeChat row, but shows the nickname unmasked.
     */
    private void bindWechat(String nickName) {
        wechatBound = true;
        tvWechat.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvWechat.setTextColor(getResources().getColor(R.color.common_text_dark));
        tvWechat.setText(nickName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
