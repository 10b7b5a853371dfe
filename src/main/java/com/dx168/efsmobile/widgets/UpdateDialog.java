/*
 * Update prompt whose title, content, cancelable flag and two click listeners are set through
 * setters and applied to the views by setupView(). The first show() creates the dialog, and
 * onCreate finds the views and applies the settings. isInit is then true, so every later show()
 * applies them again and a reused dialog picks up changed values.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.nortevio.tools.AppUtil;
import com.dx168.efsmobile.R;

public class UpdateDialog extends Dialog {
    private String title, content;
    /**
     * isInit stays false until onCreate has found the views, so show() never calls setupView() on
     * null views.
     */
    private boolean cancelable = false, isInit = false;
    private TextView titleTv, contentTv, ignoreTv;
    private Button confirmBtn;
    private View.OnClickListener ignoreClick,confirmClick;

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public UpdateDialog(@NonNull Context context) {
        this(context, R.style.trade_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_update_dialog);
        setCanceledOnTouchOutside(false);
        titleTv = (TextView) findViewById(R.id.tv_title);
        contentTv = (TextView) findViewById(R.id.tv_content);
        ignoreTv = (TextView) findViewById(R.id.tv_ignore);
        confirmBtn = (Button) findViewById(R.id.btn_confirm);
        setupView();
        isInit = true;
    }

    @Override
    public void show() {
        // On the first show, onCreate runs inside super.show() and already calls setupView(), so
        // this branch only covers repeat shows.
        if (isInit) {
            setupView();
        }
        super.show();
    }

    private void setupView() {
        // A null or empty title falls back to the app name followed by a fixed suffix.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText(AppUtil.getAppName(getContext()) + "最新版本");
        }
        // Empty content leaves whatever text the view already holds, from the layout or an earlier
        // show.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        // The ignore text appears only when the dialog is cancelable.
        ignoreTv.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // Listeners are only ever set, never cleared: passing null later keeps the previous one.
        if (null != confirmClick) {
            confirmBtn.setOnClickListener(confirmClick);
        }
        if (null != ignoreClick) {
            ignoreTv.setOnClickListener(ignoreClick);
        }

    }

    /**
     * Takes a String, so a String argument resolves here rather than to
     * Dialog.setTitle(CharSequence); the value appears at the next setupView().
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setCancelable(boolean flag) {
        // Keeps the flag for the ignore text while Dialog still handles back-key cancelling.
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    public void setIgnoreClick(View.OnClickListener ignoreClick) {
        this.ignoreClick = ignoreClick;
    }

    public void setConfirmClick(View.OnClickListener confirmClick) {
        this.confirmClick = confirmClick;
    }
}
