package com.dx168.efsmobile.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belromex.library.provider.ApiFactory;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;

import rx.schedulers.Schedulers;

/**
 * Registers the Getui client id with the push server, together with the device and the logged-in
 * user's token (none when logged out), so pushes reach the current account.
 */
public class DeviceTokenManager {
    private static final String TAG = "DeviceTokenManager";

    /**
     * An empty client id (push not registered yet) is not sent. The result is only logged.
     */
    public static void saveDeviceToken(Context context, String clientId) {
        if (context == null || TextUtils.isEmpty(clientId)) {
            return;
        }
        Context app = context.getApplicationContext();
        String appId = Variant.get() == Variant.HZGP ? "com.kh.stock1" : "com.ykkg.lz";
        ApiFactory.getYgJryApi()
                .saveDeviceToken(clientId, TelephoneUtil.getEncodedDeviceId(app), UserHelper.getInstance().getToken(),
                        TelephoneUtil.getIMEI(app), appId, Server.VARIANT.serverId, AppUtil.getAppVersion(app))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Log.d(TAG, "saveDeviceToken: " + (result != null && result.isSuccess())),
                        throwable -> Log.e(TAG, "saveDeviceToken failed", throwable));
    }
}
