// Stand-in for an internal of the Tingyun APM SDK (not served), needed by the SDK classes kept in src/main/java.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLog {
    private static final String TAG = "NBSAgent";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }

    public void error(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
