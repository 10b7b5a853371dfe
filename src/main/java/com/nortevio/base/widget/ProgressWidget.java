/*
 * Builds its loading, empty and error views lazily, once, in ensureStateViews, which runs after
 * inflation and again at the start of each public method that touches them. The state views are
 * added after the content child. show() makes the chosen view visible and hides the others, so the
 * show methods can be called in any order, and the public setters can be called before any show
 * call.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevio.base.R;

/**
 * Wraps one content view (its first child in the layout) and switches it with a loading, an
 * empty and an error view, one shown at a time; the content shows first. The empty view holds
 * R.id.iv_empty_view and R.id.tv_empty_view, the error view R.id.tv_progress_error_text and the
 * retry text R.id.tv_refresh.
 */
public class ProgressWidget extends FrameLayout {

    private View contentView;
    private View progressView;
    private View emptyView;
    private View errorView;

    public ProgressWidget(Context context) {
        this(context, null);
    }

    public ProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStateViews();
    }

    private void ensureStateViews() {
        // A non-null progressView marks the views as built, so repeat calls do nothing.
        if (progressView != null) {
            return;
        }
        // The content is whatever child is first when the views are built. If built before any
        // child exists, it stays null, and showContent then just hides every state view.
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        Context context = getContext();

        ProgressBar progressBar = new ProgressBar(context);
        progressView = centered(progressBar);

        LinearLayout empty = column();
        ImageView emptyIv = new ImageView(context);
        emptyIv.setId(R.id.iv_empty_view);
        empty.addView(emptyIv);
        empty.addView(text(R.id.tv_empty_view, "暂无数据", 0xFF999999));
        emptyView = empty;

        LinearLayout error = column();
        error.addView(text(R.id.tv_progress_error_text, "加载失败", 0xFF999999));
        TextView refresh = text(R.id.tv_refresh, "点击刷新", 0xFF4A90E2);
        int pad = dp(10);
        refresh.setPadding(pad, pad, pad, pad);
        error.addView(refresh);
        errorView = error;

        // The state views start hidden and fill the whole frame, so each covers the content area
        // when shown.
        for (View v : new View[]{progressView, emptyView, errorView}) {
            v.setVisibility(GONE);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private View centered(View child) {
        LinearLayout layout = column();
        layout.addView(child);
        return layout;
    }

    /**
     * Each text is 14sp and centered, with 8dp of padding above it.
     */
    private TextView text(int id, String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setId(id);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(8), 0, 0);
        return tv;
    }

    private int dp(int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which is
        // 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void show(View shown) {
        ensureStateViews();
        // A null content view is skipped; passing null as shown hides all views.
        for (View v : new View[]{contentView, progressView, emptyView, errorView}) {
            if (v != null) {
                v.setVisibility(v == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public boolean isContentDisplayed() {
        // Does not build the state views; with no content child it returns false.
        return contentView != null && contentView.getVisibility() == VISIBLE;
    }

    public boolean isProgressDisplayed() {
        ensureStateViews();
        return progressView.getVisibility() == VISIBLE;
    }

    public boolean isEmptyViewDisplayed() {
        ensureStateViews();
        return emptyView.getVisibility() == VISIBLE;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * textViewId picks the text inside the empty view, such as R.id.tv_empty_view. An id that is
     * not found, or is not a TextView, is ignored.
     */
    public void setEmptyText(CharSequence text, int textViewId) {
        ensureStateViews();
        View v = emptyView.findViewById(textViewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    public void setErrorText(CharSequence text, int textViewId) {
        ensureStateViews();
        View v = errorView.findViewById(textViewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
    }

    /**
     * Makes the whole error view clickable; the overload below targets one child, such as
     * R.id.tv_refresh.
     */
    public void setOnErrorViewClickListener(OnClickListener listener) {
        ensureStateViews();
        errorView.setOnClickListener(listener);
    }

    public void setOnErrorViewClickListener(OnClickListener listener, int viewId) {
        ensureStateViews();
        View v = errorView.findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }

    public void setOnEmptyViewClickListener(OnClickListener listener, int viewId) {
        ensureStateViews();
        View v = emptyView.findViewById(viewId);
        if (v != null) {
            v.setOnClickListener(listener);
        }
    }
}
