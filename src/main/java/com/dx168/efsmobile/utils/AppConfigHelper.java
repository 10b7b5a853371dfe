/*
 * Keeps server-delivered app configuration as JSON strings in a private preferences file and hands
 * it out as parsed objects cached in memory. update(key) fetches a page config, retrying on error,
 * and stores it; it also refreshes the compliance dialog content. Whenever a stored string
 * changes, the cached object for that key is dropped, so the next get parses the new string. get
 * checks the memory cache first and parses the stored string only on a miss. The login title is
 * fetched separately and saved through SharedPreferenceUtil instead of this file.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.nortevio.data.GsonUtil;
import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.application.DxApplication;
import com.google.gson.Gson;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppConfigHelper {
    public static final String KEY_BOTTOM_TAB = "bottomTab"; //原生底部导航栏配置
    public static final String KEY_SHANYAN_TITLE = "launchAdLoginTitle";//闪验标题
    public static final String KEY_DIALOG_COMPLIANCE = "dialogCompliance";//合规弹窗内容 133
    public static final String KEY_SHOW_SPLASHAD = "showSpalshAd";//是否展示启动页
    public static final String shanYanTitle = "登录，开启你的财富之旅";//默认闪验标题

    private Context appContext = DxApplication.getApplication();
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private ArrayMap<String, Object> configMap;

    private AppConfigHelper() {
        configMap = new ArrayMap<>();
        sharedPreferences = appContext.getSharedPreferences("AppConfigApi", Context.MODE_PRIVATE);
        // One editor is reused for every write, and each putString or removeKey commits
        // synchronously.
        editor = sharedPreferences.edit();
    }

    public static AppConfigHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance, so the instance is created lazily, and
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static AppConfigHelper INSTANCE = new AppConfigHelper();
    }

    public Subscription update(String key) {
        updateCompliance();
        // Uses business id 133 and the Umeng channel; the compliance request is fired again on
        // every call.
        return update(key, 133, "2.9.6", Util.getUmengChannel(appContext));
    }

    /** 请求闪验标题配置 */
    public void updateTitle(String channelId) {
        ApiFactory.getAppConfigApi().dictKey(
                "1001",
                "1001",
                "h5",
                channelId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.data != null) {
                        String launchAdLoginTitle = result.data.launchAdLoginTitle;
                        // An empty or missing title falls back to the default title, so a response
                        // with data always overwrites the saved title.
                        if (TextUtils.isEmpty(launchAdLoginTitle)) {
                            launchAdLoginTitle = shanYanTitle;
                        }
                        SharedPreferenceUtil.saveString(appContext, KEY_SHANYAN_TITLE, launchAdLoginTitle);
                    }
                }, e -> {
                });
    }

    private void updateCompliance() {
        /** 请求合规弹窗内容配置 */
        ApiFactory.getAppConfigApi().dictKey(
                "1001",
                "1001",
                "h5",
                "AppConfig_133")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        Gson gson = GsonUtil.getGson();
                        String complianceString = gson.toJson(result.data);
                        putString(KEY_DIALOG_COMPLIANCE, complianceString);
                        // Dropping the cached object makes the next get parse the freshly stored
                        // JSON.
                        configMap.remove(KEY_DIALOG_COMPLIANCE);
                    }
                }, e -> {
                });
    }

    /**
     * 更新基础配置
     *
     * @param key 配置的 pageKey
     * @return 请求的订阅
     */
    public Subscription update(String key, int bussinessId, String version, String channelId) {
        return ApiFactory.getSEOInfoApi()
                .getAppConfig(bussinessId, version, key, channelId)
                .retryWhen(new RetryWithDelay(5, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        // A response for a different app id, version, page key or channel is
                        // ignored, so a mismatched answer never overwrites the stored config.
                        if(!TextUtils.equals(String.valueOf(bussinessId), result.data.appId) || !TextUtils.equals(version, result.data.appVersion) || !TextUtils.equals(key, result.data.pageKey) || !TextUtils.equals(channelId, result.data.channelId)){
                            return;
                        }
                        String configString = result.data.configString;
                        putString(key, configString);
                        configMap.remove(key);
                    } else {
                        // Only code -2 with no data deletes the stored config and its cached
                        // object; other empty responses leave both untouched.
                        if (result.code == -2) {
                            removeKey(key);
                            configMap.remove(key);
                        }
                    }
                }, throwable -> {

                });
    }

    public <T> T get(String key, Class<T> clazz) {
        T data = null;
        try {
            data = (T) configMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On a cache miss, the stored JSON is parsed into clazz and memoized; an empty string or a
        // parse failure returns null and caches nothing.
        if (data == null) {
            String configString = getString(key, "");
            if (TextUtils.isEmpty(configString)) {
                return null;
            }
            try {
                Gson gson = new Gson();
                data = gson.fromJson(configString, clazz);
                configMap.put(key, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    private String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    private void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}
