/*
 * Shows the announcement list for one contract inside a nested scroll view and loads the next page
 * when the view is scrolled to the bottom. parseArgument reads the market and contract codes, then
 * sets the inherited messageType, adapter and presenter and attaches the scroll listener. In
 * landscape, or when either code is missing, it returns before any of this is set up.
 */
package com.dx168.efsmobile.stock.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.base.AbsRefreshFrag;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.AvoidTooFastUtil;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.QuoteInfoRecyclerAdp;
import com.dx168.efsmobile.stock.presenter.QuoteXwggPresenter;

public class QuoteAnnouncementFrag extends AbsRefreshFrag<NewsCustomBean> {
    private NestedScrollView nestedScrollView;

    @Override
    protected void stepAllViews(View view, Bundle datas) {
        super.stepAllViews(view, datas);

        nestedScrollView = view.findViewById(R.id.nestedScrollView);
    }

    @Override
    protected void parseArgument(Bundle bundle) {
        // In landscape none of the list setup happens.
        if (isLandscape()) {
            return;
        }

        String marketCode = bundle.getString("CONTRACT_MARKET");
        String contractCode = bundle.getString("CONTRACT_CODE");
        if (TextUtils.isEmpty(marketCode) || TextUtils.isEmpty(contractCode)) {
            return;
        }
        //获取历史消息列表
        messageType = MessageType.TYPE_ANNOUNCEMENT;
        mAdapter = new QuoteInfoRecyclerAdp(mContext, messageType);
        // The request body takes the upper-cased market code plus the market and contract codes
        // joined as given. For example, "sh" and "600000" give "SH" and "sh600000".
        presenter = new QuoteXwggPresenter(this, messageType, PostParamBuilder.buildQuoteNewsRequestBody(marketCode.toUpperCase(), marketCode + contractCode));
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = v.getChildAt(0);
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height. A view scrolled only near the end does not load more.
            if (scrollY == (view.getMeasuredHeight() - v.getMeasuredHeight())) {
                // Rapid repeats of the bottom event are throttled so one scroll does not request
                // several pages.
                if (AvoidTooFastUtil.isTooFast()) {
                    return;
                }

                onLoadMore();
                // Stops the non-touch (fling) scroll after a load so leftover momentum does not
                // fire the bottom event again.
                v.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        });
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_announcement;
    }
}
