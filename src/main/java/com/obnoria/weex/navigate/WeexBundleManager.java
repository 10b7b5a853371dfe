/*
 * Keeps local copies of Weex JS bundles, decides which version each page loads and fetches newer
 * ones from the server. init must run first: it registers on the event bus, fixes the storage root
 * under the app's files dir and copies the asset bundles there once per app version. load reports
 * the local version to a caller's callback, asks the server for a newer one and, through
 * handleResult, demotes the current version to standby, prunes old folders and starts a download.
 * When the download event arrives, onGetBundleUrl records the version and, for load type 2, hands
 * the new file URL to the stored callback. Versions and flags live in shared preferences keyed by
 * bundle id.
 */
package com.obnoria.weex.navigate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nortevio.data.Result;
import com.nortevio.data.weex.WeexBundle;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.AssetsUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.SharedPreferenceUtil;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.service.JsBundleDownloadService;
import com.obnoria.weex.util.Utils;
import com.obnoria.weex.util.WxConstants;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载 jsbundle 并删除旧版本等工作
 */


public class WeexBundleManager {
    private static final String JS_BUNDLE = "jsbundle";
    private static final String FILE_SCHEME = "file://";
    private static final String JS_SUFFIX = ".js";
    private static final String TAG = "WeexBundleManager";

    /**
     * Created lazily by getInstance; init must be called on it before other methods, which rely on
     * mContext and jsBundleDir.
     */
    private static WeexBundleManager instance;
    /**
     * Gates logI and logE; while false nothing is logged.
     */
    private static boolean isDebug;

    private String jsBundleDir;//Jsbundle的存放位置
    private int appId;
    private String appV;
    /**
     * Preference key holding the app version whose assets were last copied successfully.
     */
    private static String APP_VERSION = "app_version";

    private Context mContext;

    /**
     * One callback per bundle id; a later load for the same id replaces the earlier one, and
     * entries stay until removeCallback.
     */
    private Map<String, BundleInfoCallback> callbacks = new HashMap<>();

    public static WeexBundleManager getInstance() {
        if (instance == null) {
            instance = new WeexBundleManager();
        }
        return instance;
    }

    //传入应用的 Id
    public void init(Context context, int appId) {
        // Registering lets onGetBundleUrl receive download-complete events.
        BusProvider.getInstance().register(this);
        mContext = context;
        jsBundleDir = context.getFilesDir().getPath() + File.separator + JS_BUNDLE;
        this.appId = appId;
        appV = AppUtil.getAppVersion(context);

        // Runs after jsBundleDir and appV are set, since both the copy and its version check use
        // them.
        copyBundlesToFilesDir(mContext);
    }

    private void initHotRefresh() {
    }

    private void copyBundlesToFilesDir(Context context) {
        //比较已拷贝的 jsbundle 信息
        String savedAppV = SharedPreferenceUtil.getString(context, APP_VERSION, "");
        // A matching version means this build's assets were already copied, so a restart does no
        // copy.
        if (appV.equals(savedAppV)) {
            logI("", "不需要拷贝");
            return;
        }

        // Copying runs on a plain background thread and retries once; init returns before it
        // finishes.
        new Thread(() -> {
            boolean result = copyJsbundle(context);
            if (!result) {
                logI("", "拷贝失败...再次尝试...");
                result = copyJsbundle(context);
            }

            logI("", result ? "拷贝成功~" : "拷贝失败...");
        }).start();
    }

    private boolean copyJsbundle(Context context) {
        logI("", "拷贝 " + JS_BUNDLE + " 到 files");
        boolean res = AssetsUtil.copyFilesFromAssets(context, JS_BUNDLE, jsBundleDir);//开始拷贝
        if (res) {
            // The version is saved only after a successful copy, so a failed copy leaves the old
            // value and the next init tries again.
            new Handler(Looper.getMainLooper()).post(() ->

                    //拷贝成功,保存版本
                    SharedPreferenceUtil.saveString(context, APP_VERSION, appV)
            );
        }
        return res;
    }

    //预加载一些页面
    public void preload() {
        String[] PRELOAD_PAGES = WxConstants.PRELOAD_PAGES;
        // Each page loads with no callback, so it only checks and downloads; nothing is reported
        // back to a page.
        for (String page : PRELOAD_PAGES) {
            load(page, null);
        }
    }

