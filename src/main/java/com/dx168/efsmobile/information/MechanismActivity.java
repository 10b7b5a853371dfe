/*
 * Shows one institution's research reports: a header with its name and report count taken from the
 * launch intent, then a paged list whose rows show a rating tag, a target price and a quote view.
 * initView builds the adapter and listeners and starts the first load; requestData fetches 20
 * reports per page by org id and either replaces or appends the data, advancing pageNo only after
 * a non-empty page. updateLoadingState resolves either the full-page progress widget or the pull
 * indicators, and quote subscription is started in onResume and stopped in onPause.
 */
package com.dx168.efsmobile.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.constant.Market;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.adapter.BaseReportAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;

@NBSInstrumented
public class MechanismActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the startMechanism launchers and initView.
     */
    private static final String ORG_NAME = "orgName";
    private static final String ORG_ID = "orgId";
    private static final String ORG_COUNT = "orgCount";
    private SmartRefreshLayout refreshLayout;
    private ProgressWidget progressWidget;
    private BaseReportAdapter<NewsInfoBean> viewAdapter;
    /**
     * Next page to request, 1-based; reset to 1 by a refresh and increased only after a page with
     * items, e.g. after pages 1 and 2 load it is 3, and an empty page 3 leaves it at 3.
     */
    private int pageNo = 1;
    private Disposable disposable;
    private String oriId;
    private TextView tvCount;

    /**
     * Sends only the name, so in initView the count falls back to "0" and the org id passed to the
     * request is null.
     */
    public static void startMechanism(Context context, String orgName) {
        context.startActivity(new Intent(context, MechanismActivity.class)
                .putExtra(ORG_NAME, orgName));
    }

    public static void startMechanism(Context context, String orgName, String orgId, String orgCount) {
        context.startActivity(new Intent(context, MechanismActivity.class)
                .putExtra(ORG_NAME, orgName)
                .putExtra(ORG_ID, orgId)
                .putExtra(ORG_COUNT, orgCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism);
        initView();

    }

    @Override
    protected void onInitToolBar(Toolbar toolbar) {
        super.onInitToolBar(toolbar);
        setTitle("机构研报");
        setStatusBarColor(Color.WHITE, false);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.common_toolbar_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.home_funcs_text));
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_action_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewAdapter != null) viewAdapter.subscribeQuote();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewAdapter != null) viewAdapter.unSubscribeQuote();

    }

    private void initView() {
        tvCount = (TextView) findViewById(R.id.tv_count);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        Intent intent = getIntent();
        oriId = intent.getStringExtra(ORG_ID);
        String orgCount = intent.getStringExtra(ORG_COUNT);
        // Both an empty extra and the literal text "null" display as 0.
        if (TextUtils.isEmpty(orgCount) || TextUtils.equals("null", orgCount)) {
            tvCount.setText("0");//正常不应该为空
        } else {
            tvCount.setText(orgCount);
        }
        tvName.setText(intent.getStringExtra(ORG_NAME));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler);
        viewAdapter = new BaseReportAdapter<NewsInfoBean>(R.layout.item_mechanism) {

            @Override
            protected void convert(BaseViewHolder helper, NewsInfoBean item) {
                //根据ratingId设置类型的颜色
                View line = helper.getView(R.id.line);
                // The divider line is hidden on the first row so lines appear only between rows.
                line.setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_name, item.name);
                helper.setText(R.id.tv_content, item.title);
                DateTime dateTime = new DateTime(item.publishDate);
                helper.setText(R.id.tv_date, dateTime.toString("yyyy-MM-dd"));

                TextView tvType = (TextView) helper.getView(R.id.tv_tag);
                Drawable background = ContextCompat.getDrawable(tvType.getContext(),
                        R.drawable.shape_signin_folies);
                if (background != null) {
                    // The drawable is wrapped and mutated before tinting, so each row's tint stays
                    // on its own copy instead of changing the state shared by every drawable
                    // loaded from this resource.
                    background = DrawableCompat.wrap(background).mutate();
                    ColorStateList color;
                    // ratingId below 3 tints with the down color, exactly 3 with
                    // home_tip_two_text, and 4 or more with the up color; e.g. 2 gives the down
                    // color and 5 the up color. The same color is used for the tag text.
                    if (item.ratingId < 3) {
                        color = getColor(tvType, R.color.text_home_quote_down_color);
                        DrawableCompat.setTintList(background, color);
                    } else if (item.ratingId < 4) {
                        color = getColor(tvType, R.color.home_tip_two_text);
                        DrawableCompat.setTintList(background, color);
                    } else {
                        color = getColor(tvType, R.color.text_home_quote_up_color);
                        DrawableCompat.setTintList(background, color);
                    }
                    tvType.setTextColor(color);
                    tvType.setBackground(background);
                }

                String ratingType = item.getRatingType();
                // Without a rating type the tag is hidden and its background cleared; otherwise
                // the tinted background from above is applied again.
                if (ratingType == null) {
                    tvType.setVisibility(View.GONE);
                    tvType.setBackground(null);
                } else {
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText(ratingType);
                    tvType.setBackground(background);
                }
                // The flag is true when either symbol or marker is missing, and then the price and
                // quote group is hidden.
                boolean stock = TextUtils.isEmpty(item.symbol) || TextUtils.isEmpty(item.marker);
                if (stock) {
                    helper.getView(R.id.group).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.group).setVisibility(View.VISIBLE);
                    String tarPrice;
                    // A missing target price shows as "--".
                    if (item.tarPrice == null) {
                        tarPrice = "--";
                    } else {
                        tarPrice = String.valueOf(item.tarPrice);
                    }
                    helper.setText(R.id.tv_price_target, tarPrice);
                    SimpleQuoteView quoteView = (SimpleQuoteView) helper.getView(R.id.sqv_quote);
                    StockQuote stockQuote = new StockQuote();
                    stockQuote.marketType = Market.MARKET_CN.marketType;
                    // The quote id is the lowercased marker followed by the symbol, e.g. marker
                    // "SH" and symbol "600000" give "sh600000", always in the CN market.
                    stockQuote.quoteId = item.marker.toLowerCase() + item.symbol;
                    quoteView.feedData(stockQuote);
                }
            }

            private ColorStateList getColor(View view, @ColorRes int id) {
                return ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), id));
            }
        };
        recycler.setAdapter(viewAdapter);
        // A row tap logs an analytics event and opens the report detail page for that item's id.
        viewAdapter.setOnItemClickListener((adapter, view, position) -> {
            SensorsAnalyticsData.track(MechanismActivity.this, "news_report_org_artdetail");
            ReportDetailActivity.startReportDetail(view.getContext(), adapter.getItem(position).id);
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        progressWidget = (ProgressWidget) findViewById(R.id.progress_widget);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state from a previous empty page so load-more is
                // possible again.
                refreshLayout.setNoMoreData(false);
                requestData(true);
            }
        });
        // Retry from the error view shows the progress widget first, so updateLoadingState ends
        // that attempt on the full-page states rather than the pull indicators.
        progressWidget.setOnErrorViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressWidget.showProgress();
                requestData(true);
            }
        }, R.id.tv_refresh);


        // The first load also starts under the progress widget for the same reason.
        progressWidget.showProgress();
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) pageNo = 1;
        disposable = ApiFactory.getInfoApi().researchReportOrg(20, pageNo, oriId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An empty or missing page counts as success but marks the end of paging; a
                    // refresh replaces the data while a load-more appends.
                    boolean unLoadMore = (result.data == null) || result.data.isEmpty();
                    updateLoadingState(isRefresh,true,unLoadMore);
                    if (isRefresh) {
                        viewAdapter.setDatas(result.data);
                    } else {
                        viewAdapter.refreshMore(result.data);
                    }
                    if (!unLoadMore) pageNo++;
                }, throwable -> {
                    // On failure pageNo is unchanged, so the next attempt asks for the same page.
                    updateLoadingState(isRefresh,false,false);
                });
    }

    private void updateLoadingState(boolean refresh, boolean success,boolean unLoadMore) {
        // While the progress widget is shown, during the first load or a retry, only the widget is
        // switched to content or error, even if the data is empty. Otherwise a refresh finishes
        // with the success flag, and a load-more finishes with the no-more-data footer when the
        // page was empty.
        if (progressWidget.isProgressDisplayed()) {
            if (success) {
                progressWidget.showContent();
            } else {
                progressWidget.showError();
            }
        } else {
            if (refresh) {
                refreshLayout.finishRefresh(success);
            } else {
                if (unLoadMore) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore(success);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the latest request so its result cannot reach the views after destroy.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
