/*
 * Checks whether the user is logged in and, if not, drives a login: a one-key phone-number login
 * through OneKeyLoginManager when UserHelper reports one is available, otherwise LoginActivity or
 * a CodeLoginDialog. The isDialog, dialogTheme and h5LoginSource values set by create choose the
 * auth page style and where its other-login button leads. A one-key result goes to the user-center
 * API in updateUserInfo, while a LoginActivity visit is judged by lifecycle callbacks that check
 * isValid. Both routes end in handleSucess or handleFailure, which first restore landscape if
 * doValidate forced portrait; doDestory unregisters the callbacks and cancels the pending request.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import com.nortevio.data.H5LoginSource;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.ShanYanUIConfigUtil;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.widgets.CodeLoginDialog;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginValidator extends Validator {
    private static final String TAG = "LoginValidator";

    /**
     * 是否是dialog的样式
     */
    private boolean isDialog = false;
    /**
     * dialog的样式
     */
    private int dialogTheme = 0;

    /**
     * Read only when isDialog is true and dialogTheme is 2; the shorter create overloads leave it
     * null.
     */
    private H5LoginSource h5LoginSource;

    /**
     * 当前页面方向是否是横向的
     */
    private boolean isOrientationLandscape = false;

    /**
     * Built once per instance in the constructor, registered with the application on every
     * jumpToLogin call and unregistered only in doDestory.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    /**
     * Holds the server login request started by updateUserInfo so doDestory can unsubscribe it,
     * which drops the result handlers.
     */
    private Subscription flashLoginSub;

    public LoginValidator(Context context) {
        super(context);
        lifecycleCallbacks = initLifecycleCallbacks();
    }

    public static LoginValidator create(Context context) {
        return new LoginValidator(context);
    }

    /**
     * 默认的登录dialog
     *
     * @param context
     * @param isDialog
     * @return
     */
    public static LoginValidator create(Context context, boolean isDialog) {
        return create(context, isDialog, 0, null);
    }

    /**
     * @param context
     * @param isDialog
     * @param dialogTheme 0：默认dialog
     *                    1：验证码登录dialog
     *                    2：带H5登录来源的dialog
     * @return
     */
    public static LoginValidator create(Context context, boolean isDialog, int dialogTheme) {
        return create(context, isDialog, dialogTheme, null);
    }

    /**
     * The fields are assigned after construction, so the constructor and initLifecycleCallbacks
     * see the defaults: isDialog false, theme 0, no H5 source.
     */
    public static LoginValidator create(Context context, boolean isDialog, int dialogTheme, H5LoginSource h5LoginSource) {
        LoginValidator validator = new LoginValidator(context);
        validator.isDialog = isDialog;
        validator.dialogTheme = dialogTheme;
        validator.h5LoginSource = h5LoginSource;
        return validator;
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().isLogin();
    }

    @Override
    public void doValidate() {
        // The getInstance result is unused; the top activity is read through the static getter.
        LifecycleCallBacks.getInstance();
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        // The orientation is recorded before portrait is forced so switchToLandIfNeed can undo it:
        // a landscape page turns portrait for login and back to landscape on success or failure.
        isOrientationLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        //屏幕方向横向需要设置竖向
        if (isOrientationLandscape && topActivity != null) {
            topActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // One-key login wins whenever it is available, whatever the theme. Otherwise theme 1 shows
        // the code dialog only for a non-finishing Activity context, and nothing is shown for any
        // other context.
        if (UserHelper.getInstance().isGetFlashNum()) {
            launchFlashLogin();
        } else {
            if (dialogTheme == 1) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    new CodeLoginDialog(context).show();
                }
            } else {
                jumpToLogin();
            }

        }
    }

    /**
     * Registers the callbacks before starting LoginActivity so its pause and destroy events decide
     * success or failure; a null context returns before anything is registered.
     */
    protected void jumpToLogin() {
        if (context == null) {
            return;
        }
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    private void requestPermission() {
        PermissionChecker.create(context, PermissionChecker.GROUP_LOGIN).showDialog(false)
                .check(() -> {
                    //授权成功
                    launchFlashLogin();
                }, (deniedPermissions) -> {
                    //授权失败
                    jumpToLogin();
                });
    }

    private void launchFlashLogin() {
        Log.d(TAG, "launchFlashLogin: ");
        SensorsAnalyticsData.track(context, "sy_page");
        // Auth page style: full screen when isDialog is false; when it is true, theme 1 gives a
        // centred dialog whose other-login button opens CodeLoginDialog, theme 2 a pay style
        // carrying h5LoginSource, and any other theme the default dialog. Each other-login handler
        // tracks login_other and then closes the auth page.
        if (!isDialog) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getConfig(context, ((context1, view) -> {
                SensorsAnalyticsData.track(context, "login_other");
                jumpToLogin();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            })));
        } else if (dialogTheme == 1) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getDialogConfigCenter(context, (context1, view) -> {
                SensorsAnalyticsData.track(context, "login_other");
                CodeLoginDialog codeLoginDialog = new CodeLoginDialog(context);
                codeLoginDialog.show();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }));
        } else if (dialogTheme == 2) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getDialogConfigLaunchPay(context, h5LoginSource, (context1, view) -> {
                SensorsAnalyticsData.track(context, "login_other");
                jumpToLogin();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }));
        } else {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(ShanYanUIConfigUtil.getDialogConfig(context, ((context1, view) -> {
                SensorsAnalyticsData.track(context, "login_other");
                jumpToLogin();
                OneKeyLoginManager.getInstance().finishAuthActivity();
            })));
        }
        // The first listener reports whether the auth page opened, and any code other than 1000
        // falls back to LoginActivity; the second reports what the user did on that page.
        OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int i, String s) {
                Log.d(TAG, "getOpenLoginAuthStatus: " + i + "  " + s);
                if (i != 1000) {
                    jumpToLogin();
                }
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int i, String s) {
                // the result holds the login token, so only the status code is logged
                Log.d(TAG, "getOneKeyLoginStatus: " + i);
                // Theme 1 sends this extra click event for every result code, including cancel and
                // failure.
                if (dialogTheme == 1) {
                    SensorsAnalyticsData.sensorsCommonClick(context, "sy_enter");
                }
                // 1000 carries the JSON with the token and goes to the server; 1011 reports
                // failure with an empty message; 1031 only shows a toast, reporting neither
                // success nor failure; 1013 falls through to default, so it is tracked and then
                // opens LoginActivity like any unlisted code.
                switch (i) {
                    case 1000:
                        //登录请求成功
                        SensorsAnalyticsData.track(context, "login_SIMphone");
                        updateUserInfo(s);
                        break;
                    case 1011:
                        //用户取消登录
                        handleFailure("");
                        break;
                    case 1031:
                        //接口调用次数被限制
                        ToastUtil.getInstance().showToast("一键登录请求过于频繁，请稍后重试");
                        break;
                    case 1013:
                        //纯一键登录其他登录方式
                        SensorsAnalyticsData.track(context, "login_other");
                    default:
                        jumpToLogin();
                }
            }
        });
    }

    /**
     * 请求服务器登录
     *
     * @param loginJson
     */
    private void updateUserInfo(String loginJson) {
        // JSON parse errors and anything thrown while building the request end in handleFailure
        // with a parse-error message; errors inside the request are handled by the subscriber
        // below.
        try {
            JSONObject jsonObject = new JSONObject(loginJson);
            // optString yields an empty string when the token key is missing, so the request is
            // still sent with an empty token.
            String token = jsonObject.optString("token");
            String uniqueId = TelephoneUtil.getUniqueId(context);
            // The request runs on the io scheduler, and results come back on the main thread so
            // the handlers below can show toasts and close screens.
            flashLoginSub = ApiFactory.getUserCenterApi().flashLoginV2("YOUR_SHANYAN_APP_ID", token,
                    Server.VARIANT.serverId,
                    AppUtil.getAppVersion(context), String.valueOf(Util.getReferer(context)),
                    String.valueOf(Util.getSid(context)), "", "HZ", "", uniqueId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // On success the two privacy preferences are set to true, the auth page is
                        // closed and the returned data goes to LoginActivity.loginSuccess, all
                        // before handleSucess reports success.
                        if (result.isSuccess()) {
                            SharedPreferenceUtil.saveBoolean(context, "privacy", true);
                            SharedPreferenceUtil.saveBoolean(context, "privacy_login_checked", true);
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            LoginActivity.loginSuccess(context, result.data);
                            handleSucess();
                            ToastUtil.getInstance().showToast("登录成功");
                            if (dialogTheme == 1) {
                                // Only theme 1 makes this extra request, passing the current top
                                // activity.
                                GlobalRequest.requestTt(LifecycleCallBacks.getTopActivity());
                            }
                        } else {
                            // The server's own message is appended to the failure text.
                            handleFailure("一键登录失败: " + result.msg);
                        }
                    }, error -> {
                        // Network and other stream errors get a generic retry message.
                        handleFailure("一键登录失败，请稍候再试");
                    });
        } catch (Exception e) {
            e.printStackTrace();
            handleFailure("数据解析异常");
        }
    }

    /**
     * Uses the orientation captured in doValidate; if doValidate never ran the flag stays false
     * and nothing changes.
     */
    protected void switchToLandIfNeed() {
        LifecycleCallBacks.getInstance();
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (isOrientationLandscape && topActivity != null) {
            topActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Decides the LoginActivity outcome. After a login, pause sees isValid true and reports
     * success, and destroy then sees a login and does nothing. If the user backs out, pause does
     * nothing and destroy reports failure with an empty message.
     */
    protected Application.ActivityLifecycleCallbacks initLifecycleCallbacks() {
        return new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                return activity instanceof LoginActivity;
            }

            @Override
            public void onActivityPaused() {
                if (isValid()) {
                    handleSucess();
                }
            }

            @Override
            public void onActivityDestroyed() {
                if (!isValid()) {
                    handleFailure("");
                }
            }
        };
    }

    @Override
    protected void handleSucess() {
        switchToLandIfNeed();
        // Base-class success and the LoginChangeEvent(true) post wait until GlobalRequest invokes
        // this callback, whose argument is not examined.
        GlobalRequest.getUserPurchaseStatusAndAdviserMatch(success -> {
            super.handleSucess();
            BusProvider.getInstance().post(new MeEvent.LoginChangeEvent(true));
        });
    }

    @Override
    protected void handleFailure(String msg) {
        // Orientation is restored and the message toasted, even when it is empty, before the base
        // class is told.
        switchToLandIfNeed();
        ToastUtil.getInstance().showToast(msg);
        super.handleFailure(msg);
    }

    @Override
    public void doDestory() {
        // Unregisters the same instance registered in jumpToLogin, then drops the reference.
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;

        // Null until updateUserInfo has run.
        if (flashLoginSub != null) {
            flashLoginSub.unsubscribe();
        }
    }
}
