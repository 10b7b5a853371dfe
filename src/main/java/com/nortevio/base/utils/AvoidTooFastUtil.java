/*
 * Debounces actions with one static timestamp shared by all callers: calls within 1500 ms of the
 * last accepted one return true, and only accepted calls reset it.
 */
package com.nortevio.base.utils;

public class AvoidTooFastUtil {

    private static long lastTime;

    /**
     * 判断时间间隔过快
     */
    public static boolean isTooFast() {
        long timeInterval = 1500;
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastTime < timeInterval) {
            return true;
        } else {
            lastTime = currentTime;
            return false;
        }
    }

}
