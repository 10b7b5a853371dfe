// Stand-in for the Tingyun APM SDK (not served): no-op hooks so the app's instrumented code runs.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {
    public static void activityCreateEndIns() {}
    public static void activityRestartBeginIns(String className) {}
    public static void activityRestartEndIns() {}
    public static void activityResumeBeginIns(String className) {}
    public static void activityResumeEndIns() {}
    public static void activityStartEndIns() {}
}
