/*
 * Process-wide Handler on the main looper, created lazily by its holder class, with a helper that
 * runs a task immediately on the main thread or posts it there.
 */
package com.nortevio.tools;

import android.os.Handler;
import android.os.Looper;

public class UIHandler extends Handler {

    public UIHandler(Looper looper) {
        super(looper);
    }

    public static UIHandler get() {
        return InstanceHolder.instance;
    }

    /**
     * On the main thread the task completes before this method returns.
     */
    public void runOnUiThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            get().post(r);
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static class InstanceHolder {
        private static UIHandler instance = new UIHandler(Looper.getMainLooper());
    }
}
