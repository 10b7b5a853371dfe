/*
 * Decides whether this device falls inside a server-configured rollout percentage for a page.
 * getOnlineConfig fetches the percentages and stores each one in shared preferences under its
 * online key. checkGray later reads the same key, so the page names passed to it, such as the
 * three constants, must match those keys. Each device gets a fixed number, computed once from its
 * unique id and then cached, and it is in the rollout when that number modulo 100 is below the
 * stored percent.
 */
package com.obnoria.weex.gray;

import android.content.Context;
import android.util.Log;

import com.nortevio.data.Result;
import com.nortevio.data.weex.GrayConfig;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.TelephoneUtil;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class GrayManager {
    public static final String TAG = "GrayManager";

    public static final String GRAY_HOME = "discoverpage_weex";
    public static final String GRAY_NEWS = "newspage_weex";
    public static final String GRAY_MINE = "minepage_weex";

    public static void getOnlineConfig(Context context, int useType) {
        ApiFactory.getWeexApi().getGrayOnlineConfig(useType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Result<List<GrayConfig>>>() {
                @Override
                public void accept(Result<List<GrayConfig>> result) throws Exception {
                    // Null, missing or empty data leaves earlier saved percentages untouched;
                    // request failures reach the empty error consumer below, so nothing is logged
                    // or retried.
                    if (result != null && result.data != null && result.data.size() > 0) {
                        for (GrayConfig config : result.data) {
                            Log.i(TAG,"getOnlineConfig: key:" + config.getOnlineKey() + " percent: " + config.getGrayPercent());
                            SharedPreferenceUtil.saveInt(context, config.getOnlineKey(), config.getGrayPercent());
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
    }

    private static int getPageGrayPercent(Context context, String pageName) {
        // Returns 0 when nothing has been saved for the page, for example when checkGray runs
        // before the first fetch completes.
        return SharedPreferenceUtil.getInt(context, pageName, 0);
    }

    public static boolean checkGray(Context context, String pageName) {
        int percent = getPageGrayPercent(context, pageName);

        Log.i(TAG,"page:" + pageName + "  gray percent: " + percent);


        // Example: device number 1234567 gives 67, so with a stored percent of 30 the check is 67
        // < 30, which is false, while a percent of 100 admits every number from 0 to 99.
        int num = getDeviceNumber(context) % 100 ;
        Log.i(TAG,"device percent:" +num );

        return num < percent;
    }

    public static Integer getDeviceNumber(Context context) {
        // -1 means the number has not been computed yet; once saved, the same number is returned
        // on every later call.
        int id_percent = SharedPreferenceUtil.getInt(context, "device_number", -1);
        if (id_percent != -1) {
            return id_percent;
        }
        String deviceId = TelephoneUtil.getUniqueId(context);
        Log.i(TAG,"device id: " + deviceId);
        // Only the first 8 characters feed the hash, so the unique id must be at least 8
        // characters long or substring throws.
        deviceId = deviceId.substring(0, 8);

        Log.i(TAG,"device id 8: " + deviceId);

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(deviceId.getBytes());
            // Signum 1 makes the 128-bit digest non-negative; intValue keeps only its low 32 bits
            // and Math.abs drops the sign.
            final BigInteger bigInt = new BigInteger(1, md5.digest());
            Log.i(TAG,"id:" + Math.abs(bigInt.intValue()));
            SharedPreferenceUtil.saveInt(context, "device_number", Math.abs(bigInt.intValue()));
            return Math.abs(bigInt.intValue());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, and this 0 is not cached, so the next call tries
        // again.
        return 0;
    }
}
