/*
 * parseArgument wires the history-focus adapter, the FocusPresenter and the list's layout manager
 * and scroll listener into AbsRefreshFrag. Scrolling to the bottom triggers onLoadMore unless a
 * request is still running. The IFocusView callbacks that carry a noMore flag pass through to the
 * base show methods and drop the flag.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dx168.efsmobile.information.adapter.ItemHistoryFocusAdapter;
import com.dx168.efsmobile.information.presenter.FocusPresenter;
import com.dx168.efsmobile.information.view.IFocusView;
import com.dx168.efsmobile.quote.Event;
import com.nortevio.base.base.AbsRefreshFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.data.information.HistoryFocusBean;
import com.nortevio.tools.BusProvider;

import java.util.List;

/**
 * 历史焦点: past days' focus, loaded page by page (the next page starts after the last date
 * shown). Tapping a day sends its date to the today-focus screen underneath and closes this one.
 */
public class HistoryFocusFragment extends AbsRefreshFrag<HistoryFocusBean> implements IFocusView<HistoryFocusBean> {

    @Override
    protected void parseArgument(Bundle argument) {
        messageType = MessageType.TYPE_HISTORY_FOCUS;
        ItemHistoryFocusAdapter adapter = new ItemHistoryFocusAdapter(mContext, messageType);
        // The tapped date is posted on the bus before this activity closes.
        adapter.setHistoryFocusListClickListener(date -> {
            BusProvider.getInstance().post(new Event.HistoryFocusListClickEvent(date));
            finishActivity();
        });
        mAdapter = adapter;
        FocusPresenter focusPresenter = new FocusPresenter(this, messageType);
        presenter = focusPresenter;
        // A layout manager that was already set is kept.
        if (rvMain.getLayoutManager() == null) {
            rvMain.setLayoutManager(new LinearLayoutManager(mContext));
        }
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll that has reached the end (canScrollVertically(1)
                // is false) while no request is in flight, so repeated scroll events do not stack
                // requests.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && !focusPresenter.isRunning()) {
                    onLoadMore();
                }
            }
        });
    }

    /**
     * A loaded next page also hides the loading footer.
     */
    @Override
    public void showDatas(MessageType messageType, LoadType loadType, @NonNull List<HistoryFocusBean> data) {
        super.showDatas(messageType, loadType, data);
        if (loadType == LoadType.TYPE_LOAD_MORE) {
            hideMore();
        }
    }

    @Override
    public void showEmpty(MessageType messageType, LoadType loadType, boolean noMore) {
        // The noMore flag is not used.
        showEmpty(messageType, loadType);
    }

    @Override
    public void showData(MessageType messageType, LoadType loadType, List<HistoryFocusBean> dataList, boolean noMore) {
        // The noMore flag is dropped and the data goes through showDatas, so a load-more page also
        // hides the footer.
        showDatas(messageType, loadType, dataList);
    }
}
