/*
 * Shows a list of news articles in a RecyclerView. Each item gets a row layout with or without a
 * thumbnail, and each row is filled with title, read count, time, summary, author and up to two
 * stock quote widgets from its bean. Data enters through refresh, add or setDatas, and each of
 * them notifies the view. Every created holder is kept in mHolders, so subscribeQuote and
 * unSubscribeQuote can start or stop the quote widgets of all rows at once. Tapping a row opens
 * the article page for that bean's id.
 */
package com.dx168.efsmobile.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.base.constant.Market;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.information.StockBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.RookiePrivilegeActivity;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.util.ArrayList;
import java.util.List;

public class NewArticleAdapter extends RecyclerView.Adapter {
    class InterNewsViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_img)
        ImageView mImg;

        @BindView(R.id.tv_title)
        TextView mTitle;

        @Nullable
        @BindView(R.id.tv_time)
        TextView mTime;

        @BindView(R.id.read_num)
        TextView mReadNum;


        @Nullable
        @BindView(R.id.tv_content)
        TextView mContentTv;

        @Nullable
        @BindView(R.id.sqv_quote_1)
        SimpleQuoteView mQuote1;

        @Nullable
        @BindView(R.id.sqv_quote_2)
        SimpleQuoteView mQuote2;

        @Nullable
        @BindView(R.id.tv_author)
        TextView mAuthor;

        public InterNewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder; only these
     * two are produced.
     */
    private final int FLAG_VIEW_NORMAL = 0;
    private final int FLAG_VIEW_NO_IMG = 2;
    private Context mContext;
    private List<InterNewsViewHolder> mHolders;
    private List<InformationCommonBean> mDatas;
    /**
     * Zero keeps the quote widgets' own text size; onBindViewHolder applies this value only when
     * it is positive.
     */
    private float simpleQuoteViewTextSize = 0;
    /**
     * On click, this is compared with RookiePrivilegeActivity's simple name to decide whether an
     * analytics event is sent.
     */
    private String sensorTag = "";

    public void setSimpleQuoteViewTextSize(float simpleQuoteViewTextSize) {
        this.simpleQuoteViewTextSize = simpleQuoteViewTextSize;
    }

    public void setSensorTag(String tag) {
        this.sensorTag = tag;
    }

    public NewArticleAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
        mHolders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any other view type, which in practice is FLAG_VIEW_NORMAL, inflates the layout with the
        // image.
        if (FLAG_VIEW_NO_IMG == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_news_no_img, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_news, parent, false);
        }
        InterNewsViewHolder holder = new InterNewsViewHolder(view);
        // Kept so the subscribe methods can reach every holder's quote views. The list only grows,
        // by one entry per holder the RecyclerView creates.
        mHolders.add(holder);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty thumbnailUrl selects the no-image layout. This matches the image branch
        // in onBindViewHolder, which hides the image for the same condition.
        if (TextUtils.isEmpty(mDatas.get(position).thumbnailUrl)) {
            return FLAG_VIEW_NO_IMG;
        }
        return FLAG_VIEW_NORMAL;
    }

    public InformationCommonBean getItem(int position) {
        // mDatas becomes null only through setDatas(null). In that case this returns null and
        // getItemCount returns 0.
        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * Copies the rows into a new list owned by the adapter, so the caller's list object is not kept.
     */
    public void refresh(List<InformationCommonBean> datas) {
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    public void add(List<InformationCommonBean> datas) {
        // Appends to the current list. The inserted range starts at the old size, e.g. 20 existing
        // rows plus 5 new ones notifies positions 20 to 24.
        mDatas.addAll(datas);
        notifyItemRangeInserted(mDatas.size() - datas.size(), datas.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InterNewsViewHolder h = (InterNewsViewHolder) holder;
        // Any exception while binding is printed and swallowed, leaving the row partly filled
        // rather than ending the bind pass.
        try {
            final InformationCommonBean bean = mDatas.get(position);
            if (null != h.mImg) {
                if (TextUtils.isEmpty(bean.thumbnailUrl)) {
                    h.mImg.setVisibility(View.GONE);
                } else {
                    h.mImg.setVisibility(View.VISIBLE);
                    // The small default news image shows while loading and also when the load
                    // fails.
                    GlideApp.with(mContext).load(bean.thumbnailUrl)
                            .placeholder(R.drawable.img_default_news_small)//占位图
                            .error(R.drawable.img_default_news_small)
                            .fitCenter()
                            .into(h.mImg);
                }
            }

            h.mTitle.setText(bean.title);

            if (null != h.mReadNum) {
                if (!TextUtils.isEmpty("" + bean.clickNumber)) {
                    h.mReadNum.setText(getFormatCount(bean.clickNumber));
                }
            }

            // Time formatting has its own try, so a bad showTime skips only the time text and the
            // rest of the row still binds.
            try {
                if (null != h.mTime) {
                    h.mTime.setText(DateUtil.formatHomeNewsPublishTime(bean.showTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != h.mContentTv) {
                h.mContentTv.setText(bean.summary);
            }

            if (null != h.mQuote1) {
                // The first quote shows only when the list has a first entry with a non-empty
                // code. Otherwise the view is hidden and release() is called on it, so a recycled
                // row does not keep showing the previous article's stock.
                if (bean.stockVoList != null && bean.stockVoList.size() > 0
                        && !TextUtils.isEmpty(bean.stockVoList.get(0).stockCode)) {
                    h.mQuote1.setVisibility(View.VISIBLE);
                    final StockBean stockBean = bean.stockVoList.get(0);
                    if (simpleQuoteViewTextSize > 0) {
                        h.mQuote1.setNameTextSize(simpleQuoteViewTextSize);
                        h.mQuote1.setProfitPercentTextSize(simpleQuoteViewTextSize);
                    }
                    // Both quote views are fed as MARKET_CN instruments, with the stock code as
                    // quote id and the stock name as display name.
                    h.mQuote1.feedData(new StockQuote() {{
                        marketType = Market.MARKET_CN.marketType;
                        quoteId = stockBean.stockCode;
                        quoteName = stockBean.stockName;
                    }});
                } else {
                    h.mQuote1.setVisibility(View.GONE);
                    h.mQuote1.release();
                }
            }

            if (null != h.mQuote2) {
                // Same rule as the first quote, applied to the second entry; it needs at least two
                // entries in stockVoList.
                if (bean.stockVoList != null && bean.stockVoList.size() > 1
                        && !TextUtils.isEmpty(bean.stockVoList.get(1).stockCode)) {
                    h.mQuote2.setVisibility(View.VISIBLE);
                    final StockBean stockBean = bean.stockVoList.get(1);
                    if (simpleQuoteViewTextSize > 0) {
                        h.mQuote2.setNameTextSize(simpleQuoteViewTextSize);
                        h.mQuote2.setProfitPercentTextSize(simpleQuoteViewTextSize);
                    }
                    h.mQuote2.feedData(new StockQuote() {{
                        marketType = Market.MARKET_CN.marketType;
                        quoteId = stockBean.stockCode;
                        quoteName = stockBean.stockName;
                    }});
                } else {
                    h.mQuote2.setVisibility(View.GONE);
                    h.mQuote2.release();
                }
            }


            if (null != h.mAuthor) {
                if (TextUtils.isEmpty(bean.teacherName)) {
                    h.mAuthor.setVisibility(View.GONE);
                } else {
                    h.mAuthor.setVisibility(View.VISIBLE);
                    h.mAuthor.setText(bean.teacherName);
                }
            }


            // The listener captures this row's bean, so binding the holder again replaces it with
            // the new article. The event is tracked only when sensorTag names
            // RookiePrivilegeActivity.
            holder.itemView.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(sensorTag) && sensorTag.equals(RookiePrivilegeActivity.class.getSimpleName())) {
                    SensorsAnalyticsData.track(mContext, "Bpage_article");
                }
                mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, bean.id, 1));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls start() on the quote views of every holder ever created, whether or not that holder is
     * currently bound to a visible row.
     */
    public void subscribeQuote() {
        for (InterNewsViewHolder holder : mHolders) {
            if (holder.mQuote1 != null) {
                holder.mQuote1.start();
            }
            if (holder.mQuote2 != null) {
                holder.mQuote2.start();
            }
        }
    }

    /**
     * Counterpart of subscribeQuote; calls stop() on the same set of views.
     */
    public void unSubscribeQuote() {
        for (InterNewsViewHolder holder : mHolders) {
            if (holder.mQuote1 != null) {
                holder.mQuote1.stop();
            }
            if (holder.mQuote2 != null) {
                holder.mQuote2.stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Unlike refresh, this keeps the caller's list object itself, so the caller's later changes to
     * it alter the rows without any notify call. Null is accepted and shows no rows.
     */
    public void setDatas(List<InformationCommonBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Below 10000 the count is truncated to an int, e.g. 9876.6 shows 9876. From 10000 up, it is
     * divided by 10000, formatted by BigDecimalUtil.format with 1 as the second argument, and
     * given the 万 suffix; e.g. 123456 becomes 12.3456 before formatting.
     */
    private String getFormatCount(double clickNumber) {
        if (clickNumber < 10000) {
            return "" + (int) clickNumber;
        } else {
            double v = clickNumber / 10000.0;
            return BigDecimalUtil.format(v, 1) + "万";
        }
    }
}
