/*
 * Formats a double with a caller-supplied DecimalFormat pattern, building a new formatter in the
 * default locale on each call.
 */
package com.nortevio.tools;

import java.text.DecimalFormat;

public class DecimalFormatUtil {

    public static String format(double value, String formatPattern){
        DecimalFormat decimalFormat = new DecimalFormat(formatPattern);
        return decimalFormat.format(value);
    }
}
