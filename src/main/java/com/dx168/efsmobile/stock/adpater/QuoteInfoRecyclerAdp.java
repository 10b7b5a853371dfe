/*
 * Binds one of several stock-detail lists (news, announcements, top shareholders, dividends,
 * business composition, research reports or company executives), chosen by the MessageType passed
 * to the constructor. The same type value picks the row layout in getItemLayoutId and the holder
 * class in getViewHolder, so the two switches must stay in step. setViewData then binds a row only
 * when both the holder class and the item class match one branch. The executive list also keeps
 * one piece of shared state, the expanded row position, which the name click changes and which
 * later binds read.
 */
package com.dx168.efsmobile.stock.adpater;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.gp.QuoteF10;
import com.nortevio.data.gp.QuoteF10Fhsp;
import com.nortevio.data.gp.QuoteF10StockerStock;
import com.nortevio.data.gp.QuoteNews;
import com.nortevio.data.quote.ExecutiveInfo;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.AnnounceDetailActivity;
import com.dx168.efsmobile.information.ReportDetailActivity;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

import org.joda.time.DateTime;

public class QuoteInfoRecyclerAdp<T> extends AbsRecyclerAdp<T> {
    /**
     * Colours for the business-composition tag views, picked by adapter position modulo the array
     * length, so a list longer than eight rows reuses them in order: position 8 gets the first
     * colour again and position 9 the second.
     */
    public static final int[] MAIN_BUSINESS_COMPOSITION_COLORS = new int[]{
            Color.parseColor("#FFD140"),
            Color.parseColor("#92D13F"),
            Color.parseColor("#FE9551"),
            Color.parseColor("#0099D6"),
            Color.parseColor("#FF4B44"),
            Color.parseColor("#56AE53"),
            Color.parseColor("#BD10E0"),
            Color.parseColor("#50E3C2"),
    };
    /**
     * Adapter position of the one executive row whose background text is shown, or -1 when every
     * row is collapsed; only one row can be expanded at a time.
     */
    private int expandedPosition = -1;

    public QuoteInfoRecyclerAdp(Context context, MessageType type) {
        super(context, type);
    }

    /**
     * Starts from the executive layout, so the TYPE_F10_COMPANY_EXECUTIVE case only needs to
     * break; any type not listed returns 0.
     */
    @Override
    protected int getItemLayoutId() {
        int layoutId = R.layout.item_company_executive;
        switch (type) {
            case TYPE_NEWS:
                layoutId = R.layout.item_quote_news;
                break;

            case TYPE_ANNOUNCEMENT:
                layoutId = R.layout.item_quote_announcement;
                break;

            case TYPE_F10_TEN_STOCKER:
                layoutId = R.layout.item_ten_stocker;
                break;

            case TYPE_F10_DIVIDEND_DISTRIBUTION:
                layoutId = R.layout.item_dividend_distribution;
                break;

            case TYPE_F10_MAIN_BUSINESS_COMPOSITION:
                layoutId = R.layout.item_main_business_composition;
                break;

            case TYPE_RESEARCH_REPORT:
                layoutId = R.layout.item_research_report;
                break;

            case TYPE_F10_COMPANY_EXECUTIVE:
                break;

            default:
                layoutId = 0;
                break;
        }
        return layoutId;
    }

    /**
     * Each case wraps the inflated row in the holder that setViewData expects for the same type; a
     * type not listed here gets a null holder.
     */
    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case TYPE_NEWS:
                return new QuoteNewsViewHolder(getItemView(parent));

            case TYPE_ANNOUNCEMENT:
                return new QuoteAnnouncementViewHolder(getItemView(parent));

            case TYPE_F10_TEN_STOCKER:
                return new F10TenStockViewHolder(getItemView(parent));

            case TYPE_F10_DIVIDEND_DISTRIBUTION:
                return new F10DividendDistributionViewHolder(getItemView(parent));

            case TYPE_F10_MAIN_BUSINESS_COMPOSITION:
                return new F10MainBusinessCompositionViewHolder(getItemView(parent));

            case TYPE_RESEARCH_REPORT:
                return new QuoteResearchReportViewHolder(getItemView(parent));

