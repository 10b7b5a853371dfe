// Plain stand-in for the Weex SDK (native JS engine, not served): logging to logcat.
package org.apache.weex.utils;

import android.util.Log;

public class WXLogUtils {
    private static final String TAG = "weex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String prefix, Throwable e) {
        Log.e(TAG, prefix, e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
