package com.dx168.efsmobile.utils.risk;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belromex.library.provider.ApiFactory;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.utils.Channel;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.nortevio.data.RiskAppInfo;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.UserHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Whether the server takes this device for a risk device (then the app hides paid content and
 * asks for login instead of the permission cache). The last answer is kept in SP, so it holds
 * from the start of the next launch until the new answer arrives.
 * It also reports which apps of the risk app list (appList.json) are installed, once per list
 * version.
 */
public class RiskDeviceHelper {
    private static final String TAG = "RiskDeviceHelper";
    private static final String KEY_IS_RISK = "key_is_risk_device";
    private static RiskDeviceHelper instance;

    private final MutableLiveData<Boolean> riskLiveData = new MutableLiveData<>();
    private boolean isRisk;

    public interface RiskCallback {
        void onResult(boolean isRisk);
    }

    private RiskDeviceHelper() {
        Context context = getContext();
        isRisk = context != null && SharedPreferenceUtil.getBoolean(context, KEY_IS_RISK, false);
        publish();
    }

    public static RiskDeviceHelper getInstance() {
        if (instance == null) {
            synchronized (RiskDeviceHelper.class) {
                if (instance == null) {
                    instance = new RiskDeviceHelper();
                }
            }
        }
        return instance;
    }

    private static Context getContext() {
        Context context = LifecycleCallBacks.getInstance().getApplication();
        if (context == null) {
            Activity top = LifecycleCallBacks.getTopActivity();
            context = top == null ? null : top.getApplicationContext();
        }
        return context;
    }

    public boolean isRisk() {
        return isRisk;
    }

    public void setIsRisk(boolean isRisk) {
        this.isRisk = isRisk;
        Context context = getContext();
        if (context != null) {
            SharedPreferenceUtil.saveBoolean(context, KEY_IS_RISK, isRisk);
        }
        publish();
    }

    private void publish() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            riskLiveData.setValue(isRisk);
        } else {
            riskLiveData.postValue(isRisk);
        }
    }

    public LiveData<Boolean> getRiskLiveData() {
        return riskLiveData;
    }

    /**
     * Asks the server about this device and, when logged in, the user (so it is asked again after
     * a login); the callback (may be null) gets the answer on the main thread, or the last known
     * flag when the request fails.
     */
    public void queryIsRisk(RiskCallback callback) {
        Context context = getContext();
        if (context == null) {
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(isRisk));
            return;
        }
        ApiFactory.getRiskDeviceApi()
                .queryIsRisk(TelephoneUtil.getEncodedDeviceId(context), UserHelper.getInstance().getToken(), Server.VARIANT.serverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result.data != null) {
                        setIsRisk(result.data);
                    }
                    if (callback != null) callback.onResult(isRisk);
                }, throwable -> {
                    Log.e(TAG, "queryIsRisk", throwable);
                    if (callback != null) callback.onResult(isRisk);
                });
    }

    /**
     * The risk app list is the "appList" config entry, versioned like globalSetting. When its
     * version is newer than the last reported one: fetch the list, store it as appList.json,
     * report each app's install state, and remember the version.
     */
    public void checkNeedReportAppsInstall() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String serverId = String.valueOf(Server.VARIANT.serverId);
        long reported = SharedPreferenceUtil.getLong(context, SharedPreferenceUtil.KEY_APPLIST_REPORT_VERSION, 0);
        long[] version = new long[1];
        ApiFactory.getAppConfigApi()
                .queryDictVersion("1001", serverId, "android", LocalConfigHelper.FILE_APPLIST_NAME)
                .flatMap(versionResult -> {
                    if (!versionResult.isSuccess() || versionResult.data == null || versionResult.data <= reported) {
                        return Observable.empty();
                    }
                    version[0] = versionResult.data;
                    return ApiFactory.getRiskDeviceApi().queryAppList("1001", serverId, "android", LocalConfigHelper.FILE_APPLIST_NAME);
                })
                .flatMap(listResult -> {
                    if (!listResult.isSuccess() || listResult.data == null) {
                        return Observable.empty();
                    }
                    new LocalConfigHelper().updateAppList(context, listResult.data);
                    return ApiFactory.getRiskDeviceApi().reportAppsInstall(PostParamBuilder.buildAppsInstallRequestBody(
                            Channel.getInstance(context).channelId, TelephoneUtil.getIMEI(context), buildInstallList(context)));
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        SharedPreferenceUtil.saveLong(context, SharedPreferenceUtil.KEY_APPLIST_REPORT_VERSION, version[0]);
                    }
                }, throwable -> Log.e(TAG, "checkNeedReportAppsInstall", throwable));
    }

    /**
     * appId of a listed app is its package name.
     */
    private static List<Parameter.ReportAppsInstalItemRequestBody> buildInstallList(Context context) {
        List<Parameter.ReportAppsInstalItemRequestBody> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (RiskAppInfo app : Util.getAppList(context)) {
            Parameter.ReportAppsInstalItemRequestBody item = new Parameter.ReportAppsInstalItemRequestBody();
            item.appId = app.appId;
            try {
                pm.getPackageInfo(app.appId, 0);
                item.isInstall = 1;
            } catch (PackageManager.NameNotFoundException e) {
                item.isInstall = 0;
            }
            list.add(item);
        }
        return list;
    }
}