            case TYPE_F10_COMPANY_EXECUTIVE:
                return new F10CompanyExecutiveViewHolder(getItemView(parent));
        }
        return null;
    }

    /**
     * Every branch checks the holder class and the data class together, so an item whose class
     * does not fit the adapter's type is skipped and its row keeps whatever a previous bind left
     * in it.
     */
    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, T data) {
        if (holder instanceof QuoteNewsViewHolder && data instanceof NewsCustomBean) {
            NewsCustomBean news = (NewsCustomBean) data;
            final QuoteNewsViewHolder h = (QuoteNewsViewHolder) holder;

            DataHelper.setText(h.tvContent, news.title);
            // publishTime goes through the Joda DateTime constructor and is shown down to the
            // minute; announcements below show only the day.
            DataHelper.setDate(h.tvDatetime, new DateTime(news.publishTime), "yyyy-MM-dd HH:mm");
            // The click first records an analytics event carrying the article id and then opens
            // the stock news page in the web view activity.
            ViewUtils.setOnClickListener(h.itemView, v -> {
                SensorsAnalyticsData.track(mContext, "stock_news_title", new JsonObjBuilder().withParam("articleId", news.id).build());
                Intent intent = ArticleWebViewActivity.buildCustomStockNewsIntent(mContext, news.id, news.market, news.stockCode);
                mContext.startActivity(intent);
            });
        } else if (holder instanceof QuoteAnnouncementViewHolder && data instanceof NewsCustomBean) {
            NewsCustomBean news = (NewsCustomBean) data;
            final QuoteAnnouncementViewHolder h = (QuoteAnnouncementViewHolder) holder;

            DataHelper.setText(h.tvContent, news.title);
            DataHelper.setDate(h.tvDatetime, new DateTime(news.publishTime), "yyyy-MM-dd");
            ViewUtils.setOnClickListener(h.itemView, v -> {
                SensorsAnalyticsData.track(mContext, "stock_announce_title", new JsonObjBuilder().withParam("articleId", news.id).build());
                AnnounceDetailActivity.start(mContext, news.id);
            });
        } else if (holder instanceof F10TenStockViewHolder && data instanceof QuoteF10StockerStock.Gdgb) {
            QuoteF10StockerStock.Gdgb stocker = (QuoteF10StockerStock.Gdgb) data;
            F10TenStockViewHolder h = (F10TenStockViewHolder) holder;

            DataHelper.setText(h.tvName, stocker.ShareName);
            DataHelper.setRate(h.tvPercent, stocker.HoldPct, 0d, false);
            // VolChange arrives as a string, so a value that is not numeric, or is null, fails
            // parsing and the catch below shows the raw value instead.
            try {
                double volChange = Double.parseDouble(stocker.VolChange);
                // The magnitude is formatted first only to test it; a nonzero change whose
                // formatted form is exactly "0.00" is still shown as unchanged ("不变").
                String changedVolume = DataHelper.setWanNum(null, Math.abs(volChange), 0, false);
                if (volChange != 0 && !"0.00".equals(changedVolume)) {
                    // The sign picks the word and the absolute value gives the amount: for example
                    // -1500 shows "减持" (reduced holding) followed by the formatted 1500, and +1500
                    // shows "增持" (increased holding).
                    DataHelper.setText(h.tvChange, (volChange > 0 ? "增持" : "减持") + DataHelper.setWanNum(null, Math.abs(volChange), 0, false));
                } else {
                    DataHelper.setText(h.tvChange, "不变");
                }
            } catch (Exception ex) {
                DataHelper.setText(h.tvChange, stocker.VolChange);
            }
        } else if (holder instanceof F10DividendDistributionViewHolder && data instanceof QuoteF10Fhsp) {
            QuoteF10Fhsp fhsp = (QuoteF10Fhsp) data;
            F10DividendDistributionViewHolder h = (F10DividendDistributionViewHolder) holder;
            // The year column reuses the same Date string, reparsed from yyyy-MM-dd and printed as
            // yyyy only.
            DataHelper.setText(h.tvYear, DateUtils.timeFormat(fhsp.Date, "yyyy-MM-dd", "yyyy"));
            DataHelper.setText(h.tvProgram, fhsp.Plan);
            DataHelper.setText(h.tvExDate, fhsp.Date);
        } else if (holder instanceof F10MainBusinessCompositionViewHolder && data instanceof QuoteF10.Ywgc) {
            QuoteF10.Ywgc ywgc = (QuoteF10.Ywgc) data;
            // The colour depends on the holder's current adapter position, so a row keeps its
            // colour only while its position does not change.
            int position = holder.getAdapterPosition();
            F10MainBusinessCompositionViewHolder h = (F10MainBusinessCompositionViewHolder) holder;
            ViewUtils.setBackgroundColor(h.vColorTag, MAIN_BUSINESS_COMPOSITION_COLORS[position % MAIN_BUSINESS_COMPOSITION_COLORS.length]);
            DataHelper.setText(h.tvBusinessName, ywgc.ProdName);
            DataHelper.setFormatBigNum(h.tvBusinessAmount, ywgc.ProdAmount);
        } else if (holder instanceof QuoteResearchReportViewHolder && data instanceof NewsInfoBean) {
            NewsInfoBean info = (NewsInfoBean) data;
            QuoteResearchReportViewHolder h = (QuoteResearchReportViewHolder) holder;

            DataHelper.setText(h.tvContent, info.title);
            DataHelper.setText(h.tvBroker, info.orgName);
            DataHelper.setDate(h.tvTime, new DateTime(info.publishDate), "MM-dd");
            DataHelper.setText(h.tvRate, info.getRatingType(), -1);
            // The rating badge drawable is wrapped and mutated before tinting so that the tint
            // stays on this badge and does not reach other users of the same drawable resource.
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_stock_research_rating);
            if (drawable != null) {
                Drawable wrapped = DrawableCompat.wrap(drawable).mutate();
                int colorId = R.color.text_home_quote_up_color;
                // ratingId below 3 uses the down colour, exactly 3 the default colour, and 4 or
                // more the up colour; for example 2 gives down, 3 gives default and 5 gives up.
                if (info.ratingId < 3) {
                    colorId = R.color.text_home_quote_down_color;
                } else if (info.ratingId < 4) {
                    colorId = R.color.text_home_quote_default_color;
                }
                ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(mContext, colorId));
                DrawableCompat.setTintList(wrapped, colorStateList);
                // Text and badge background share one colour list, so the label colour always
                // matches its tint.
                h.tvRate.setTextColor(colorStateList);
                h.tvRate.setBackground(wrapped);
            }

            // tarPrice is a boxed value that may be missing; a null or zero price hides the field,
            // and its text is cleared so a recycled row cannot show a stale price.
            if (info.tarPrice == null || info.tarPrice == 0) {
                h.tvTargetPrice.setText("");
                h.tvTargetPrice.setVisibility(View.GONE);
            } else {
                // %s prints the boxed value's own string form, so 12.5 reads "目标价：12.5" (target
                // price).
                h.tvTargetPrice.setText(String.format("目标价：%s", info.tarPrice));
                h.tvTargetPrice.setVisibility(View.VISIBLE);
            }
            ViewUtils.setOnClickListener(h.itemView, v -> {
                SensorsAnalyticsData.track(mContext, "stock_report_click", new JsonObjBuilder().withParam("articleId", info.id).build());
                ReportDetailActivity.startReportDetail(mContext, info.id);
            });
        } else if (holder instanceof F10CompanyExecutiveViewHolder && data instanceof ExecutiveInfo) {
            F10CompanyExecutiveViewHolder h = (F10CompanyExecutiveViewHolder) holder;
            ExecutiveInfo info = (ExecutiveInfo) data;

            DataHelper.setText(h.tvName, info.name);
            DataHelper.setText(h.tvTitle, DataHelper.formatString(info.position));
            DataHelper.setValueFormatNum(h.tvShareNumber, info.holding, 0);
            DataHelper.setValueFormatNum(h.tvAnnualSalary, info.totalYearPay,2);
            // A row is expanded only when its current adapter position equals expandedPosition;
            // the collapsed branch hides the background view without clearing its text.
            if (expandedPosition == h.getAdapterPosition()) {
                ViewUtils.setVisibility(h.tvBackground, View.VISIBLE);
                DataHelper.setText(h.tvBackground, info.backgroundDesc);
                DataHelper.setCompoundDrawablesRight(h.tvName, R.drawable.ic_arrow_up);
            } else {
                ViewUtils.setVisibility(h.tvBackground, View.GONE);
                DataHelper.setCompoundDrawablesRight(h.tvName, R.drawable.ic_arrow_down);
            }

            // Tapping the name toggles this row: the old position is saved, the field becomes -1
            // if this row was open or this row's position otherwise, and both the old and the new
            // positions are rebound. For example, with row 2 open, tapping row 5 rebinds row 2
            // collapsed and row 5 expanded.
            ViewUtils.setOnClickListener(h.tvName, v -> {
                int expanded = expandedPosition;
                expandedPosition = expandedPosition == h.getAdapterPosition() ? -1 : h.getAdapterPosition();
                notifyItemChanged(expanded);
                notifyItemChanged(expandedPosition);
            });
        }
    }

    /**
     * Paging tag taken from the last loaded item: its id as a string when that item is a
     * QuoteNews, and an empty string for any other item or an empty list.
     */
    @Override
    public String getLoadMoreTag() {
        Object lastData = ArrayUtils.getLastData(mItems);
        if (lastData instanceof QuoteNews) {
            return String.valueOf(((QuoteNews) lastData).id);
        } else {
            return "";
        }
    }

    /**
     * Holders look up their child views once at creation, so each bind only writes into cached
     * fields.
     */
    static class QuoteNewsViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvContent;
        private final AppCompatTextView tvDatetime;

        QuoteNewsViewHolder(View itemView) {
            super(itemView);

            tvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);
            tvDatetime = (AppCompatTextView) itemView.findViewById(R.id.tv_datetime);
        }
    }

    /**
     * Same two fields as the news holder, filled from the announcement layout's ids.
     */
    static class QuoteAnnouncementViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvContent;
        private final AppCompatTextView tvDatetime;

        QuoteAnnouncementViewHolder(View itemView) {
            super(itemView);

            tvContent = (AppCompatTextView) itemView.findViewById(R.id.tv_content);
            tvDatetime = (AppCompatTextView) itemView.findViewById(R.id.tv_datetime);
        }
    }

    /**
     * Shareholder name, holding percentage and holding change for one row.
     */
    static class F10TenStockViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvName;
        private final AppCompatTextView tvPercent;
        private final AppCompatTextView tvChange;

        F10TenStockViewHolder(View itemView) {
            super(itemView);
            tvName = (AppCompatTextView) itemView.findViewById(R.id.tv_name);
            tvPercent = (AppCompatTextView) itemView.findViewById(R.id.tv_percent);
            tvChange = (AppCompatTextView) itemView.findViewById(R.id.tv_change);
        }
    }

    /**
     * Year, distribution plan text and full ex-date for one dividend row; the year and the ex-date
     * both come from the same Date field.
     */
    static class F10DividendDistributionViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tvYear;
        private final AppCompatTextView tvProgram;
        private final AppCompatTextView tvExDate;

        F10DividendDistributionViewHolder(View itemView) {
            super(itemView);
            tvYear = (AppCompatTextView) itemView.findViewById(R.id.tv_year);
            tvProgram = (AppCompatTextView) itemView.findViewById(R.id.tv_program);
            tvExDate = (AppCompatTextView) itemView.findViewById(R.id.tv_ex_date);
        }
    }

    static class F10MainBusinessCompositionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Plain View used only as a coloured marker; its background is set from
         * MAIN_BUSINESS_COMPOSITION_COLORS.
         */
        private final View vColorTag;
        private final AppCompatTextView tvBusinessName;
        private final AppCompatTextView tvBusinessAmount;

        F10MainBusinessCompositionViewHolder(View itemView) {
            super(itemView);
            vColorTag = itemView.findViewById(R.id.v_color_tag);
            tvBusinessName = (AppCompatTextView) itemView.findViewById(R.id.tv_business_name);
            tvBusinessAmount = (AppCompatTextView) itemView.findViewById(R.id.tv_business_amount);
        }
    }

    /**
     * Fields are typed as plain TextView, unlike the other holders; tvRate also carries the tinted
     * badge background set in setViewData.
     */
    static class QuoteResearchReportViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent;
        private final TextView tvBroker;
        private final TextView tvRate;
        private final TextView tvTargetPrice;
        private final TextView tvTime;

        QuoteResearchReportViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvBroker = (TextView) itemView.findViewById(R.id.tv_broker);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
            tvTargetPrice = (TextView) itemView.findViewById(R.id.tv_target_price);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * tvName is both the click target for expanding and the view that shows the up or down arrow.
     */
    static class F10CompanyExecutiveViewHolder extends RecyclerView.ViewHolder {
        private final FontTextView tvName;
        private final FontTextView tvTitle;
        private final FontTextView tvShareNumber;
        private final FontTextView tvAnnualSalary;
        private final FontTextView tvBackground;

        public F10CompanyExecutiveViewHolder(View itemView) {
            super(itemView);
            tvName = (FontTextView) itemView.findViewById(R.id.tv_name);
            tvTitle = (FontTextView) itemView.findViewById(R.id.tv_title);
            tvShareNumber = (FontTextView) itemView.findViewById(R.id.tv_share_number);
            tvAnnualSalary = (FontTextView) itemView.findViewById(R.id.tv_annual_salary);
            // tvBackground starts hidden in any bind unless its row is the expanded one.
            tvBackground = (FontTextView) itemView.findViewById(R.id.tv_background_description);
        }
    }
}
