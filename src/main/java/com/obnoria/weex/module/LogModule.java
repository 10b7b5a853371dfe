/*
 * Gives Weex pages three JS-callable methods that write a string to the platform log under the
 * WeexLog tag at info, error or verbose level.
 */
package com.obnoria.weex.module;

import android.util.Log;

import org.apache.weex.annotation.JSMethod;
import org.apache.weex.common.WXModule;

public class LogModule extends WXModule {
    public static final String TAG = "WeexLog";

    @JSMethod
    public void logi(String info){
        Log.i(TAG, info);
    }
    @JSMethod
    public void loge(String info){
        Log.e(TAG, info);
    }
    @JSMethod
    public void logv(String info){
        Log.v(TAG, info);
    }
}
