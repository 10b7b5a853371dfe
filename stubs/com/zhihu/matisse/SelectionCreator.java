// Replacement for Matisse (com.zhihu.android:matisse, not served): the picker's options; forResult makes them the current ones and starts the picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    /** The options of the picker last started. */
    public static SelectionCreator current;

    private final Matisse matisse;
    public final Set<MimeType> mimeTypes;
    public final boolean mediaTypeExclusive;
    public boolean showSingleMediaType, countable, capture, originalEnable, autoHideToolbarOnSingleTap;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1, gridExpectedSize, orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, maxOriginalSize;
    public float thumbnailScale = 0.5f;
    public final List<Filter> filters = new ArrayList<>();
    public ImageEngine imageEngine = new GlideEngine();
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean b) { showSingleMediaType = b; return this; }
    public SelectionCreator countable(boolean b) { countable = b; return this; }
    public SelectionCreator capture(boolean b) { capture = b; return this; }
    public SelectionCreator captureStrategy(CaptureStrategy s) { captureStrategy = s; return this; }
    /**
     * Values below 1 are raised to 1 here, whereas the library's maxSelectable throws an
     * IllegalArgumentException for them.
     */
    public SelectionCreator maxSelectable(int n) { maxSelectable = Math.max(1, n); return this; }
    public SelectionCreator addFilter(Filter f) { filters.add(f); return this; }
    public SelectionCreator gridExpectedSize(int px) { gridExpectedSize = px; return this; }
    public SelectionCreator restrictOrientation(int o) { orientation = o; return this; }
    public SelectionCreator thumbnailScale(float s) { thumbnailScale = s; return this; }
    public SelectionCreator imageEngine(ImageEngine e) { imageEngine = e; return this; }
    public SelectionCreator setOnSelectedListener(OnSelectedListener l) { onSelectedListener = l; return this; }
    public SelectionCreator setOnCheckedListener(OnCheckedListener l) { onCheckedListener = l; return this; }
    public SelectionCreator originalEnable(boolean b) { originalEnable = b; return this; }
    public SelectionCreator maxOriginalSize(int mb) { maxOriginalSize = mb; return this; }
    public SelectionCreator autoHideToolbarOnSingleTap(boolean b) { autoHideToolbarOnSingleTap = b; return this; }

    /** Extras in the bundle go to the picker; Matisse.EXTRA_DEFAULT_SELECTION (ArrayList of Item) is shown as already picked. */
    public void forResult(int requestCode, Bundle extras) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        // The picker reads its options from this static field, while the library keeps them in its
        // SelectionSpec singleton.
        current = this;
        Intent intent = new Intent(activity, MatisseActivity.class);
        if (extras != null) intent.putExtras(extras);
        activity.startActivityForResult(intent, requestCode);
    }
}
