/*
 * Shows a styled message dialog as a support DialogFragment whose text, buttons and behaviour come
 * from a DialogParams object filled by the nested Builder. create() instantiates the chosen
 * subclass reflectively and hands it the params through initialize(), which must happen before
 * onCreate. onCreateDialog then builds a plain Dialog, and init() applies the params to the views
 * of one shared layout. The static paramCache carries the params across a destroy-and-recreate
 * while the dialog is showing, because a fragment recreated by the framework arrives with no
 * params.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

public abstract class FuturesBaseDialog extends DialogFragment {
    private static final String TAG = "FuturesBaseDialog";

    //弹窗显示中被销毁时缓存参数，重建时恢复
    protected static DialogParams paramCache;

    protected Button leftBtn;
    protected Button rightBtn;
    protected Button singleBtn;
    protected TextView titleTv;
    protected ImageView alertImg;
    protected TextView contentTv;
    protected LinearLayout llContent;
    protected View divider;
    protected View titleDivider;
    protected Dialog dialog;
    protected Context mContext;

    /**
     * Parameters this instance renders; null until initialize() or onCreate() fills it, then read
     * by every step of init().
     */
    protected DialogParams p;

    /**
     * Callback for the three buttons; receives the dialog and the clicked Button view. The base
     * class never dismisses on a click, so the listener decides whether to close.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog, View whichBtn);
    }

    /**
     * Called from init() only when a custom content view was supplied, after it is added to the
     * content area, so subclasses can look up and wire its children.
     */
    protected abstract void initView(View contentView);

    /**
     * Must run before the fragment's onCreate, otherwise onCreate replaces the null p with the
     * cache or with defaults.
     */
    protected void initialize(DialogParams params){
        p = params;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //始终隐藏软键盘
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Params from initialize() win; a recreated fragment has none, so it takes the cached
        // params once and clears the cache so no later dialog reuses them; with neither, every
        // option falls back to its default.
        if (p == null) {
            if (paramCache != null) {
                p = paramCache;
                paramCache = null;
            } else {
                p = new DialogParams();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //背景遮罩设置
        final Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Half-transparent dim behind the dialog, applied in onStart because the dialog window
        // exists by then.
        layoutParams.dimAmount = 0.5f;
        window.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored in the field before init() runs, because init() reaches the dialog through
        // getDialog(), which returns this field.
        dialog = new Dialog(getContext());
        init(dialog);
        return dialog;
    }

    private void init(final Dialog dialog) {
        dialog.setContentView(R.layout.dialog_futures_base);
        dialog.setCancelable(p.mCancelable);
        if (!p.mCancelable) {
            //消费返回键
            getDialog().setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                    return true;
                return false;
            });
        }
        dialog.setCanceledOnTouchOutside(p.mCanceledOnTouchOutside);
        //去除dialog自带的背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //UI初始化
        titleTv = (TextView) dialog.findViewById(R.id.tv_title);
        alertImg = (ImageView) dialog.findViewById(R.id.img_alert);
        llContent = (LinearLayout) dialog.findViewById(R.id.ll_content);
        contentTv = (TextView) dialog.findViewById(R.id.tv_content);
        leftBtn = (Button) dialog.findViewById(R.id.btn_left);
        rightBtn = (Button) dialog.findViewById(R.id.btn_right);
        singleBtn = (Button) dialog.findViewById(R.id.btn_single);
        alertImg = (ImageView) dialog.findViewById(R.id.img_alert);
        divider = dialog.findViewById(R.id.v_divider);
        titleDivider = dialog.findViewById(R.id.v_title_divider);

        //初始化参数
        if (p.mShowTitle) {
            titleTv.setVisibility(View.VISIBLE);
            titleDivider.setVisibility(View.VISIBLE);
            titleTv.setText(TextUtils.isEmpty(p.mTitle) ? "提示" : p.mTitle);
        } else {
            titleTv.setVisibility(View.GONE);
            titleDivider.setVisibility(View.GONE);
        }
        // Each button gets its own text or a default when null or empty; the text alone does not
        // decide which buttons are visible.
        leftBtn.setText(TextUtils.isEmpty(p.mLeftBtnStr) ? "取消" : p.mLeftBtnStr);
        rightBtn.setText(TextUtils.isEmpty(p.mRightBtnStr) ? "确定" : p.mRightBtnStr);
        singleBtn.setText(TextUtils.isEmpty(p.mSingleBtnStr) ? "我知道了" : p.mSingleBtnStr);
        if (!p.mIsShowTitleBg) {
            titleTv.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // mIsShowTitle hides only the title text and leaves the divider as set above; both flags
        // default to true.
        if (!p.mIsShowTitle) {
            titleTv.setVisibility(View.GONE);
        }

        // A custom view replaces everything in the content area and the icon and message are not
        // applied; otherwise a null icon hides the image and the message uses mContentGravity.
        if (p.mContentView != null) {
            llContent.removeAllViews();
            llContent.addView(p.mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            initView(p.mContentView);
        } else {
            if (p.mAlertIcon != null) {
                alertImg.setVisibility(View.VISIBLE);
                alertImg.setImageDrawable(p.mAlertIcon);
            } else {
                alertImg.setVisibility(View.GONE);
            }
            contentTv.setGravity(p.mContentGravity);
            contentTv.setText(p.mContent);
        }

        //左按钮点击事件
        if (p.mLeftBtnListener != null) {
            // A button whose listener is null gets no click handler, so tapping it does nothing,
            // not even closing the dialog.
            leftBtn.setOnClickListener(v -> p.mLeftBtnListener.onClick(dialog, v));
        }

        //右按钮的点击事件
        if (p.mRightBtnListener != null) {
            rightBtn.setOnClickListener(v -> p.mRightBtnListener.onClick(dialog, v));
        }

        //我知道了按钮事件
        if (p.mSingleBtnListener != null) {
            singleBtn.setOnClickListener(v -> p.mSingleBtnListener.onClick(dialog, v));
        }

        // Single-button mode depends on the caller's text, not the default: setSingleButton("OK",
        // l) shows only the single button and hides left, right and the divider, while an empty
        // mSingleBtnStr keeps the layout's own visibility.
        if(!TextUtils.isEmpty(p.mSingleBtnStr)){
            singleBtn.setVisibility(View.VISIBLE);
            leftBtn.setVisibility(View.GONE);
            rightBtn.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        //设置取消和关闭回调监听
        dialog.setOnCancelListener(p.mOnCancelListener);
        dialog.setOnDismissListener(p.mOnDismissListener);

        //设置进入和退出的动画
        if (p.mAnimRes != null) {
            // mAnimRes is an Integer so null means no animation was chosen and the window keeps
            // its default.
            dialog.getWindow().getAttributes().windowAnimations = p.mAnimRes;
        }
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Usable only after onCreateDialog has assigned contentTv, otherwise contentTv is null.
     */
    public void setContent(CharSequence content) {
        contentTv.setText(content);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding only when not yet added stops repeated calls from adding the fragment twice;
        // commitAllowingStateLoss lets it show even after the activity saved its state.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        // Routes dismiss() through the state-loss-tolerant variant so closing after the state was
        // saved does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        //弹窗显示中被销毁时缓存参数
        if (dialog != null && dialog.isShowing()) {
            paramCache = p;
        }
        super.onDestroyView();
        // Detaching the children frees the custom content view from its parent, so the cached
        // params can add the same view to the rebuilt dialog; a View that still has a parent
        // cannot be added again.
        llContent.removeAllViews();
    }

    /**
     * Holder for every option the Builder sets; the initial values are the defaults a bare
     * DialogParams gives, and the private fields are reachable from the enclosing class and
     * Builder.
     */
    private static class DialogParams {

        private CharSequence mTitle;

        private Drawable mAlertIcon;

        private CharSequence mContent;

        private View mContentView;

        /**
         * Applies only to the built-in message text, not to a custom content view.
         */
        private int mContentGravity = Gravity.CENTER;

        private CharSequence mLeftBtnStr;

        private OnClickListener mLeftBtnListener;

        private CharSequence mRightBtnStr;

        private OnClickListener mRightBtnListener;

        private CharSequence mSingleBtnStr;

        private OnClickListener mSingleBtnListener;

        private boolean mIsShowTitleBg = true;

        private boolean mIsShowTitle = true;

        private boolean mCancelable = true;

        private boolean mCanceledOnTouchOutside = true;

        private DialogInterface.OnCancelListener mOnCancelListener;

        private DialogInterface.OnDismissListener mOnDismissListener;

        private Integer mAnimRes;

        private boolean mShowTitle = true;
    }

    /**
     * Collects options into one DialogParams and passes that same object to every dialog it
     * creates, so two create() calls yield dialogs sharing one params object.
     */
    public static class Builder {
        private DialogParams p;
        private Context mContext;

        public Builder(Context context) {
            p = new DialogParams();
            mContext = context;
        }

        /***
         * 隐藏标题
         */
        public Builder hideTitle() {
            p.mShowTitle = false;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            p.mTitle = title;
            return this;
        }

        public Builder setTitle(@StringRes int resId) {
            p.mTitle = mContext.getText(resId);
            return this;
        }

        public Builder isShowTitleBg(boolean showBg) {
            p.mIsShowTitleBg = showBg;
            return this;
        }

        /**
         * Returns nothing, unlike most setters, so it cannot be chained.
         */
        public void setAlertIcon(@DrawableRes int drawableRes) {
            p.mAlertIcon = mContext.getResources().getDrawable(drawableRes);
        }

        public void setAlertIcon(Drawable drawable) {
            p.mAlertIcon = drawable;
        }

        public Builder setContentView(View view) {
            p.mContentView = view;
            return this;
        }

        public Builder setContentView(int layId) {
            // Inflated without a parent so init() can later add it to the content area.
            p.mContentView = View.inflate(mContext, layId, null);
            return this;
        }

        public Builder setContent(CharSequence content) {
            p.mContent = content;
            return this;
        }

        public Builder setContent(@StringRes int resId) {
            p.mContent = mContext.getText(resId);
            return this;
        }

        public Builder setContentGravity(int gravity) {
            p.mContentGravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // false also makes init() consume the Back key.
            p.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            p.mCanceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setLeftButton(@StringRes int textRes, OnClickListener listener) {
            p.mLeftBtnStr = mContext.getText(textRes);
            p.mLeftBtnListener = listener;
            return this;
        }

        public Builder setLeftButton(CharSequence text, OnClickListener listener) {
            p.mLeftBtnStr = text;
            p.mLeftBtnListener = listener;
            return this;
        }

        public Builder setRightButton(@StringRes int textRes, OnClickListener listener) {
            p.mRightBtnStr = mContext.getText(textRes);
            p.mRightBtnListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, OnClickListener listener) {
            p.mRightBtnStr = text;
            p.mRightBtnListener = listener;
            return this;
        }

        public Builder setSingleButton(@StringRes int textRes, OnClickListener listener) {
            p.mSingleBtnStr = mContext.getText(textRes);
            p.mSingleBtnListener = listener;
            return this;
        }

        public Builder setSingleButton(CharSequence text, OnClickListener listener) {
            p.mSingleBtnStr = text;
            p.mSingleBtnListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
            p.mOnCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            p.mOnDismissListener = onDismissListener;
            return this;
        }

        /**
         * 设置进入和退出的动画
         */
        public Builder setAnimations(int animRes) {
            p.mAnimRes = animRes;
            return this;
        }

        public MessageDialog create() {
            return create(MessageDialog.class);
        }

        /**
         * Needs a no-argument constructor in clazz, the same one used when the fragment is
         * recreated; the Builder's params are then attached before the dialog is shown.
         */
        public <T extends FuturesBaseDialog> T create(Class<T> clazz) {
            T dialog = null;
            try {
                dialog = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.initialize(p);
            return dialog;
        }
    }
}
