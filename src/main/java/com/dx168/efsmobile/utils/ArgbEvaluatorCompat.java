/*
 * Blends two ARGB colors for animations. Red, green and blue are converted to linear light with a
 * 2.2 power, interpolated, and converted back, while alpha is interpolated directly. One shared
 * instance is exposed for reuse.
 */
package com.dx168.efsmobile.utils;

import android.animation.TypeEvaluator;
import android.support.annotation.NonNull;

public class ArgbEvaluatorCompat implements TypeEvaluator<Integer> {

    private static final ArgbEvaluatorCompat instance = new ArgbEvaluatorCompat();

    @NonNull
    public static ArgbEvaluatorCompat getInstance() {
        return instance;
    }

    @Override
    @NonNull
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        float startA = (float) ((startInt >> 24) & 0xff) / 255.0f;
        float startR =  (float) Math.pow((((startInt >> 16) & 0xff) / 255.0f), 2.2);
        float startG = (float) Math.pow((((startInt >> 8) & 0xff) / 255.0f), 2.2);
        float startB = (float) Math.pow((((startInt) & 0xff) / 255.0f), 2.2);

        int endInt = endValue;
        float endA = (float) ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow((((endInt >> 16) & 0xff) / 255.0f), 2.2);
        float endG = (float) Math.pow((((endInt >> 8) & 0xff) / 255.0f), 2.2);
        float endB = (float) Math.pow((((endInt) & 0xff) / 255.0f), 2.2);

        float a = startA + fraction * (endA - startA);
        // Example: black to white at fraction 0.5 gives 0.5^(1/2.2)*255, about 186 per channel
        // rather than 128, because the midpoint is taken in linear space.
        float r = (float) Math.pow(startR + fraction * (endR - startR), 1.0 / 2.2) * 255.0f;
        float g = (float) Math.pow(startG + fraction * (endG - startG), 1.0 / 2.2) * 255.0f;
        float b = (float) Math.pow(startB + fraction * (endB - startB), 1.0 / 2.2) * 255.0f;

        return Math.round(a * 255.0f) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }
}
