/*
 * Decides whether the device has a display notch by trying several vendor-specific probes and then
 * the Android P DisplayCutout API, returning true as soon as one reports a notch. The reflective
 * probes load hidden system classes through the activity's class loader and catch every exception,
 * so a missing class or method yields false instead of an exception. The DisplayCutout probe reads
 * the decor view's root insets, which are null until the view is attached to a window, so calling
 * this too early can miss the cutout.
 */
package com.obnoria.weex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public class NotchScreenUtil {
    /**
     * VIVO_NOTCH is the feature flag passed to isFeatureSupport in hasNotchAtVivo.
     */
    private static final int VIVO_NOTCH = 0x00000020;//是否有刘海
    private static final int VIVO_FILLET = 0x00000008;//是否有圆角

    public static boolean hasNotchScreen(Activity activity) {
        // The || chain short-circuits, so a later probe runs only when every earlier one reported
        // no notch; the first check is a system-property lookup that yields 0 unless the
        // manufacturer check passes.
        return getInt("ro.miui.notch", activity) == 1 || hasNotchAtHuawei(activity) || hasNotchAtOPPO(activity)
                || hasNotchAtVivo(activity) || isAndroidP(activity)!=null;
    }

    /**
     * Returns the cutout itself; null means an API level below 28, insets not yet available, or no
     * cutout.
     */
    private static DisplayCutout isAndroidP(Activity activity) {
        // 获取Android P 刘海屏信息
        View decorView = activity.getWindow().getDecorView();
        DisplayCutout displayCutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    /**
     * Calls the hidden SystemProperties.getInt(key, 0) by reflection, but only after the
     * manufacturer check; any other device, or any reflection failure, leaves the result at 0.
     */
    private static int getInt(String key, Activity activity) {
        int result = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = new Class[2];
                paramTypes[0] = String.class;
                paramTypes[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = new Object[2];
                params[0] = new String(key);
                params[1] = new Integer(0);
                // getInt is static, so invoke ignores the Class object passed as receiver; the
                // returned Integer unboxes to int.
                result = (Integer) getInt.invoke(SystemProperties, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    //华为刘海屏
    private static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is likewise invoked statically; on devices without this class the
            // ClassNotFoundException is caught and false is returned.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    //vivo刘海屏
    private static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // VIVO_NOTCH is boxed to Integer for invoke and matches the int parameter type looked
            // up above.
            ret = (boolean) method.invoke(FtFeature, VIVO_NOTCH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 是否为小米
     */
    private static boolean isXiaomi() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * OPPO刘海屏是否存在
     */
    private static boolean hasNotchAtOPPO(Context context) {
        // Unlike the other probes this checks a package-manager feature flag and needs no
        // reflection.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}
