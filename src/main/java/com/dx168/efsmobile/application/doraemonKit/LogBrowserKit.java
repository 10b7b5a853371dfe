/*
 * Lets a developer pick one of the app's .log files, shows its text in an overlay, uploads the
 * same file, and then attaches a QR code of the returned address to that overlay. onClick gathers
 * the files, showSelectDialog lists them by name, and showLogFile reads, displays and uploads the
 * chosen one. The upload runs on the io scheduler, and its result is handled on the main thread,
 * where the text view returned by DoKitUtil is updated.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.YsLog;
import com.didichuxing.doraemonkit.kit.IKit;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.QRCodeUtil;
import com.google.common.collect.Lists;
import com.belromex.library.provider.ApiFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogBrowserKit implements IKit {
    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getIcon() {
        return R.drawable.task_fx;
    }

    @Override
    public int getName() {
        return R.string.dokit_log_file;
    }

    @Override
    public void onAppInit(Context context) {
    }

    @Override
    public void onClick(Context context) {
        File logFileParent = new File(YsLog.FileLogHandler.buildFolderPath());

        ArrayList<File> files = new ArrayList<>();
        if (logFileParent.exists()) {
            // Only files exactly one folder below the log folder are collected, so .log files
            // directly in it, or nested deeper, are skipped.
            for (File file : logFileParent.listFiles()) {
                if (file.isDirectory()) {
                    for (File f : file.listFiles()) {
                        if (f.getName().endsWith(".log")) {
                            files.add(f);
                        }
                    }
                }
            }
        }
        // When there is nothing to choose from, a short toast appears instead of the dialog.
        if (files.isEmpty()) {
            Toast.makeText(LifecycleCallBacks.getTopActivity(), "当前无日志文件", Toast.LENGTH_SHORT).show();
            return;
        }
        showSelectDialog(files);
    }

    private void showSelectDialog(ArrayList<File> files) {
        // The names keep the order of files, so the dialog's index which maps directly to
        // files.get(which).
        String[] strings = Lists.transform(files, f -> f.getName()).toArray(new String[files.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(LifecycleCallBacks.getTopActivity());
        builder.setTitle("选择日志：");
        builder.setItems(strings, (dialog, which) -> showLogFile(files.get(which)));
        builder.show();
    }

    public void showLogFile(File file) {
        String str = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] bytes = new byte[1024];
            StringBuilder stringBuilder = new StringBuilder("");
            int cnt;
            while ((cnt = fis.read(bytes)) > 0) {
                stringBuilder.append(new String(bytes, 0, cnt));
            }
            fis.close();
            str = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned view is kept so the upload callback can attach the QR code to it later.
        TextView textView = DoKitUtil.showLogView(str);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("\"multipart/form-data\""), file);
        // The whole file is sent as one form part named attachments, with the file's name as its
        // filename.
        builder.addFormDataPart("attachments", file.getName(), body);
        ApiFactory.getUploadALiYunApi().uploadFileBatch(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success, the first entry of result.data becomes the QR content. On
                    // failure, the server's msg is shown in a toast, and a network error shows a
                    // generic toast.
                    if (result.isSuccess()) {
                        Context context = LifecycleCallBacks.getTopActivity();
                        int size = DensityUtil.convertDpToPx(context, 150);
                        int margin = DensityUtil.convertDpToPx(context, 5);
                        // Show the uploaded file's address as a QR code above the log text
                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(result.data.get(0), size, margin);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(context.getResources(), bitmap), null, null);
                    } else {
                        ToastUtil.getInstance().showToast("日志上传失败: " + result.msg);
                    }
                }, e -> ToastUtil.getInstance().showToast("日志上传失败"));
    }
}
