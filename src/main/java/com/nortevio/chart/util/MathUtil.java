/*
 * Clamps ele into [min, max], e.g. between(0, 10, 15) returns 10.
 */
package com.nortevio.chart.util;

public class MathUtil {

    public static int between(int min, int max, int ele) {
        return Math.min(Math.max(ele, min), max);
    }

}
