package com.nortevio.tools.bitmaptransformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.nortevio.tools.ImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * An {@link BitmapTransformation} which applies a blur effect.
 */
public class BlurTransformation extends BitmapTransformation {
    private static String STRING_CHARSET_NAME = "UTF-8";
    private static Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);
    /**
     * Radius used when the caller gives none.
     */
    private static int MAX_RADIUS = 25;
    /**
     * Sampling passed to ImageUtil.blur when the caller gives none.
     */
    private static int DEFAULT_DOWN_SAMPLING = 1;

    /**
     * Every instance shares this ID. hashCode, equals and the disk cache key combine it with
     * radius and sampling, so Glide treats instances with different settings as different
     * transformations.
     */
    private static final String ID = "com.example.glidetest.BlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private Context mContext;
    private BitmapPool mBitmapPool;

    private int mRadius;
    private int mSampling;

    /**
     * Instantiates a new Blur transformation.
     *
     * @param context the context
     */
    public BlurTransformation(Context context) {
        // Constructors without a pool argument take Glide's shared bitmap pool.
        this(context, Glide.get(context).getBitmapPool(), MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Instantiates a new Blur transformation.
     *
     * @param context  the context
     * @param pool     the pool
     */
    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Instantiates a new Blur transformation.
     *
     * @param context  the context
     * @param pool     the pool
     * @param radius   the radius
     */
    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Instantiates a new Blur transformation
     *
     * @param context  the context
     * @param radius   the radius
     */
    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_DOWN_SAMPLING);
    }

    /**
     * Instantiates a new Blur transformation
     *
     * @param context  the context
     * @param radius   the radius
     * @param sampling the sampling
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    /**
     * Instantiates a new Blur transformation
     *
     * @param context    the context
     * @param pool       the pool
     * @param radius the radius
     * @param sampling   the sampling
     */
    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        // Keeps only the application context, so holding a transformation does not retain an
        // Activity.
        mContext = context.getApplicationContext();
        mBitmapPool = pool;

        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores outWidth and outHeight; the output size is whatever ImageUtil.blur returns.
        // Neither pool is used here.
        return ImageUtil.blur(mContext, toTransform, mRadius, mSampling);
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + mRadius) * 31 + mSampling;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlurTransformation
                && ((BlurTransformation) obj).mRadius == mRadius
                && ((BlurTransformation) obj).mSampling == mSampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(("radius=" + mRadius + ";sampling=" + mSampling).getBytes(CHARSET));
    }
}
