/*
 * Tracks which adapter positions of a RecyclerView count as subscribed, and reports newly shown
 * positions as sub and detached ones as unSub through SubscribeCallback. Until the first
 * scroll-state change, child attach events subscribe one position at a time. After it, hasScroll
 * stays true and only the visible range, recomputed when scrolling goes idle or starts dragging,
 * adds subscriptions. Detach events unsubscribe in both phases. The subscribe list is the shared
 * record of current positions. callbackData is one list reused for every report, so a callback
 * that keeps it must copy it before the next event clears it.
 */
package com.nortevio.base.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 这里主要是对RecyclerVIew再封装一个代理，统一处理报价的需求，订阅什么的交给使用者去操作，
 * 这个类只负责告诉实现类，你可以订阅了，可以取消订阅啦。<br/>
 * 使用方法也很简单，
 * <code>
 * RecyclerViewQuoteProxy proxy = new RecyclerViewQuoteProxy(rv);
 * proxy.setSubscribeCallback(callback);</code>
 *
 */
public class RecyclerViewQuoteProxy {

    /**
     * Cleared and refilled for each report and returned by getCurrentSubscribeData. Its contents
     * hold only until the next event.
     */
    private LinkedList<Integer> callbackData = new LinkedList<>();
    /**
     * Positions currently treated as subscribed. The contains check and removeAll below keep
     * event-driven additions free of duplicates.
     */
    private LinkedList<Integer> subscribe = new LinkedList<>();
    private SubscribeCallback callback;
    /**
     * Set by the first scroll-state change and never cleared here. This switches off attach-driven
     * subscribing for the rest of the proxy's life.
     */
    private boolean hasScroll;
    //上次订阅时的最后可见position，同一位置只订阅一次
    private int lastPosition = -2;

    public RecyclerViewQuoteProxy(RecyclerView rv){
        this(rv,null);
    }

    /**
     * @param mainRecycler      监听item attach/detach 及滚动的列表
     * @param secondaryRecycler 只监听滚动的列表，可为 null
     */
    public RecyclerViewQuoteProxy(final RecyclerView mainRecycler, RecyclerView secondaryRecycler) {
        RecyclerView.OnChildAttachStateChangeListener childAttachChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!hasScroll) {
                    int position = mainRecycler.getChildAdapterPosition(view);
                    // NO_POSITION is reported for a view that no longer maps to an adapter item.
                    if (subscribe.contains(position) || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    //最后可见位置未变化或item超出可见范围时不订阅，避免重复订阅
                    RecyclerView.LayoutManager lm = mainRecycler.getLayoutManager();
                    if(lm instanceof LinearLayoutManager){
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        // Example: the last visible position is 7. If lastPosition is already 7,
                        // the attach is skipped. Position 9 is skipped because it is more than one
                        // past 7. Position 8 is allowed. lastPosition starts at -2, so the -1
                        // returned for an empty list can never match it.
                        int currentPosition = llm.findLastVisibleItemPosition();
                        if(lastPosition == currentPosition) return;
                        if(position > currentPosition + 1) return;
                        lastPosition = currentPosition;
                    }

                    subscribe.add(position);
                    // Only this one position is sent as sub, with unSub null.
                    callbackData.clear();
                    callbackData.add(position);

                    if (callback != null) {
                        callback.subscribe(callbackData, null);
                    }

                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                int p = mainRecycler.getChildAdapterPosition(view);
                // A position that was never subscribed produces no callback.
                if (subscribe.contains(p)) {
                    // The cast makes this remove(Object), removing the value rather than the
                    // element at index p.
                    subscribe.remove((Integer) p);
                    callbackData.clear();
                    callbackData.add(p);
                    if (callback != null) {
                        callback.subscribe(null, callbackData);
                    }
                }
            }
        };
        mainRecycler.addOnChildAttachStateChangeListener(childAttachChangeListener);



        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                hasScroll = true;
                // Runs for IDLE and DRAGGING. SETTLING is skipped so the range is not recomputed
                // while a fling is still moving.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    // Requires a LinearLayoutManager on every recycler that gets this listener.
                    // For the secondary recycler, its own visible positions are used.
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int first = llm.findFirstVisibleItemPosition();
                    int last = llm.findLastVisibleItemPosition();

                    callbackData.clear();

                    // An empty list gives first = last = -1. The loop then runs once and adds
                    // nothing.
                    for (int i = first; i <= last; i++) {
                        if (i != RecyclerView.NO_POSITION) {
                            callbackData.add(i);
                        }
                    }

                    // Example: visible 3..6 with subscribe [3, 4] leaves [5, 6] to report.
                    // Scrolling never unsubscribes; that is left to detach events.
                    callbackData.removeAll(subscribe);
                    if (!callbackData.isEmpty()) {
                        subscribe.addAll(callbackData);
                        if (callback != null) {
                            callback.subscribe(callbackData, null);
                        }
                    }
                }

            }
        };

        // The cast requires a SimpleItemAnimator. Turning off change animations makes
        // notifyItemChanged rebind the same holder without a cross-fade.
        SimpleItemAnimator mainAnimator = (SimpleItemAnimator) mainRecycler.getItemAnimator();
        mainAnimator.setSupportsChangeAnimations(false);
        mainRecycler.addOnScrollListener(scrollListener);
        if (secondaryRecycler != null) {
            SimpleItemAnimator secondaryAnimator = (SimpleItemAnimator) secondaryRecycler.getItemAnimator();
            secondaryAnimator.setSupportsChangeAnimations(false);
            secondaryRecycler.addOnScrollListener(scrollListener);
        }
    }


    public void setSubscribeCallback(SubscribeCallback callback) {
        this.callback = callback;
    }

    /**
     * With isReset, the current positions are returned and the subscribe entries are renumbered
     * 0..n-1. For example, [5, 6, 7] is returned and subscribe becomes [0, 1, 2]. The result is
     * the shared callbackData list.
     */
    public List<Integer> getCurrentSubscribeData(boolean isReset) {
        callbackData.clear();
        if (!subscribe.isEmpty()) {
            if (isReset) {
                for (int i = 0; i < subscribe.size(); i++) {
                    callbackData.add(subscribe.get(i));
                    //把当前的订阅变掉
                    subscribe.set(i, i);
                }
            } else {
                callbackData.addAll(subscribe);
            }
        }

        return callbackData;
    }

    public interface SubscribeCallback {
        /**
         * 订阅的回调
         *
         * @param sub       需要订阅的item
         * @param unSub     需要取消的订阅item
         */
        void subscribe(List<Integer> sub, List<Integer> unSub);
    }
}
