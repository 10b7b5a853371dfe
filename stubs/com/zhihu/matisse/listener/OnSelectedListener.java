// Replacement for Matisse (com.zhihu.android:matisse, not served): called each time the picked set changes.
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
