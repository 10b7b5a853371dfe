// Replacement for SmartRefreshLayout 1.x (not served): how a header moves; this layout always translates it with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
