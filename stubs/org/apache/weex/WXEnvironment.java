// Plain stand-in for the Weex SDK (native JS engine, not served): global settings (fonts, debug proxy).
package org.apache.weex;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class WXEnvironment {
    public static String sRemoteDebugProxyUrl = "";
    public static boolean sDebugServerConnectable;
    private static final Map<String, Typeface> sFonts = new HashMap<>();

    public static void setGlobalFontFamily(String fontFamily, Typeface typeface) {
        sFonts.put(fontFamily, typeface);
    }

    public static Typeface getGlobalFontFamily(String fontFamily) {
        return sFonts.get(fontFamily);
    }
}
