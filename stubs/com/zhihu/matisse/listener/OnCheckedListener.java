// Replacement for Matisse (com.zhihu.android:matisse, not served): called when the "original image" switch changes (this picker has none, so only when original is enabled).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
