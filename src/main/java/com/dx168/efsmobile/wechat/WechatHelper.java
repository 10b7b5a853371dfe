package com.dx168.efsmobile.wechat;

import android.content.Context;
import android.util.Log;

import com.nortevio.tools.ToastUtil;

/**
 * WeChat login, mini programs and subscribe messages. This build carries no WeChat open SDK, so
 * WeChat counts as not installed: every request stops with the app's "no WeChat" toast, and no
 * login result (MeEvent.WxLoginEvent) ever arrives.
 */
public class WechatHelper {
    private static final String TAG = "WechatHelper";
    // The HZXGB mini program (original id); a scene picks its landing page.
    private static final String HZXGB_MINI_PROGRAM_ID = "HZXGB_MINI_PROGRAM_ID";
    private static WechatHelper instance;

    public static WechatHelper getInstance() {
        if (instance == null) {
            synchronized (WechatHelper.class) {
                if (instance == null) {
                    instance = new WechatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Without the SDK no WeChat app can be reached, so this always says so and answers false.
     */
    private boolean checkWechat() {
        ToastUtil.getInstance().showToast("检查到您手机没有安装微信，请安装后使用该功能");
        return false;
    }

    /**
     * Asks WeChat for an auth code; the answer would come back as MeEvent.WxLoginEvent.
     */
    public void login() {
        checkWechat();
    }

    public void launchMiniProgram(Context context, String miniProgramId, String path) {
        launchMiniProgram(context, miniProgramId, path, "");
    }

    public void launchMiniProgram(Context context, String miniProgramId, String path, String source) {
        launchMiniProgram(context, miniProgramId, path, null, source);
    }

    /**
     * pushId is set when a push opens the mini program.
     */
    public void launchMiniProgram(Context context, String miniProgramId, String path, String pushId, String source) {
        Log.d(TAG, "launchMiniProgram: " + miniProgramId + " " + path + " pushId=" + pushId + " source=" + source);
        checkWechat();
    }

    public void launchHZXGBMiniProgram(Context context, int scene, String source) {
        launchMiniProgram(context, HZXGB_MINI_PROGRAM_ID, "pages/index/index?scene=" + scene, source);
    }

    /**
     * One-time subscribe message for the given scene.
     */
    public void launchWechatBySubscribeMessage(int scene) {
        Log.d(TAG, "launchWechatBySubscribeMessage: " + scene);
        checkWechat();
    }
}
