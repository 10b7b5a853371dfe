/*
 * Builds its spinner-and-message layout in code: a vertical, centred box with a rounded
 * translucent dark background, a ProgressBar, and a white TextView whose text setMessage sets.
 */
package com.dx168.efsmobile.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small spinner with a message. Back cancels it, outside taps do not.
 */
public class ProgressDialog extends Dialog {

    private final TextView messageTv;

    public ProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; at density 2 this is 32, giving a 16 px corner radius and a 16 px gap
        // above the message.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        messageTv = new TextView(context);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setPadding(0, pad / 2, 0, 0);
        root.addView(messageTv);
        setContentView(root);
        if (getWindow() != null) {
            // An empty GradientDrawable draws nothing, so only the rounded box shows, not the
            // window's default frame.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        messageTv.setText(message);
    }
}
