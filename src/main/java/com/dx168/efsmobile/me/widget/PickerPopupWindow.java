/*
 * A popup anchored at the bottom of the screen that shows a wheel picker over a list and reports
 * the chosen position through OnConfirmListener. show() loads the data, stores the listener and
 * dims the host activity to alpha 0.2. confirm() passes the current wheel position on and
 * dismisses, and cancel() only dismisses. The dismiss listener restores alpha 1 each time.
 */
package com.dx168.efsmobile.me.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dx168.efsmobile.R;

import java.util.List;

public class PickerPopupWindow extends PopupWindow {

    @BindView(R.id.wp_picker)
    WheelPicker wpPicker;

    /**
     * Must be an Activity, because show and the dismiss listener cast it to reach its window.
     */
    private Context context;
    private OnConfirmListener listener;

    public PickerPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.popup_picker,null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Runs on every dismissal, whether from confirm, cancel or elsewhere, and undoes the
        // dimming set in show.
        setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
            attributes.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(attributes);
        });
    }

    @OnClick(R.id.tv_confirm) void confirm() {
        if (listener != null) {
            listener.onConfirm(wpPicker.getCurrentItemPosition());
        }
        dismiss();
    }

    @OnClick(R.id.tv_cancel) void cancel() {
        dismiss();
    }

    public void show(View parent, List data, OnConfirmListener listener) {
        wpPicker.setData(data);
        // Replaces any earlier listener; it stays set after dismissal until the next show.
        this.listener = listener;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 0.2f;
        ((Activity) context).getWindow().setAttributes(attributes);

        if (Build.VERSION.SDK_INT >= 22) {
            setAttachedInDecor(true);
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            // 旧版本上把弹窗抬高到可见区域底部之上
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Example: a decor view 1920px tall whose visible frame ends at 1776 gives a y offset
            // of 144.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ((Activity) context).getWindow().getDecorView().getHeight() - rect.bottom);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(int position);
    }
}
