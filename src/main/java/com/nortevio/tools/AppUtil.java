package com.nortevio.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;

/**
 * App identity, state and storage helpers. flavor and debugGetter are set by the application at
 * start-up; until then flavor is null and debugGetter answers false.
 */
public class AppUtil {

    public interface DebugGetter {
        boolean get();
    }

    public static String flavor;
    public static DebugGetter debugGetter = () -> false;

    public static String getAppApplicationId(Context context) {
        return context.getPackageName();
    }

    /**
     * The id the stock services know this app by: its application id.
     */
    public static String getStockAppId(Context context) {
        return getAppApplicationId(context);
    }

    public static String getAppName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * versionName of the installed package, "" when it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the digest of the installed package's first signing certificate equals
     * expectedDigest (hex, case ignored). The digest kind follows the expected value's length:
     * 32 hex digits MD5, 40 SHA-1, 64 SHA-256; separators ':' are ignored.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkAppSignature(Context context, String expectedDigest) {
        if (context == null || expectedDigest == null) {
            return false;
        }
        String expected = expectedDigest.replace(":", "").trim();
        String algorithm;
        switch (expected.length()) {
            case 32: algorithm = "MD5"; break;
            case 40: algorithm = "SHA-1"; break;
            case 64: algorithm = "SHA-256"; break;
            default: return false;
        }
        try {
            Signature[] signatures;
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null
                        : (info.signingInfo.hasMultipleSigners() ? info.signingInfo.getApkContentsSigners() : info.signingInfo.getSigningCertificateHistory());
            } else {
                signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            return EncryptUtil.toHex(digest).equalsIgnoreCase(expected);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True while the app has started activities, i.e. some activity of it is visible.
     */
    public static boolean isAppOnForeground() {
        return LifecycleCallBacks.getStartedCount() > 0;
    }

    /**
     * True when a live activity of packageName exists in this process.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        for (Activity activity : LifecycleCallBacks.getActivityStack()) {
            if (!activity.isFinishing() && packageName != null && packageName.equals(activity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The app's media folder on external storage, or null when external storage is not mounted.
     */
    public static File getExternalMediaDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File[] dirs = context.getExternalMediaDirs();
        return dirs != null && dirs.length > 0 ? dirs[0] : null;
    }

    /**
     * The app's files folder, on external storage when mounted, otherwise internal.
     */
    public static String getSystemFilePath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
