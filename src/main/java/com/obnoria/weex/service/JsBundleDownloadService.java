/*
 * Downloads a Weex JS bundle into a local directory and announces completion on the event bus.
 * startDownload streams the response on an RxJava IO thread into a temporary file and renames it
 * to bundleId plus the URL's extension. For .zip downloads it then unpacks the archive and checks
 * that bundleId.js appeared. The boolean result moves to the main thread, and only a true result
 * posts a BundleUrlEvent with the bundle id, JS URL and index; failures are only logged, and
 * logging is gated by isDebug.
 */
package com.obnoria.weex.service;

import android.text.TextUtils;
import android.util.Log;

import com.nortevio.tools.BusProvider;
import com.nortevio.tools.FileUtils;
import com.obnoria.weex.navigate.BundleUrlEvent;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;

import java.io.File;
import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsBundleDownloadService {
    private static final String TAG = "JsBundleDownloadService";

    private static final String ZIP_SUFFIX = ".zip";
    private static final String JS_SUFFIX = ".js";
    private static final String TMP_SUFFIX = ".tmp";
    /**
     * Nothing in this class sets this to true, so logI and logE print nothing as written.
     */
    private boolean isDebug = false;

    private static JsBundleDownloadService instance;

    /**
     * Lazily creates the shared instance on the first call and returns that same instance
     * afterwards.
     */
    public static JsBundleDownloadService getInstance() {
        if (instance == null) {
            instance = new JsBundleDownloadService();
        }
        return instance;
    }

    public void startDownload(final String downloadUrl, final String bundleId, final String jsUrl, final int index, final String jsBundleDir) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // The suffix runs from the last dot, e.g. a URL ending in page.zip gives ".zip" and a
        // dstFile of jsBundleDir + bundleId + ".zip"; jsBundleDir is concatenated directly, so it
        // must already end with a separator. A URL with no dot makes lastIndexOf return -1, and
        // substring then throws.
        final String suffix = downloadUrl.substring(downloadUrl.lastIndexOf('.'));
        final String dstFile = jsBundleDir + bundleId + suffix;
        // Writing under a .tmp name first keeps a partial download from taking the final file
        // name.
        final String tmpFile = jsBundleDir + bundleId + TMP_SUFFIX;

        // The request and all file work run on Schedulers.io(); map turns the response body into a
        // success flag, and observeOn hands that flag to the main thread before the subscriber
        // posts the event.
        RetrofitFactory.getDownloadRetrofit("https://abc.def.com/")
                .create(DownloadApi.class)
                .download(downloadUrl)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> {
                    boolean isSuccess = false;
                    logI(bundleId, "content length = " + responseBody.contentLength());
                    isSuccess = FileUtils.writeFile(tmpFile, responseBody.byteStream());
                    responseBody.close();
                    // If writeFile reports failure, no rename or unzip is tried and false is
                    // emitted.
                    if (isSuccess) {
                        File dstFileObj = new File(dstFile);
                        File tmpFileObj = new File(tmpFile);
                        isSuccess = tmpFileObj.renameTo(dstFileObj);

                        // For a .zip download the rename result is replaced by the unzip check;
                        // for other suffixes the rename result is the final outcome.
                        if (ZIP_SUFFIX.equals(suffix)) {
                            logI(bundleId, "解压文件...");
                            try {
                                isSuccess = unzipFile(dstFile, jsBundleDir, bundleId);
                                if (isSuccess) {
                                    logI(bundleId, "解压成功..." + jsBundleDir);
                                } else {
                                    logE(bundleId, "解压失败...");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                isSuccess = false;
                                logE(bundleId, "解压异常..." + e.getMessage());
                            }
                        }
                    }

                    return isSuccess;

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSuccess -> {
                    if (isSuccess) {
                        logI(bundleId, "发送下载完成通知... ");
                        BusProvider.getInstance().post(new BundleUrlEvent(bundleId, jsUrl, index));
                    }
                }, throwable -> {
                    logE(bundleId, "throwable:" + throwable.getMessage());
                });
    }

    /**
     * Success means bundleId.js exists directly under jsBundlePath after extraction, so an archive
     * without that exact file name counts as a failure even if it unpacked.
     */
    private boolean unzipFile(String zipFile, String jsBundlePath, String bundleId) throws IOException {
        FileUtils.unzip(zipFile, jsBundlePath);
        File jsFile = new File(jsBundlePath + "/" + bundleId + JS_SUFFIX);
        return jsFile.exists();
    }

    private void logI(String url, String content) {
        if (isDebug) {
            Log.i(TAG, url + ": " + content);
        }
    }

    private void logE(String url, String content) {
        if (isDebug) {
            Log.e(TAG, url + ": " + content);
        }
    }
}
