/*
 * A settings screen for the watchlist: it restores and saves which tab is the default, opens the
 * list editor and a risk-notice dialog, and turns two server-side push flags on or off. onCreate
 * reads the saved tab choice, loads the user name and the per-phone preference name, then loads
 * the abnormal-setting info and copies the two cached flags onto the buttons' selected state. A
 * push-button click toggles its flag for a logged-in user. For anyone else it first runs the
 * phone-binding and login checks and then forces the flag on. Each push request runs on the io
 * scheduler and reports back on the main thread, and only a success updates the button and the
 * cache.
 */
package com.dx168.efsmobile.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.data.AbnormalSettingBean;
import com.nortevio.data.CustomResult;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.home.widget.StockAbnormal;
import com.dx168.efsmobile.quote.activity.EditCustomeSharesActivity;
import com.dx168.efsmobile.quote.enums.CustomTabEnum;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.BaseOneButtonDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the bound views, the lazily built dialog and the two request subscriptions. The BindView
 * fields are filled by the generated binding in onCreate and cleared by unbind in onDestroy.
 */
@NBSInstrumented
public class CustomSettingActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.layout_list_edit)
    RelativeLayout layoutListEdit;
    @BindView(R.id.btn_abnormal_push)
    Button btnPush;
    @BindView(R.id.btn_nine_push)
    Button btnNinePush;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tab_info)
    RadioGroup tabInfo;
    /**
     * Built on the first risk-notice click and reused afterwards.
     */
    private BaseOneButtonDialog dialog;
    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it, which sets the bound view fields
     * to null.
     */
    private Unbinder unbinder;

    /**
     * The server id as a decimal string, sent with both push requests.
     */
    private String serverId;
    /**
     * username and spName are set by initUserName. spName is the preference name that holds the
     * two cached flags, made from "abnormalSetting" followed by the phone number, so each phone
     * has its own cache.
     */
    private String username;
    private String spName;
    /**
     * Holds the latest request of each kind; a newer click overwrites the field, so onDestroy
     * cancels only the most recent one.
     */
    private Subscription ninePushSubscription;
    private Subscription abnormalPushSubscription;

    public static void jumpPage(Context context) {
        context.startActivity(new Intent(context, CustomSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, layout inflation included,
        // falls inside the trace; activityCreateEndIns closes it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_setting);
        unbinder = ButterKnife.bind(this);
        setStatusBarColor(Color.WHITE, false);
        serverId = Integer.toString(Server.VARIANT.serverId);
        handleView();
        // initUserName must run before getPushInfo, because the load callback reads the cached
        // flags under spName.
        initUserName();
        getPushInfo(false, false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Picks the checked tab from the saved key, which defaults to CUSTOM. The CUSTOM key checks
     * rbLeft, and any other stored value checks rbRight.
     */
    private void handleView() {
        String customTab = SharedPreferenceUtil.getString(this, "key_custom_tab", CustomTabEnum.CUSTOM.getKey());
        RadioButton button = CustomTabEnum.CUSTOM.getKey().equals(customTab) ? rbLeft : rbRight;
        // The checked state is set before the listeners are attached, so restoring it neither
        // re-saves the key nor sends a click event.
        button.setChecked(true);
        rbLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                // A tab switch fires both listeners, one unchecked and one checked; only the
                // checked side writes, so the stored key is the newly chosen tab.
                if (isChecked) {
                    SharedPreferenceUtil.saveString(CustomSettingActivity.this, "key_custom_tab", CustomTabEnum.CUSTOM.getKey());
                }
            }
        });
        rbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                if (isChecked) {
                    SharedPreferenceUtil.saveString(CustomSettingActivity.this, "key_custom_tab", CustomTabEnum.OVERVIEW.getKey());
                }
            }
        });
    }

    /**
     * The username goes into both push requests, and the phone number makes the preference name.
     */
    private void initUserName() {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        username = userInfo.getUsername();
        spName = "abnormalSetting" + userInfo.getPhone();
    }

    @Override
    protected void onInitToolBar(Toolbar mToolBar) {
        super.onInitToolBar(mToolBar);
        setTitle("自选设置");
        mToolBar.setNavigationIcon(R.drawable.ic_web_back);
    }

    /**
     * One handler for the four clickable views, dispatched by view id from the generated binding.
     */
    @OnClick({R.id.layout_list_edit, R.id.btn_abnormal_push, R.id.btn_nine_push, R.id.layout_risk_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_list_edit:
                Intent intent = new Intent(this, EditCustomeSharesActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_abnormal_push:
                setPushFlag(true);
                break;
            case R.id.btn_nine_push:
                setPushFlag(false);
                break;
            case R.id.layout_risk_dialog:
                // The dialog is built once and keeps its title and message for every later show.
                if (dialog == null) {
                    dialog = new BaseOneButtonDialog(this);
                    dialog.setTitleTxt("行情风险提示");
                    dialog.setMessageTxt(getResources().getString(R.string.quote_risk_tip_content));
                }
                // A repeat click while the dialog is visible is skipped, so the analytics event
                // fires once per show.
                if (!dialog.isShowing()) {
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);
                    SensorsAnalyticsData.sensorsCommonClick(this, "zx_set_risktip");
                }
                break;
        }
    }

    /**
     * Asks StockAbnormal to load the abnormal-setting info, then puts the two cached flags onto
     * the buttons in the callback; a flag missing from the cache reads as false. With isLogin true
     * it then sends a forced-on request for the push kind chosen by isAbnormal, which is the path
     * taken right after a login when no user name was known.
     */
    private void getPushInfo(boolean isLogin, boolean isAbnormal) {
        StockAbnormal.getInstance().loadAbnormalSettingInfo(new Action1<AbnormalSettingBean>() {
            @Override
            public void call(AbnormalSettingBean abnormalSettingBean) {
                boolean abnormal = SharedPreferenceUtil.getBoolean(DxApplication.getApplication(), spName, "abnormalSettingOnlyPush", false);//false不只是推送
                // The callback can arrive after the screen is gone, and these checks keep it off
                // unbound views. The nine-push flag is applied only when the abnormal button is
                // alive as well.
                if (null != btnPush && viewIsAlive(btnPush)) {
                    btnPush.setSelected(abnormal);
                    boolean sqjz = SharedPreferenceUtil.getBoolean(DxApplication.getApplication(), spName, "hqjzSettingOnlyPush", false);
                    if (null != btnNinePush && viewIsAlive(btnNinePush)) {
                        btnNinePush.setSelected(sqjz);
                        if (isLogin) {
                            if (isAbnormal) {
                                requestSetPushFlag(true);
                            } else {
                                requestSQJZSPushFlag(true);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Sends the abnormal push flag. With isFirst the flag is forced on and 1 is sent; otherwise
     * the value is the opposite of the button's current state. Example: button not selected and
     * isFirst false, so pushOn is true and 1 is sent.
     */
    private void requestSetPushFlag(boolean isFirst) {
        boolean pushOn = isFirst || !btnPush.isSelected();
        abnormalPushSubscription = ApiFactory.getCustomShareApi().setPushFlag(serverId, username, pushOn ? 1 : 0).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CustomResult>() {
                    @Override
                    public void call(CustomResult objectResult) {
                        if (objectResult.isSucces()) {
                            // On a success that arrives after the screen is gone, this returns
                            // before any write, so the cache is not updated either.
                            if (!viewIsAlive(btnPush)) return;
                            // Shows the value sent, only on success. A failed or erroring request
                            // leaves the button and cache unchanged. Example: button selected, 0
                            // sent, success, button cleared, false saved.
                            btnPush.setSelected(pushOn);
                            // The cache holds the same value sent.
                            SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), spName, "abnormalSettingOnlyPush", pushOn);
                        } else {
                            // A rejected request shows the same failure toast as the error
                            // callback below.
                            ToastUtil.getInstance().showToast("设置失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.getInstance().showToast("设置失败");
                    }
                });
    }

    /**
     * Same flow as requestSetPushFlag for the nine-push flag, with its own endpoint, button,
     * subscription and the cache key "hqjzSettingOnlyPush", which getPushInfo reads back.
     */
    private void requestSQJZSPushFlag(boolean isFirst) {
        boolean pushOn = isFirst || !btnNinePush.isSelected();
        ninePushSubscription = ApiFactory.getCustomShareApi().setSqjzPushFlag(serverId, username, pushOn ? 1 : 0).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CustomResult>() {
                    @Override
                    public void call(CustomResult objectResult) {
                        if (objectResult.isSucces()) {
                            if (!viewIsAlive(btnNinePush)) return;
                            btnNinePush.setSelected(pushOn);
                            SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), spName, "hqjzSettingOnlyPush", pushOn);
                        } else {
                            ToastUtil.getInstance().showToast("设置失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.getInstance().showToast("设置失败");
                    }
                });
    }

    /**
     * A logged-in user toggles the chosen flag. Otherwise the phone-binding check and then the
     * login check run, and on success the flag is forced on rather than toggled.
     */
    private void setPushFlag(boolean isAbnormal) {
        if (UserHelper.getInstance().isLogin()) {
            if (isAbnormal) {
                requestSetPushFlag(false);
            } else {
                requestSQJZSPushFlag(false);
            }
        } else {
            VerifyInterceptor.create()
                    .addValidator(BindPhoneValidator.create(this))
                    .addValidator(LoginValidator.create(this))
                    .start(new VerifyInterceptor.Success() {
                        @Override
                        public void call() {
                            // An empty username means initUserName ran before the login. The user
                            // is read again, the cached flags are reloaded, and getPushInfo's
                            // callback sends the forced-on request.
                            if (TextUtils.isEmpty(username)) {
                                initUserName();
                                getPushInfo(true, isAbnormal);
                            } else {
                                if (isAbnormal) {
                                    requestSetPushFlag(true);
                                } else {
                                    requestSQJZSPushFlag(true);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before unbind, so their callbacks cannot run against the
        // cleared view fields.
        if (abnormalPushSubscription != null && !abnormalPushSubscription.isUnsubscribed()) {
            abnormalPushSubscription.unsubscribe();
        }
        if (ninePushSubscription != null && !ninePushSubscription.isUnsubscribed()) {
            ninePushSubscription.unsubscribe();
        }
        // After unbind the view fields are null, which getPushInfo's callback guards against with
        // its null checks.
        unbinder.unbind();
    }

    /**
     * True while the view and its context exist and the activity is neither finishing nor
     * destroyed.
     */
    private boolean viewIsAlive(View view) {
        return null != view &&
                null != view.getContext()
                && !isFinishing()
                && !isDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the monitoring agent and then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket super so the agent times just the framework step;
        // onResume and onStart follow the same pattern.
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
