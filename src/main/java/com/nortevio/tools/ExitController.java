/*
 * Keeps the last back-press time per instance. A first press records the time, shows a toast with
 * the app name and returns false. A second press within two seconds returns true and resets the
 * time to 0.
 */
package com.nortevio.tools;

import android.content.Context;

/**
 * 双击返回键退出：两次按下间隔小于 TIME_GAP 时 requestExit 返回 true
 */
public class ExitController {

    private long lastBackEventTime;

    private static final int TIME_GAP = 2000;

    public boolean requestExit(Context context) {
        long currentBackEventTime = System.currentTimeMillis();
        // A clock that reads equal to or earlier than the stored time also counts as a first
        // press, which rearms the timer.
        if (lastBackEventTime == 0
                || currentBackEventTime <= lastBackEventTime
                || currentBackEventTime - lastBackEventTime >= TIME_GAP) {
            lastBackEventTime = currentBackEventTime;
            ToastUtil.getInstance().showToast("再按一次退出" + AppUtil.getAppName(context));
            return false;
        }
        lastBackEventTime = 0;
        return true;
    }
}
