// Plain stand-in for the Weex SDK (native JS engine, not served): lenient conversion of JS values.
package org.apache.weex.utils;

public class WXUtils {
    public static int getInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.toString().trim().replace("px", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Object value, String df) {
        return value == null ? df : value.toString();
    }

    public static Boolean getBoolean(Object value, Boolean df) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value == null) {
            return df;
        }
        String s = value.toString().trim();
        return "true".equalsIgnoreCase(s) ? Boolean.TRUE : "false".equalsIgnoreCase(s) ? Boolean.FALSE : df;
    }
}
