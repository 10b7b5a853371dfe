/*
 * Renders a list of information beans as recycler rows, using a video layout when a bean reports
 * isVideo and a common article layout otherwise. getItemViewType picks the row type and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the row with the
 * title and optional tag, a cover image or a text-only block, the time and click count, up to two
 * related stock quotes, and an optional best comment. Taps open the article web view or the quote
 * detail fragment, and sensorFromKey decides which analytics event, if any, is sent first. The
 * adapter owns mItems, and the four list mutators change it and notify only when asked.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.constant.Market;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.information.StockBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.information.viewholder.ItemInformationCommonViewHolder;
import com.dx168.efsmobile.information.viewholder.ItemInformationVideoViewHolder;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.SensorHelper;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ItemInformationCommonAdapter extends RecyclerView.Adapter {
    /**
     * Accepted values for setSensorFromKey; sensorClick and the quote and comment click handlers
     * switch on these, and any other value sends no event.
     */
    public static final String ZX_TODAY_LIST = "zx_today_list";
    public static final String ZX_COLUNM_ARTICLE = "ZX_COLUNM_ARTICLE";
    public static final String SEARCH_ARTICLE = "search_article";
    public static final String SEARCH_MULITPEL_ARTICLE = "search_mulitpel_article";
    public static final String CNXH = "cnxh";
    public static final String ZX_BREAK_PAGE_ARTICLE = "zx_break_page_article";

    /**
     * Values returned by getItemViewType; onCreateViewHolder treats any value other than
     * TYPE_COMMON as video.
     */
    protected static final int TYPE_COMMON = 0;
    protected static final int TYPE_VIDEO = 1;

    protected Context mContext;
    /**
     * Backing list owned by the adapter; the add methods copy element references into it via add
     * or addAll, so a caller's list object is never kept.
     */
    protected List<InformationCommonBean> mItems = new ArrayList<>();
    /**
     * Null or empty disables every analytics call in the click handlers, though navigation still
     * happens.
     */
    protected String sensorFromKey;


    /**
     * A position with no bean or a non-video bean falls back to TYPE_COMMON.
     */
    @Override
    public int getItemViewType(int position) {
        InformationCommonBean bean = ArrayUtils.getItem(mItems, position);
        if (bean != null && bean.isVideo()) {
            return TYPE_VIDEO;
        }
        return TYPE_COMMON;
    }

    public ItemInformationCommonAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_common, parent, false);
            return new ItemInformationCommonViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_information_video, parent, false);
            return new ItemInformationVideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the position's type, so a holder of any other
        // class is left unbound.
        if (holder instanceof ItemInformationCommonViewHolder){
            ItemInformationCommonViewHolder viewHolder = (ItemInformationCommonViewHolder) holder;
            InformationCommonBean bean = mItems.get(position);
            TextTagManager.TagBuild stockData = null;
            // Only articleType 1, 2 and 3 pick a tag drawable; any other value leaves stockData
            // null, so the title is drawn without a tag.
            switch (bean.articleType) {
                case 1:
                    stockData = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_good);
                    break;
                case 2:
                    stockData = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_more);
                    break;
                case 3:
                    stockData = new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_tag_bad);
                    break;
                default:

            }

            long timeToShow;
            // A showTime of 0 is treated as unset, so for example showTime 0 with createTime 1500
            // displays 1500.
            if (bean.showTime == 0) {
                timeToShow = bean.createTime;
            } else {
                timeToShow = bean.showTime;
            }

            String datetimeReadNum;
            // sourceType 2 shows only the formatted time; any other source appends a separator, a
            // label and clickNumber, so clickNumber 35 yields the time followed by " · 阅读35".
            if (bean.sourceType == 2) {
                datetimeReadNum = DateUtil.formatHomeNewsPublishTime(timeToShow);
            } else {
                datetimeReadNum = DateUtil.formatHomeNewsPublishTime(timeToShow) + " · 阅读" + bean.clickNumber;
            }

            String coverPic = bean.thumbnailUrl;
            String title = bean.title;
            // Without a cover URL the text-only block 2 is shown and image block 1 hidden; with
            // one, the reverse. Each branch sets both visibilities because holders are recycled.
            if (TextUtils.isEmpty(coverPic)) {
                ViewUtils.setVisibility(viewHolder.llTitleImage1, View.GONE);
                ViewUtils.setVisibility(viewHolder.llTitleContent2, View.VISIBLE);
                // Only the visible block receives the article click listener; it tracks the click
                // first, then starts the web view activity.
                ViewUtils.setOnClickListener(viewHolder.llTitleContent2, (v) -> {
                    sensorClick(bean);
                    mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, bean.id, bean.sourceType));
                });

                ViewUtils.setVisibility(viewHolder.tvTitle2, TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                // stockData, possibly null, is passed as the tag so the chosen drawable is
                // attached to the title text.
                TextTagManager.setTag(viewHolder.tvTitle2, title, 2, null, stockData, false, null);
                DataHelper.setText(viewHolder.tvContent2, bean.summary, -1);
            } else {
                ViewUtils.setVisibility(viewHolder.llTitleImage1, View.VISIBLE);
                ViewUtils.setOnClickListener(viewHolder.llTitleImage1, (v) -> {
                    sensorClick(bean);
                    mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, bean.id, bean.sourceType));
                });

                ViewUtils.setVisibility(viewHolder.llTitleContent2, View.GONE);
                ViewUtils.setVisibility(viewHolder.tvTitle1, TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                TextTagManager.setTag(viewHolder.tvTitle1, title, 2, null, stockData, false, null);
                // The placeholder is supplied through a callback for this image view and serves
                // both while loading and on error.
                DefaultDrawableCreator.getInstance().get(viewHolder.ivPicture1, (placeholder) -> {
                    GlideApp.with(mContext)
                            .load(coverPic)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(viewHolder.ivPicture1);
                });
            }
            // Both time fields are written because either block may be the visible one.
            DataHelper.setText(viewHolder.tvDatetimeReadnum1, datetimeReadNum);
            DataHelper.setText(viewHolder.tvDatetimeReadnum2, datetimeReadNum);

            List<StockBean> stockVoList = bean.stockVoList;
            // Only the first two related stocks are shown and any further entries are ignored. The
            // market is always MARKET_CN, whatever the bean holds.
            if (ArrayUtils.isEmpty(stockVoList)) {
                ViewUtils.setVisibility(viewHolder.llRelatedStock, View.GONE);
            } else {
                ViewUtils.setVisibility(viewHolder.llRelatedStock, View.VISIBLE);
                StockBean stockBean1 = stockVoList.get(0);
                String code1 = stockBean1.stockCode;
                String market1 = Market.MARKET_CN.marketType;
                String name1 = stockBean1.stockName;

                ViewUtils.setVisibility(viewHolder.simpleQuoteView1, View.VISIBLE);
                // The handler reads sensorFromKey when the view is tapped, tracks the article id
                // only for CNXH, then opens QuoteDetailFrag with market, code and name as
                // arguments.
                ViewUtils.setOnClickListener(viewHolder.simpleQuoteView1, (v) -> {
                    if(!TextUtils.isEmpty(sensorFromKey)) {
                        switch (sensorFromKey) {
                            case CNXH:
                                SensorsAnalyticsData.track(mContext, "zx_stock_click", new JsonObjBuilder().withParam("article_id", bean.id).build());
                                break;
                            default:
                        }
                    }
                    NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", market1, "CONTRACT_CODE", code1, "CONTRACT_NAME", name1));
                });

                // An anonymous StockQuote subclass whose instance initializer copies the captured
                // effectively final locals into its fields.
                viewHolder.simpleQuoteView1.feedData(new StockQuote() {{
                    quoteId = code1;
                    quoteName = name1;
                    marketType = market1;
                }});

                // With exactly one stock the second quote view is hidden, so a recycled row does
                // not keep showing an earlier quote.
                if (ArrayUtils.getSize(stockVoList) < 2) {
                    ViewUtils.setVisibility(viewHolder.simpleQuoteView2, View.GONE);
                } else {
                    StockBean stockBean2 = stockVoList.get(1);
                    String code2 = stockBean2.stockCode;
                    String market2 = Market.MARKET_CN.marketType;
                    String name2 = stockBean2.stockName;

                    ViewUtils.setVisibility(viewHolder.simpleQuoteView2, View.VISIBLE);
                        // Same flow as the first quote, using the second stock's code and name.
                        ViewUtils.setOnClickListener(viewHolder.simpleQuoteView2, (v) -> {
                        if(!TextUtils.isEmpty(sensorFromKey)) {
                            switch (sensorFromKey) {
                                case CNXH:
                                    SensorsAnalyticsData.track(mContext, "zx_stock_click", new JsonObjBuilder().withParam("article_id", bean.id).build());
                                    break;
                                default:
                            }
                        }
                        NavHelper.launchFrag(mContext, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_MARKET", market2, "CONTRACT_CODE", code2, "CONTRACT_NAME", name2));
                    });

                    viewHolder.simpleQuoteView2.feedData(new StockQuote() {{
                        quoteId = code2;
                        quoteName = name2;
                        marketType = market2;
                    }});
                }
            }

            String discussContent = bean.discussContent;
            // The comment is hidden when it is empty or when a subclass's hideBestComment returns
            // true.
            if (TextUtils.isEmpty(discussContent) || hideBestComment()) {
                ViewUtils.setVisibility(viewHolder.tvBestComment, View.GONE);
            } else {
                ViewUtils.setVisibility(viewHolder.tvBestComment, View.VISIBLE);

                // The head tags are a badge drawable followed by the nickname and a colon in the
                // author colour; the tail is a trailing label in a second colour.
                List<TextTagManager.TagBuild> headTags = new ArrayList<>();
                headTags.add(new TextTagManager.TagBuild().setBgDrawable(R.drawable.ic_best_comment));
                headTags.add(new TextTagManager.TagBuild().setTag(" " + bean.discussNickname + "：").setTextColor(mContext.getResources().getColor(R.color.color_author_name)));

                TextTagManager.TagBuild tailBuild = new TextTagManager.TagBuild().setTag("查看全部评论>").setTextColor(mContext.getResources().getColor(R.color.color_all_comment));
                TextTagManager.setTag(viewHolder.tvBestComment, discussContent, 2, headTags, tailBuild, true, null);

                // Apart from the CNXH-only event, a tap opens the article through the
                // four-argument buildIntent with 1, unlike the title tap.
                ViewUtils.setOnClickListener(viewHolder.tvBestComment, (v)->{
                            if (!TextUtils.isEmpty(sensorFromKey)) {
                                switch (sensorFromKey) {
                                    case CNXH:
                                        SensorsAnalyticsData.track(mContext, "zx_cnxh_article_comment");
                                        break;
                                    default:
                                }
                            }
                            mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, bean.id, bean.sourceType, 1));
                        }
                );
            }
            // Called last, so a subclass's styling overrides the default bindings above.
            handleCustomStyle(viewHolder, bean);
        } else if (holder instanceof ItemInformationVideoViewHolder){
            ItemInformationVideoViewHolder viewHolder = (ItemInformationVideoViewHolder) holder;
            InformationCommonBean bean = mItems.get(position);

            // One listener is shared by the title and the cover, so both taps behave identically.
            View.OnClickListener listener = v -> {
                sensorClick(bean);
                mContext.startActivity(ArticleWebViewActivity.buildIntent(mContext, bean.id, bean.sourceType));
            };

            ViewUtils.setOnClickListener(viewHolder.tvTitle, listener);
            ViewUtils.setOnClickListener(viewHolder.rivVideoCover, listener);

            DataHelper.setText(viewHolder.tvTitle, bean.title, -1);
            String coverPic = bean.thumbnailUrl;
            // Without a cover URL the cover view is hidden and no image load is started.
            if (TextUtils.isEmpty(coverPic)) {
                ViewUtils.setVisibility(viewHolder.rivVideoCover, View.GONE);
            } else {
                ViewUtils.setVisibility(viewHolder.rivVideoCover, View.VISIBLE);
                if (viewHolder.rivVideoCover != null) {
                    // The float cast avoids integer division: 160 / 340 in ints is 0, while 160 /
                    // 340f is about 0.47.
                    viewHolder.rivVideoCover.setRatio(160 / (float) 340);
                }
                DefaultDrawableCreator.getInstance().get(viewHolder.rivVideoCover, 0.5f, (placeholder) -> {
                    GlideApp.with(mContext)
                            .load(coverPic)
                            .placeholder(placeholder)
                            .error(placeholder)
                            .into(viewHolder.rivVideoCover);
                });
            }

            long timeToShow;
            if (bean.showTime == 0) {
                timeToShow = bean.createTime;
            } else {
                timeToShow = bean.showTime;
            }
            // Unlike common rows, video rows always append the click count, with a play label,
            // whatever the sourceType.
            String datetimePlayNum = DateUtil.formatHomeNewsPublishTime(timeToShow) + " · 播放" + bean.clickNumber;
            DataHelper.setText(viewHolder.tvDatetimePlaynum, datetimePlayNum);
        }
    }

    /**
     * Sends the article-click event that matches sensorFromKey. Both search keys share one branch
     * that sends two events, and CNXH adds a "from" value of SensorHelper.currentTab, or "home"
     * when that is empty. Any other key sends nothing.
     */
    private void sensorClick(InformationCommonBean bean) {
        if (!TextUtils.isEmpty(sensorFromKey)){
            switch (sensorFromKey) {
                case ZX_TODAY_LIST:
                    SensorsAnalyticsData.track(mContext, "zx_today_articlelist", new JsonObjBuilder().withParam("articleId", bean.id).build());
                    break;
                case ZX_COLUNM_ARTICLE:
                    SensorsAnalyticsData.track(mContext, "zx_colunm_article");
                    break;
                case ZX_BREAK_PAGE_ARTICLE:
                    SensorsAnalyticsData.track(mContext, "zx_break_page_article");
                    break;
                case SEARCH_ARTICLE:
                case SEARCH_MULITPEL_ARTICLE:
                    SensorsAnalyticsData.track(mContext, "home_search_articledj");
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "search_click");
                    break;
                case CNXH:
                    SensorsAnalyticsData.track(mContext, "zx_cnxh_article", new JsonObjBuilder()
                            .withParam("articleId", bean.id)
                            .withParam("from", TextUtils.isEmpty(SensorHelper.currentTab) ? "home" : SensorHelper.currentTab)
                            .build());
                    break;
                default: break;
            }
        }
    }

    /**
     * Empty hook that subclasses override to restyle a common row after default binding.
     */
    protected void handleCustomStyle(@NonNull ItemInformationCommonViewHolder holder, InformationCommonBean bean){

    }

    /**
     * Always clears first. A non-empty list is passed to addItems, which does the notifying. A
     * null or empty list still notifies when requested, so the view empties. With needNotify false
     * the caller must notify later.
     */
    public void setItems(List<InformationCommonBean> items, boolean needNotify) {
        mItems.clear();
        if (!ArrayUtils.isEmpty(items)) {
            addItems(items, true, needNotify);
        } else if (needNotify) {
            notifyDataSetChanged();
        }
    }

    public void clear(boolean needNotify) {
        mItems.clear();
        if (needNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * A null item is ignored without notifying. addToEnd false inserts at index 0. Any change
     * triggers a full notifyDataSetChanged rather than a ranged notification.
     */
    public void addItem(InformationCommonBean item, boolean addToEnd, boolean needNotify) {
        if (item != null) {
            if (addToEnd) {
                mItems.add(item);
            } else {
                mItems.add(0, item);
            }
            if (needNotify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * A null or empty list changes nothing and does not notify, even with needNotify true.
     * Inserting at 0 places the new items, in their given order, ahead of the existing ones.
     */
    public void addItems (List<InformationCommonBean> items, boolean addToEnd, boolean needNotify) {
        if (!ArrayUtils.isEmpty(items)) {
            if (addToEnd) {
                mItems.addAll(items);
            } else {
                mItems.addAll(0, items);
            }
            if (needNotify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Default keeps the best comment visible whenever the bean has one.
     */
    protected boolean hideBestComment(){
        return false;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * The click handlers read this field when tapped, not when bound, so a new key also applies to
     * rows that are already bound.
     */
    public void setSensorFromKey(String sensorFromKey) {
        this.sensorFromKey = sensorFromKey;
    }
}
