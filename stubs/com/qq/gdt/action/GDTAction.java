// Stand-in for Tencent's GDT action SDK (not served): ad attribution that records and sends nothing.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {}

    public static void logAction(String actionType) {}
}
