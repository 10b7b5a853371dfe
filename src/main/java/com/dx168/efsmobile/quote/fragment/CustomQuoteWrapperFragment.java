/*
 * Runs a watchlist screen with several parts: an index quote header that opens a pop-up pager of
 * charts for three indices, a hot-stock area, a row of shortcut buttons, an ad banner, and a
 * nested list fragment. Views are bound in onCreateView, and init in onViewCreated fetches hot
 * stocks once and registers a banner callback with DataCenter. The hot-stock area shows either as
 * a marquee of up to three stocks or as a paged three-slot panel, depending on whether the user
 * has any custom stocks. Quote views stream only while the fragment is visible. Whether the banner
 * shows is decided partly by the superclass ad process, which reports back through userHasPaid and
 * userIsMatchedAdvisor.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.CustomStockBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.MainActivity;
import com.dx168.efsmobile.application.MainEvent;
import com.dx168.efsmobile.chart.MiniAvgVolumeChart;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.CapitalFlowsActivity;
import com.dx168.efsmobile.home.StockAbnormalActivity;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.stock.fragment.LZCJAdProcessFragment;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.AdProcessLogicHelper;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.dx168.efsmobile.widgets.MarqueeView;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;
import com.dx168.efsmobile.widgets.quote.SqvHotCustomElement;
import com.dx168.efsmobile.widgets.quote.SqvTradeStatusViewElement;

import java.util.ArrayList;
import java.util.List;

public class CustomQuoteWrapperFragment extends LZCJAdProcessFragment implements AdProcessLogicHelper.AdProcessEventFlowListener{

    @BindView(R.id.fl_fragment_container)
    FrameLayout flFragmentContainer;

    @BindView(R.id.sqv_index)
    SimpleQuoteView sqvIndex;

    @BindView(R.id.v_divider_banner)
    View dividerView;

    @BindView(R.id.rl_hot_stock_shrink)
    RelativeLayout rlHotStockShrink;

    @BindView(R.id.mv_hot_stock)
    MarqueeView<BriefStockBean> mvHotStock;

    @BindView(R.id.iv_hot_shrink_toggle)
    ImageView ivHotShrinkToggle;

    @BindView(R.id.rl_hot_stock_expand)
    RelativeLayout rlHotStockExpand;

    @BindView(R.id.sqv_hot_1)
    SimpleQuoteView sqvHot1;

    @BindView(R.id.sqv_hot_2)
    SimpleQuoteView sqvHot2;

    @BindView(R.id.sqv_hot_3)
    SimpleQuoteView sqvHot3;

    @BindView(R.id.tv_hot_switch)
    TextView tvHotSwitch;

    @BindView(R.id.iv_hot_expand_toggle)
    ImageView ivHotExpandToggle;

    @BindView(R.id.ad_banner)
    AdBannerView adBanner;

    /**
     * These three parallel arrays are indexed by the same position and give each index's market,
     * code and display name. currentPopupSelect and the pager positions index into all three, so
     * the arrays must keep equal length.
     */
    private static final String[] MAIN_PLATES_MARKET = new String[]{"sh", "sz", "sz"};
    private static final String[] MAIN_PLATES_STOCKCODE = new String[]{"000001", "399001", "399006"};
    private static final String[] MAIN_PLATES_STOCKNAME = new String[]{"上证指数", "深证成指", "创业板指"};

    /**
     * Index into the MAIN_PLATES arrays for the index shown in the header; init resets it to 0 and
     * the pager's page selection changes it.
     */
    private int currentPopupSelect = 0;

    private Unbinder bind;

    private PopupWindow indexPopup;
    private ImageView ivIndexPopupToggle;
    /**
     * Holds one chart per index, built the first time the popup is created and null until then,
     * which handleMarketChart checks for.
     */
    private ArrayList<MiniAvgVolumeChart> viewList;
    private DataCenter.BannerCallBack bannerCallback;
    /**
     * The latest non-empty banner list from the callback; its first element drives the jump and
     * visibility decisions.
     */
    private List<AdBanner> mZxBannersData;
    /**
     * Marquee quote views, rebuilt each time the compact area is shown; position in this list must
     * match position in the marquee data.
     */
    private List<SimpleQuoteView> marqueeSqvs;
    /**
     * Ensures adBanner.setData runs once per fragment instance, although
     * setZxBannerVisibility(true) is called on every visibility change and callback.
     */
    private boolean mHasSetData;

    private List<BriefStockBean> hotStocks;

    /**
     * Zero-based page of the expanded hot-stock panel; page p shows stocks 3p to 3p+2.
     */
    private int currentStocksPage;

    private CustomListFragment customListFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View baseView = inflater.inflate(R.layout.fragment_quote_custom_wrapper, container, false);
        // Both the binding and the bus registration are undone in onDestroyView.
        bind = ButterKnife.bind(this, baseView);
        BusProvider.getInstance().register(this);
        return baseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        //行情区
        currentPopupSelect = 0;
        // The trade status element is added before the first feedData call.
        sqvIndex.addExtensionElements(new SqvTradeStatusViewElement());
        // This arrow inside the header flips between up and down as the popup shows and dismisses.
        ivIndexPopupToggle = (ImageView) sqvIndex.findViewById(R.id.iv_toggle);
        feedIndexQuoteData();

        // Both hot areas stay hidden until the fetch result picks one; on failure they remain
        // hidden.
        rlHotStockExpand.setVisibility(View.GONE);
        rlHotStockShrink.setVisibility(View.GONE);
        sqvHot1.addExtensionElements(new SqvHotCustomElement());
        sqvHot2.addExtensionElements(new SqvHotCustomElement());
        sqvHot3.addExtensionElements(new SqvHotCustomElement());

        // The result is stored in hotStocks before onHotStockUpdate reads it; exceptions from the
        // update are printed and swallowed, leaving the areas as they were.
        DataCenter.getInstance().fetchHotStockData(new DataCenter.HotStockCallBack() {
            @Override
            public void onSuccess(final List<BriefStockBean> stocks) {
                hotStocks = stocks;
                try {
                    onHotStockUpdate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }
        });


        // A new list fragment is pushed into the container each time the view is created.
        customListFragment = new CustomListFragment();
        pushFragment(customListFragment, R.id.fl_fragment_container);

        // Jump-out banners navigate directly, with an extra analytics event when the jump URL
        // contains the given path. Other banners go through the superclass ad process with event
        // type 0.
        adBanner.setOnBannerClickListener((context, banner, position) -> {
            SensorsAnalyticsData.track(context, "zx_banner");
            if (banner.isJumpOut()) {
                if (banner.jumpUrl.contains("account.broker.example/Guider")) {
                    SensorsAnalyticsData.track(context, "open_account_from", new JsonObjBuilder().withParam("ad", "zx_banner").build());
                }
                NavigateUtil.handleBannerJump(getContext(), banner, BannerType.ZX_BANNER);
            } else {
                doAdProcessByEventType(0);
            }
            return true;
        });

        queryBanner();
    }

    /**
     * The callback is kept in a field so onDestroyView can remove it from DataCenter.
     */
    private void queryBanner() {
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.ZX_BANNER;
            }

            @Override
            public void call(List<AdBanner> banners) {
                // ButterKnife's unbind nulls bound fields, so a delivery after the view is
                // destroyed does nothing.
                if (adBanner==null){
                    return;
                }

                // An empty or null list shows the divider in place of the banner and keeps any
                // earlier mZxBannersData.
                if(banners == null||banners.size() == 0){
                    adBanner.setVisibility(View.GONE);
                    dividerView.setVisibility(View.VISIBLE);
                    return ;
                }

                mZxBannersData = banners;

                updateBannerData(mZxBannersData.get(0));

                // The first banner is shown at once if it jumps out or has no jump URL. Otherwise
                // a logged-in user goes through ad process event 1, whose outcome arrives in
                // userHasPaid or userIsMatchedAdvisor, and a logged-out user sees the banner
                // immediately.
                if(mZxBannersData.get(0).isJumpOut() || !isLinkConfig()){
                    setZxBannerVisibility(true);
                } else {
                    if (UserHelper.getInstance().isLogin()){
                        doAdProcessByEventType(1);
                    } else {
                        setZxBannerVisibility(true);
                    }
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    /**
     * Precondition: mZxBannersData is non-null and non-empty. Its only caller runs after that
     * check.
     */
    private boolean isLinkConfig() {
        return !TextUtils.isEmpty(mZxBannersData.get(0).jumpUrl);
    }

    /**
     * Feeds the header from the selected entry; for example, selection 1 gives market "sz" and
     * code "399001".
     */
    private void feedIndexQuoteData() {
        sqvIndex.feedData(MAIN_PLATES_STOCKNAME[currentPopupSelect], MAIN_PLATES_MARKET[currentPopupSelect], MAIN_PLATES_STOCKCODE[currentPopupSelect]);
    }

    /**
     * The first click builds the popup, and later clicks recompute its height because the header
     * or bottom tab may have moved. Showing the popup starts the chart for the current selection;
     * the next click dismisses it, and the dismiss listener stops every chart.
     */
    @OnClick(R.id.sqv_index)
    public void onIndexQuoteViewClicked() {
        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "zx_price");
        if (indexPopup == null) {
            initViewPagerPop();
        } else {
            resetPopupHeight();
        }

        if (!indexPopup.isShowing()) {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_IndexShow");
            indexPopup.showAsDropDown(sqvIndex);
            ivIndexPopupToggle.setImageResource(R.drawable.ic_custom_list_arrow_up);
            handleMarketChart(currentPopupSelect);
        } else {
            ivIndexPopupToggle.setImageResource(R.drawable.ic_custom_list_arrow_down);
            if (indexPopup.isShowing()) {
                indexPopup.dismiss();
            }
        }
    }

    /**
     * Built once: a full-width, focusable popup holding a ViewPager with one chart per index and
     * tabs titled with the index names.
     */
    private void initViewPagerPop() {
        View baseView = getLayoutInflater().inflate(R.layout.pop_quote_viewpager, null);
        View fillBg = baseView.findViewById(R.id.view_fill_background);
        // A tap on the fill area below the content dismisses the popup.
        ViewUtils.setOnClickListener(fillBg, view -> {
            if (indexPopup != null) {
                indexPopup.dismiss();
            }
        });

        indexPopup = new PopupWindow(getActivity());
        indexPopup.setOutsideTouchable(true);
        indexPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        resetPopupHeight();

        ViewPager viewpager = (ViewPager) baseView.findViewById(R.id.vp_quotes_custome);
        XTabLayout tabs = (XTabLayout) baseView.findViewById(R.id.tabs);

        indexPopup.setContentView(baseView);
        // On older platform versions, outside-touch dismissal of a PopupWindow depends on a
        // background drawable being set.
        indexPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        indexPopup.setFocusable(true);

        viewList = new ArrayList<>();
        for (int i = 0; i < MAIN_PLATES_STOCKCODE.length; i++) {
            MiniAvgVolumeChart miniAvgVolumeChart = new MiniAvgVolumeChart(getActivity());
            // Each chart gets the full list of all three indices plus its own position, so the
            // detail screen opens on that index and can page among all three.
            List<QuoteBean> list = new ArrayList<QuoteBean>() {
                {
                    add(new QuoteBean(MAIN_PLATES_MARKET[0], MAIN_PLATES_STOCKCODE[0], MAIN_PLATES_STOCKNAME[0]));
                    add(new QuoteBean(MAIN_PLATES_MARKET[1], MAIN_PLATES_STOCKCODE[1], MAIN_PLATES_STOCKNAME[1]));
                    add(new QuoteBean(MAIN_PLATES_MARKET[2], MAIN_PLATES_STOCKCODE[2], MAIN_PLATES_STOCKNAME[2]));
                }
            };

            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            int position = i;
            miniAvgVolumeChart.setListener(view -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Index_TimeSharingplan");
                NavHelper.launchFrag(activity, QuoteDetailFrag.class.getName(), NavHelper.obtainArg("", "CONTRACT_LIST", list, "CONTRACT_POSITION", position));
                return true;
            });

            viewList.add(miniAvgVolumeChart);
        }

        // The adapter serves the prebuilt charts: instantiateItem attaches the stored view and
        // returns it as the key, which is why isViewFromObject compares identity, and destroyItem
        // destroys and detaches it.
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return MAIN_PLATES_STOCKNAME[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                viewList.get(position).destroy();
                container.removeView(viewList.get(position));
            }

        };

        // With three pages and an offscreen limit of 3, every page stays attached while swiping,
        // so destroyItem is not triggered by paging.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Selecting a page also switches the header, so the header and popup always show the
            // same index, and then starts that page's chart.
            @Override
            public void onPageSelected(int position) {
                currentPopupSelect = position;
                feedIndexQuoteData();
                handleMarketChart(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Dismissal destroys every chart, shown or not; the next show calls start again on the
        // same chart objects.
        indexPopup.setOnDismissListener(() -> {
            if (!ArrayUtils.isEmpty(viewList)) {
                for (MiniAvgVolumeChart iMiniAvgVolumeChart : viewList) {
                    iMiniAvgVolumeChart.destroy();
                }
            }
            ivIndexPopupToggle.setImageResource(R.drawable.ic_custom_list_arrow_down);
        });
    }

    /**
     * The popup spans from the header's bottom edge to the top of the MainActivity bottom tab, or
     * to the screen height otherwise. For example, a header at y=200 with height 80 gives
     * shelterY=280, and a tab top at 1800 gives height 1520. Requires indexPopup to be non-null.
     */
    private void resetPopupHeight() {
        int[] location = new int[2];
        sqvIndex.getLocationInWindow(location);
        int shelterY = location[1] + sqvIndex.getHeight();

        View bottomV = null;
        if (getActivity() instanceof MainActivity) {
            bottomV = ((MainActivity) getActivity()).getBottomTab();
        }
        int height = 0;
        if (bottomV != null) {
            int[] location1 = new int[2];
            bottomV.getLocationInWindow(location1);
            height = location1[1];
        } else {
            height = SysUtils.getHeight(getContext());
        }

        height = height - shelterY;

        // The height is only set when it differs, avoiding a redundant update.
        if (indexPopup.getHeight() != height) {
            indexPopup.setHeight(height);
        }
    }

    /**
     * Both callers pass a position equal to currentPopupSelect. The size check skips the call when
     * the popup has not been built.
     */
    private void handleMarketChart(int position) {
        if (viewList != null && viewList.size() > position) {
            viewList.get(position).start(MAIN_PLATES_MARKET[currentPopupSelect], MAIN_PLATES_STOCKCODE[currentPopupSelect]);
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        subscribeQuote();
        if(UserHelper.getInstance().isLogin()){
            doAdProcessByEventType(1);
        }else {
            setZxBannerVisibility(true);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        // Only the streams stop; the banner state is left as it is.
        super.onFragmentInvisible();
        unSubscribeQuote();
    }

    @OnClick({R.id.tv_news,R.id.tv_warning,R.id.tv_abnormal,R.id.tv_fund})
    public void onShortCutClicked(View view) {
        switch (view.getId()){
            case R.id.tv_news:
                //消息
                SensorsAnalyticsData.track(activity, "zx_news");
                BusProvider.getInstance().post(new MainEvent.NavigateEvent(MainActivity.NavigateType.NEWS, 2));
                break;
            case R.id.tv_warning:
                //预警
                SensorsAnalyticsData.sensorsCommonClick(getActivity(), "zx_caution");
                // The phone-binding and login validators run before the warning settings screen
                // opens, in the order they were added.
                VerifyInterceptor.create()
                        .addValidator(BindPhoneValidator.create(activity))
                        .addValidator(LoginValidator.create(activity))
                        .start(() -> startActivity(new Intent(activity, WarningSettingActivity.class)));
                break;
            case R.id.tv_abnormal:
                //异动
                SensorsAnalyticsData.sensorsCommonClick(activity, "zx_yd");
                StockAbnormalActivity.startStockAbnormal(activity, 1, 2);
                break;
            case R.id.tv_fund:
                // 资金动向
                SensorsAnalyticsData.track(activity, "zx_funds");
                startActivity(new Intent(activity, CapitalFlowsActivity.class));
                break;
        }
    }

    /**
     * With no hot stocks, both areas are hidden. A user with at least one custom stock gets the
     * compact marquee, and an empty watchlist gets the expanded panel. The custom stocks are
     * queried afresh on each call.
     */
    private void onHotStockUpdate() {
        if (hotStocks == null || hotStocks.isEmpty()) {
            changeShrinkAreaVisibility(false);
            changeExpandAreaVisibility(false);
            return;
        }

        List<CustomStockBean> customStocks = QuoteUtil.queryCustomStocks(activity);

        if (customStocks.size() > 0) {
            changeShrinkAreaVisibility(true);
            changeExpandAreaVisibility(false);
        } else {
            changeShrinkAreaVisibility(false);
            changeExpandAreaVisibility(true);
        }
    }

    /**
     * Hiding releases the marquee views and clears the marquee data. Showing rebuilds views for at
     * most the first three stocks: 5 stocks give 3 views and 2 give 2. Any exception is printed
     * and swallowed.
     */
    private void changeShrinkAreaVisibility(boolean visible) {
        try {
            if (!visible) {
                if (marqueeSqvs != null && !marqueeSqvs.isEmpty()) {
                    for (SimpleQuoteView marqueeSqv : marqueeSqvs) {
                        marqueeSqv.release();
                    }
                }
                mvHotStock.clearCustomDatas();
                rlHotStockShrink.setVisibility(View.GONE);
                return;
            }
            if (hotStocks == null || hotStocks.isEmpty()) {
                return;
            }
            List<BriefStockBean> targetStocks = new ArrayList<>();
            marqueeSqvs = new ArrayList<>();
            for (int i = 0; i < Math.min(3, hotStocks.size()); i++) {
                BriefStockBean stock = hotStocks.get(i);
                targetStocks.add(stock);
                SimpleQuoteView sqv = new SimpleQuoteView(activity);
                sqv.setLayoutResId(R.layout.item_sqv_custom_marquee);
                sqv.setColorEffectMode(1);
                sqv.feedData(stock.stockName, stock.stockType, stock.stockCode);
                sqv.setClickable(false);
                marqueeSqvs.add(sqv);
            }
            // The factory returns the prebuilt view for each position, so targetStocks and
            // marqueeSqvs must line up index for index.
            mvHotStock.startWithCustomDatas(targetStocks, (tv, pos, data) -> marqueeSqvs.get(pos));
            rlHotStockShrink.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expanding fills the slots for currentStocksPage before showing the area; collapsing hides it
     * and releases all three slot views.
     */
    private void changeExpandAreaVisibility(boolean visible) {
        if (visible) {
            if (hotStocks == null || hotStocks.isEmpty()) {
                return;
            }
            updateExpandAreaSqvs();
            rlHotStockExpand.setVisibility(View.VISIBLE);
        } else {
            rlHotStockExpand.setVisibility(View.GONE);
            sqvHot1.release();
            sqvHot2.release();
            sqvHot3.release();
        }
    }

    private void updateExpandAreaSqvs() {
        if (hotStocks == null || hotStocks.isEmpty()) {
            return;
        }
        updateExpandAreaSqv(sqvHot1, currentStocksPage * 3);
        updateExpandAreaSqv(sqvHot2, currentStocksPage * 3 + 1);
        updateExpandAreaSqv(sqvHot3, currentStocksPage * 3 + 2);
    }

    /**
     * A slot past the end of the list is hidden and released. With 7 stocks, page 2 maps to
     * positions 6, 7 and 8: the first slot is shown and the other two are hidden.
     */
    private void updateExpandAreaSqv(SimpleQuoteView sqv, int position) {
        if (hotStocks == null || hotStocks.isEmpty()) {
            return;
        }
        if (position < hotStocks.size()) {
            BriefStockBean stock = hotStocks.get(position);
            sqv.feedData(stock.stockName, stock.stockType, stock.stockCode);
            sqv.setVisibility(View.VISIBLE);
        } else {
            sqv.setVisibility(View.GONE);
            sqv.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }

        sqvIndex.release();
        changeShrinkAreaVisibility(false);
        changeExpandAreaVisibility(false);
        BusProvider.getInstance().unregister(this);
        bind.unbind();
    }

    /**
     * Tapping the compact row or the expand arrow opens the panel, and the shrink arrow returns to
     * the marquee.
     */
    @OnClick({R.id.rl_hot_stock_shrink, R.id.iv_hot_shrink_toggle,R.id.iv_hot_expand_toggle, R.id.tv_hot_switch})
    public void onHotStockAreaClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_hot_stock_shrink:
            case R.id.iv_hot_expand_toggle:
                SensorsAnalyticsData.sensorsCommonClick(activity, "zx_hotsearch_open");
                changeShrinkAreaVisibility(false);
                changeExpandAreaVisibility(true);
                break;
            case R.id.iv_hot_shrink_toggle:
                SensorsAnalyticsData.sensorsCommonClick(activity, "zx_hotsearch_close");
                changeShrinkAreaVisibility(true);
                changeExpandAreaVisibility(false);
                break;
            case R.id.tv_hot_switch:
                SensorsAnalyticsData.sensorsCommonClick(activity, "zx_hotsearch_change");
                // The page count rounds up and the page wraps to 0 after the last one. For
                // example, 7 stocks give ceil(7/3f)=3 pages, so page 2 advances to 0.
                int pageCount = (int) Math.ceil(hotStocks.size() / 3f);
                currentStocksPage = currentStocksPage < pageCount - 1 ? currentStocksPage + 1 : 0;
                updateExpandAreaSqvs();
                break;
        }
    }

    @OnClick({R.id.sqv_hot_1, R.id.sqv_hot_2, R.id.sqv_hot_3})
    public void onHotSearchClicked(View view) {
        switch (view.getId()) {
            case R.id.sqv_hot_1:
            case R.id.sqv_hot_2:
            case R.id.sqv_hot_3:
                handleHotSearchSqvClick(view);
                break;
        }
    }

    /**
     * The click is delegated to the quote view's own default handler before the analytics event is
     * sent.
     */
    private void handleHotSearchSqvClick(View view) {
        if (view instanceof SimpleQuoteView) {
            ((SimpleQuoteView) view).getDefaultOnClickListener().onClick(view);
            SensorsAnalyticsData.sensorsCommonClick(activity, "zx_hotsearch_stock");
        }
    }

    /**
     * The null checks let this run when views are not bound. Only marquee views currently in the
     * list are started.
     */
    private void subscribeQuote() {
        if (sqvIndex != null) {
            sqvIndex.start();
        }
        if (sqvHot1 != null) {
            sqvHot1.start();
        }
        if (sqvHot2 != null) {
            sqvHot2.start();
        }
        if (sqvHot3 != null) {
            sqvHot3.start();
        }
        if (marqueeSqvs != null) {
            for (SimpleQuoteView marqueeSqv : marqueeSqvs) {
                marqueeSqv.start();
            }
        }
    }

    private void unSubscribeQuote() {
        if (sqvIndex != null) {
            sqvIndex.stop();
        }
        if (sqvHot1 != null) {
            sqvHot1.stop();
        }
        if (sqvHot2 != null) {
            sqvHot2.stop();
        }
        if (sqvHot3 != null) {
            sqvHot3.stop();
        }
        if (marqueeSqvs != null) {
            for (SimpleQuoteView marqueeSqv : marqueeSqvs) {
                marqueeSqv.stop();
            }
        }
    }

    /**
     * The banner and the divider are always shown opposite each other; the banner list is passed
     * to adBanner at most once.
     */
    private void setZxBannerVisibility(boolean visivle){
        if(visivle){
            adBanner.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            if(!mHasSetData && mZxBannersData != null && mZxBannersData.size() != 0) {
                adBanner.setData(mZxBannersData);
                mHasSetData = true;
            }
        } else {
            adBanner.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void userHasPaid(boolean hasPaid, String contractName, String url, AdBanner banner, BannerType bannerType) {
        if(isHidden()){
            return;
        }
        if(!hasPaid){
            setZxBannerVisibility(true);
        }
    }

    @Override
    public void userIsMatchedAdvisor(boolean isMatched, AdBanner banner, BannerType bannerType) {
        if (isHidden() || bannerType != getBannerType()) {
            return;
        }
        setZxBannerVisibility(!isMatched);
    }

    @Override
    protected AdBanner getAdBanner() {
        return  mZxBannersData==null?null:(mZxBannersData.size()==0?null:mZxBannersData.get(0));
    }

    @Override
    protected BannerType getBannerType() {
        return BannerType.ZX_BANNER;
    }

    @Override
    protected String getSensorKey() {
        return "zx_banner";
    }

    @Override
    protected int getAdType() {
        return 0;
    }

    @Override
    protected boolean getNeedProcessAdvisorMatch() {
        return true;
    }

}
