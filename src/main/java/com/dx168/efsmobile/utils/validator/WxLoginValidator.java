/*
 * Requires a logged-in user and, if there is none, starts WxLoginActivity and decides the result
 * from lifecycle callbacks registered just before the start. Those callbacks target LoginActivity:
 * pause reports success once UserHelper shows a login, and destroy reports failure if not.
 * handleFailure toasts the message before the base class handles it, and doDestory unregisters the
 * callbacks.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.me.WxLoginActivity;

/**
 * 微信登录校验
 */
public class WxLoginValidator extends Validator {

    private SimpleActivityLifecycleCallback lifecycleCallbacks;

    public static WxLoginValidator create(Context context) {
        return new WxLoginValidator(context);
    }

    private WxLoginValidator(Context context) {
        super(context);
        // The callbacks are built before any jumpToLogin call so registration always has an
        // instance.
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().isLogin();
    }

    @Override
    public void doValidate() {
        // Every validation goes straight to the WeChat login page; there is no one-key or dialog
        // route here.
        jumpToLogin();
    }

    protected void jumpToLogin() {
        if (context == null) {
            return;
        }
        // A null context returns before registering, so nothing is reported in that case.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        Intent intent = new Intent(context, WxLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void doDestory() {
        // Removes the registered instance and drops the reference.
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    private void initLifecycleCallbacks() {
        lifecycleCallbacks = new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                // Only LoginActivity instances trigger the pause and destroy checks below.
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
    protected void handleFailure(String msg) {
        // The toast is shown even for the empty message sent from onActivityDestroyed.
        ToastUtil.getInstance().showToast(msg);
        super.handleFailure(msg);
    }
}
