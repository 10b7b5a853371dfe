/*
 * Glide transformation that adds a band above an image, making the result taller by extraTopRatio
 * of the source height while keeping its width. The source is drawn through a clamped shader
 * shifted down by the band's height, so the band repeats the source's top row and the rest copies
 * the source.
 */
package com.nortevio.tools.bitmaptransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ClampBitmapTransformation extends BitmapTransformation {
    private BitmapPool mBitmapPool;
    private Matrix mTranslateYMatrix;
    /**
     * Fraction of the source height added on top; 0 gives a same-sized copy.
     */
    private float extraTopRatio = 0.0f;

    public ClampBitmapTransformation(BitmapPool pool, float extraTopRatio){
        mBitmapPool = pool;
        this.extraTopRatio = extraTopRatio;
        mTranslateYMatrix = new Matrix();
    }

    public ClampBitmapTransformation(Context context) {
        this(context, 0.0f);
    }

    public ClampBitmapTransformation(Context context, float extraTopRatio){
        // The ratio passed here is overwritten on the next line, so the field ends equal to
        // extraTopRatio.
        this(Glide.get(context).getBitmapPool(), 0.0f);
        this.extraTopRatio = extraTopRatio;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Truncates toward zero: height 200 and ratio 0.25 give extraTop 50 and newHeight 250.
        int extraTop = (int) (extraTopRatio * toTransform.getHeight());
        int width = toTransform.getWidth();
        int newHeight = toTransform.getHeight() + extraTop;
        // Uses the pool given to the constructor, not the pool parameter; outWidth and outHeight
        // are ignored.
        Bitmap dest = mBitmapPool.get(width, newHeight, Bitmap.Config.ARGB_8888);
        if (dest == null) {
            dest = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP extends edge pixels past the source, which fills rows 0 to 49 in that example with
        // the top row's colours.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        mTranslateYMatrix.setTranslate(0, extraTop);
        shader.setLocalMatrix(mTranslateYMatrix);
        paint.setShader(shader);
        canvas.drawRect(0, 0, width, newHeight, paint);
        return dest;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the simple class name, zero-padded to 32 bytes, followed by the four bytes of
        // extraTopRatio. The name must fit in 32 bytes, or put throws.
        messageDigest.update(ByteBuffer.allocate(32).put((getClass().getSimpleName()).getBytes()).array());
        messageDigest.update(ByteBuffer.allocate(4).putFloat(extraTopRatio).array());
    }
}
