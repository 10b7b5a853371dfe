/*
 * Receives the check and dismiss clicks from DrageViewActivity's floating view.
 */
package com.nortevio.base.drag;

import android.view.View;

public interface DragImgClickListener {
    void onClickCheck(View v);

    void onClickDismiss(View v);
}
