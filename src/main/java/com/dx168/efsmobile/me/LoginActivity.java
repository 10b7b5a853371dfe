/*
 * Hosts the login flow: it opens on a verification-code login fragment, can switch to a password
 * login fragment, and shows a progress bar on request. After a login, handleLoginResult runs the
 * static loginSuccess. That method saves the user, resets ApiFactory, stores the push device
 * token, sends analytics identity and events, loads permissions and posts a login event on the
 * bus; the activity then remembers the phone and closes. The static methods take only a Context,
 * so the same completion steps can run outside this activity.
 */
package com.dx168.efsmobile.me;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.yg.Weixin;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.igexin.sdk.PushManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.belromex.library.provider.ApiFactory;

@NBSInstrumented
public class LoginActivity extends BaseActivity {
    private final static String TAG = "LoginActivity";

    private Unbinder bind;

    @BindView(R.id.pb_loading)
    ProgressBar loading;

    /**
     * The user info is saved first, because the steps below read it back through UserHelper rather
     * than from the argument; the Weixin data is optional.
     */
    public static void loginSuccess(Context context, Weixin weixin, UserInfo userInfo) {
        UserHelper.getInstance(context).saveUserInfo(userInfo);
        if (weixin != null) {
            UserHelper.getInstance(context).saveWeixin(weixin);
        }
        ApiFactory.clear();
        DeviceTokenManager.saveDeviceToken(context, PushManager.getInstance().getClientid(context));
        // A null WeChat nickname or union id becomes an empty string before going to analytics;
        // the login state is sent as a Chinese logged-in or not-logged-in label.
        String wechatNickname = UserHelper.getInstance(context).getUserInfo().getWechatNickname();wechatNickname = wechatNickname == null ? "":wechatNickname;
        String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid(); unionid = unionid == null ? "":unionid;
        SensorsAnalyticsData.sensorsSupperPropertiesLogin(context, userInfo.getUserType()+"", UserHelper.getInstance(context).isLogin()?"已登录":"未登录",
                UserHelper.getInstance(context).getUserInfo().getUsername(),UserHelper.getInstance(context).getUserInfo().getPhone(),
                wechatNickname,unionid
        );

        sensorsLogin(context);
        // Registers a Register_Done entry built from the Register data and then sends it; the
        // Register event itself is sent in onCreate.
        DxApplication.getSensorsMap().put("Register_Done",DxApplication.getSecondSensorsMap("Register"));
        DxApplication.sensorsPushData(context,"Register_Done");

        UserPermissionHelper.loadUserPermission(context, null);
        // Posted last, so that listeners react only after the user, the token and the analytics
        // identity are in place.
        BusProvider.getInstance().post(new MeEvent.LoginEvent(true));
    }

    public void pushPwdLoginFragment() {
        // Switches to password login through the base class's pushFragment.
        pushFragment(new PwdLoginFragment());
    }

    @Override
    public void onPause() {
        super.onPause();
        SensorsAnalyticsData.sensorsLoginPageScreen(this);
    }

    /**
     * Identifies the analytics user by username, or by union id when the username is null or
     * empty. An exception is printed and swallowed, so it does not interrupt the login steps.
     */
    public static void sensorsLogin(Context context) {
        try {
            String userName = UserHelper.getInstance(context).getUserInfo().getUsername();
            String unionId = UserHelper.getInstance(context).getUserInfo().getUnionid();
            if (!TextUtils.isEmpty(userName)) {
                SensorsDataAPI.sharedInstance(context).login(userName);
            } else {
                SensorsDataAPI.sharedInstance(context).login(unionId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the shared login steps without Weixin data, then remembers the phone under
     * last_login_user_name, hides the progress bar, toasts success and closes.
     */
    public void handleLoginResult(UserInfo userInfo) {
        LoginActivity.loginSuccess(this, userInfo);

        SharedPreferenceUtil.saveString(this, "last_login_user_name", userInfo.getPhone());

        enableWidget();
        ToastUtil.getInstance().showToast("登录成功");
        finish();
    }

    /**
     * Both the back arrow and tv_uncharge close the screen without logging in.
     */
    @OnClick({R.id.iv_title_left_image, R.id.tv_uncharge})
    public void onFinish() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setStatusBarColor(Color.WHITE,false);
        bind = ButterKnife.bind(this);
        BusProvider.getInstance().register(this);

        // The verification-code fragment is the first screen shown, and the Register analytics
        // event is sent once for each creation.
        pushFragment(new VerifyLoginFragment());
        DxApplication.sensorsPushData(this,"Register");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public static void loginSuccess(Context context, UserInfo userInfo) {
        // Overload for logins that have no WeChat data.
        loginSuccess(context, null, userInfo);
    }

    /**
     * Shows the progress bar; no other widget state changes here or in enableWidget.
     */
    public void disableWidget() {
        loading.setVisibility(View.VISIBLE);
    }

    public void enableWidget() {
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
        UserHelper.getInstance(this);
        // The static sendPhone is cleared whenever this screen is destroyed.
        UserHelper.sendPhone = "";
        BusProvider.getInstance().unregister(this);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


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
