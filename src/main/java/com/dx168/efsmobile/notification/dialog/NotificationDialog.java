package com.dx168.efsmobile.notification.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.notification.NotificationMessage;

/**
 * In-app dialog for a push while the app is in front: title, the message, and a cancel and a
 * confirm button. Cancel only dismisses; confirm goes to the listener, which dismisses and
 * navigates. Subclasses choose the message text through buildContent.
 */
public class NotificationDialog extends Dialog {
    private final TextView titleTv;
    private final TextView contentTv;
    private final TextView cancelBtn;
    private final TextView confirmBtn;
    private OnDialogClickListener onDialogClickListener;

    public NotificationDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        titleTv = new TextView(context);
        titleTv.setTextColor(0xFF333333);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(pad, pad, pad, 0);
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentTv = new TextView(context);
        contentTv.setTextColor(0xFF666666);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentTv.setLineSpacing(4 * density, 1f);
        contentTv.setPadding(pad, pad * 3 / 4, pad, pad);
        root.addView(contentTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        LinearLayout buttons = new LinearLayout(context);
        cancelBtn = button(context, 0xFF999999);
        cancelBtn.setOnClickListener(v -> dismiss());
        confirmBtn = button(context, 0xFFE93030);
        confirmBtn.setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirmClick(this);
            } else {
                dismiss();
            }
        });
        int height = (int) (48 * density);
        buttons.addView(cancelBtn, new LinearLayout.LayoutParams(0, height, 1f));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) (0.5f * density)), height));
        buttons.addView(confirmBtn, new LinearLayout.LayoutParams(0, height, 1f));
        root.addView(buttons);

        setContentView(root, new ViewGroup.LayoutParams((int) (290 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static TextView button(Context context, int color) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    public void setCancelText(String text) {
        cancelBtn.setText(text);
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setData(NotificationMessage message) {
        contentTv.setText(message == null ? "" : buildContent(message));
    }

    /**
     * The push text, or its ticker or title when it has none.
     */
    protected CharSequence buildContent(NotificationMessage message) {
        if (!TextUtils.isEmpty(message.text)) return message.text;
        return TextUtils.isEmpty(message.ticker) ? message.title : message.ticker;
    }

    /**
     * "name（code）" of the instrument in json, or "" without one.
     */
    protected static String stockName(NotificationMessage message) {
        if (message.json == null || TextUtils.isEmpty(message.json.getInst())) return "";
        String name = message.json.getInstName();
        return (TextUtils.isEmpty(name) ? "" : name) + "（" + message.json.getInst() + "）";
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
    }

    public interface OnDialogClickListener {
        void onConfirmClick(DialogInterface dialog);
    }
}
