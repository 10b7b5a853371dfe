/*
 * Fetches a QR code URL for the current bid, caches it in memory and in shared preferences under
 * "key_tg_qr_url", and hands it to a caller's Consumer on the main thread. The single instance
 * loads the saved value on creation, so a failed request still delivers the last saved URL, or an
 * empty string if none was saved.
 */
package com.dx168.efsmobile.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nortevio.tools.SharedPreferenceUtil;
import com.dx168.efsmobile.BidConfig;
import com.dx168.efsmobile.application.DxApplication;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TgQrHelper {
    private static final String TAG = "TgQrHelper";
    private final AtomicReference<String> qrUrl;

    private TgQrHelper() {
        qrUrl = new AtomicReference<>(SharedPreferenceUtil.getString(DxApplication.getApplication(), "key_tg_qr_url", ""));
    }

    public static TgQrHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance, and its preference read, until getInstance is
     * first called.
     */
    private static class InstanceHolder {
        private static final TgQrHelper INSTANCE = new TgQrHelper();
    }

    public void getTgQrUrl(Consumer<String> consumer) {
        String bid = BidConfig.getBid();
        // With no bid, the consumer is never called.
        if (TextUtils.isEmpty(bid)) {
            return;
        }
        ApiFactory.getWxDispatchApi().getTGQrCode(bid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(d -> {
                    qrUrl.set(d.data);
                    SharedPreferenceUtil.saveString(DxApplication.getApplication(),
                            "key_tg_qr_url", qrUrl.get());
                    consumeQrUrl(consumer, qrUrl.get());
                }, throwable -> {
                    consumeQrUrl(consumer, qrUrl.get());
                });
    }

    private void consumeQrUrl(Consumer<String> consumer, String url) {
        try {
            consumer.accept(url);
            Log.d(TAG, "consumeQrUrl");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
