// Stand-in for the Tingyun APM SDK (not served): no-op hooks so the app's instrumented code runs.
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String className) {}
    public static void fragmentOnCreateViewBegin(String className, String baseClass, ViewGroup container) {}
    public static void fragmentOnCreateViewEnd(String className, String baseClass) {}
    public static void fragmentSessionResumeBegin(String className, String baseClass) {}
    public static void fragmentSessionResumeEnd(String className, String baseClass) {}
    public static void fragmentStartEnd(String className, String baseClass) {}
    public static void setUserVisibleHint(boolean visible, String className) {}

    public void fragmentSessionPause(String className, boolean visible) {}
    public void fragmentSessionStarted(String className, String baseClass) {}
}
