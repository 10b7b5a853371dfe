/*
 * Lazily created singleton that runs startup steps at most once per process by means of two flags.
 * init logs a start-app action the first time only. onReceivePushClientId stores the first
 * non-empty push client id as the device token. preloadShanYan asks the one-key login SDK for
 * phone info when no user is logged in and records a flag from the result.
 */
package com.dx168.efsmobile.application;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.tools.UserHelper;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dx168.efsmobile.utils.DeviceTokenManager;
import com.qq.gdt.action.GDTAction;

/**
 * 初始化
 */

public class InitializeHelper {
    private static InitializeHelper instance;
    private boolean isInitialized;//是否初始化完成
    private boolean isPushInitialized;//推送是否初始化完成

    /**
     * Double-checked creation so concurrent first callers share one instance.
     */
    public static InitializeHelper getInstance(){
        if (instance == null){
            synchronized(InitializeHelper.class){
                if (instance == null){
                    instance = new InitializeHelper();
                }
            }
        }
        return instance;
    }

    public void init(final Context context) {
        if (isInitialized) {
            return;
        }
        GDTAction.logAction("START_APP");
        // The flag is set after logging, so later calls to init return without logging again.
        isInitialized = true;
    }

    public void onReceivePushClientId(Context context, String clientid) {
        // An empty id returns before the flag is set, so a later non-empty id is still saved.
        if (TextUtils.isEmpty(clientid) || isPushInitialized) {
            return;
        }
        DeviceTokenManager.saveDeviceToken(context, clientid);
        isPushInitialized = true;
    }

    /**
     * 闪验拉取消息
     */
    public void preloadShanYan() {
        if (!UserHelper.getInstance().isLogin()) {
            // 初始化，并预取号
            OneKeyLoginManager.getInstance().getPhoneInfo((code, result) -> {
                // Only result code 1022 sets the flag; other codes leave it as it was.
                if (code == 1022) {
                    UserHelper.getInstance().setGetFlashNum(true);
                }
            });
        }
    }


}
