/*
 * Loads the current user's stock-alert settings and hands them to a caller-supplied Action1. They
 * come from the server or, when skipped or failed, from JSON stored in shared preferences. A flag
 * on the shared singleton records a successful server sync. While it is set, and for users without
 * a username, loads read only the local copy. A successful fetch stores the two push switches and
 * the full settings JSON under a per-user preference key, so later local reads return the fetched
 * data.
 */
package com.dx168.efsmobile.home.widget;

import android.text.TextUtils;

import com.nortevio.data.AbnormalSettingBean;
import com.nortevio.data.GsonUtil;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.application.DxApplication;
import com.dx168.efsmobile.utils.Server;
import com.belromex.library.provider.ApiFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StockAbnormal {

    /**
     * Created lazily by getInstance using double-checked locking.
     */
    private static StockAbnormal instance;

    /**
     * Set to true by a successful server fetch and to false by a failed one; callers can also set
     * it directly.
     */
    private boolean syncAbnormalSetting = false;

    private StockAbnormal() {
    }

    public static StockAbnormal getInstance() {
        if (instance == null) {
            synchronized (StockAbnormal.class) {
                if (instance == null) {
                    instance = new StockAbnormal();
                }
            }
        }
        return instance;
    }

    public void setSyncAbnormalSetting(boolean syncAbnormalSetting) {
        this.syncAbnormalSetting = syncAbnormalSetting;
    }

    public void loadAbnormalSettingInfo(Action1<AbnormalSettingBean> action1) {
        UserInfo userInfo = UserHelper.getInstance().getUserInfo();
        // Preferences are namespaced by appending the user's phone to "abnormalSetting", so each
        // phone number has its own stored settings.
        final String settingPrefKey = "abnormalSetting" + userInfo.getPhone();
        String app = Integer.toString(Server.VARIANT.serverId);
        // True means skip the network: either already synced or no logged-in username to query
        // with.
        Observable.just(syncAbnormalSetting || TextUtils.isEmpty(userInfo.getUsername()))
                .flatMap(isOnlyLoadLocal -> {
                    if (isOnlyLoadLocal) {
                        return getLocalSetting(settingPrefKey);
                    } else {
                        return ApiFactory.getCustomShareApi()
                                .getPushInfo(app, userInfo.getUsername())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(result -> {
                                    // A successful response makes later loads local-only until the
                                    // flag is cleared.
                                    if (result.isSucces()) {
                                        syncAbnormalSetting = true;
                                        //处理逻辑推送开关设置
                                        if (result != null && result.data != null) {
                                            // Only a flag value of 1 stores true; any other value
                                            // stores false.
                                            SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), settingPrefKey,
                                                    "abnormalSettingOnlyPush", result.data.pushFlag == 1);
                                            SharedPreferenceUtil.saveBoolean(DxApplication.getApplication(), settingPrefKey,
                                                    "hqjzSettingOnlyPush", result.data.sqjzPushFlag == 1);
                                        }
                                        // The whole data object is stored as JSON so
                                        // getLocalSetting can rebuild it later.
                                        SharedPreferenceUtil.saveString(DxApplication.getApplication(), settingPrefKey,
                                                "abnormal_setting", GsonUtil.getGson().toJson(result.data));
                                        return Observable.just(result.data);
                                    } else {
                                        // Clearing the flag makes the next load try the server
                                        // again, while this one falls back to the stored copy.
                                        syncAbnormalSetting = false;
                                        return getLocalSetting(settingPrefKey);
                                    }
                                });
                    }
                })
                .subscribe(action1, actionThrowable -> {
                    actionThrowable.printStackTrace();
                    action1.call(null);
                });
    }

    private Observable<AbnormalSettingBean> getLocalSetting(String settingPrefKey) {
        String abnormalSetting = SharedPreferenceUtil.getString(DxApplication.getApplication(), settingPrefKey,
                "abnormal_setting", null);
        // Nothing stored yet yields a single null item instead of parsing.
        if (TextUtils.isEmpty(abnormalSetting)) {
            return Observable.just(null);
        }
        AbnormalSettingBean abnormalSettingBean = GsonUtil.getGson().fromJson(abnormalSetting, AbnormalSettingBean.class);
        return Observable.just(abnormalSettingBean);
    }
}
