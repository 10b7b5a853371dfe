/*
 * Holds one global mutable flag, false until something assigns it.
 */
package com.obnoria.weex.util;

public class WeexDebugUtil {
    public static boolean isShowDebugBtns;
}
