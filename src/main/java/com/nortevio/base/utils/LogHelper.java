/*
 * Wraps android.util.Log so that nothing is written unless the static DEBUG flag is true. Every
 * tag is prefixed with ALL_TAG, so all of this app's output can be filtered by one prefix. Each
 * method returns Log's result, or 0 when logging is off.
 */
package com.nortevio.base.utils;

import android.util.Log;

/**
 * log打印，仅在 DEBUG 为 true 时输出<br/>
 * 提供常用方法<br/>
 * 1.单个tag方法，2.d(tag, msg)可自定义TAG，3.e(msg, tr)打印throwable
 *
 */
public class LogHelper {
    /**
     * Public and mutable, default false. It must be switched on before any output appears.
     */
    public static boolean DEBUG = false;

    private final static String ALL_TAG = "aaa_";

    private final static String DEBUG_TAG = "ddd";
    private final static String ERROR_TAG = "eee";
    private final static String CHART_TAG = "ccc";

    public static int d(String msg) {
        return DEBUG ? Log.d(ALL_TAG + DEBUG_TAG, msg) : 0;
    }

    /**
     * A custom tag also gets the prefix, for example "net" becomes "aaa_net".
     */
    public static int d(String tag, String msg){
        return DEBUG ? Log.d(ALL_TAG + tag, msg) : 0;
    }

    public static int e(String msg) {
        return DEBUG ? Log.e(ALL_TAG + ERROR_TAG, msg) : 0;
    }

    public static int c(String msg) {
        return DEBUG ? Log.d(ALL_TAG + CHART_TAG, msg) : 0;
    }


    /**
     * Log.e with a Throwable also writes its stack trace.
     */
    public static int e(String msg, Throwable tr) {
        return DEBUG ? Log.e(ALL_TAG + ERROR_TAG, msg, tr) : 0;
    }


    /**
     * This and the next two methods log at debug level under their own fixed tag suffixes.
     */
    public static int f(String msg) {
        return DEBUG ? Log.d(ALL_TAG + "fff", msg) : 0;
    }

    public static int g(String msg) {
        return DEBUG ? Log.d(ALL_TAG + "ggg", msg) : 0;
    }

    public static int k(String msg) {
        return DEBUG ? Log.d(ALL_TAG + "kkk", msg) : 0;
    }
}
