/*
 * Returns a new array one element longer than the input, holding its values followed by the
 * appended number.
 */
package com.nortevio.chart.util;

public class ArrayUtil {

    public static float[] copyAndAdd(float[] arr, float num) {
        float[] newArr = new float[arr.length + 1];
        System.arraycopy(arr, 0, newArr, 0, arr.length);
        newArr[newArr.length - 1] = num;
        return newArr;
    }
}
