// Plain stand-in for the Weex SDK (native JS engine, not served): CSS color parsing.
package org.apache.weex.utils;

import android.graphics.Color;

public class WXResourceUtils {
    /** "#rgb", "#rrggbb", "#aarrggbb", color names, "rgb(r,g,b)" and "rgba(r,g,b,a)"; anything else is transparent. */
    public static int getColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        String c = color.trim();
        try {
            if (c.matches("#[0-9a-fA-F]{3}")) {
                c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
            }
            if (c.startsWith("rgb")) {
                String[] p = c.substring(c.indexOf('(') + 1, c.indexOf(')')).split(",");
                int alpha = p.length > 3 ? Math.round(Float.parseFloat(p[3].trim()) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
            }
            return Color.parseColor(c);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
