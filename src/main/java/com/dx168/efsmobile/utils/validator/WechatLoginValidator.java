/*
 * Checks that the user has WeChat linked and, if not, opens a WeChat screen and judges the result
 * by lifecycle callbacks. doValidate tracks trackKey when it is non-empty, registers the
 * callbacks, then opens WxLoginActivity when the stored user has no phone number or WxBindActivity
 * otherwise. The callbacks report success on pause once isValid holds and failure on destroy if it
 * still does not; doDestory unregisters them.
 */
package com.dx168.efsmobile.utils.validator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.SimpleActivityLifecycleCallback;
import com.nortevio.tools.verify.Validator;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.me.WxBindActivity;
import com.dx168.efsmobile.me.WxLoginActivity;
import com.dx168.efsmobile.utils.ABTest;

public class WechatLoginValidator extends Validator {
    /**
     * Analytics event name; null or empty skips tracking entirely.
     */
    private String trackKey;
    /**
     * Sent as a string both in the tracked event and as the sceneTag extra for WxBindActivity.
     */
    private int scene;

    private SimpleActivityLifecycleCallback lifecycleCallbacks;

    public static WechatLoginValidator create(Context context, String trackKey, int scene) {
        return new WechatLoginValidator(context, trackKey, scene);
    }

    private WechatLoginValidator(Context context, String trackKey, int scene) {
        super(context);
        this.trackKey = trackKey;
        this.scene = scene;
        initLifecycleCallbacks();
    }

    @Override
    public boolean isValid() {
        return UserHelper.getInstance().hasWeiXin();
    }

    @Override
    protected void doValidate() {
        if (!TextUtils.isEmpty(trackKey)) {
            SensorsAnalyticsData.track(context, trackKey, new JsonObjBuilder()
                    .withParam("scenes", scene + "")
                    .withParam("path", ABTest.isB(context) ? "Applets" : "Notice").build());
        }

        // Registered before either activity starts so their pause and destroy events are caught.
        DxApplication.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        Intent intent;
        //无手机号跳转微信登录页，否则跳转微信绑定页
        if (TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getPhone())) {
            intent = new Intent(context, WxLoginActivity.class);
            context.startActivity(intent);
        } else {
            intent = new Intent(context, WxBindActivity.class);
            intent.putExtra("sceneTag", scene + "");
            context.startActivity(intent);
        }
    }

    @Override
    protected void doDestory() {
        DxApplication.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
    }

    private void initLifecycleCallbacks() {
        lifecycleCallbacks = new SimpleActivityLifecycleCallback() {
            @Override
            public boolean isTargetActivity(Activity activity) {
                // Either activity can be launched by doValidate, so both count as targets.
                return activity instanceof WxLoginActivity || activity instanceof WxBindActivity;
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
