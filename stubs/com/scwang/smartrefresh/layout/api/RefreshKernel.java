// Replacement for SmartRefreshLayout 1.x (not served): what a header may ask of its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
    /** Paints the area opened above the content in this color (0: none). */
    RefreshKernel requestDrawBackgroundForHeader(int backgroundColor);
}
