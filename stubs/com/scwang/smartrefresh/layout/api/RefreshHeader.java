// Replacement for SmartRefreshLayout 1.x (not served): the header contract the app's own headers implement.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
    void onPulling(float percent, int offset, int height, int maxDragHeight);
    void onReleasing(float percent, int offset, int height, int maxDragHeight);
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
    /** @return milliseconds the finished header stays open */
    int onFinish(RefreshLayout refreshLayout, boolean success);
    /**
     * The layout here never calls this, isSupportHorizontalDrag, setPrimaryColors or
     * getSpinnerStyle, unlike the library.
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);
    boolean isSupportHorizontalDrag();
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
