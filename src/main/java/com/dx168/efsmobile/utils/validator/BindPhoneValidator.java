/*
 * A validator whose check always passes; starting it opens the bind-phone page and watches
 * WebViewActivity lifecycle events to report the result. The callback is registered on the
 * application in doValidate and removed in doDestory.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;

import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

@Deprecated
public class BindPhoneValidator extends Validator {
    private SimpleActivityLifecycleCallback lifecycleCallbacks;

    public static BindPhoneValidator create(Context context) {
        return new BindPhoneValidator(context);
    }

    public BindPhoneValidator(Context context) {
        super(context);
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        // 不做校验，直接返回true
        return true;
    }

    @Override
    protected void doValidate() {
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        NavigateUtil.jumpToBindPhone(context);
    }

    @Override
    protected void doDestory() {
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        // The callback is built only in the constructor, so after this a destroyed instance holds
        // none.
        lifecycleCallbacks = null;
    }

    private void initLifecycleCallbacks() {
        // With isValid returning true here, pausing a WebViewActivity reports success and the
        // destroy branch does not report failure.
        lifecycleCallbacks = new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                return activity instanceof WebViewActivity;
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
}
