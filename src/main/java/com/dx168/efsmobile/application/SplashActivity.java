/*
 * Splash screen that either routes straight on, when the main screen or a splash-ad screen is
 * already on the activity stack, or starts the app's startup tasks in parallel. Those tasks are
 * the privacy dialog and permissions, splash-ad fetch and preload, the global-setting update,
 * user-permission loading, token login, asset copy, app config refresh and watchlist seeding. The
 * tasks that gate routing each set a flag and then call checkInitializedAndGoOn, the single join
 * point. Once every gate is set, it posts a short delayed runnable that ends in
 * jumpToNextActivity. That method picks the target from the intent and ad state, and isAlreadyGoOn
 * makes it route only once. If the app is in the background, the jump is deferred to onResume.
 */
package com.dx168.efsmobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.permission.Event;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.BaseResult;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.DictKeyBean;
import com.nortevio.data.GlobalSetting;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.quote.ErrorCode;
import com.nortevio.data.yg.Weixin;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.YsLog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.guide.GuidePageFragment;
import com.dx168.efsmobile.config.LocalConfigHelper;
import com.dx168.efsmobile.config.exception.ConfigExecption;
import com.dx168.efsmobile.me.LoginActivity;
import com.dx168.efsmobile.notification.NotificationNavigation;
import com.dx168.efsmobile.notification.NotificationUtil;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.AppConfigHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.CacheUtil;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.MD5Util;
import com.dx168.efsmobile.utils.PrivacyHelper;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.dx168.efsmobile.wechat.WechatHelper;
import com.dx168.efsmobile.widgets.BaseOneButtonDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.squareup.otto.Subscribe;
import com.obnoria.applypermission.PermissionChecker;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Preference key that onGuideFinish sets to false before routing on.
     */
    private static final String VERSION_FIRST_USE_KEY = "first_use2.9.6";
    private static final String IS_FIRST_START = "isFirstStart";
    public static final String KEY_IS_NOTIFICATION_NAVIGATION = "is_notification_navigation";
    /**
     * Delay in milliseconds between the last startup gate passing and the routing runnable
     * running.
     */
    private static final int DURATION = 200;
    private static final String TAG_BANNER = "tag_banner";

    public NBSTraceUnit _nbs_trace;
    private Subscription mTokenSubscribe;
    private Subscription updateConfigSubscribe;
    /**
     * Server-side global-setting version, carried from the version query to the second chain step
     * and persisted only after the file write succeeds.
     */
    private long globalSettingNewVersion;
    private boolean isLogin;
    /**
     * Set at the top of jumpToNextActivity so routing happens at most once; isInitialized also
     * returns false once it is set. Only onResume clears it, for a deferred retry.
     */
    private boolean isAlreadyGoOn;
    private boolean isUpdatedLocalConfig;
    /**
     * Set when routing reached the foreground check while the app was in the background; onResume
     * retries the jump.
     */
    private boolean isJumpToNextPause;
    /**
     * Means the permission step has finished, whether or not permissions were actually granted.
     */
    private boolean isPermissionsGranted;
    /**
     * True only when the user accepted the privacy dialog, so initWithPermission reports the
     * grant.
     */
    private boolean isShouldUploadPrivacyGranted;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // jumpToNextActivity set isAlreadyGoOn before it returned early for the background case,
        // so the flag must be cleared here or the retry would return at once.
        if (isJumpToNextPause) {
            isJumpToNextPause = false;
            isAlreadyGoOn = false;
            jumpToNextActivity();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewUtils.hideSystemUI(getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // The splash layout is inflated only below Android M; on M and later this method sets no
        // content view.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setContentView(R.layout.activity_splash);
        }

        // If AppUtil.checkAppSignature rejects the app against the given value, a dialog that
        // cannot be dismissed by back or outside touch is shown, and startup stops here.
        boolean isSelfApp = AppUtil.checkAppSignature(getApplicationContext(), "62E84C12596E5CE0AB0814453EA4FC13");
        if (!isSelfApp) {
            BaseOneButtonDialog baseOneButtonDialog = new BaseOneButtonDialog(this);
            baseOneButtonDialog.setCanceledOnTouchOutside(false);
            baseOneButtonDialog.setTitleTxt("签名校验失败")
                    .setMessageTxt("当前App证书签名异常,请您立即删除当前App,请您去应用市场搜索\"" + AppUtil.getAppName(getApplication()) + "\"重新下载安装使用!")
                    .setShouldPreventDismissOnBackPress(true)
                    .setButton("确定", view -> {
                        baseOneButtonDialog.dismiss();
                        finish();
                        // Killing the process after finish ends the app entirely rather than
                        // leaving it running without a visible screen.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }).show();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // Registration comes before any async task starts, so bus events such as the
        // permission-load event can reach this activity.
        BusProvider.getInstance().register(this);
        // Login state is read once; it decides whether user permissions are loaded and how
        // enableShowStartUp filters ads.
        isLogin = UserHelper.getInstance().isLogin();

        Intent intent = getIntent();
        // A push carrying a mini-program id opens that mini program right away. The extra is then
        // blanked so jumpToNextActivity no longer treats the intent as a push.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("pushMsg"))) {
            NotificationMessage message = NotificationMessage.fromGetuiMessage(intent.getStringExtra("pushMsg"));
            if (message != null && !TextUtils.isEmpty(message.smallRoutineId)) {
                WechatHelper.getInstance().launchMiniProgram(getApplicationContext(), message.smallRoutineId, message.smallRoutineUrl, message.pushId, "");
                intent.putExtra("pushMsg", "");
            }
        }

        // With the main or splash-ad screen alive, startup work is skipped and routing happens
        // directly; for a plain launch, jumpToNextActivity then just finishes.
        if (isAppAlive()) {
            jumpToNextActivity();
        } else {
            //query Privacy protocol version
            PrivacyHelper.getInstance().queryProtocolVersion();
            //query user permission
            loadUserPermission();
            //query splash window information
            getSplashWindow();
            // None of the remaining calls block. handlePrivacyDialog comes last so its callback is
            // installed before any dialog can show.
            loginByToken();
            doCopyAssets();
            updateLocalGlobalSetting();
            queryAppConfig();
            queryHotSearch();
            handlePrivacyDialog();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * If checkAndShowPrivacyDialog returns false (no dialog shown), permissions are requested at
     * once. Otherwise the dismiss callback decides: accepted records the grant and requests
     * permissions, while declined goes on without asking.
     */
    private void handlePrivacyDialog() {
        PrivacyHelper.getInstance().setDialogCallback(new PrivacyHelper.DialogCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss(boolean check) {
                if (check) {
                    isShouldUploadPrivacyGranted = true;
                    PrivacyHelper.getInstance().onPrivacyGranted();
                    grantPermissions();
                } else {
                    initWithPermission();
                }
            }
        });

        if (!PrivacyHelper.getInstance().checkAndShowPrivacyDialog()) {
            grantPermissions();
        }
    }

    /**
     * Both the granted and the denied branch call initWithPermission, so a refusal never stalls
     * startup. The one-key login SDK is set up only on a full grant.
     */
    private void grantPermissions() {
        PermissionChecker.create(this, PermissionChecker.GROUP_APP_OPEN)
                .showDialog(false)
                .check(() -> {
                    initWithPermission();
                    OneKeyLoginManager.getInstance().init(SplashActivity.this, "SHANYAN_APP_ID", (code, s) -> {
                        InitializeHelper.getInstance().preloadShanYan();
                    });
                }, deniedList -> {
                    initWithPermission();
                });
    }

    /**
     * Runs on every path out of the privacy and permission flow. When the user accepted the
     * dialog, onPrivacyGranted is called here again after the call in onDismiss.
     */
    private void initWithPermission() {
        if (isShouldUploadPrivacyGranted) {
            PrivacyHelper.getInstance().onPrivacyGranted();
        }

        // Marks the permission gate as done before the check below, so this call can be the one
        // that releases routing.
        isPermissionsGranted = true;
        InitializeHelper.getInstance().init(this);
        RiskDeviceHelper.getInstance().queryIsRisk(null);
        handleSensorData();
        checkInitializedAndGoOn();
    }

    /**
     * Refreshes three config keys; "showSpalshAd" is read later in jumpToNextActivity and can
     * suppress the splash ad.
     */
    public void queryAppConfig() {
        AppConfigHelper.getInstance().update("bottomTab");
        AppConfigHelper.getInstance().update("showSpalshAd");
        AppConfigHelper.getInstance().updateTitle("launchAdLoginTitle");
    }

    /**
     * isFirstStart is true only while the stored flag is missing or false. It is saved as true
     * after the start event, so only the first run reports a first start. The install event is
     * tracked on every call.
     */
    private void handleSensorData() {
        String channel = Util.getUmengChannel(this);
        boolean isFirstStart = false;
        if (!SharedPreferenceUtil.getBoolean(this, IS_FIRST_START, false)) {
            isFirstStart = true;
        }

        SensorsAnalyticsData.sensorsAppStart(this, UserHelper.getInstance().getUserInfo().getUserTypeString(), isFirstStart, String.valueOf(Util.getSid(this)));

        if (isFirstStart) {
            SharedPreferenceUtil.saveBoolean(this, IS_FIRST_START, true);
        }

        try {
            JSONObject sensorsInstallObjParam = new JSONObject();
            sensorsInstallObjParam.put("DownloadChannel", channel);
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", sensorsInstallObjParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the screen started with request code 101 reruns the permission check.
        if (requestCode == 101) {
            grantPermissions();
        }
    }

    /**
     * Background token login that refreshes the user session through LoginActivity.loginSuccess.
     * It is skipped without a token, ignores errors and does not gate routing.
     */
    private void loginByToken() {
        String token = UserHelper.getInstance().getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        mTokenSubscribe = ApiFactory.getUserCenterApi()
                .tokenLogin(token, Server.VARIANT.serverId, "" + Util.getReferer(this), "" + Util.getSid(this), AppUtil.getAppVersion(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result.data != null) {
                        Weixin weixin = UserHelper.getInstance().getWeixin();
                        LoginActivity.loginSuccess(getApplicationContext(), weixin, result.data);
                    }
                }, e -> {
                });
    }

    /**
     * On the first launch of a new app version, cached config files are deleted and the stored
     * version updated. Then config assets are copied on a plain thread that nothing waits for.
     */
    private void doCopyAssets() {
        if (Util.compareIsNewVersion(this)) {
            deleteFile("globalSetting.json");
            deleteFile("config_version.config");
            Util.setAppVersion(this, "2.9.6");
        }
        new Thread(() -> AssetsUtil.copyAssetsToDestination(this, "config"))
                .start();
    }

    /**
     * Index of the next ad in the rotation. It is written back to preferences only when an ad is
     * handed on in jumpToNextActivity or suppressed in enableShowStartUp.
     */
    private int adIndex = 0;
    AdBanner adBanner;
    /**
     * True when the server answered successfully with no ads; jumpToNextActivity then skips the ad
     * screen.
     */
    private boolean isSplashAdEmpty;
    /**
     * Copied from the chosen banner; enableShowStartUp uses it to hide the ad from users who hold
     * certain permissions.
     */
    private boolean isNoPermissionUser;//启动广告
    /**
     * Routing gate: set when the ad request returns, fails, or the 1-second timer fires.
     */
    private boolean isSplashAdFetched;
    /**
     * True once the ad image loads, or the ad video is cached or downloaded; the banner is passed
     * on only when this and isSplashButtonReady are both set.
     */
    private boolean isSplashAdReady;
    private boolean isSplashButtonReady;

    private Subscription getSplashWindowSubscribe;

    /**
     * 获取闪屏广告和预加载闪屏广告图片
     */
    private void getSplashWindow() {
        Log.d(TAG, "PreLoad : >>> requestData");
        // Reset so a previous value cannot wrongly mark the ad list as empty.
        isSplashAdEmpty = false;
        getSplashWindowSubscribe = ApiFactory.getSEOInfoApi()
                .queryBanners(Server.VARIANT.serverId, BannerType.Start_Page.getKey(), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        if (result.data != null && result.data.ad != null && result.data.ad.size() > 0) {
                            List<AdBanner> ads = result.data.ad;

                            // Rotation example: stored version 3 and index 2 with server version 4
                            // reset the index to 0, so ads[0] is shown and adIndex becomes 1. Same
                            // version, index 2 and two ads wraps to ads[0] with adIndex 1.
                            int adVersion = SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_version", 0);
                            adIndex = SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_index", 0);
                            // The integer extremes are treated as an unset version and replaced by
                            // 0 before comparing.
                            adVersion = (adVersion == Integer.MAX_VALUE || adVersion == Integer.MIN_VALUE) ? 0 : adVersion;
                            if (adVersion < result.data.version) {
                                adVersion = result.data.version;
                                adIndex = 0;
                            }

                            // The version is saved now, but the advanced index is saved only when
                            // an ad is handed on or suppressed, so an unshown ad is offered again
                            // next launch.
                            SharedPreferenceUtil.saveInt(SplashActivity.this, "key_spalsh_ad_version", adVersion);
                            AdBanner banner;
                            if (adIndex < ads.size()) {
                                banner = ads.get(adIndex);
                                adIndex++;
                            } else {
                                banner = ads.get(0);
                                adIndex = 1;
                            }
                            // Returning here skips setting isSplashAdFetched; the 1-second timer
                            // below then sets it and falls back to the cache.
                            if (banner == null) {
                                return;
                            }
                            isNoPermissionUser = banner.isNoPermissionUser();
                            String photoUrl = banner.photoUrl;
                            // Screens taller than 16:9 (height divided by width) use the
                            // alternative image URL when one is given.
                            if (!TextUtils.isEmpty(banner.iphoneXphotoUrl)
                                    && DensityUtil.getScreenHeight(getResources()) / DensityUtil.getScreenWidth(getResources()) > 16f / 9f) {
                                photoUrl = banner.iphoneXphotoUrl;
                            }
                            //去掉首尾空格
                            photoUrl = photoUrl.trim();
                            banner.photoUrl = photoUrl;
                            adBanner = banner;
                            preLoadSplashAd(banner);
                            // The full list is cached so loadAdCache can rotate through it when
                            // the network fails.
                            CacheUtil.saveDatas(this, "key_spalsh_ads", ads);
                        } else {
                            isSplashAdEmpty = true;
                        }
                    } else {
                        // A non-success response falls back to the cached list, just like a
                        // network error.
                        loadAdCache();
                    }
                    isSplashAdFetched = true;
                    checkInitializedAndGoOn();
                }, throwable -> {
                    loadAdCache();
                    isSplashAdFetched = true;
                    checkInitializedAndGoOn();
                });

        // Caps the wait for the ad request at one second by using the cache and opening the gate.
        // A late response still runs its handler and calls the check again; the isAlreadyGoOn
        // guard keeps routing to one jump.
        UIHandler.get().postDelayed(() -> {
            if (!isSplashAdFetched) {
                isSplashAdFetched = true;
                loadAdCache();
                checkInitializedAndGoOn();
            }
        }, 1000);
    }

    /**
     * Same rotation as the network path but with no version check. When the cache is empty,
     * adBanner keeps whatever value it already had, and nothing is preloaded if that is null.
     */
    private void loadAdCache() {
        List<AdBanner> adBanners = CacheUtil.getDatas(SplashActivity.this, "key_spalsh_ads", AdBanner.class);
        if (adBanners != null && adBanners.size() > 0) {
            adIndex = SharedPreferenceUtil.getInt(SplashActivity.this, "key_spalsh_ad_index", 0);
            if (adIndex < adBanners.size()) {
                adBanner = adBanners.get(adIndex);
                adIndex += 1;
            } else {
                adBanner = adBanners.get(0);
                adIndex = 1;
            }
        }
        if (adBanner == null) {
            return;
        }
        isNoPermissionUser = adBanner.isNoPermissionUser();
        if (adBanner != null) {
            preLoadSplashAd(adBanner);
        }
    }

    /**
     * The button image loads first. The video preload runs once the main image has either loaded
     * or failed, or right away when there is no image URL.
     */
    private void preLoadSplashAd(AdBanner adBanner) {
        preLoadSplashButton(adBanner);

        if (!TextUtils.isEmpty(adBanner.photoUrl)) {
            // Loading into a target with memory caching skipped and full disk caching fetches the
            // image ahead of time without keeping a bitmap in memory.
            GlideApp.with(getApplicationContext())
                    .load(adBanner.photoUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            Log.d(TAG, "PreLoad Image: onLoadStarted URL = " + adBanner.photoUrl);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            isSplashAdReady = true;
                            Log.d(TAG, "PreLoad Image: onResourceReady");
                            preloadVideo(adBanner);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            isSplashAdReady = false;
                            Log.d(TAG, "PreLoad Image: onLoadFailed");
                            preloadVideo(adBanner);
                        }
                    });
        } else {
            preloadVideo(adBanner);
        }
    }

    /**
     * Cached videos are stored under the MD5 of their URL in the video cache directory, so an
     * existing file marks the ad ready without downloading.
     */
    private void preloadVideo(AdBanner adBanner) {
        String url = adBanner.videoUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Log.d(TAG, "PreLoad Video: onLoadStarted URL = " + url);
        String videoDir = FileUtils.getVideoCacheDir(DxApplication.getApplication());
        String videoPath = videoDir + MD5Util.getMD5Str(url);
        String tmpVideoPath = videoDir + "ad_video.tmp";

        if (FileUtils.isFileExist(videoPath)) {
            isSplashAdReady = true;
            Log.d(TAG, "PreLoad Video: onCacheReady");
        } else {
            RetrofitFactory.getDownloadRetrofit("https://video.example/")
                    .create(DownloadApi.class)
                    .download(url)
                    .subscribeOn(Schedulers.io())
                    .map(responseBody -> {
                        long contentLength = responseBody.contentLength();
                        Log.d(TAG, "PreLoad Video: content length = " + contentLength);
                        // Both limits are byte counts: 104857600 is 100 MiB and 10485760 is 10
                        // MiB. A body over 10 MiB is not saved.
                        if (contentLength > 104857600L) {
                            return false;
                        }

                        if (contentLength > 10485760L) {
                            return false;
                        }

                        // The download goes to a temp file and is renamed to the hashed name only
                        // when the write succeeds, so a partial file never passes the cache check
                        // above.
                        FileUtils.deleteFile(videoDir);
                        boolean ret = FileUtils.writeFile(tmpVideoPath, responseBody.byteStream());
                        if (ret) {
                            new File(tmpVideoPath).renameTo(new File(videoPath));
                        }
                        responseBody.close();
                        return ret;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        // This can arrive after routing has already happened, in which case the
                        // flag no longer affects anything.
                        if (ret) {
                            isSplashAdReady = true;
                            Log.d(TAG, "PreLoad Video: onResourceReady");
                        } else {
                            Log.d(TAG, "PreLoad Video: onLoadFailed");
                        }
                    }, throwable -> {
                        Log.d(TAG, "PreLoad Video: onLoadFailed");
                    });
        }
    }

    /**
     * A banner without a button image counts as button-ready. A failed load sets the flag false,
     * which stops the banner from being passed to the ad screen.
     */
    private void preLoadSplashButton(AdBanner adBanner) {
        if (TextUtils.isEmpty(adBanner.clickButtonImg)) {
            isSplashButtonReady = true;
            return;
        }

        GlideApp.with(getApplicationContext())
                .load(adBanner.clickButtonImg)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        YsLog.d.logArgs(TAG_BANNER, "  |- preLoadSplashButton: onLoadStarted", "url", adBanner.clickButtonImg);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        YsLog.d.log(TAG_BANNER, "  |- preLoadSplashButton: onResourceReady");
                        SensorsAnalyticsData.track(DxApplication.getApplication(),
                                "ext_splash_button",
                                new JsonObjBuilder().withParam("ext_res_type", "config")
                                        .withParam("ext_img_url", adBanner.clickButtonImg)
                                        .build()
                        );
                        isSplashButtonReady = true;
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        YsLog.d.log(TAG_BANNER, "  |- preLoadSplashButton: onLoadFailed");
                        SensorsAnalyticsData.track(DxApplication.getApplication(),
                                "ext_splash_button",
                                new JsonObjBuilder().withParam("ext_res_type", "default")
                                        .withParam("ext_img_url", adBanner.clickButtonImg)
                                        .build()
                        );
                        isSplashButtonReady = false;
                    }
                });
    }

    private void updateLocalGlobalSetting() {
        // Two-step chain: fetch the remote version, then download and write the setting only if it
        // is newer. "Nothing to do" and failures both surface as errors. onError and onNext both
        // open the config gate, and the 5-second timeout bounds how long routing waits for this
        // step.
        final LocalConfigHelper configHelper = new LocalConfigHelper();
        updateConfigSubscribe = ApiFactory.getAppConfigApi()
                .queryDictVersion("1001", "" + Server.VARIANT.serverId,
                        "android", "globalSetting")
                .flatMap(new Func1<BaseResult<Long>, Observable<BaseResult<GlobalSetting>>>() {
                    @Override
                    public Observable<BaseResult<GlobalSetting>> call(BaseResult<Long> dictVersionBaseResult) {
                        if (dictVersionBaseResult.isSuccess()) {
                            long localVersion = SharedPreferenceUtil.getLong(SplashActivity.this, "key_new_globalSetting", 0);
                            // Example: with local version 7, a server version of 7 or a null
                            // version ends the chain with an error and downloads nothing; 8
                            // proceeds.
                            if (dictVersionBaseResult.data == null || dictVersionBaseResult.data <= localVersion) {
                                return Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "所有文件都已是最新状态,不需要更新")));
                            }
                            globalSettingNewVersion = dictVersionBaseResult.data;
                            return ApiFactory.getAppConfigApi()
                                    .queryDictJson("1001", "" + Server.VARIANT.serverId, "android", "globalSetting");
                        } else {
                            return Observable.create(subscriber -> subscriber.onError(new ConfigExecption(ErrorCode.OTHER, "获取配置文件版本信息失败")));
                        }
                    }
                })
                .flatMap(new Func1<BaseResult<GlobalSetting>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(BaseResult<GlobalSetting> GlobalSettingBaseResult) {
                        boolean ret = false;
                        if (GlobalSettingBaseResult.isSuccess()) {
                            GlobalSetting GlobalSetting = GlobalSettingBaseResult.data;
                            ret = configHelper.updateGlobalSettingFile(SplashActivity.this, GlobalSetting);
                        }

                        if (ret) {
                            // The version is stored only after the file is written, so a failed
                            // write is retried on the next launch.
                            SharedPreferenceUtil.saveLong(SplashActivity.this, "key_new_globalSetting", globalSettingNewVersion);
                        }

                        boolean result = ret;
                        // Only onNext is emitted, so the subscriber's onCompleted is never
                        // reached.
                        return Observable.create(subscriber -> subscriber.onNext(result));
                    }
                })
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError=" + e);
                        // The cached setting is cleared on both paths so later reads load whatever
                        // file is now on disk.
                        Util.clearGlobalSettingCache();
                        isUpdatedLocalConfig = true;
                        checkInitializedAndGoOn();
                    }

                    @Override
                    public void onNext(Boolean b) {
                        Log.d(TAG, "onNext=" + b);
                        Util.clearGlobalSettingCache();
                        isUpdatedLocalConfig = true;
                        checkInitializedAndGoOn();
                    }
                });
    }

    Handler handler = new Handler();
    /**
     * Loads the home popup data just before leaving the splash screen.
     */
    private Runnable runnable = () -> {
        LaunchActivityHandler.getInstance(getApplicationContext(), BannerType.HOME_POPUP.getKey()).loadLaunchActivity();
        jumpToNextActivity();
    };

    /**
     * Join point for every startup task. Each caller sets its own flag first, and only the call
     * that finds all gates set posts the runnable.
     */
    private synchronized void checkInitializedAndGoOn() {
        if (isInitialized()) {
            handler.postDelayed(runnable, DURATION);
        }
    }

    private boolean isInitialized() {
        Log.d(TAG, "checkInitializedAndGoOn: isUpdatedLocalConfig: " + isUpdatedLocalConfig + ", isPermissionsGranted---" + isPermissionsGranted + ", isSplashAdFetched: " + isSplashAdFetched);
        // isUserPermissionFetched also requires isSplashAdFetched, and for logged-in users it also
        // requires the permission load to have finished or timed out.
        return !isAlreadyGoOn && isUpdatedLocalConfig && isPermissionsGranted && isSplashAdFetched && isUserPermissionFetched();
    }

    /**
     * The order of checks matters: notification navigation comes first, then scheme data, then
     * push message, then plain launch. The foreground check is the last step before starting a
     * screen.
     */
    private void jumpToNextActivity() {
        if (isAlreadyGoOn) {
            return;
        }
        isAlreadyGoOn = true;
        Intent intent = getIntent();
        boolean isNotificationNavigation = false;

        // A config flag of noShow suppresses the splash ad for this launch.
        DictKeyBean dictKeyBean = AppConfigHelper.getInstance().get("showSpalshAd", DictKeyBean.class);
        if (dictKeyBean != null) {
            dontShowSpalshAd = dictKeyBean.noShow;
            Log.d(TAG, "jumpToNextActivity: noShow" + dictKeyBean.noShow);
        }

        if (intent != null) {
            isNotificationNavigation = intent.getBooleanExtra(KEY_IS_NOTIFICATION_NAVIGATION, false);
        }

        if (isNotificationNavigation) {
            Context context = getApplicationContext();
            NotificationUtil.launchNotificationNav(context, NotificationNavigation.getInstance().buildIntents(context, intent, true));
        } else {
            int msgType = 0;
            Intent startIntent = new Intent();
            Uri data = intent.getData();

            // Deep-link data is forwarded to whichever screen opens next.
            if (data != null && !TextUtils.isEmpty(data.getPath())) {//Scheme Intent
                startIntent.setData(data);
            } else if (!TextUtils.isEmpty(intent.getStringExtra("pushMsg"))) {//Notif
                NotificationMessage message = NotificationMessage.fromGetuiMessage(intent.getStringExtra("pushMsg"));
                // With the app already running, the push is handled directly and the splash screen
                // closes without starting a new screen.
                if (isAppAlive()) {
                    NotificationUtil.handleOfflinePush(SplashActivity.this, message);
                    finish();
                    return;
                } else {
                    // msgType 1 marks a push launch, which rules out the splash ad below.
                    msgType = 1;
                    startIntent.putExtra("pushMsg", intent.getStringExtra("pushMsg"));
                }
            } else {
                if (isAppAlive()) {
                    finish();
                    return;
                }
            }

            // Starting a screen while in the background is deferred: the flag makes onResume
            // retry.
            if (!AppUtil.isAppOnForeground()) {
                isJumpToNextPause = true;
                return;
            }

            //Scheme Intent will show startup ad
            if (!isAppAlive() && !isSplashAdEmpty && msgType == 0 && !RiskDeviceHelper.getInstance().isRisk() && enableShowStartUp() && !dontShowSpalshAd) {
                // The banner is handed on only when both the image or video and the button are
                // ready. Otherwise the ad screen opens without one, and "native" is tracked as
                // true. The rotation index is saved only here on this path.
                if (isSplashAdReady && isSplashButtonReady) {
                    SharedPreferenceUtil.saveInt(SplashActivity.this, "key_spalsh_ad_index", adIndex);
                    startIntent.putExtra("splashActiveKey", adBanner);
                }

                startIntent.setClass(SplashActivity.this, getClassByFlavor());
                SensorsAnalyticsData.track(this, "startad", new JsonObjBuilder()
                        .withParam("native", !isSplashAdReady)
                        .withParam("no", isSplashAdReady ? adBanner.serialNumber : 0)
                        .build());
            } else {
                // Every other case goes to MainActivity with needLogin set.
                startIntent.putExtra("needLogin", true);
                startIntent.setClass(SplashActivity.this, MainActivity.class);
            }
            startActivity(startIntent);
        }
        // Reached after the notification path or after starting a screen; early returns above
        // handle the other cases.
        finish();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        Log.d(TAG, "onStop: ");
    }

    @Subscribe
    public void onGuideFinish(GuidePageFragment.GuideFinishEvent event) {
        // Records that the guide has been seen, then routes on through the usual once-only guard.
        SharedPreferenceUtil.getSharedPreference(getApplicationContext())
                .edit()
                .putBoolean(VERSION_FIRST_USE_KEY, false)
                .apply();

        jumpToNextActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later jumpToNextActivity reads the newest extras and
        // data.
        setIntent(intent);
    }

    @Override
    public boolean canInitPush() {
        return false;
    }

    // Back press is ignored on the splash screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Removing the pending runnable stops a jump after destroy; the three network
        // subscriptions are cancelled so their callbacks no longer reach this activity.
        handler.removeCallbacks(runnable);
        BusProvider.getInstance().unregister(this);
        if (mTokenSubscribe != null) {
            mTokenSubscribe.unsubscribe();
        }
        if (updateConfigSubscribe != null) {
            updateConfigSubscribe.unsubscribe();
        }

        if (this.getSplashWindowSubscribe != null) {
            this.getSplashWindowSubscribe.unsubscribe();
        }
    }

    private void queryHotSearch() {
        // Seeds the local watchlist once with up to three hot stocks, and only when it is empty.
        // The "done" flag is saved even when the watchlist already had entries or the list was
        // empty, so seeding never runs again. Stocks are saved in reverse order: with five
        // results, items 2, 1 and then 0.
        DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
            @Override
            public void onSuccess(List<BriefStockBean> briefStockBeans) {
                Application context = DxApplication.getApplication();
                if (briefStockBeans == null) {
                    return;
                }
                if (context == null) {
                    return;
                }
                boolean inited = SharedPreferenceUtil.getBoolean(context, "key_hot_search", false);
                if (inited) {
                    return;
                }

                List<CustomeQuote> list = DBManager.getInstance(context).queryCustomShares();
                if (list != null && list.isEmpty()) {
                    for (int i = Math.min(briefStockBeans.size(), 3) - 1; i >= 0; i--) {
                        BriefStockBean item = briefStockBeans.get(i);
                        // The key is the stock type joined to the stock code; the price argument
                        // is NaN.
                        DBManager.getInstance(context).saveCustomeShare(item.stockType + item.stockCode, item.stockName, item.stockType, Double.NaN);
                    }
                }
                //存储初始化完毕标志
                SharedPreferenceUtil.saveBoolean(context, "key_hot_search", true);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * True when MainActivity or SplashActiveActivity is on the tracked activity stack, meaning the
     * app is already running past the splash screen.
     */
    private boolean isAppAlive() {
        List<Activity> activitys = LifecycleCallBacks.getActivityStack();
        if (activitys != null) {
            for (Activity activity : activitys) {
                if (activity instanceof MainActivity) {
                    return true;
                } else if (activity instanceof SplashActiveActivity) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set by whichever comes first, the permission event or the 3-second timer. It stays false for
     * guests, which isUserPermissionFetched accepts.
     */
    private boolean isPermissionLoadCompleted;//权限是否加载完成
    /**
     * Stays false when the 3-second timer wins over the event.
     */
    private boolean hasPermission;

    /**
     * 加载用户权限
     */
    private void loadUserPermission() {
        if (!isLogin) {
            //return directly if not login
            return;
        }
        //load user permission
        UserPermissionHelper.loadUserPermission(this, null);
        //wait for 3s to get specified permission
        UIHandler.get().postDelayed(() -> {
            // The flag guards against the event and the timer both running the check.
            if (!isPermissionLoadCompleted) {
                isPermissionLoadCompleted = true;
                checkInitializedAndGoOn();
            }
        }, 3000);
    }

    /**
     * 用户权限加载成功回调
     */
    @Subscribe
    public void onPermissionLoadSuccEvent(Event.PermissionLoadCompleteEvent event) {
        // Ignores an event that arrives after the timer has already closed the wait, so
        // hasPermission keeps its earlier value.
        if (!isPermissionLoadCompleted) {
            isPermissionLoadCompleted = true;
            //hasPermission loading complete, update ad controller
            hasPermission = UserPermissionHelper.hasOnePermission(this, "HZFW");
            checkInitializedAndGoOn();
        }
    }

    /**
     * check login, user permission and noPermission status
     * to decide show ad or not
     */
    private boolean enableShowStartUp() {
        // Ads marked for users without permission are hidden from logged-in users whose
        // permissions have not loaded or who hold "HZFW", and from guests for whom
        // hasOnePermission returns true. When the ad is hidden, the index is still saved so the
        // rotation moves on.
        boolean show = true;
        if (isNoPermissionUser) {
            if (isLogin) {
                if (!isPermissionLoadCompleted || hasPermission) {
                    show = false;
                }
            } else {
                if (UserPermissionHelper.hasOnePermission(this)) {
                    show = false;
                }
            }
        }
        if (!show) {
            SharedPreferenceUtil.saveInt(SplashActivity.this, "key_spalsh_ad_index", adIndex);
        }
        return show;
    }

    private boolean dontShowSpalshAd;

    /**
     * Guests need only the ad gate; logged-in users also need the permission load to have finished
     * or timed out.
     */
    private boolean isUserPermissionFetched() {
        if (!isSplashAdFetched) {
            return false;
        }
        //the latter condition yes when user not login
        return isLogin ? isPermissionLoadCompleted : true;
    }

    /**
     * BMCJ builds use their own splash-ad screen; every other variant uses the LZCJ one.
     */
    private Class<?> getClassByFlavor() {
        return Variant.get() == Variant.BMCJ ? BMCJSplashActiveActivity.class : LZCJSplashActiveActivity.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

}
