/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a spinner icon, a
 * status label and a last-refresh time label. The refresh layout drives it through callbacks:
 * onInitialized stores the kernel, onStateChanged records the state and sets the status text,
 * onPulling hides the icon, onReleasing rotates it, onStartAnimator shows and starts the spinner,
 * and onFinish stops it, stamps the time and returns a close delay. The last refresh time lives as
 * a Long tag on the time label, shared by onStateChanged and onFinish.
 */
package com.dx168.efsmobile.widgets.refreshHeader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.tools.PubUtil;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 自定义下拉刷新头
 */
public class HzHomeRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Returned by onFinish as the delay in milliseconds before the layout closes the header.
     */
    private static final int DEFAULT_ANIMATOR_DURATION = 800;

    private static final String TAG = "HzHomeRefreshHeader";
    private ImageView mRefreshIconImg;
    private TextView mRefreshStatusTv;
    private TextView mRefreshTimeTv;

    protected RefreshKernel mRefreshKernel;
    protected int mBackgroundColor;
    private ProgressDrawable progressDrawable;

    /**
     * Written by onStateChanged and read by onReleasing to skip rotation while refreshing or after
     * finishing.
     */
    private RefreshState currentRefreshState = RefreshState.None;

    public HzHomeRefreshHeader(Context context) {
        this(context, null);
    }

    public HzHomeRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HzHomeRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children are added to this LinearLayout and the
        // returned view is this header itself.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_hz_home_refresh_header, this, true);

        initView(context, header);
    }

    private void initView(Context context, View header) {
        mRefreshIconImg = (ImageView) header.findViewById(R.id.iv_icon_refresh);
        mRefreshStatusTv = (TextView) header.findViewById(R.id.tv_refresh_status);
        mRefreshTimeTv = (TextView) header.findViewById(R.id.tv_refresh_time);
        progressDrawable = new ProgressDrawable();
        // Opaque grey in ARGB form.
        progressDrawable.setColor(0xff666666);
        mRefreshIconImg.setImageDrawable(progressDrawable);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshIconImg != null) {
            mRefreshIconImg.setVisibility(VISIBLE);
        }

        if (progressDrawable != null) progressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (progressDrawable != null) progressDrawable.stop();

        if (mRefreshIconImg != null) {
            mRefreshIconImg.setVisibility(GONE);
        }

        // The tag stores the finish time so the next pull from idle can show it again.
        mRefreshTimeTv.setTag(System.currentTimeMillis());
        mRefreshTimeTv.setText(PubUtil.getTimeStringUp2Now((Long) mRefreshTimeTv.getTag(), "今天 HH:mm:ss"));

        if (success) {
            mRefreshStatusTv.setText("刷新完成 ");
        } else {
            mRefreshStatusTv.setText("刷新失败 ");
        }
        return DEFAULT_ANIMATOR_DURATION;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        currentRefreshState = newState;

        // RefreshFinish and other states have no case, so the text set by onFinish stays visible.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // The time label is only refreshed when a pull starts from idle; on the very first
                // pull no Long tag exists yet, so the current time is stamped first.
                if (RefreshState.None == oldState) {
                    if (!(mRefreshTimeTv.getTag() instanceof Long)) {
                        mRefreshTimeTv.setTag(System.currentTimeMillis());
                    }
                    mRefreshTimeTv.setText(PubUtil.getTimeStringUp2Now((Long) mRefreshTimeTv.getTag(), "今天 HH:mm:ss"));
                }
                mRefreshStatusTv.setText("下拉开始刷新 ");
                break;
            case Refreshing:
                mRefreshStatusTv.setText("正在刷新数据中... ");
                break;
            case ReleaseToRefresh:
                mRefreshStatusTv.setText("松开立即刷新 ");
                break;
        }

    }


    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mRefreshKernel = kernel;
        // mBackgroundColor is 0 unless setPrimaryColor ran before the header was initialized.
        mRefreshKernel.requestDrawBackgroundForHeader(mBackgroundColor);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        if (mRefreshIconImg != null) {
            mRefreshIconImg.setVisibility(GONE);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        // Rotation runs backwards as percent grows: 0.25 gives 360 - 90 = 270, 1.0 gives 360 - 0 =
        // 360, and 1.5 gives 360 - 180 = 180.
        if (currentRefreshState != RefreshState.Refreshing && currentRefreshState != RefreshState.RefreshFinish) {
            mRefreshIconImg.setRotation(360 - (((percent * 360) % 360)));
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            // A bitmap background is kept as it is and the given colors are ignored.
            if (!(getBackground() instanceof BitmapDrawable)) {
                setPrimaryColor(colors[0]);
            }
        }
    }

    /**
     * Before onInitialized the kernel is null, so only the view background changes; onInitialized
     * then passes the stored color to the kernel.
     */
    public void setPrimaryColor(@ColorInt int newBackgroundColor) {
        mBackgroundColor = newBackgroundColor;
        setBackgroundColor(newBackgroundColor);
        if (mRefreshKernel != null) {
            mRefreshKernel.requestDrawBackgroundForHeader(mBackgroundColor);
        }
    }

    /**
     * Horizontal drag is not supported, so there is nothing to do here.
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Animation starts in onStartAnimator instead, so release needs no work.
     */
    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        // The header draws itself, so the layout gets this view directly.
        return this;
    }

}