    //app 内置当前 jsbundle 最新版本号
    public String getLocalBundleLatestVersion(String bundleId) {
        // Key is the bundle id alone; an empty value means no version has been recorded yet.
        String version = SharedPreferenceUtil.getString(mContext, bundleId, "");

        //第一次安装,根据本地包存在情况,记录最新版本
        if (TextUtils.isEmpty(version)) {
            logI(bundleId, "首次安装，本地没有保存最新版本，查询本地文件夹...");
            File f = new File(getJsBundleDir(bundleId));
            if (!f.exists()) {
                // Returned but not saved, so the next call inspects the folder again.
                version = "0.0.0";
            } else {
                File[] jsBundles = f.listFiles();

                if (jsBundles != null) {

                    if (isDebug) {
                        StringBuilder sb = new StringBuilder();

                        for (File jsBundle : jsBundles) {
                            sb.append(" ").append(jsBundle.getName());
                        }

                        logI(bundleId, "本地的所有版本：" + sb);
                    }

                    // The first name listFiles returns becomes the recorded version; an empty
                    // folder leaves version empty and saves nothing.
                    if (jsBundles.length > 0) {
                        version = jsBundles[0].getName();
                        saveLatestVersion(bundleId, version);
                    }
                }
            }
        } else {
            // A recorded version whose file is gone falls back to the standby version for this
            // call only; preferences keep the old value, and an unset standby yields an empty
            // string.
            if (!new File(getBundleFilePath(bundleId, version)).exists()) {
                //本地保存的版本号对应文件不存在,用备用版本
                String standbyVersion = getStandbyVersion(bundleId);
                logE(bundleId, "未发现与版本" + version + "对应的 js 文件，使用 备用版本 " + standbyVersion);
                version = standbyVersion;
            }
        }

        logI(bundleId, "本地最新版本为:" + version);
        return version;
    }

    public void saveLatestVersion(String bundleId, String version) {
        SharedPreferenceUtil.saveString(mContext, bundleId, version);
    }

    public String getStandbyVersion(String bundleId) {
        // Standby key is the bundle id plus _standby, for example home_standby.
        return SharedPreferenceUtil.getString(mContext, bundleId + "_standby", "");
    }

    public void setStandbyVersion(String bundleId, String version) {
        SharedPreferenceUtil.saveString(mContext, bundleId + "_standby", version);
        logI(bundleId, "设置备用版本:" + version);
    }

    public void markThisVersionUnstable(String bundleId, String version) {
        // Key is the bundle id and version joined directly, for example home1.2.0; a stored false
        // marks that version unstable.
        SharedPreferenceUtil.saveBoolean(mContext, bundleId + version, false);
        logI(bundleId, "标记不稳定版本:  bundle version:" + version);
    }

    public boolean isThisVersionStable(String bundleId, String version) {
        // Defaults to true, so any version never marked counts as stable.
        return SharedPreferenceUtil.getBoolean(mContext, bundleId + version, true);
    }

    //清除已拷贝/下载的 jsbundle，下次 init 时重新从 assets 拷贝
    public void clearJsbundles(Context context) {
        FileUtils.deleteFile(context.getFilesDir().getPath() + File.separator + JS_BUNDLE);
        // Clearing the saved app version makes the next init copy the assets again.
        SharedPreferenceUtil.saveString(context, APP_VERSION, "");
    }

    //删除无用的版本
    public void deleteUselessVersions(String bundleId) {
        File f = new File(getJsBundleDir(bundleId));

        if (!f.exists()) return;

        File[] jsBundles = f.listFiles();

        if (jsBundles == null) return;

        // Only the latest and standby folders survive; for latest 1.3.0 and standby 1.2.0, a 1.1.0
        // folder in the bundle folder is deleted.
        String latest = getLocalBundleLatestVersion(bundleId);
        String savedStandbyVersion = getStandbyVersion(bundleId);
        for (File file : jsBundles) {
            if (!file.getName().equals(latest) && !file.getName().equals(savedStandbyVersion)) {
                logI(bundleId, "删除无用版本: " + file.getName());
                FileUtils.deleteFile(file.getPath());
            }
        }
    }


    //加载 bundle 回调
    public interface BundleInfoCallback {
        /**
         * @param bundleId   js编号
         * @param newVersion js版本号
         * @param bundleUrl  js版本对应的 url
         */
        void bundleInfo(String bundleId, String newVersion, String bundleUrl);
    }

    //加载某个bundle
    public void load(String bundleId, BundleInfoCallback cb) {
        load(bundleId, null, cb);
    }

    public void load(String bundleId, String currentUrl, BundleInfoCallback cb) {
        // A null callback is the preload path.
        if (cb == null) {
            logI(bundleId, "预加载...");
        }

        //第一步,检查本地最新版本和服务器的最新bundle是否同步
        String localVersion = getLocalBundleLatestVersion(bundleId);//本地记录的最新版本

        if (cb != null) {//如果有回调，先返回一次, 传入当前版本
            // Stored so onGetBundleUrl can deliver a downloaded version later.
            callbacks.put(bundleId, cb);
            if (TextUtils.isEmpty(currentUrl)) {
                //未传入 url 时加载本地最新版本
                currentUrl = getBundleUrl(bundleId, localVersion);
            }
            // Called synchronously before the server check, so the page can render the local copy
            // at once.
            cb.bundleInfo(bundleId, localVersion, currentUrl);
            logI(bundleId, "加载本地版本:" + localVersion + " bundle url:" + currentUrl);
        }

        // The request runs on the IO scheduler and results arrive on the main thread, so
        // handleResult and its preference writes run there.
        ApiFactory.getWeexApi().checkWeexBundleVersion(bundleId, localVersion, appId, appV)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result<WeexBundle> result) -> {
                            // Anything other than code "1" with non-null data counts as no update.
                            if (result == null || !result.code.equals("1") || result.data == null) {
                                logI(bundleId, "未发现新版本~");
                                return;
                            }

                            handleResult(result.data, localVersion);
                        },

