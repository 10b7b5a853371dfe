package com.dx168.efsmobile.me.feedback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.belromex.library.provider.ApiFactory;
import com.nortevio.data.javabean.FeedBackResult;
import com.nortevio.data.javabean.UploadResult;
import com.nortevio.tools.AppUtil;
import com.nortevio.tools.EncryptUtil;
import com.nortevio.tools.NetworkUtil;
import com.nortevio.tools.TelephoneUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a feedback (FeedbackApi.sendFeedback) with the device and app details; an image is
 * uploaded first and its server file name goes in as the attachment. The view is the feedback
 * activity.
 */
public class FeedbackPresenter {
    private static final String FAIL = "提交失败，请稍后重试";
    private final FeedbackView view;
    private final Context context;
    private Subscription subscription;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        this.context = ((Context) view).getApplicationContext();
    }

    public void feedback(String phone, String content) {
        send(phone, content, Observable.just((String) null));
    }

    /**
     * A failed upload fails the whole feedback.
     */
    public void feedback(String phone, String content, String imgPath) {
        send(phone, content, Observable.defer(() -> upload(new File(imgPath)))
                .map(result -> {
                    if (!result.isSuccess()) {
                        throw new IllegalStateException(TextUtils.isEmpty(result.errmsg) ? FAIL : result.errmsg);
                    }
                    return result.filename;
                }));
    }

    private void send(String phone, String content, Observable<String> attachment) {
        view.showProgress(true);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        UserHelper user = UserHelper.getInstance();
        unsubscribe();
        subscription = attachment
                .flatMap(fileName -> ApiFactory.getFeedbackApi().sendFeedback("android",
                        user.isLogin() ? user.getUserInfo().getUsername() : null, user.isLogin() ? "1" : "0",
                        phone, null, null, AppUtil.getAppName(context), AppUtil.getAppVersion(context), time,
                        TelephoneUtil.getEncodedDeviceId(context), null, fileName, content, null,
                        NetworkUtil.getIp(context), getNetType(), Build.MANUFACTURER,
                        EncryptUtil.md5Hex(content + time), "android", Build.VERSION.RELEASE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResult, e -> {
                    view.showProgress(false);
                    ToastUtil.getInstance().showToast(e instanceof IllegalStateException ? e.getMessage() : FAIL);
                });
    }

    private void onResult(FeedBackResult result) {
        view.showProgress(false);
        if (result.isSuccess()) {
            view.sensor();
            ToastUtil.getInstance().showToast("提交成功，感谢您的反馈");
            view.onSuccess();
        } else {
            ToastUtil.getInstance().showToast(TextUtils.isEmpty(result.errmsg) ? FAIL : result.errmsg);
        }
    }

    private String getNetType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * Sends filesize, filename, checksum (MD5 of the bytes) and crc (CRC32 of the bytes) with the
     * file.
     */
    private static Observable<UploadResult> upload(File file) {
        byte[] bytes = new byte[(int) file.length()];
        String md5;
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            return Observable.error(e);
        }
        CRC32 crc = new CRC32();
        crc.update(bytes);
        MediaType text = MediaType.parse("text/plain");
        return ApiFactory.getFeedbackApi().uploadFeedbackImg(
                RequestBody.create(text, String.valueOf(bytes.length)),
                RequestBody.create(text, file.getName()),
                RequestBody.create(text, md5),
                RequestBody.create(text, String.valueOf(crc.getValue())),
                MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), bytes)));
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void onDestroy() {
        unsubscribe();
    }
}
