/*
 * Saves and reads two A/B groups in shared preferences. The general group defaults to "a" and the
 * home-page group defaults to "b". Values are lowercased on save, so the equality checks below
 * match whatever casing the caller passed.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;

import com.nortevio.tools.SharedPreferenceUtil;

public class ABTest {
    public static void setAOrB(Context context, String type) {
        SharedPreferenceUtil.saveString(context, "key_saved_abResult", type.toLowerCase());
    }

    public static void setHomeAOrB(Context context, String type) {
        SharedPreferenceUtil.saveString(context, "key_saved_homePage_abResult", type.toLowerCase());
    }

    public static String getAOrB(Context context) {
        return SharedPreferenceUtil.getString(context, "key_saved_abResult", "a");
    }

    public static String getHomeAOrB(Context context) {
        return SharedPreferenceUtil.getString(context, "key_saved_homePage_abResult", "b");
    }

    public static boolean isA(Context context) {
        return getAOrB(context).equals("a");
    }

    public static boolean isHomeA(Context context) {
        return getHomeAOrB(context).equals("a");
    }

    /**
     * isA and isB can both be false when the stored value is neither "a" nor "b".
     */
    public static boolean isB(Context context) {
        return getAOrB(context).equals("b");
    }
}
