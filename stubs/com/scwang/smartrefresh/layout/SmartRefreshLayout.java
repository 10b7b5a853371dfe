// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served): a ViewGroup that holds the
// app's content child, lets it be pulled down past the header height to refresh and pulled up at its end to load more, and calls
// the app's listeners and header callbacks. The header is the app's RefreshHeader (or a plain spinner); the footer is plain text.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private RefreshHeader header;
    private View content;
    private final ProgressDrawable spinner = new ProgressDrawable();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, enableOverScrollDrag, footerFollow, noMoreData;
    private boolean headerInitialized, dragging;
    private int headerHeight, footerHeight, headerBackground, offset;
    private float downY, lastY;
    private final int touchSlop;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float dp = getResources().getDisplayMetrics().density;
        headerHeight = footerHeight = (int) (60 * dp);
        paint.setTextSize(14 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xff999999);
        spinner.setCallback(this);
        // Only these four srl attributes are read; others the library supports, such as
        // srlHeaderHeight or srlPrimaryColor, are ignored, so the header height comes from the 60
        // dp default or from the header view's own measured height.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srlEnableRefresh".equals(name)) enableRefresh = attrs.getAttributeBooleanValue(i, true);
                else if ("srlEnableLoadMore".equals(name)) { enableLoadMore = attrs.getAttributeBooleanValue(i, false); manualLoadMore = true; }
                else if ("srlEnableOverScrollDrag".equals(name)) enableOverScrollDrag = attrs.getAttributeBooleanValue(i, false);
                else if ("srlEnableFooterFollowWhenLoadFinished".equals(name)) footerFollow = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header != null && child == header.getView()) return;
        if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
        else if (content == null) content = child;
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) content = null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int pw = getPaddingLeft() + getPaddingRight(), ph = getPaddingTop() + getPaddingBottom();
        int w = 0, h = 0;
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            measureChildWithMargins(content, widthSpec, 0, heightSpec, 0);
            w = content.getMeasuredWidth() + pw + lp.leftMargin + lp.rightMargin;
            h = content.getMeasuredHeight() + ph + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightSpec));
        if (header != null) {
            View v = header.getView();
            LayoutParams lp = v.getLayoutParams();
            v.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (v.getMeasuredHeight() > 0) headerHeight = v.getMeasuredHeight();
            if (!headerInitialized) {
                headerInitialized = true;
                header.onInitialized(this, headerHeight, maxDrag());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            // Every header is laid out just above the top edge and moved by translation;
            // getSpinnerStyle is never read, whereas the library places Translate, Scale and
            // FixedBehind headers differently.
            v.layout(0, -v.getMeasuredHeight(), v.getMeasuredWidth(), 0);
        }
        applyOffset();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (offset > 0 && headerBackground != 0) {
            paint.setColor(headerBackground);
            canvas.drawRect(0, 0, getWidth(), offset, paint);
        }
        if (offset > 0 && header == null) {
            int s = Math.min(offset, headerHeight) / 2;
            spinner.setBounds(getWidth() / 2 - s / 2, offset / 2 - s / 2, getWidth() / 2 + s / 2, offset / 2 + s / 2);
            spinner.draw(canvas);
        }
        super.dispatchDraw(canvas);
        if (offset < 0) {
            paint.setColor(0xff999999);
            String text = noMoreData ? "没有更多数据了" : state == RefreshState.Loading ? "正在加载..."
                    : state == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多";
            canvas.drawText(text, getWidth() / 2f, getHeight() + offset / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return who == spinner || super.verifyDrawable(who);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (content == null || !isEnabled()) return super.dispatchTouchEvent(e);
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    float dy = y - downY;
                    boolean down = dy > touchSlop && (enableRefresh || enableOverScrollDrag) && !canScroll(content, -1);
                    // Load more starts only from a pull past the footer height followed by a
                    // release; unlike the library, whose srlEnableAutoLoadMore defaults to true,
                    // scrolling to the end of the list triggers nothing.
                    boolean up = dy < -touchSlop && (enableLoadMore || enableOverScrollDrag) && !canScroll(content, 1);
                    if (down || up) {
                        dragging = true;
                        lastY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    drag(offset + (y - lastY) / 2, y > downY);
                    lastY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private int maxDrag() {
        return headerHeight * 5 / 2;
    }

    private void drag(float to, boolean pullingDown) {
        int o = pullingDown ? (int) Math.max(0, Math.min(to, maxDrag())) : (int) Math.min(0, Math.max(to, -footerHeight * 2));
        setOffset(o);
        if (o > 0 && enableRefresh) {
            setState(o >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            if (header != null) header.onPulling(o / (float) headerHeight, o, headerHeight, maxDrag());
        } else if (o < 0 && enableLoadMore) {
            setState(-o >= footerHeight && !noMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateTo(-footerHeight, null);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        } else {
            animateTo(0, () -> setState(RefreshState.None));
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (header != null) header.onReleased(this, headerHeight, maxDrag());
        animateTo(headerHeight, null);
        if (header != null) header.onStartAnimator(this, headerHeight, maxDrag());
        else spinner.start();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void setState(RefreshState s) {
        if (s == state) return;
        RefreshState old = state;
        state = s;
        if (header != null) header.onStateChanged(this, old, s);
    }

    private void setOffset(int o) {
        offset = o;
        applyOffset();
        invalidate();
    }

    private void applyOffset() {
        if (content != null) content.setTranslationY(offset);
        if (header != null) header.getView().setTranslationY(Math.max(offset, 0));
    }

    private void animateTo(int to, Runnable end) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            setOffset((int) a.getAnimatedValue());
            if (header != null && offset > 0 && state != RefreshState.Refreshing)
                header.onReleasing(offset / (float) headerHeight, offset, headerHeight, maxDrag());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            boolean canceled;
            @Override public void onAnimationCancel(Animator a) { canceled = true; }
            @Override public void onAnimationEnd(Animator a) { if (!canceled && end != null) end.run(); }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
        spinner.stop();
    }

    // RefreshKernel

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    @Override
    public RefreshKernel requestDrawBackgroundForHeader(int backgroundColor) {
        headerBackground = backgroundColor;
        invalidate();
        return this;
    }

    // RefreshLayout

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != RefreshState.Refreshing) return;
            setState(RefreshState.RefreshFinish);
            spinner.stop();
            int hold = header != null ? header.onFinish(this, success) : 0;
            postDelayed(() -> {
                if (state == RefreshState.RefreshFinish) animateTo(0, () -> setState(RefreshState.None));
            }, Math.max(hold, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        postDelayed(() -> {
            if (noMore) noMoreData = true;
            if (state != RefreshState.Loading) return;
            setState(RefreshState.LoadFinish);
            animateTo(noMore && footerFollow ? -footerHeight : 0, () -> setState(RefreshState.None));
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (!noMore && state == RefreshState.None && offset != 0) animateTo(0, null);
        invalidate();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        // Drags are handled only in dispatchTouchEvent, and unlike the library this class does not
        // implement NestedScrollingParent, so this call only sets the View's own nested-scrolling
        // flag.
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollow = enabled;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) removeView(header.getView());
        header = newHeader;
        headerInitialized = false;
        if (newHeader != null) addView(newHeader.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }
}
