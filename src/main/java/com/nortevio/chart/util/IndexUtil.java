/*
 * Sets arr[start] up to, but not including, arr[end] to NaN.
 */
package com.nortevio.chart.util;

public class IndexUtil {

    public static void setNaN(float[] arr, int start, int end) {
        for (int k = start; k < end; ++k) {
            arr[k] = Float.NaN;
        }
    }
}
