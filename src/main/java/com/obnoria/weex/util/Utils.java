/*
 * Compares dotted numeric version strings component by component and reports whether the second is
 * newer.
 */
package com.obnoria.weex.util;

public class Utils {


    /**
     * 比较版本名称  oldVersion版本更低 返回true
     */
    public static boolean compareVersionName(String oldVersion, String newVersion) {
        boolean isNewVersion = false;
        String[] localSplit = oldVersion.trim().split("\\.");
        String[] netSplit = newVersion.trim().split("\\.");
        // Only the shared prefix is compared numerically, e.g. "1.2.3" against "1.10" returns true
        // at the second component because 2 < 10.
        int maxloop = localSplit.length > netSplit.length ? netSplit.length : localSplit.length;
        for (int i = 0; i < maxloop; i++) {
            int localInt = Integer.parseInt(localSplit[i]);
            int netInt = Integer.parseInt(netSplit[i]);
            if (localInt < netInt) {
                return true;
            } else if (localInt > netInt) {
                return false;
            }
        }

        if (localSplit.length == netSplit.length) {
            return isNewVersion;
        }
        // When the prefixes are equal the longer string counts as newer, so "1.2" against "1.2.0"
        // returns true; a non-numeric component makes parseInt throw.
        return localSplit.length < netSplit.length ? true : false;
    }

    /* 是否是新版本 */
    public static boolean isNewVersion(String local, String netVersion) {
        return compareVersionName(local, netVersion);
    }
}
