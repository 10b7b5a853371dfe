// Stand-in for the Tingyun APM SDK (not served): no-op hooks so the app's instrumented code runs.
package com.networkbench.agent.impl.instrumentation;

import android.view.MenuItem;
import android.view.View;

/**
 * Every hook has an empty body, so clicks, item selections, menu choices, page changes and key
 * presses are neither timed nor reported, unlike the Tingyun agent.
 */
public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object target) {}
    public static void onClickEventExit() {}
    public static void onLongClickEventEnter(View view, Object target) {}
    public static void onLongClickEventExit() {}
    public static void onItemClickEnter(View view, int position, Object target) {}
    public static void onItemClickExit() {}
    public static void onItemSelectedEnter(View view, int position, Object target) {}
    public static void onItemSelectedExit() {}
    public static void onOptionsItemSelectedEnter(MenuItem item, Object target) {}
    public static void onOptionsItemSelectedExit() {}
    public static void onPageSelectedEnter(int position, Object target) {}
    public static void onPageSelectedExit() {}
    public static void onKeyDownAction(int keyCode, String className) {}
}
