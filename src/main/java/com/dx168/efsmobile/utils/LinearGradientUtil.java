/*
 * Blends two ARGB colours channel by channel, moving a proportion of the way from the start colour
 * to the end colour, rounded to the nearest integer.
 */
package com.dx168.efsmobile.utils;

import android.graphics.Color;

public class LinearGradientUtil {

    //startColor 0，endColor 1，currentProportion 当前百分比
    public static int getColor(int startColor, int endColor, float currentProportion) {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        // Adding 0.5 before the cast rounds to the nearest value. Red from 0 to 255 at proportion
        // 0.5 gives 127.5 + 0.5, so the result is 128.
        int redCurrent = (int) (redStart + currentProportion * redDifference + 0.5);
        int blueCurrent = (int) (blueStart + currentProportion * blueDifference + 0.5);
        int greenCurrent = (int) (greenStart + currentProportion * greenDifference + 0.5);
        int alphaCurrent = (int) (alphaStart + currentProportion * alphaDifference + 0.5);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }
}
