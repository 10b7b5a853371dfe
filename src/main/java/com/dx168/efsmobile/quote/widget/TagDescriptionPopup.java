/*
 * Popup 304 dp wide and as tall as its content, showing the tag description layout; it closes on
 * outside touches, takes focus, and showBelow anchors it under a view.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nortevio.base.utils.SysUtils;
import com.dx168.efsmobile.R;

public class TagDescriptionPopup extends PopupWindow {

    public TagDescriptionPopup(Context context) {
        super((int) SysUtils.dp2px(context, 304), WindowManager.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_tag_description, null);

        setContentView(contentView);
        // A non-null background lets the popup handle outside touches and dismiss on them.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows the popup as a drop-down directly under the anchor. A null anchor does nothing.
     */
    public void showBelow(View anchorView) {
        if (anchorView != null) {
            // Posting defers showing until work already queued on the anchor, such as its layout,
            // has run.
            anchorView.post(() -> {
                this.showAsDropDown(anchorView, 0, 0);
            });
        }
    }
}
