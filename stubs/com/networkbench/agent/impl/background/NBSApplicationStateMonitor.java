// Stand-in for the Tingyun APM SDK (not served): no-op hooks so the app's instrumented code runs.
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String className) {}
    public void activityStopped(String className) {}
}
