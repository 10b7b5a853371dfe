/*
 * Wraps an AlertDialog built with a fixed style and a fixed layout that holds a title, a scrolling
 * message, two buttons, a list, a close icon and a container for extra views. The private
 * constructor, reached through creatDialog, creates the dialog, tries to show it at once and only
 * then sets the layout and looks up the views, so every setter assumes those views exist. Setters
 * return the same instance so calls can be chained. show and dismiss act only when the context is
 * an Activity that is not finishing and has a window; otherwise they just log, and exceptions
 * raised inside them are caught and logged rather than thrown.
 */
package com.dx168.efsmobile.quote.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * 通用的弹窗处理，解决show时context被销毁的crash
 */

public class QuoteCommonDialog {
    private static final String TAG = "CommonAlertDialog";

    /**
     * Cast to Activity in the constructor, show and dismiss guards; a Context that is not an
     * Activity makes that cast throw ClassCastException, which those try blocks catch and log, so
     * the dialog then never shows.
     */
    private Context context;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private TextView titleTv;
    private TextView messageTv;
    private Button leftBtn;
    private Button rightBtn;
    private ListView listView;
    private LinearLayout contentView;

    private ImageView hideIv;

    /**
     * Enabled text colour of the right button, saved by every setRightButtonInfo overload and
     * restored by setRightButtonEnable(..., true); it is 0 until one of them runs.
     */
    private int mTextColor;

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public static QuoteCommonDialog creatDialog(Context context) {
        return new QuoteCommonDialog(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private QuoteCommonDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.Common_Alert_Dialog);
        dialog = builder.create();
        try {
            // Same three-part guard as in show and dismiss; && stops before the cast when context
            // is null.
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null){
                dialog.show();
            }else{
                //解决context被销毁时的异常捕获,解决Unable to add window-token null is not for an application崩溃
                Log.d(TAG,context!=null?("isFinishing=" + ((Activity) context).isFinishing() +",isDestroyed=" +((Activity) context).isDestroyed()):"context="+context);
            }
        } catch (Exception e) {
            Log.e(TAG, "show Exception ", e);
        }

