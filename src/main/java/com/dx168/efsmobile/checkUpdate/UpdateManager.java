package com.dx168.efsmobile.checkUpdate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.DownloadApi;
import com.belromex.library.provider.RetrofitFactory;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.widgets.UpdateDialog;
import com.nortevio.data.NewUpdateResult;
import com.nortevio.tools.AppFileProvider;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.FileUtils;
import com.nortevio.tools.ToastUtil;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Checks for a new app version as soon as it is constructed: the config service's "appUpdate"
 * entry (NewUpdateResult) against the installed versionName. A newer version shows the update
 * dialog, which cannot be dismissed below minVersion; its button downloads the package and hands
 * it to the installer. With nothing new, a check the user asked for (showResult) says so and the
 * start-up check stays quiet.
 */
public class UpdateManager {
    private static final String UPDATE_KEY = "appUpdate";
    private final Context context;
    private final boolean showResult;

    public UpdateManager(Context context) {
        this(context, false);
    }

    public UpdateManager(Context context, boolean showResult) {
        this.context = context;
        this.showResult = showResult;
        checkUpdate();
    }

    private void checkUpdate() {
        ApiFactory.getAppConfigApi()
                .queryUpdate("1001", "" + Server.VARIANT.serverId, "android", UPDATE_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    NewUpdateResult update = result.isSuccess() ? result.data : null;
                    String current = AppUtil.getAppVersion(context);
                    if (update != null && !TextUtils.isEmpty(update.new_ver) && Util.compareVersionName(current, update.new_ver)) {
                        showUpdate(update, !TextUtils.isEmpty(update.low_ver) && Util.compareVersionName(current, update.low_ver));
                    } else if (showResult) {
                        ToastUtil.getInstance().showToast("当前已是最新版本");
                    }
                }, throwable -> {
                    if (showResult) {
                        ToastUtil.getInstance().showToast("检查更新失败, 请稍后再试");
                    }
                });
    }

    private void showUpdate(NewUpdateResult update, boolean forced) {
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setTitle(update.title);
        dialog.setContent(update.remark);
        dialog.setCancelable(!forced);
        dialog.setIgnoreClick(v -> dialog.dismiss());
        // A forced update keeps the dialog up, so the app cannot be used without it.
        dialog.setConfirmClick(v -> {
            if (!forced) {
                dialog.dismiss();
            }
            download(update.url);
        });
        dialog.show();
    }

    private void download(String url) {
        ToastUtil.getInstance().showToast("正在下载新版本..");
        File apk = new File(context.getCacheDir(), "update.apk");
        RetrofitFactory.getDownloadRetrofit("https://download.example/")
                .create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(responseBody -> FileUtils.writeFile(apk, responseBody.byteStream()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(written -> {
                    if (written) {
                        install(apk);
                    } else {
                        ToastUtil.getInstance().showToast("下载失败, 请稍后再试");
                    }
                }, throwable -> ToastUtil.getInstance().showToast("下载失败, 请稍后再试"));
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppFileProvider.fromFile(context, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppFileProvider.addPermission(intent, true, false);
        context.startActivity(intent);
    }
}
