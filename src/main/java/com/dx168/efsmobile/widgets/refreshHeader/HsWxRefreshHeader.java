/*
 * SmartRefreshLayout header drawn as a spinner icon beside a status text. The layout hands over
 * its kernel in onInitialized, rotates the icon through onPulling and onReleasing, and sets the
 * text for each state in onStateChanged. The spinner turns in onStartAnimator, and onFinish stops
 * it, shows the result and returns how long to keep it. The background color is stored in a field,
 * so it can arrive before or after the kernel and still be drawn.
 */
package com.dx168.efsmobile.widgets.refreshHeader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * Plain pull-to-refresh header: a spinner that turns with the pull and spins while refreshing,
 * beside a one-line status text.
 */
public class HsWxRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Milliseconds returned from onFinish, during which the finish text stays visible before the
     * header closes.
     */
    private static final int FINISH_DURATION = 500;

    private final ImageView iconIv;
    private final TextView statusTv;
    private final ProgressDrawable progressDrawable = new ProgressDrawable();
    private RefreshKernel refreshKernel;
    private int backgroundColor;

    public HsWxRefreshHeader(Context context) {
        this(context, null);
    }

    public HsWxRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Sizes are dp converted to pixels: at density 3 the icon is 60px square and the vertical
        // padding 42px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        iconIv = new ImageView(context);
        progressDrawable.setColor(0xff666666);
        iconIv.setImageDrawable(progressDrawable);
        addView(iconIv, new LayoutParams(size, size));
        statusTv = new TextView(context);
        statusTv.setTextColor(0xff666666);
        statusTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Half the icon size as left padding separates the text from the icon, for example 30px at
        // density 3.
        statusTv.setPadding(size / 2, 0, 0, 0);
        statusTv.setText("下拉刷新");
        addView(statusTv);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first color is used, and an empty call changes nothing.
        if (colors.length > 0) {
            backgroundColor = colors[0];
            setBackgroundColor(backgroundColor);
            // Colors can arrive before onInitialized; in that case the kernel is told later, from
            // the stored field.
            if (refreshKernel != null) {
                refreshKernel.requestDrawBackgroundForHeader(backgroundColor);
            }
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        // Passes the color stored by an earlier setPrimaryColors, or 0 if none was set.
        refreshKernel.requestDrawBackgroundForHeader(backgroundColor);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // The rotation follows the pull: percent 0.5 gives 180 degrees, and 1.0 gives one full
        // turn.
        iconIv.setRotation(percent * 360);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        // Once the spinner runs, the header's return motion no longer changes the icon's rotation.
        if (!progressDrawable.isRunning()) {
            iconIv.setRotation(percent * 360);
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The spinner stops before the result text shows, so the icon does not keep turning during
        // the finish delay.
        progressDrawable.stop();
        statusTv.setText(success ? "刷新完成" : "刷新失败");
        return FINISH_DURATION;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None resets the text to the pull prompt after a finish. States not listed, such as the
        // finishing one, keep the result text that onFinish set.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                statusTv.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                statusTv.setText("松开立即刷新");
                break;
            case Refreshing:
                statusTv.setText("正在刷新...");
                break;
            default:
                break;
        }
    }
}
