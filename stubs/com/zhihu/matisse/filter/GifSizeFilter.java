// Replacement for Matisse (com.zhihu.android:matisse, not served): rejects GIFs smaller than the given size or larger than the given bytes.
package com.zhihu.matisse.filter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;

public class GifSizeFilter extends Filter {
    private final int minWidth, minHeight, maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    /**
     * Returns a plain message string, where the library's filter returns an IncapableCause
     * instead.
     */
    @Override
    public String filter(Context context, Item item) {
        if (!MimeType.GIF.toString().equals(item.mimeType)) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.uri)) {
            BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            return null;
        }
        if (o.outWidth < minWidth || o.outHeight < minHeight || item.size > maxSize) {
            return "GIF 需至少 " + minWidth + "x" + minHeight + "，且不超过 " + maxSize / 1024 / 1024 + "M";
        }
        return null;
    }
}
