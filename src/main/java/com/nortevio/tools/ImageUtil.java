/*
 * Produces a blurred copy of a bitmap by shrinking it by a scale factor and then running
 * RenderScript's intrinsic blur on the smaller image, which is what gets returned.
 */
package com.nortevio.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class ImageUtil {

    public static final String TAG = "ImageUtil";

    public static Bitmap blur(Context context, Bitmap origin, int radius, float scale) {

        Log.i(TAG, "origin size:" + origin.getWidth() + "*" + origin.getHeight());
        // Both sides are divided by scale and rounded, so a 1080*1920 origin with scale 4 gives a
        // 270*480 bitmap, and the result keeps that reduced size.
        Bitmap startBlurBitmap = Bitmap.createScaledBitmap(origin, Math.round(origin.getWidth() / scale), Math.round
                (origin.getHeight() / scale), false);

        RenderScript rs = RenderScript.create(context);

        Log.i(TAG, "scale size:" + startBlurBitmap.getWidth() + "*" + startBlurBitmap.getHeight());
        Allocation overlayAlloc = Allocation.createFromBitmap(rs, startBlurBitmap);
        Allocation blurredAllocation = Allocation.createTyped(rs, overlayAlloc.getType());
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setInput(overlayAlloc);
        blurScript.setRadius(radius);
        blurScript.forEach(blurredAllocation);
        // The blurred pixels are copied back before rs.destroy(), because the allocations belong
        // to that RenderScript context.
        blurredAllocation.copyTo(startBlurBitmap);
        rs.destroy();

        return startBlurBitmap;
    }

}
