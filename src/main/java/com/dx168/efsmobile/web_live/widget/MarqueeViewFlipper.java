/*
 * A ViewFlipper that cycles a list of chat items in pages of pageCount items, each page an
 * inflated RecyclerView, with pages coming in from the bottom and leaving at the top. setData
 * stores the list and posts start, which builds page 0, sets the in and out animations and starts
 * flipping every interval milliseconds. Each time the in animation ends, its listener builds or
 * reuses the next page and adds it if it is detached, so the flipper has a next child to show.
 * Page views are cached by page number. The isAnimStart flag links the start and end callbacks so
 * an in animation that starts while another is still running is cancelled.
 */
package com.dx168.efsmobile.web_live.widget;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.nortevio.base.constant.MessageType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.web_live.adapter.VideoLiveRecyclerAdp;
import com.sunfusheng.marqueeview.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的 ViewFlipper, 分页轮播聊天列表, 使 View 从下方进入, 从上方退出
 */
public class MarqueeViewFlipper<T> extends ViewFlipper {

    /**
     * Applied once with setFlipInterval in the constructor.
     */
    private int interval = 3000; // 翻页时间

    /**
     * animDuration overrides the durations from the animation resources only when this flag is
     * true.
     */
    private boolean hasSetAnimDuration = false; // 是否设置了动画执行时间
    private int animDuration = 2000; // 动画执行时间

    private int pageNo;
    private int pageCount = 4; // 单页面显示条目数量

    private boolean hasSetData = false;//是否设置了数据

    /**
     * Cache of page views keyed by page number; setData clears it so new data rebuilds every page.
     */
    private final SparseArray<View> views = new SparseArray<>();

    private Context context;

    @AnimRes
    private int inAnimResId = R.anim.chat_bottom_in;

    @AnimRes
    private int outAnimResId = R.anim.chat_top_out;

    private List<T> datas = new ArrayList<>();

    private boolean isAnimStart = false;

    public MarqueeViewFlipper(Context context) {
        this(context, null);
    }

    public MarqueeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFlipInterval(interval);
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setData(List<T> list) {
        setData(list, inAnimResId, outAnimResId);
    }

    public void setData(List<T> list, @AnimRes int animInResId, @AnimRes int animOutResId) {
        // hasSetData is set even for an empty list, in which case the current pages and animation
        // are left as they are.
        hasSetData = true;

        if (Utils.isEmpty(list)) {
            return;
        }
        views.clear();

        setDatas(list);

        // Posted rather than run at once, so start runs later from the view's message queue, after
        // the caller returns.
        postStart(animInResId, animOutResId);
    }

    private void postStart(@AnimRes final int animInResId, @AnimRes final int animOutResId) {
        post(() -> start(animInResId, animOutResId));
    }

    private void start(@AnimRes int animInResId, @AnimRes int animOutResId) {
        // Clears the old children and resets to page 0, so a second setData starts again from the
        // first page.
        removeAllViews();
        clearAnimation();
        pageNo = 0;
        View view = views.get(pageNo);
        if (view == null) {
            List<T> list = new ArrayList<>();
            // Page p covers indices p*pageCount up to, but not including, min(size,
            // p*pageCount+pageCount). With 6 items and pageCount 4, page 0 holds 0-3 and page 1
            // holds 4-5.
            for (int i = pageNo * pageCount, min = Math.min(datas.size(), pageNo * pageCount + pageCount); i < min; i++) {
                list.add(datas.get(i));
            }
            view = createView(list);
            view.setTag(pageNo);
            views.put(pageNo, view);
        }
        RecyclerView rvChat = (RecyclerView) view.findViewById(R.id.rv_chat);
        // A cached page's adapter is told to redraw its items.
        if (rvChat != null && rvChat.getAdapter() != null) {
            rvChat.getAdapter().notifyDataSetChanged();
        }
        addView(view);
        // Animations and flipping start only when there is more than one item; a single item stays
        // still on page 0.
        if (datas.size() > 1) {
            setInAndOutAnimation(animInResId, animOutResId);
            startFlipping();
        }

        if (getInAnimation() != null) {
            // The listener is added only when an in animation exists, and it drives page building
            // for every later flip.
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // If a new in animation starts while the flag is still set from one that has
                    // not ended, the new one is cancelled; onAnimationEnd clears the flag.
                    if (isAnimStart) {
                        animation.cancel();
                    }
                    isAnimStart = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Advance to the next page and wrap to 0 once its first index reaches size.
                    // With 10 items and pageCount 4 the pages run 0, 1, 2 (items 8-9), then
                    // pageNo 3 gives 12 >= 10 and wraps.
                    ++pageNo;
                    if ((pageNo * pageCount) >= datas.size()) {
                        pageNo = 0;
                    }
                    View curView = views.get(pageNo);
                    if (curView == null) {
                        List<T> list = new ArrayList<>();
                        for (int i = pageNo * pageCount, min = Math.min(datas.size(), pageNo * pageCount + pageCount); i < min; i++) {
                            list.add(datas.get(i));
                        }
                        curView = createView(list);
                        curView.setTag(pageNo);
                        views.put(pageNo, curView);
                    }
                    RecyclerView rvChat = (RecyclerView) curView.findViewById(R.id.rv_chat);
                    if (rvChat != null && rvChat.getAdapter() != null) {
                        rvChat.getAdapter().notifyDataSetChanged();
                    }
                    // A page that is already attached, such as page 0 after wrapping, is not added
                    // again, because adding a view that already has a parent throws.
                    if (curView.getParent() == null) {
                        addView(curView);
                    }
                    isAnimStart = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private View createView(List<T> list) {

        // Inflated with no parent, so the page gets its layout params only when addView attaches
        // it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_video_live_chat, null);

        RecyclerView rvChat = (RecyclerView) view.findViewById(R.id.rv_chat);

        rvChat.setLayoutManager(new LinearLayoutManager(context));

        VideoLiveRecyclerAdp mChatAdapter = new VideoLiveRecyclerAdp(getContext(), MessageType.TYPE_VIDEO_LIVE_CHAT);

        // Each page gets its own adapter that holds only that page's items.
        mChatAdapter.setItems(list, false);

        rvChat.setAdapter(mChatAdapter);

        return view;
    }

    public int getPosition() {
        // Returns the page number stored as the tag on the child now shown, as set when that page
        // was built.
        return (int) (getCurrentView().getTag());
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        // Replaces the list reference as given, with no copy and no page rebuild; setData is the
        // path that also clears the cache and restarts.
        this.datas = datas;
    }

    private void setInAndOutAnimation(@AnimRes int animInResId, @AnimRes int animOutResId) {
        Animation animIn = AnimationUtils.loadAnimation(getContext(), animInResId);
        if (hasSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), animOutResId);
        if (hasSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    public boolean isHasSetData() {
        return hasSetData;
    }

    public void setHasSetData(boolean hasSetData) {
        this.hasSetData = hasSetData;
    }
}
