/*
 * Builds a fixed-width white card in code: a centred message, a thin rule, then two equal buttons
 * split by a divider. setMessage and initConfirmButton fill in its text and the confirm action
 * after construction.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Message dialog with a cancel and a confirm button. Cancel (and back) cancel the dialog, so an
 * OnCancelListener hears them; confirm runs the listener given to initConfirmButton, or just
 * dismisses when there is none.
 */
public class BaseMessageDialog extends Dialog {

    private final TextView messageTv;
    private final TextView confirmBtn;
    private View.OnClickListener confirmListener;

    public BaseMessageDialog(@NonNull Context context) {
        super(context);
        // Must come before setContentView below, since a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        messageTv = new TextView(context);
        messageTv.setTextColor(0xFF333333);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageTv.setGravity(Gravity.CENTER);
        // 20dp padding at the sides and 30dp above and below the text, e.g. 40px and 60px at
        // density 2.
        messageTv.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // A hairline of half a dp, never less than one pixel: density 1.5 gives (int)0.75 = 0,
        // which is raised to 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        LinearLayout buttons = new LinearLayout(context);
        TextView cancelBtn = button(context, "取消", 0xFF999999);
        cancelBtn.setOnClickListener(v -> cancel());
        confirmBtn = button(context, "确定", 0xFFE93030);
        confirmBtn.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        int height = (int) (48 * density);
        // Zero width with weight 1 splits the row evenly between the two buttons on either side of
        // the divider.
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, height, 1f));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) (0.5f * density)), height));
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, height, 1f));
        root.addView(buttons);

        // 280dp wide, e.g. 840px at density 3; the height follows the length of the message.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // A transparent window background lets only the rounded card show, not the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Only the buttons or back close it; taps outside the card are ignored.
        setCanceledOnTouchOutside(false);
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setMessage(CharSequence message) {
        messageTv.setText(message);
    }

    /**
     * The listener replaces the default dismiss, so it must dismiss the dialog itself.
     */
    public void initConfirmButton(CharSequence text, View.OnClickListener listener) {
        confirmBtn.setText(text);
        // Passing a null listener brings back the default dismiss on confirm.
        confirmListener = listener;
    }
}