        // Runs whether or not the show above succeeded, so the setters still work on a hidden
        // dialog that a later show() can display.
        initViews();
    }

    private void initViews() {
        // The layout must be set before any findViewById call here; ids missing from it yield
        // null, and the lines below use those results without checks.
        dialog.setContentView(R.layout.common_big_alert_dialog);
        hideIv = dialog.findViewById(R.id.dialog_common_hide);
        titleTv = dialog.findViewById(R.id.dialog_common_title);
        messageTv = dialog.findViewById(R.id.dialog_common_message);
        // Lets the message text scroll by touch when it is taller than the view.
        messageTv.setMovementMethod(new ScrollingMovementMethod());
        leftBtn = dialog.findViewById(R.id.dialog_common_left);
        rightBtn = dialog.findViewById(R.id.dialog_common_right);
        listView = dialog.findViewById(R.id.dialog_common_list);
        contentView = dialog.findViewById(R.id.dialog_common_content);

        hideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the guarded dismiss, so the close icon does nothing while the
                // Activity is finishing.
                dismiss();
            }
        });
    }

    public boolean isShow(){
        return dialog.isShowing();
    }

    public QuoteCommonDialog show() {
        try {
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null){
                // A Dialog's window exists from construction, so the getWindow() calls below need
                // no null check.
                dialog.show();
                // allow the soft keyboard to appear for inputs inside the dialog
                dialog.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                );
                // Asks for the soft keyboard to open as soon as the dialog window takes focus.
                dialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                );
            }else{
                Log.d(TAG,context!=null?"getWindow is null":"context is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "show Exception ", e);
        }
        return this;
    }

    public QuoteCommonDialog dismiss() {
        try {
            if (context != null && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null){
                // When the guard fails the dialog stays open and only a log line is written.
                dialog.dismiss();
            }else{
                Log.d(TAG,context!=null?"getWindow is null":"context is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "dismiss Exception ", e);
        }
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public QuoteCommonDialog setTitle(int title) {
        // Resolves a string resource id; -1 means no icon.
        return setTitle(context.getString(title), -1);
    }

    public QuoteCommonDialog setTitle(String title) {
        return setTitle(title, -1);
    }

    public QuoteCommonDialog setTitle(int title, int iconResId) {
        return setTitle(context.getString(title), iconResId);
    }

    public QuoteCommonDialog setTitle(String title, int iconResId) {
        // A null or empty title hides the view, leaving any earlier text and icon in place but
        // invisible.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
            // -1 is the no-icon value passed by the shorter overloads; an icon set by an earlier
            // call stays when -1 is passed.
            if (iconResId != -1) {
                Drawable marksIcon = context.getResources().getDrawable(iconResId);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic size first; otherwise the icon would have zero size.
                marksIcon.setBounds(0, 0, marksIcon.getIntrinsicWidth(), marksIcon.getIntrinsicHeight());
                titleTv.setCompoundDrawables(marksIcon, null, null, null);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * text1 must be non-empty; otherwise the first span has zero length and setSpan throws. For "ab"
     * and "cd" the text is "ab cd", the white span covers [0,2) and the link span covers [2,5).
     */
    public QuoteCommonDialog setSpecialStyleTitle(String text1, String text2) {
        SpannableString ss = new SpannableString(text1 + " " + text2);
        ss.setSpan(new TextAppearanceSpan(context, R.style.Common_TextView_White_15SP), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(context, R.style.Common_TextView_WithLink), text1.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(ss, TextView.BufferType.SPANNABLE);
        titleTv.setVisibility(View.VISIBLE);
        return this;
    }

    public QuoteCommonDialog setMessage(int message) {
        return setMessage(context.getString(message), -1);
    }

    public QuoteCommonDialog setMessage(String message) {
        return setMessage(message, -1);
    }

    public QuoteCommonDialog setMessage(int message, int iconResId) {
        return setMessage(context.getString(message), iconResId);
    }

    /**
     * Takes a CharSequence so spanned text keeps its styling; null or empty hides the message.
     */
    public QuoteCommonDialog setMessage(CharSequence message, int iconResId) {
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
            messageTv.setVisibility(View.VISIBLE);
            if (iconResId != -1) {
                Drawable topIcon = context.getResources().getDrawable(iconResId);
                topIcon.setBounds(0, 0, topIcon.getIntrinsicWidth(), topIcon.getIntrinsicHeight());
                // The icon sits above the message here, unlike the left-hand icon in setTitle.
                messageTv.setCompoundDrawables(null, topIcon, null, null);
            }
        } else {
            messageTv.setVisibility(View.GONE);
        }
        return this;
    }

    public QuoteCommonDialog setLeftButtonInfo(String text, final OnButtonClickListener listener) {
        // Dismisses after the listener runs.
        return setLeftButtonInfo(text, context.getResources().getColor(R.color.common_dialog_btn_text_selector), listener, true);
    }

    public QuoteCommonDialog setLeftButtonInfo(String text, int textColor, final OnButtonClickListener listener, final boolean needDismiss) {
        leftBtn.setVisibility(View.VISIBLE);
        // Showing either button also shows the shared button area, which setListViewInfo hides.
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);

        // Empty text keeps whatever label the layout or an earlier call set.
        if (!TextUtils.isEmpty(text)) {
            leftBtn.setText(text);
        }

        // Replaces any earlier click listener; with a null listener a click only dismisses, and
        // only when needDismiss is true.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                if (needDismiss)
                    dismiss();
            }
        });
        return this;
    }

    public QuoteCommonDialog setRightButtonInfo(String text, OnButtonClickListener listener) {
        // Defaults to the common_text_link colour; this path always dismisses after a click.
        return setRightButtonInfo(text, context.getResources().getColor(R.color.common_text_link), listener);
    }

    public QuoteCommonDialog setRightButtonInfo(String text, int textColor, final OnButtonClickListener listener) {
        // Saved so setRightButtonEnable can restore it; this overload does not apply the colour to
        // the button itself.
        mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }

                // Dismisses after the listener even if the listener already closed the dialog; a
                // second dismiss on a closed dialog has no effect.
                dismiss();
            }
        });
        return this;
    }

    public QuoteCommonDialog setRightButtonInfo(String text, int textColor, final OnButtonClickListener listener, final boolean needDismiss) {
        mTextColor = textColor;
        rightBtn.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        // Colour follows the current enabled state: enabled uses textColor and disabled uses
        // common_btn_text_enable, so disable the button before this call if it should start
        // greyed.
        int color = rightBtn.isEnabled()?textColor:context.getResources().getColor(R.color.common_btn_text_enable);
        rightBtn.setTextColor(color);
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }

                if (needDismiss)
                    dismiss();
            }
        });
        return this;
    }

    public void setLeftButtonEnable(boolean enable) {
        leftBtn.setEnabled(enable);
    }
    public void setRightButtonEnable(String text, boolean enable) {
        if (!TextUtils.isEmpty(text)) {
            rightBtn.setText(text);
        }
        rightBtn.setEnabled(enable);
        // Example: after setRightButtonInfo(text, c, l, true), setRightButtonEnable(null, false)
        // greys the text and setRightButtonEnable(null, true) brings back c.
        rightBtn.setTextColor(enable?mTextColor:context.getResources().getColor(R.color.common_btn_text_enable));
    }

    public QuoteCommonDialog setListViewInfo(BaseAdapter adapter, final OnDialogItemClickListener listener) {
        listView.setVisibility(View.VISIBLE);
        // A list replaces the buttons by hiding their area, though a later setLeftButtonInfo or
        // setRightButtonInfo call shows it again.
        dialog.findViewById(R.id.dialog_common_btn_area).setVisibility(View.GONE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                // Every item tap closes the dialog once the listener has run.
                dismiss();
            }
        });

        return this;
    }

    public void showCloseButton(boolean show){
        hideIv.setVisibility(show?View.VISIBLE:View.GONE);
    }


    public QuoteCommonDialog setContentView(int layoutResID) {
        // Inflating against contentView with attachToRoot false gives the new view that
        // container's layout params; addView then attaches it.
        View newContentView = LayoutInflater.from(context).inflate(layoutResID, contentView, false);

        // Views are appended, not replaced, so repeated calls stack children in contentView.
        contentView.addView(newContentView);

        return this;
    }

    public QuoteCommonDialog setContentView(View view){
        if(view != null){
            this.contentView.addView(view);
        }

        return this;
    }

    public View getContentView(){
        // Returns only the first added view, or null when none was added.
        return contentView.getChildAt(0);
    }

    public void setCanceledOnTouchOutside(boolean cancel){
        dialog.setCanceledOnTouchOutside(cancel);
    }
    public void setCancelable(boolean cancel){
        dialog.setCancelable(cancel);
    }

    public View findViewById(int id){
        return dialog.findViewById(id);
    }
    public QuoteCommonDialog setContentAlignLeft(boolean alignLeft) {
        messageTv.setGravity(Gravity.LEFT);
        return this;
    }

    public interface OnButtonClickListener {
        void onClick(View v);
    }

    public interface OnDialogItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int pos, long id);
    }

    public QuoteCommonDialog self() {
        return this;
    }
}
