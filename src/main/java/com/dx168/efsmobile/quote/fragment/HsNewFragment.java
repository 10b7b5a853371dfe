/*
 * Builds a stock market overview screen. It shows an up/down breadth bar with the latest limit-up
 * stock, two mini charts, a two-page feature menu, six ranking list pages with a market selector
 * popup, an ad banner and an embedded commentary child fragment. onViewCreated wires the views and
 * starts the first loads, and pull-to-refresh reruns the same loads. Banner data arrives through
 * one-shot DataCenter callbacks and is stored in fields that handleBanner and the base class's ad
 * flow read. The base class reports back through userHasPaid. The fragment is registered on the
 * event bus from onViewCreated until onDestroyView, and reacts there to login changes and
 * commentary visibility events.
 */
package com.dx168.efsmobile.quote.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.base.base.NavHelper;
import com.nortevio.base.utils.CustomTypefaceSpan;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.api.QuoteApiFactory;
import com.nortevio.chart.permission.UserPermissionHelper;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.data.quote.UpdownInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.nortevio.tools.widget.SlidingTabLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chart.MiniMakeMoneyEffectChart;
import com.dx168.efsmobile.chart.MiniUpAndDownTrackChart;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.CapitalFlowsActivity;
import com.dx168.efsmobile.home.HsListFragment;
import com.dx168.efsmobile.home.IntervalUpdownActivity;
import com.dx168.efsmobile.home.MarketAllActivity;
import com.dx168.efsmobile.home.StockStrongWeakActivity;
import com.dx168.efsmobile.home.adapter.FragmentAdapter;
import com.dx168.efsmobile.home.listener.PageChangeListener;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.pk.adapter.BaseRecyclerViewAdapter;
import com.dx168.efsmobile.pk.adapter.BaseViewHolder;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.activity.CloudPlateChartActivity;
import com.dx168.efsmobile.quote.activity.DragonTigerActivity;
import com.dx168.efsmobile.quote.entity.RankTypeBean;
import com.dx168.efsmobile.quote.enums.RankType;
import com.dx168.efsmobile.quote.morphology.MorphologyActivity;
import com.dx168.efsmobile.quote.widget.BrotherSayFragment;
import com.dx168.efsmobile.stock.fragment.LZCJAdProcessFragment;
import com.dx168.efsmobile.stock.fragment.QuoteDetailFrag;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.CheckPermissionValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.warning.WarningSettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HsNewFragment extends LZCJAdProcessFragment {

    private MiniUpAndDownTrackChart miniUpAndDownTrackChart;
    private MiniMakeMoneyEffectChart miniMakeMoneyEffectChart;
    private ConstraintLayout constraint;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Holds a copy of the breadth bar's constraints, cloned once from the layout; getUpdownInfo
     * edits it and applies it back on every response, so the guideline and center width always
     * start from the last applied state.
     */
    private ConstraintSet set;
    private SmartRefreshLayout refreshLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index into RankTypeBean.getAllRankType() for the chosen market. The popup uses it to
     * highlight a row, and the "more" button uses it to pick the rank type it opens, so both must
     * index the same list.
     */
    private int selectIndex = 0;
    private TextView tvLimitupContractName;
    private TextView tvLimitupProfitLossValue;
    /**
     * Set from each breadth response and read by the limit-up row's click handler; it stays null
     * until the first response or when the server sends none, and the click then falls back to the
     * strong/weak screen.
     */
    private UpdownInfo.LimitBean latestLimitUp = null;
    private TextView tvName1;
    private TextView tvName2;
    RoundedImageView adBanner;
    FrameLayout adBannerLayout;
    private LinearLayout brotherSayLayout;
    private TextView hhTv;
    private TextView mmTv;
    private TextView ssTv;
    private TextView getOnly;
    private LinearLayout timerLayout;
    private CountDownTimer timer;
    private BrotherSayFragment brotherSayFragment;
    /**
     * First banner of the AI diagnosis type, or null; filled only by doQueryBannerFirst and handed
     * to the base class through getAdBanner.
     */
    private AdBanner marketAizgBannerData;
    /**
     * First market banner from DataCenter; null means no banner has arrived yet, which makes
     * handleBanner start a query instead of deciding visibility.
     */
    private AdBanner marketBannerData;
    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        BusProvider.getInstance().register(this);
        Context context = view.getContext();

        constraint = view.findViewById(R.id.constraint);
        tvLimitupContractName = view.findViewById(R.id.tv_limitup_contract_name);
        tvLimitupProfitLossValue = view.findViewById(R.id.tv_limitup_profit_loss_value);
        miniUpAndDownTrackChart = view.findViewById(R.id.miniUpAndDownTrackChart);
        miniMakeMoneyEffectChart = view.findViewById(R.id.miniMakeMoneyEffectChart);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        set = new ConstraintSet();
        set.clone(constraint);
        initMenu(view);

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // Page order here must match the titles, column names and analytics keys in initRankPager,
        // which are all looked up by the same position; the second page differs from the first
        // only in its boolean flag.
        List<HsListFragment> fragments = new ArrayList<>();
        HsListFragment fragment1 = HsListFragment.newInstance(false, "STOCK.SHSZ", RankType.UPDOWN);
        HsListFragment fragment2 = HsListFragment.newInstance(true, "STOCK.SHSZ", RankType.UPDOWN);
        HsListFragment fragment3 = HsListFragment.newInstance(false, "STOCK.SHSZ", RankType.TURNRATE);
        HsListFragment fragment4 = HsListFragment.newInstance(false, "STOCK.SHSZ", RankType.UPDOWNSPEED);
        HsListFragment fragment5 = HsListFragment.newInstance(false, "STOCK.SHSZ", RankType.AMPLITUDE);
        HsListFragment fragment6 = HsListFragment.newInstance(false, "STOCK.SHSZ", RankType.VOLUMERATIO);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        fragments.add(fragment6);

        initRankPager(view, fragments);
        TextView tvSelect = view.findViewById(R.id.tv_select);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // A pull reloads every data source on screen: breadth numbers, permissions then banner,
        // only the currently visible ranking page, both charts and the commentary block. The
        // spinner is closed by getUpdownInfo alone, so it tracks only the breadth request.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getUpdownInfo();
            UserPermissionHelper.loadUserPermission(mContext, userPermission -> {
                Log.d("andleBanner", ":loadUserPermission 1");
                handleBanner();
            });
            fragments.get(viewPager.getCurrentItem()).getInstrumentList(true);
            if (miniUpAndDownTrackChart != null) {
                miniUpAndDownTrackChart.queryData();
            }
            if (miniMakeMoneyEffectChart != null) {
                miniMakeMoneyEffectChart.queryData();
            }
            if(brotherSayFragment != null){
                brotherSayFragment.requestData();
            }
        });
        // With a known limit-up stock the click opens its detail page, keyed by exchange code,
        // instrument code and name; without one it opens the strong/weak list instead.
        ViewUtils.setOnClickListener(view.findViewById(R.id.ll_latest_limitup), v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(), "mket_marketview_zxzt");
            if (latestLimitUp == null) {
                startActivity(new Intent(context, StockStrongWeakActivity.class));
                return;
            }
            NavHelper.launchFrag(v.getContext(), QuoteDetailFrag.class.getName(), NavHelper.obtainArg("详情", "CONTRACT_MARKET", latestLimitUp.exchCode, "CONTRACT_CODE", latestLimitUp.instCode, "CONTRACT_NAME", latestLimitUp.instName));
        });
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_select:
                    showPopup((View) v.getParent(), tvSelect, fragments);
                    break;
                case R.id.ll_updown:
                    SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_marketview");
                    startActivity(new Intent(context, StockStrongWeakActivity.class));
                    break;
                case R.id.image1:
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        // The analytics event records the market label currently on the selector
                        // and the title of the visible ranking tab.
                        SensorsAnalyticsData.track(context, "mket_marketmore", new JsonObjBuilder().withParam("market", tvSelect.getText().toString()).withParam("leaderboard", adapter.getPageTitle(viewPager.getCurrentItem())).build());
                    }
                    // Opens the full list for the selected market, starting on the same ranking
                    // tab that is visible here.
                    MarketAllActivity.startMarketAll(v.getContext(), RankTypeBean.getAllRankType().get(selectIndex), viewPager.getCurrentItem());
                    break;
            }
        };
        view.findViewById(R.id.ll_updown).setOnClickListener(listener);
        view.findViewById(R.id.image1).setOnClickListener(listener);
        tvSelect.setOnClickListener(listener);
        getUpdownInfo();
        adBanner = view.findViewById(R.id.ad_banner);
        adBannerLayout = view.findViewById(R.id.layout_ad_banner);
        hhTv = view.findViewById(R.id.hh_tv);
        mmTv = view.findViewById(R.id.mm_tv);
        ssTv = view.findViewById(R.id.ss_tv);
        getOnly = view.findViewById(R.id.get_only);
        timerLayout = view.findViewById(R.id.ll_time);
        // The banner decision depends on the user's permissions, so it runs only after they have
        // loaded.
        UserPermissionHelper.loadUserPermission(mContext, userPermission -> {
            handleBanner();
        });

        // Reuses a child fragment that is already attached to the container, as after view
        // recreation, and creates one only if none is found; its tag is this class's simple name,
        // which onBrotherSayData later matches.
        brotherSayFragment = (BrotherSayFragment)getChildFragmentManager().findFragmentById(R.id.brother_say);
        if(brotherSayFragment == null){
            brotherSayFragment = BrotherSayFragment.newInstance(HsNewFragment.class.getSimpleName());
        }
        pushFragment(brotherSayFragment, R.id.brother_say);
        brotherSayLayout = (LinearLayout) view.findViewById(R.id.layout_brother_say);
    }

    /**
     * Decides banner visibility in steps. With no data it queries, and the query's callback calls
     * back here once data exists. A jump-out banner is always shown. Otherwise the banner is
     * hidden only for a logged-in user holding the "HZFW" permission, and in every other case
     * visibility stays as the query left it, which is visible.
     */
    private void handleBanner(){
        if (marketBannerData == null) {
            queryBanner();
            return;
        }
        if (marketBannerData.isJumpOut()) {
            adBannerLayout.setVisibility(View.VISIBLE);
            return;
        }
        boolean perm = UserPermissionHelper.hasOnePermission(getActivity(), "HZFW");
        if (UserHelper.getInstance().isLogin() && perm) {
            adBannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the market list as a 112x247 dp popup under the selector's parent, dimming the
     * activity to half alpha until it is dismissed. Picking a different market updates the
     * highlight, the label, selectIndex and all six ranking pages; picking the same one only
     * closes the popup.
     */
    private void showPopup(View crossView, TextView tvSelect, List<HsListFragment> fragments) {
        Resources resources = getResources();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 247, resources.getDisplayMetrics());
        PopupWindow popupWindow = new PopupWindow(LayoutInflater.from((crossView).getContext()).inflate(R.layout.dialog_hs_new, null), width, height);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> SysUtils.setWindowsAlpha(requireActivity(), 1f));
        RecyclerView recyclerView = popupWindow.getContentView().findViewById(R.id.recycler_view);
        BaseRecyclerViewAdapter<RankTypeBean> baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<RankTypeBean>(R.layout.item_recycler_dialog) {
            @Override
            protected void convert(BaseViewHolder holder, RankTypeBean item) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(item.name);
                // Highlights the row whose position equals selectIndex, so the highlight follows
                // the shared field and not the beans' isSelect flags.
                tvName.setSelected(holder.getLayoutPosition() == selectIndex);
            }
        };
        recyclerView.setAdapter(baseRecyclerViewAdapter);
        baseRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (selectIndex != position) {
                RankTypeBean item = adapter.getItem(position);
                SensorsAnalyticsData.track(view.getContext(), "mket_changemarket", new JsonObjBuilder().withParam("market", item.name).build());
                // The old row is cleared and redrawn before selectIndex moves, because afterwards
                // the old index is no longer known.
                adapter.getItem(selectIndex).isSelect = false;
                adapter.notifyItemChanged(selectIndex);
                item.isSelect = true;
                adapter.notifyItemChanged(position);
                selectIndex = position;
                tvSelect.setText(item.name);

                // 当前页传 0，其余页传 -1
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).onHandle(i == viewPager.getCurrentItem() ? 0 : -1, adapter.getItem(position).code);
                }
            }
            popupWindow.dismiss();
        });
        baseRecyclerViewAdapter.setDatas(RankTypeBean.getAllRankType());
        SysUtils.setWindowsAlpha(requireActivity(), 0.5f);
        // The space check uses the ranking tab strip's screen position. Example at density 3:
        // screen 1920 px, tab top at 1600, popup 741 px and status bar 72 gives 1920 - 1600 - 741
        // + 72 = -349, below 1, so the up-pointing background is used with the larger padding at
        // the bottom.
        int[] location = new int[2];
        tabLayout.getLocationOnScreen(location);
        int actualHeight = resources.getDisplayMetrics().heightPixels;
        // 弹出框离屏幕底部距离
        int dialogShowHeight = actualHeight - location[1] - height;
        dialogShowHeight += SysUtils.getStatusBarHeight(crossView.getContext());//用户区域高度 + 状态栏高度 = 屏幕高度
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, resources.getDisplayMetrics());
        if (dialogShowHeight < 1) {//弹框高度相加 > 可用户区域
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(crossView.getContext(), R.drawable.popup_up));
            recyclerView.setPadding(0, padding, 0, padding * 2);
        } else {
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(crossView.getContext(), R.drawable.popup_down));
            recyclerView.setPadding(0, padding * 2, 0, padding);
        }
        // The popup is shifted 16 dp right of the anchor's left edge.
        popupWindow.showAsDropDown(crossView, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
    }

    @SuppressLint("CheckResult")
    private void getUpdownInfo() {
        // Fetches breadth data on the io thread and updates views on the main thread. Success or
        // failure each end the pull-to-refresh with the matching result. Only the first item of
        // the response is used.
        QuoteApiFactory.getQuoteValueAddedApi().updownInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    refreshLayout.finishRefresh(true);
                    List<UpdownInfo> updownInfos = result.datas;
                    UpdownInfo updownInfo = updownInfos.get(0);
                    if (updownInfo != null) {
                        String upStr = "涨" + updownInfo.upNum + "家";
                        SpannableString ssLeft = new SpannableString(upStr);
                        Typeface typeface = FontCustomUtil.getDinMediumFont(tvLeft.getContext());
                        // The span covers every character between the one-character prefix and the
                        // one-character suffix, so only the number gets the custom font; for
                        // "涨123家" (length 5) it covers indexes 1 to 4, "123".
                        ssLeft.setSpan(new CustomTypefaceSpan(typeface), 1, ssLeft.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvLeft.setText(ssLeft);
                        String downStr = "跌" + updownInfo.downNum + "家";
                        SpannableString ssRight = new SpannableString(downStr);
                        Typeface typeface1 = FontCustomUtil.getDinMediumFont(tvRight.getContext());
                        ssRight.setSpan(new CustomTypefaceSpan(typeface1), 1, ssRight.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvRight.setText(ssRight);
                        // The guideline splits the bar by the share of rising stocks, e.g. 3000 up
                        // and 1000 down gives 0.75. The guard skips the update when both are zero,
                        // to avoid dividing by zero.
                        if (updownInfo.upNum + updownInfo.downNum > 0) {
                            set.setGuidelinePercent(R.id.guide, updownInfo.upNum * 1f / (updownInfo.upNum + updownInfo.downNum));
                        }
                        // The center segment's width is the share of unchanged stocks. A nonzero
                        // share is raised to at least 3% so it stays visible; e.g. 50 of 5000
                        // gives 0.01, which becomes 0.03, while exactly zero hides it.
                        float constrainPercentWidth = updownInfo.balNum * 1f / updownInfo.totalNum;
                        if (constrainPercentWidth != 0) {
                            constrainPercentWidth = Math.max(constrainPercentWidth, 0.03f);
                        }
                        set.constrainPercentWidth(R.id.center, constrainPercentWidth);
                        set.applyTo(constraint);
                        latestLimitUp = updownInfo.latestUp;
                        DataHelper.setText(tvLimitupContractName, latestLimitUp == null ? "" : latestLimitUp.instName);
                        boolean appliesIsNaN = latestLimitUp == null || Double.isNaN(latestLimitUp.applies);
                        // The rise ratio is shown as a percentage, so 0.1 is passed as 10; a
                        // missing stock or a NaN ratio passes an empty string instead.
                        DataHelper.setRateWithSymbol(tvLimitupProfitLossValue, appliesIsNaN ? "" : latestLimitUp.applies * 100, 0, true);
                    }
                }, throwable -> {
                    refreshLayout.finishRefresh(false);
                });
    }

    /**
     * Hooks the six list pages to the tab strip. An offscreen limit of 5 keeps all six pages alive
     * at once. Selecting a page loads its data, renames the two column headers and sends that
     * page's analytics key, all looked up by position.
     */
    private void initRankPager(View view, List<HsListFragment> fragments) {
        tvName1 = view.findViewById(R.id.tv_name1);
        tvName2 = view.findViewById(R.id.tv_name2);
        List<String> titles = Arrays.asList("涨幅榜", "跌幅榜", "换手榜", "涨速榜", "振幅榜", "量比榜");
        List<String> pageTitles = Arrays.asList("涨幅", "涨幅", "换手率", "涨速", "振幅", "量比");
        viewPager.setAdapter(new FragmentAdapter<>(getChildFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new PageChangeListener() {

            String[] keys = new String[]{"mket_increase", "mket_decrease", "mket_turnover", "mket_fastincrease", "mket_amplitude", "mket_qr"};

            @Override
            public void onPageSelected(int position) {
                fragments.get(position).loadData();
                tvName1.setText(pageTitles.get(position));
                // The first two pages, rise and fall, label this column "涨跌"; the other pages
                // label it "涨幅".
                tvName2.setText(position < 2 ? "涨跌" : "涨幅");
                SensorsAnalyticsData.sensorsCommonClick(getContext(), keys[position]);
            }
        });
    }

    /**
     * Builds a two-page swipe menu: five items on the first page and three on the second. One
     * indicator dot is added per page in the same order, so dot index equals page index.
     */
    private void initMenu(View view) {
        List<List<HsNewBean>> lists = new ArrayList<>();
        List<HsNewBean> bean1 = new ArrayList<>();
        bean1.add(new HsNewBean(R.drawable.ic_hs_kline, "未来K线", v -> {
            boolean hasWlkx = UserPermissionHelper.hasPermission(mContext, "HZFW.wlkx");
            SensorsAnalyticsData.track(mContext, "mket_wlkx", new JsonObjBuilder().withParam("authtype", hasWlkx ? "true" : "false").build());
            NavigateUtil.jumpToFutureKline(view.getContext());
        }));
        bean1.add(new HsNewBean(R.drawable.ic_hs_capital, "主力资金", v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_fundsflows");
            startActivity(new Intent(v.getContext(), CapitalFlowsActivity.class).putExtra("tab_index", 1));
        }));

        // The AI item checks phone binding and permission first. If the user then holds
        // "HZFW.aizg" it opens the feature directly; otherwise it fetches the AI banner, which
        // starts the base class's paid-access flow. The analytics event records whether the
        // permission was held at click time.
        bean1.add(new HsNewBean(R.drawable.ic_hs_ai, "AI诊股", v -> {
            boolean hasWlkx = UserPermissionHelper.hasPermission(mContext, "HZFW.aizg");
            SensorsAnalyticsData.track(mContext, "mket_AI", new JsonObjBuilder().withParam("authtype", hasWlkx ? "true" : "false").build());
            VerifyInterceptor.create()
                    .addValidator(BindPhoneValidator.create(mContext))
                    .addValidator(CheckPermissionValidator.create(mContext))
                    .start(() -> {
                        if (UserPermissionHelper.hasPermission(mContext, "HZFW.aizg")) {
                            NavigateUtil.jumpToFunction(mContext, "aizg", null);
                            return;
                        }
                        doQueryBannerFirst(BannerType.MARKET_AIZG);
                    });
        }).setShowVip(true));

        bean1.add(new HsNewBean(R.drawable.ic_hs_morphology, "形态选股", v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_xtxg");
            startActivity(new Intent(v.getContext(), MorphologyActivity.class));
        }));
        bean1.add(new HsNewBean(R.drawable.ic_hs_qjzf, "区间涨幅", v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_qjzf");
            IntervalUpdownActivity.startIntervalUpdown(v.getContext(), 0, 0);
        }));

        List<HsNewBean> bean2 = new ArrayList<>();
        bean2.add(new HsNewBean(R.drawable.ic_hs_plate, "智能盯盘", v -> {
            Context context = v.getContext();
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_warm");
            // The alert settings screen opens only after both phone binding and login checks pass,
            // on its first tab.
            VerifyInterceptor.create()
                    .addValidator(BindPhoneValidator.create(context))
                    .addValidator(LoginValidator.create(context))
                    .start(() -> startActivity(new Intent(context, WarningSettingActivity.class).putExtra("key_index", 0)));
        }));
        bean2.add(new HsNewBean(R.drawable.ic_hs_hot, "市场热力图", v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_dpyt");
            startActivity(new Intent(activity, CloudPlateChartActivity.class));
        }));
        bean2.add(new HsNewBean(R.drawable.icon_dragon_tiger, "龙虎榜", v -> {
            SensorsAnalyticsData.sensorsCommonClick(v.getContext(), "mket_lhb");
            startActivity(new Intent(activity, DragonTigerActivity.class));
        }));

        LinearLayout pagerIndicator1 = view.findViewById(R.id.pager_indicator1);
        lists.add(bean1);
        pagerIndicator1.addView(getView(view.getContext()));
        lists.add(bean2);
        pagerIndicator1.addView(getView(view.getContext()));
        ViewPager viewPager = view.findViewById(R.id.view_pager_menu);
        // A limit of 2 keeps both menu pages built at all times.
        viewPager.setOffscreenPageLimit(2);
        PageMenuAdapter adapter = new PageMenuAdapter(lists);
        viewPager.setAdapter(adapter);
        // Marks the starting dot before any swipe happens, since the listener only fires on later
        // page changes.
        setLayoutChildSelect(pagerIndicator1, viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setLayoutChildSelect(pagerIndicator1, position);
            }
        });
    }

    /**
     * Selects only the child at pos and clears the rest; a pos outside the child range leaves
     * every dot unselected.
     */
    private void setLayoutChildSelect(LinearLayout pagerIndicator1, int pos) {
        int childCount = pagerIndicator1.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = pagerIndicator1.getChildAt(i);
            childAt.setSelected(i == pos);
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_hs_new;
    }

    @Override
    protected boolean getNeedProcessAdvisorMatch() {
        // This screen opts out of the base class's advisor matching.
        return false;
    }

    @Override
    protected AdBanner getAdBanner() {
        // Gives the base class the AI banner that doQueryBannerFirst stored, which may be null
        // when none was returned.
        return marketAizgBannerData;
    }

    @Override
    public void userIsMatchedAdvisor(boolean hasPay, AdBanner adBanner, BannerType bannerType) {

    }

    @Override
    protected BannerType getBannerType() {
       return BannerType.MARKET_AIZG;
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    protected String getSensorKey() {
        // Same analytics key as the AI menu item's click event.
        return "mket_AI";
    }

    @Override
    protected String getPermissionFucName() {
        // Same permission key the AI menu item and userHasPaid check.
        return "HZFW.aizg";
    }

    /**
     * Creates one indicator dot, 5 dp square with 4 dp on each side; at density 3 that is 15 px
     * wide with 12 px margins. The drawable supplies the look for selected and unselected states.
     */
    private View getView(Context context) {
        View view = new View(context);
        view.setBackgroundResource(R.drawable.tab_hs_select);
        float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (density * 5);
        int leftMargin = (int) (density * 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.leftMargin = leftMargin;
        params.rightMargin = leftMargin;
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (bannerCallback != null) {
            DataCenter.getInstance().removeBannerCallback(bannerCallback);
            bannerCallback = null;
        }
        super.onDestroyView();
        removeAdProcessListener();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Pages the menu, one horizontal list per inner list of items.
     */
    private static class PageMenuAdapter extends PagerAdapter {
        private List<List<HsNewBean>> beans;

        public PageMenuAdapter(List<List<HsNewBean>> datas) {
            beans = datas;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(container.getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
            BaseRecyclerViewAdapter<HsNewBean> baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<HsNewBean>(R.layout.item_hs_new) {
                @Override
                protected void convert(BaseViewHolder holder, HsNewBean item) {
                    holder.getView(R.id.iv_vip).setVisibility(item.showVip ? View.VISIBLE : View.GONE);
                    Resources resources = holder.itemView.getContext().getResources();
                    // Each cell gets a fifth of the screen width, so five items fill one page
                    // exactly.
                    holder.itemView.getLayoutParams().width = resources.getDisplayMetrics().widthPixels / 5;
                    holder.setImageResource(R.id.image, item.icon);
                    holder.setText(R.id.text, item.text);
                }
            };
            // A tap runs the item's own listener with the tapped cell as its view.
            baseRecyclerViewAdapter.setOnItemClickListener((adapter, view, position1) -> {
                HsNewBean bean = adapter.getItem(position1);
                bean.listener.onClick(view);
            });
            baseRecyclerViewAdapter.setDatas(beans.get(position));
            recyclerView.setAdapter(baseRecyclerViewAdapter);
            baseRecyclerViewAdapter.setDatas(beans.get(position));
            recyclerView.setAdapter(baseRecyclerViewAdapter);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Inner, not static, because the item listeners call fragment members such as startActivity
     * and mContext.
     */
    private class HsNewBean {
        private int icon;
        private boolean showVip;
        private String text;
        private View.OnClickListener listener;

        public HsNewBean(int icon, String text, View.OnClickListener listener) {
            this.icon = icon;
            this.text = text;
            this.listener = listener;
        }

        /**
         * Returns the bean so the flag can be set inside the add call; the flag shows the VIP
         * badge on the cell.
         */
        public HsNewBean setShowVip(boolean showVip) {
            this.showVip = showVip;
            return this;
        }
    }
    /**
     * Registers a one-shot listener for market banners. On delivery it removes itself and clears
     * the field, then hides the banner if the list is empty. Otherwise it stores the first banner,
     * reruns handleBanner, loads the image with a generated placeholder, and wires the click and
     * impression events.
     */
    private void queryBanner() {
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.MARKET_BANNER;
            }

            @Override
            public void call(List<AdBanner> adBannerList) {
                if (bannerCallback != null) {
                    DataCenter.getInstance().removeBannerCallback(bannerCallback);
                    bannerCallback = null;
                }
                if (adBannerList == null || adBannerList.size() == 0) {
                    adBannerLayout.setVisibility(View.GONE);
                } else {
                    adBannerLayout.setVisibility(View.VISIBLE);
                    marketBannerData = adBannerList.get(0);
                    handleBanner();
                    DefaultDrawableCreator.getInstance().get(adBanner, 0.5f, drawable -> GlideApp.with(adBanner).load(marketBannerData.photoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable).error(drawable).into(adBanner));
                    adBannerLayout.setOnClickListener(v -> {
                        SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_banner_click");
                        // Jump-out banners whose link contains a specific account-opening path
                        // also send an extra source event before the shared jump handling.
                        if (marketBannerData.isJumpOut() && marketBannerData.jumpUrl.contains("account.example/Guider")) {
                            SensorsAnalyticsData.track(getContext(), "open_account_from", new JsonObjBuilder().withParam("ad", "mket_banner_click").build());
                        }
                        NavigateUtil.handleBannerJump(getContext(), marketBannerData, BannerType.MARKET_BANNER);
                    });
                    Log.d("andleBanner", ":loadUserPermission 3");
                    SensorsAnalyticsData.sensorsCommonClick(getActivity(), "mket_banner");
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    /**
     * Tracks the pending market banner listener so both its own callback and onDestroyView can
     * unregister it.
     */
    private DataCenter.BannerCallBack bannerCallback;

    /**
     * Runs a countdown toward an end time kept in preferences. A missing value is stored as now
     * plus 24 hours; an unparseable one uses that default without saving it. More than 24 hours
     * left is capped to 24 hours, and none left shows the alternate view instead of the timer.
     * Example: stored end at now plus 3 h gives a 10,800,000 ms countdown.
     */
    private void handleTimer() {
        long startTime = System.currentTimeMillis();
        long longTime;
        long defaultEndTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
        String countDownTimer = SharedPreferenceUtil.getString(getActivity(), "count_down_timer", "");
        if (TextUtils.isEmpty(countDownTimer)) {
            SharedPreferenceUtil.saveString(getActivity(), "count_down_timer", defaultEndTime + "");
            longTime = defaultEndTime;
        } else {
            try {
                longTime = Long.parseLong(countDownTimer);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                longTime = defaultEndTime;
            }
        }
        long ls = longTime - startTime;
        boolean isVerify = ls > 24 * 60 * 60 * 1000;
        long totalVideoTime = ls;
        if (isVerify) {
            SharedPreferenceUtil.saveString(getActivity(), "count_down_timer", longTime + "");
            totalVideoTime = 24 * 60 * 60 * 1000;
        } else if (ls <= 0) {
            getOnly.setVisibility(View.VISIBLE);
            timerLayout.setVisibility(View.GONE);
            return;
        }

        getOnly.setVisibility(View.GONE);
        timerLayout.setVisibility(View.VISIBLE);

        timer = new CountDownTimer(totalVideoTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is at most 24 hours, 86,400,000 ms, so the int cast fits;
                // each tick splits the remaining seconds into hour, minute and second text.
                hhTv.setText(secToTimeArray(((int)millisUntilFinished) / 1000)[0]);
                mmTv.setText(secToTimeArray(((int)millisUntilFinished) / 1000)[1]);
                ssTv.setText(secToTimeArray(((int)millisUntilFinished) / 1000)[2]);
            }

            @Override
            public void onFinish() {
                getOnly.setVisibility(View.VISIBLE);
                timerLayout.setVisibility(View.GONE);
            }
        };
        timerCancel();
        timerStart();
    }


    /**
     * Formats milliseconds as minutes and seconds with two-digit padding; 125000 ms gives 125 s,
     * mm 2 and ss2 5, so "02:05". Minutes do not wrap into hours, so 65 minutes prints "65:".
     */
    public String formatTime(long ms) {
        long ss = 1000;
        long totalSeconds = ms / ss;
        int mm = (int) (totalSeconds / 60);
        int ss2 = (int) (totalSeconds % 60);
        String strMM;
        if (mm < 10) {
            if (ss2 >= 10) {
                strMM = "0" + mm + ":";
            } else {
                strMM = "0" + mm + ":0";
            }
        } else {
            if (ss2 >= 10) {
                strMM = mm + ":";
            } else {
                strMM = mm + ":0";
            }

        }
        return strMM + ss2;
    }

    /**
     * Splits seconds into zero-padded hour, minute and second strings; 3725 gives second 5,
     * minute1 62, minute 2, hour 1, so {"01","02","05"}. Hours are not capped, so 100 hours gives
     * "100".
     */
    public static String[] secToTimeArray(int time) {
        String HH = "00";
        String MM = "00";
        String SS = "00";

        int hour;
        int minute;
        int second;
        second = time % 60;
        int minute1 = (time - second) / 60;
        minute = minute1 % 60;
        hour = (minute1 - minute) / 60;
        StringBuffer sb = new StringBuffer();
        if (hour >= 10) {
            HH = hour + "";
        } else {
            HH = "0" + hour;
        }
        if (minute >= 10) {
            MM = minute + "";
        } else {
            MM = "0" + minute;
        }
        if (second >= 10) {
            SS = second + "";
        } else {
            SS = "0" + second;
        }
        return new String[]{HH, MM, SS};
    }


    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent loginEvent) {
        // After a login change the permissions are reloaded before handleBanner reruns, so its
        // permission check sees the new user.
        UserPermissionHelper.loadUserPermission(mContext, userPermission -> handleBanner());
    }

    @Subscribe
    public void onBrotherSayData(Event.BrotherSayEvent brotherSayEvent){
        if(brotherSayEvent == null){
            return;
        }
        // Acts only on events tagged with this class's simple name, the tag given to the
        // commentary fragment, so commentary blocks hosted on other screens do not toggle this
        // layout.
        if(HsNewFragment.class.getSimpleName().equals(brotherSayEvent.tag)){
            brotherSayLayout.setVisibility(brotherSayEvent.show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registers a one-shot listener for the given banner type. It stores the first banner, or null
     * for an empty or null list, then starts the base class's ad process with event type 0. It
     * removes itself after the first delivery.
     */
    private void doQueryBannerFirst(BannerType type) {
        DataCenter.BannerCallBack callBack = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return type;
            }

            @Override
            public void call(List<AdBanner> adBannerList) {
                AdBanner bannerData = null;
                if (adBannerList != null && adBannerList.size() != 0) {
                    bannerData = adBannerList.get(0);
                }
                marketAizgBannerData = bannerData;
                doAdProcessByEventType(0);
                DataCenter.getInstance().removeBannerCallback(this);
            }
        };
        DataCenter.getInstance().addBannerCallback(callBack);
    }

    @Override
    public void userHasPaid(boolean hasPay, String productId, String orderId, AdBanner adBanner, BannerType bannerType) {
        // Only the AI banner's flow is handled: once the user has paid or now holds the
        // permission, the feature opens and the ad process listener is removed so later reports do
        // not open it again.
        if (bannerType == BannerType.MARKET_AIZG) {
            boolean hasPermission = UserPermissionHelper.hasPermission(mContext, "HZFW.aizg");
            if (hasPay || hasPermission) {
                NavigateUtil.jumpToFunction(mContext, "aizg", null);
                removeAdProcessListener();
            }
        }
    }
}
