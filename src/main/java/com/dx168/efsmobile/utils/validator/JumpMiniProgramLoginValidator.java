/*
 * A login step in which any failure passed to handleFailure is turned into success. A completed
 * login is reported only after a device risk check, and a risky device is reported as failure.
 * Login is taken as complete when a finishing LoginActivity pauses.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.YsLog;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;

public class JumpMiniProgramLoginValidator extends LoginValidator {

    boolean isFetched;
    String source;

    public JumpMiniProgramLoginValidator(Context context, String source) {
        super(context);
        this.source = source;
    }

    @Override
    public boolean isValid() {
        return isFetched || super.isValid();
    }

    @Override
    public void doValidate() {
        super.doValidate();
        // Set after the parent starts login, so any later isValid call passes whatever the login
        // state.
        isFetched = true;
        SensorsAnalyticsData.sensorsLoginSource(context, "reg_page", source);
    }

    @Override
    protected void handleSucess() {
        YsLog.v.log("Wechat_JumpMini", "LoginValidator handleSucess = " + source);
        RiskDeviceHelper.getInstance().queryIsRisk(isRisk -> {
            if (isRisk) {
                YsLog.v.log("Wechat_JumpMini", "queryIsRisk: isRisk");
                // Calls the parent directly, because this class's handleFailure would turn the
                // risk failure back into success.
                super.handleFailure("is risk user");
            } else {
                YsLog.v.log("Wechat_JumpMini", "queryIsRisk: notRisk");
                super.handleSucess();
            }
        });
    }

    @Override
    protected void handleFailure(String message) {
        YsLog.v.log("Wechat_JumpMini", "LoginValidator handleFailure = " + source + ", change to success");
        super.handleSucess();
    }

    @Override
    protected Application.ActivityLifecycleCallbacks initLifecycleCallbacks() {
        return new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                // Only a LoginActivity that is finishing counts, so pausing it for another screen
                // reports nothing.
                return activity instanceof LoginActivity && activity.isFinishing();
            }

            @Override
            public void onActivityPaused() {
                handleSucess();
            }
        };
    }
}