                        e -> logE(bundleId, "接口返回失败... 错误信息: " + e.getMessage()));
    }

    private void handleResult(WeexBundle data, String localVersion) {
        // Uses the bundle id from the server response, not the id passed to load.
        String bId = data.getBundleId();
        // Rejects ids or versions whose folders would resolve outside the storage root; a version
        // like ../../x climbs above the bundle folder and is refused before any delete or
        // download.
        if (bId == null || data.getBundleV() == null
                || !isInsideDir(jsBundleDir, getJsBundleDir(bId))
                || !isInsideDir(getJsBundleDir(bId), getJsBundleVersionDir(bId, data.getBundleV()))) {
            logE(String.valueOf(bId), "bundle 路径无效: " + data.getBundleV());
            return;
        }
        //拿当前版本和服务器最新版本
        if (Utils.isNewVersion(localVersion, data.getBundleV())) {
            logI(bId, "发现新版本，版本为:" + data.getBundleV());
            //将本地最新版本设为备用版本
            if (isThisVersionStable(bId, localVersion)) {//这个版本如果没有被标记为不稳定，就设为备用版本
                setStandbyVersion(bId, localVersion);
            }

            //删除无用版本, 新版本下载之前既然先把无用版本删除掉,省存储空间
            deleteUselessVersions(bId);

            logI(bId, "开始下载...");
            //开始下载
            JsBundleDownloadService.getInstance().startDownload(
                    data.getBundleUrl(),
                    bId,
                    data.getBundleV(),
                    data.getLoadType(),
                    getJsBundleVersionDir(bId, data.getBundleV()));
        } else {
            logI(bId, "本地已是新版本 " + localVersion);
        }
    }

    /**
     * Called by the event bus whenever a BundleUrlEvent is posted.
     */
    @Subscribe
    public void onGetBundleUrl(BundleUrlEvent bundleUrlEvent) {
        String bundleId = bundleUrlEvent.bundleId;
        logI(bundleId, "收到下载完成通知...");

        String jsFile = getBundleFilePath(bundleId, bundleUrlEvent.bundleV);
        // A missing file leaves the recorded version unchanged, so later loads keep using the old
        // version.
        if (!new File(jsFile).exists()) {
            logE(bundleId, "未找到下载文件...");
            return;
        }

        //保存最新版本号
        saveLatestVersion(bundleId, bundleUrlEvent.bundleV);

        BundleInfoCallback cb = callbacks.get(bundleId);
        if (cb != null) {
            // Load type 2 switches the open page now; any other value only records the version,
            // which the next load picks up.
            if (bundleUrlEvent.loadType == 2) {
                logI(bundleId, "加载策略为2,本次加载...");
                String bundleUrl = getBundleUrl(bundleId, bundleUrlEvent.bundleV);
                logI(bundleId, "回调加载...  版本号: " + bundleUrlEvent.bundleV + ": bundle url: " + bundleUrl);
                cb.bundleInfo(bundleId, bundleUrlEvent.bundleV, bundleUrl);
            } else {
                logI(bundleId, "加载策略为1,下次加载...");
            }
        } else {
            // Without a stored callback, as after preload, the version is only recorded.
            logI(bundleId, "预加载完成~  版本号: " + bundleUrlEvent.bundleV);
        }
    }

    public void removeCallback(String bundleId) {
        callbacks.remove(bundleId);
    }

    /**
     * Compares canonical paths with a separator appended to dir, so a sibling like jsbundle2 is
     * not inside jsbundle and a path equal to dir fails; an empty bundle id makes getJsBundleDir
     * resolve to the root and is rejected. An IOException counts as outside.
     */
    private boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Layout is root/bundleId/version/bundleId.js; bundle home at version 1.2.0 gives
     * root/home/1.2.0/home.js.
     */
    public String getJsBundleDir(String bundleId) {
        return jsBundleDir + File.separator + bundleId + File.separator;
    }

    public String getJsBundleVersionDir(String bundleId, String bundleV) {
        return jsBundleDir + File.separator + bundleId + File.separator + bundleV + File.separator;
    }

    public String getBundleFilePath(String bundleId, String bundleV) {
        return getJsBundleVersionDir(bundleId, bundleV) + bundleId + ".js";
    }

    public String getBundleUrl(String bundleId, String bundleV) {
        return FILE_SCHEME + getBundleFilePath(bundleId, bundleV);

    }

    /**
     * Prefixes each message with the bundle id, and prints only while isDebug is true.
     */
    private void logI(String prefix, String msg) {
        if (isDebug) {
            Log.i(TAG, prefix + ": " + msg);
        }
    }

    private void logE(String prefix, String msg) {
        if (isDebug) {
            Log.e(TAG, prefix + ": " + msg);
        }
    }
}
