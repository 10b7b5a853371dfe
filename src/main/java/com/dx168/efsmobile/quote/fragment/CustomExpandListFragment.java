/*
 * Shows the user's saved watchlist of quotes as an expandable list and keeps it in step with live
 * prices, the local database and the server. The quote list arrives in the fragment arguments, is
 * normalized, wrapped for CustomExpandableListAdapter, and subscribed to QuoteService while this
 * fragment is the current page; each pushed price goes to the adapter. StockAiPresenter is fed a
 * comma-joined id list, and its results come back through showDatas, which attaches signal
 * messages to matching quotes. Bus events for category changes and logout reload the list from
 * DBManager, and edit or pin-to-top changes are uploaded through the custom share API. Long-press
 * popups offer delete, pin to top and edit, and header taps sort by price or change.
 */
package com.dx168.efsmobile.quote.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.CustomFlushBean;
import com.nortevio.data.CustomResult;
import com.nortevio.data.SignTaskEvent;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.quote.FutureKlineResult;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.QuoteNavigatorEvent;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteSortUtil;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.activity.EditCustomeSharesActivity;
import com.dx168.efsmobile.quote.adapter.CustomExpandableListAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.CustomExpandWrapper;
import com.dx168.efsmobile.quote.enums.SortMaps;
import com.dx168.efsmobile.quote.enums.SortTypes;
import com.dx168.efsmobile.quote.presenter.StockAiPresenter;
import com.dx168.efsmobile.quote.widget.AnimatedExpandableListView;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.quote.widget.TagDescriptionPopup;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.IQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.belromex.library.provider.ApiFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.grantland.widget.AutofitTextView;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the IView of StockAiPresenter; of its callbacks, only showDatas does any work here.
 */
@NBSInstrumented
public class CustomExpandListFragment extends BaseFragment implements IView<FutureKlineResult> {

    private static final String TAG = "CustomQuoteListFragment";

    /**
     * Argument key for the parcelable quote list, read both in initData and again in
     * setUserVisibleHint.
     */
    public static final String KEY_QUOTE_LIST = "quote_list";

    @BindView(R.id.lv_quote_list)
    AnimatedExpandableListView listView;
    @BindView(R.id.rl_custome_shares_add)
    ImageView addLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @BindView(R.id.tv_new_price)
    AutofitTextView mTvNewPrice;
    @BindView(R.id.fl_main)
    View flMain;
    @BindView(R.id.tv_profit_range)
    TextView mTvProfitRange;
    @BindView(R.id.tv_quote_name_header)
    TextView tvQuoteNameHeader;

    private CustomExpandableListAdapter adapter;
    /**
     * Column the list was last sorted by; it stays null until the first header tap, and onClick
     * uses it to decide whether to cycle the level or restart at 1.
     */
    private SortTypes mCurrentFiled;
    /**
     * Sort level in the range 0..2, kept with (level + 1) % 3; it is also set as the level of the
     * header's right-hand drawable.
     */
    private int mCurrentLevel = 0;
    private Unbinder unbinder;

    /**
     * Set from onHiddenChanged or setPopupHideFlag; while true, showTagDescription will not open
     * the guide popup.
     */
    private boolean popupHideFlag;
    /**
     * True only between onResume and onPause, so the guide popup is never opened for a paused
     * fragment.
     */
    private boolean popupShowFlag;
    /**
     * Guards against subscribing or unsubscribing twice; subscribeQuote and unSubscribeQuote flip
     * it only after doing the work.
     */
    private boolean isQuoteSubscribed;
    /**
     * Whether this page is the one on screen; it is updated by the visibility hint, navigator
     * events and hidden changes, and onResume subscribes only while it is true.
     */
    private boolean isCurrentFragment = true;
    private boolean isFutureKBannerHide;

    /**
     * Holds the same Quote objects that the adapter wraps, so fields set on one are seen through
     * the other until the adapter content is rebuilt.
     */
    private ArrayList<Quote> mCustomQuotes;
    private PopupWindow mPopupWindow;
    private StockAiPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The instrumentation session begin and end calls bracket the inflation and binding.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.CustomExpandListFragment",container);
        View view = inflater.inflate(R.layout.fragment_quote_custom_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registers for bus events here; onDestroyView unregisters, so the handlers marked with
        // Subscribe fire only while a view exists.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.CustomExpandListFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before setupUI, because setupUI wraps mCustomQuotes into adapter rows;
        // loadStockAi then builds its request from the same list.
        initData();
        setupUI();
        loadStockAi();
    }

    private void initData() {
        // With no arguments, mCustomQuotes is left unset and the layout visibility is not changed.
        if (getArguments() == null) return;
        mCustomQuotes = getArguments().getParcelableArrayList(KEY_QUOTE_LIST);
        // Normalizes ids in place before any subscription or request uses them.
        quoteDataCompatible(mCustomQuotes);
        addLayout.setImageResource(R.drawable.add_custom_icon);
        // Only a non-null empty list shows the empty layout; any other case shows the list.
        if (mCustomQuotes != null && mCustomQuotes.size() == 0) {
            SensorsAnalyticsData.track(getActivity(), "zx_empty");
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mutates each Quote in place. For example, a market id of "SH" or "Sz" becomes lower case,
     * while any other market id keeps its case; every quoteId is replaced with the result of
     * QuoteUtil.getStockCodeWithouPre.
     */
    private void quoteDataCompatible(List<Quote> mCustomQuotes) {
        if (mCustomQuotes == null || mCustomQuotes.isEmpty()) return;
        for (Quote currentSelfQuote : mCustomQuotes) {
            if (TextUtils.equals(currentSelfQuote.marketId.toLowerCase(), "sz") || TextUtils.equals(currentSelfQuote.marketId.toLowerCase(), "sh")){
                currentSelfQuote.marketId = currentSelfQuote.marketId.toLowerCase();
            }
            currentSelfQuote.quoteId = QuoteUtil.getStockCodeWithouPre(currentSelfQuote.quoteId);
        }
    }

    /**
     * Builds the presenter request as market id plus quote id joined by commas, skipping entries
     * whose market id is "AHZSECTOR". For example, sh/600000 and sz/000001 give
     * "sh600000,sz000001". An empty or null list sends an empty string.
     */
    private void loadStockAi() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!ArrayUtils.isEmpty(mCustomQuotes)) {
            for (Quote quote : mCustomQuotes) {
                if ("AHZSECTOR".equals(quote.marketId)) continue;
                stringBuilder.append(quote.marketId).append(quote.quoteId).append(",");
            }
            if (stringBuilder.length() > 0) {
                // Drops the trailing comma left by the loop; the length check avoids deleting from
                // an empty builder when every quote was skipped.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        // The presenter is created once and reused; later calls only swap in the new request body
        // before calling onCreated again.
        if (presenter == null) {
            presenter = new StockAiPresenter(this, MessageType.TYPE_FUTURE_KLINE, stringBuilder.toString());
        } else {
            presenter.setRequestBody(stringBuilder.toString());
        }
        presenter.onCreated();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),"com.dx168.efsmobile.quote.fragment.CustomExpandListFragment");
        super.onResume();
        popupShowFlag = true;
        // Re-checks the guide popup now that popupShowFlag allows it.
        showTagDescription();
        // Resuming does not subscribe a page that the navigator or the visibility hint marked as
        // not current.
        if (isCurrentFragment) {
            subscribeQuote();
        }

        if (adapter != null) {
            adapter.avgChartLayoutResume();
        }

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),"com.dx168.efsmobile.quote.fragment.CustomExpandListFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
        popupShowFlag = false;
        // Live prices stop on every pause, whatever isCurrentFragment says; onResume restores them
        // if the page is still current.
        unSubscribeQuote();

        if (adapter != null) {
            adapter.avgChartLayoutPause();
        }
    }

    private void subscribeQuote() {
        if (isQuoteSubscribed) return;
        subscribeCustom();
        isQuoteSubscribed = true;
    }

    private void unSubscribeQuote() {
        if (!isQuoteSubscribed) return;
        unSubscribeCustom();
        isQuoteSubscribed = false;
    }

    /**
     * Registers the one shared listener for each quote by market id and quote id;
     * unSubscribeCustom must pass the same listener to undo it.
     */
    private void subscribeCustom() {
        if (ArrayUtils.isEmpty(mCustomQuotes)) return;
        for (Quote quote : mCustomQuotes) {
            QuoteService.getInstance().subscribe(quote.marketId, quote.quoteId, customQuoteListener);
        }
    }

    private void unSubscribeCustom() {
        if (ArrayUtils.isEmpty(mCustomQuotes)) return;
        for (Quote quote : mCustomQuotes) {
            QuoteService.getInstance().unSubscribe(quote.marketId, quote.quoteId, customQuoteListener);
        }
    }

    /**
     * Receives pushed prices for every subscribed quote.
     */
    IQuoteListener customQuoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(@NonNull QuoteWrap quoteWrap) {
            // Partial pushes are ignored.
            if (!quoteWrap.isDataComplete()) return;

            if (ArrayUtils.isEmpty(mCustomQuotes)) return;

            // Builds a fresh Quote holding only id, market, name, last price and previous close,
            // and lets the adapter match it to its own row.
            Quote quote = new Quote();
            quote.quoteId = quoteWrap.getInstrumentID();
            quote.marketId = quoteWrap.getExchangeID();
            quote.quoteName = quoteWrap.getInstrumentName();
            quote.LsPri = quoteWrap.getLastPrice();
            quote.PreClPri = quoteWrap.getPreClosePrice();

            // After onDestroyView, ButterKnife unbinding leaves listView null, so late pushes stop
            // here.
            if (adapter == null || listView == null) return;
            adapter.updateView(listView, quote);
        }
    };

    /**
     * Handles watchlist changes posted on the bus, including the ones this fragment posts after
     * delete and pin-to-top.
     */
    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        if (event == null)
            return;
        // An event that carries a quote and is not checked removes just that quote; otherwise the
        // whole list is reloaded, except for type 3, where the order is already updated locally.
        if ((event.mCustomeQuote != null) && !event.checked) {
            refreshCustomDatas(true, event);
        } else {
            if (event.type != 3) {
                refreshCustomDatas(false, event);
            }
        }

        if (event.type != 3) {
            showTagDescription();
        }
        // Server sync runs only for a user with a non-empty user name. Type 2 uploads the full
        // list, and type 3 uploads the new order.
        String userName = UserHelper.getInstance(getActivity()).getUserInfo().getUsername();
        if (!TextUtils.isEmpty(userName)) {
            if (event.type == 2) {
                refreshCustomEditDatas(userName);
            }
            if (event.type == 3) {
                refreshTopDatas(userName);
            }
            // When a quote was added and the "task_custom" preference is true, a finish-task event
            // is posted on the bus.
            if ((event.mCustomeQuote != null) && event.checked) {
                if (SharedPreferenceUtil.getBoolean(getActivity(), "task_custom", false)) {
                    BusProvider.getInstance().post(new SignTaskEvent.FinishTask(SignTaskEvent.TaskFirstAddSelfInst, ""));
                    SharedPreferenceUtil.getBoolean(getActivity(), "task_custom", false);
                }
            }
        }
    }

    /**
     * Opens the one-time tag guide only when every gate passes: the fragment is attached, the
     * activity is alive, the adapter has rows, the page is resumed and not hidden, and the guide
     * has not been marked as seen.
     */
    public void showTagDescription() {
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) return;
        if (adapter == null) return;
        if (ArrayUtils.isEmpty(adapter.getContent())) return;

        if (!popupShowFlag) return;
        if (popupHideFlag) return;
        if (SharedPreferenceUtil.getBoolean(getActivity(), "key_optional_tag_guide", false)) return;

        showTagDescriptionPopup();
    }

    private TagDescriptionPopup tagDescriptionPopup;

    /**
     * Wires the header, adapter, footer and list listeners. It needs mCustomQuotes from initData,
     * because convertQuoteListToQuoteData iterates it.
     */
    private void setupUI() {
        // A header tap opens the guide directly and skips the once-only check in
        // showTagDescription.
        ViewUtils.setOnClickListener(tvQuoteNameHeader, view -> showTagDescriptionPopup());
        List<CustomExpandWrapper> expandQuotes = convertQuoteListToQuoteData(mCustomQuotes);
        adapter = new CustomExpandableListAdapter(getActivity(), listView, expandQuotes);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        View view = View.inflate(getContext(), R.layout.footer_custom_list, null);
        // The footer calls onDepositClick with null so that only the footer's own analytics event
        // is sent, not the button's.
        view.setOnClickListener(v -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_AddHaveChoose");
            onDepositClick(null);
        });
        listView.addFooterView(view);

        listView.setOnItemLongClickListener((adapterView, selfView, position, id) -> {
            // Converts the flat list position to a packed group and child pair; a child of -1
            // means a group row, and a position that maps to no group gives -1 for the group.
            long listPos = listView.getExpandableListPosition(position);
            int groupPos = ExpandableListView.getPackedPositionGroup(listPos);
            int childPosition = ExpandableListView.getPackedPositionChild(listPos);
            //长按group显示popWindow
            if (childPosition == -1 && groupPos != -1) {
                showEditSelfPopupWindow(groupPos, selfView, adapter.getContent().get(groupPos));
            }
            // Returns true so that the long press is consumed and the normal click does not also
            // fire.
            return true;
        });

        listView.setOnGroupCollapseListener(groupPosition -> {
            if (adapter == null) return;
            // Only collapsing the group the adapter tracks as expanded resets it and tears down
            // its chart; collapsing any other group is ignored.
            if (adapter.getExpandPosition() != groupPosition) return;
            adapter.resetExpandPosition();
            SensorsAnalyticsData.sensorsCommonClick(getContext(),"zx_stock");
            adapter.avgChartLayoutDestroy();
        });
        listView.setOnGroupExpandListener(groupPosition -> {
            SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_StockShow");
            SensorsAnalyticsData.sensorsCommonClick(getContext(),"zx_stock");
            // Sets up the chart for the newly expanded quote, then records the AI and comment
            // items as clicked once per Quote object through DBManager.clickOptional.
            Quote quote = adapter.getContent().get(groupPosition).quote;
            adapter.setExpandedChartLayout(quote, groupPosition);
            if (!quote.hasClickedAiOrSimilarKline) {
                quote.hasClickedAiOrSimilarKline = true;
                DBManager.clickOptional(quote.extMsg, quote.iconType, quote.quoteId);
            }
            if (!quote.hasClickedComment) {
                quote.hasClickedComment = true;
                DBManager.clickOptional(quote.commentMsg, quote.iconCommentType, quote.quoteId);
            }
        });
    }

    /**
     * Replaces any open guide popup and dims the window to 0.6 alpha while it shows. Dismissing it
     * restores full alpha and saves the guide flag, so showTagDescription skips it from then on.
     */
    private void showTagDescriptionPopup() {
        if (tagDescriptionPopup != null) {
            tagDescriptionPopup.dismiss();
        }
        tagDescriptionPopup = new TagDescriptionPopup(getContext());
        tagDescriptionPopup.setOnDismissListener(() -> {
            SysUtils.setWindowsAlpha(getActivity(), 1.0f);
            if (!SharedPreferenceUtil.getBoolean(getActivity(), "key_optional_tag_guide", false)) {
                SharedPreferenceUtil.saveBoolean(getActivity(), "key_optional_tag_guide", true);
            }
        });
        tagDescriptionPopup.showBelow(tvQuoteNameHeader);
        SysUtils.setWindowsAlpha(getActivity(), 0.6f);
    }

    /**
     * Wraps each quote in a CustomExpandWrapper in the same order. As a side effect, the first
     * time a list of 10 or more is converted, a logged-out user sees the login dialog; the flag is
     * saved even when the user is logged in, so the check never repeats.
     */
    private List<CustomExpandWrapper> convertQuoteListToQuoteData(List<Quote> mCustomQuotes) {
        List<CustomExpandWrapper> expandQuotes = new ArrayList<>();
        for (Quote quote : mCustomQuotes) {
            CustomExpandWrapper expandWrapper = new CustomExpandWrapper();
            expandWrapper.quote = quote;
            expandQuotes.add(expandWrapper);
        }
        if (!ArrayUtils.isEmpty(mCustomQuotes)) {
            if (mCustomQuotes.size() >= 10) {
                if (!Util.getCustomListFirstContains10Items(getActivity())) {
                    if (!UserHelper.getInstance(getActivity()).isLogin()) {
                        SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_LoginAlert_Show");
                        showLoginDialog();
                    }
                    Util.saveCustomListFirstContains10Items(getActivity(), true);
                }
            }
        }
        return expandQuotes;
    }

    private void showLoginDialog() {
        // The dialog is attached to the top activity from the lifecycle callbacks, and nothing is
        // shown when there is none.
        final Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (topActivity == null) {
            return;
        }
        QuoteCommonDialog dialog = QuoteCommonDialog.creatDialog(topActivity)
                .setTitle("提示")
                .setMessage("登录后同步云端自选股，避免自选股丢失")
                .setLeftButtonInfo("取消", null)
                .setRightButtonInfo("去登录", view -> {
                    SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_LoginAlert_go");
                    // The right button runs the bind-phone validator and then the login validator,
                    // in the order they are added.
                    VerifyInterceptor.create()
                            .addValidator(BindPhoneValidator.create(topActivity))
                            .addValidator(LoginValidator.create(topActivity))
                            .start();
                });
        // The dialog can be closed only with its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Opens search on the stock tab. A non-null view means the add button was tapped, and only
     * that case sends the Zx_AddNoChoose event.
     */
    @OnClick(R.id.rl_custome_shares_add)
    public void onDepositClick(View view) {
        if (view != null) {
            SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_AddNoChoose");
        }
        Intent intent = new Intent();
        intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
        intent.setClass(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView. Unbinding nulls the bound views, which is why
        // the listeners check listView.
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        // Re-reads and normalizes the quote list from the arguments on every hint change, then
        // subscribes or unsubscribes to match visibility.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        mCustomQuotes = getArguments().getParcelableArrayList(KEY_QUOTE_LIST);
        quoteDataCompatible(mCustomQuotes);
        isCurrentFragment = isVisibleToUser;
        if (isVisibleToUser) {
            subscribeQuote();
        } else {
            unSubscribeQuote();
        }
    }

    @Subscribe
    public void handleQuoteNavigatorEvent(QuoteNavigatorEvent event) {
        if (getView() == null) return;
        // Navigator indices 2 and 6 mark this page as current; any other index marks it as not
        // current and stops live prices. The view check ignores events that arrive before the view
        // exists.
        if (event.index == 2 || event.index == 6) {
            isCurrentFragment = true;
            subscribeQuote();
        } else {
            isCurrentFragment = false;
            unSubscribeQuote();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Skips the change that arrives while the page first loads, when the fragment is not yet
        // resumed.
        if (!isResumed()) {//Page Load Action
            return;
        }
        popupHideFlag = hidden;
        isCurrentFragment = !hidden;
        showTagDescription();
        // Posts a navigator event that this fragment also receives: -2 leads to unsubscribing and
        // 2 to subscribing, through handleQuoteNavigatorEvent.
        if (hidden) {
            Log.d("quotesub", CustomExpandListFragment.class.getSimpleName() + hidden);
            BusProvider.getInstance().post(new QuoteNavigatorEvent(-2));
        } else {
            Log.d("quotesub", CustomExpandListFragment.class.getSimpleName() + hidden);
            BusProvider.getInstance().post(new QuoteNavigatorEvent(2));
        }
    }

    @OnClick({R.id.tv_new_price, R.id.tv_profit_range})
    public void onClick(final View view) {
        SortMaps sortMaps = SortMaps.getSortMaps(view.getId());
        if (sortMaps == null) {
            return;
        }
        if (mCurrentFiled == null || mCurrentFiled == sortMaps.mSortTypes) {
            mCurrentLevel = (mCurrentLevel + 1) % 3;
        } else {
            mCurrentLevel = 1;
        }
        mCurrentFiled = sortMaps.mSortTypes;
        // Clears both header arrows before the tapped one gets its new level; index 2 of
        // getCompoundDrawables is the right-hand drawable.
        resetLevelListDrawable();
        ((TextView) view).getCompoundDrawables()[2].setLevel(mCurrentLevel);
        sortStock(mCurrentFiled, mCurrentLevel);
        // After sorting, the list scrolls to the top and every group is collapsed, so no expanded
        // chart stays attached to a row that has moved.
        listView.setSelected(true);
        listView.setSelection(0);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.collapseGroup(i);
        }
    }

    private void resetLevelListDrawable() {
        mTvNewPrice.getCompoundDrawables()[2].setLevel(0);
        mTvProfitRange.getCompoundDrawables()[2].setLevel(0);
    }

    /**
     * Sorts the adapter's rows in place and redraws; a sort failure is logged rather than thrown.
     */
    private void sortStock(SortTypes sortType, int level) {
        try {
            QuoteSortUtil.sortField(adapter.getContent(), sortType, level, false);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d(TAG, "list sort error", e);
        }
    }

    /**
     * Builds the long-press menu for one row. Pin to top is hidden for the first row, which is
     * already at the top.
     */
    private void showEditSelfPopupWindow(int groupPos, View selfView, CustomExpandWrapper wrapper) {
        if (getActivity() == null) return;
        dismissLongPressPopupWindow();
        final Quote quote = wrapper.quote;
        try {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.view_pop_window_list_item_stock, null);
            TextView deleteView = (TextView) contentView.findViewById(R.id.tv_pop_delete);
            TextView topView = (TextView) contentView.findViewById(R.id.tv_pop_top);
            View dividerView = contentView.findViewById(R.id.tv_pop_top_divider);
            TextView editView = (TextView) contentView.findViewById(R.id.tv_pop_edit);
            topView.setVisibility(groupPos == 0 ? View.GONE : View.VISIBLE);
            dividerView.setVisibility(groupPos == 0 ? View.GONE : View.VISIBLE);
            // Each button first checks that the popup is still showing, so a click on a popup that
            // was already dismissed does nothing.
            deleteView.setOnClickListener(clickedView -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_Delete");
                if (mPopupWindow == null || !mPopupWindow.isShowing()) return;
                // Deletion waits for confirmation; the popup is closed right after the dialog
                // opens, and the captured quote is used when the user confirms.
                QuoteCommonDialog.creatDialog(getActivity())
                        .setTitle("确认删除已选股票？")
                        .setLeftButtonInfo("取消", null)
                        .setRightButtonInfo("确定", view -> {
                            CustomeQuote customeQuote = new CustomeQuote()
                                    .setInnerId(quote.Ei)
                                    .setStockCodeAndMaret(quote.quoteId, quote.marketId)
                                    .setStockName(quote.quoteName)
                                    .setDecimalDigits(quote.decimalDigits);
                            DBManager.getInstance(getActivity()).deleteCustomeShare(quote.marketId, quote.marketId + quote.quoteId);
                            mCustomQuotes.remove(quote);
                            // Removes the first wrapper with the same quote id, then stops, which
                            // also keeps the loop from going on after the list has changed.
                            for (CustomExpandWrapper expandWrapper : adapter.getContent()) {
                                if (quote.quoteId.equals(expandWrapper.quote.quoteId)) {
                                    adapter.getContent().remove(expandWrapper);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            ToastUtil.getInstance().showToast("删除自选成功！");
                            // The posted event returns to onCustomCategoriesChanged on this
                            // fragment.
                            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customeQuote));
                        }).show();
                mPopupWindow.dismiss();
            });
            topView.setOnClickListener(clickedView -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_Top");
                if (mPopupWindow == null || !mPopupWindow.isShowing()) return;
                mPopupWindow.dismiss();
                DBManager.getInstance(getActivity()).deleteCustomeShare(quote.marketType, quote.marketId, quote.marketId + quote.quoteId);
                ToastUtil.getInstance().showToast("置顶成功！");
                // Moves the quote to index 0 in both mCustomQuotes and the adapter rows so that
                // the two stay in the same order.
                mCustomQuotes.remove(quote);
                mCustomQuotes.add(0, quote);
                for (CustomExpandWrapper expandWrapper : adapter.getContent()) {
                    if (quote.quoteId.equals(expandWrapper.quote.quoteId)) {
                        adapter.getContent().remove(expandWrapper);
                        adapter.getContent().add(0, expandWrapper);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                // Type 3 makes onCustomCategoriesChanged skip the reload and upload the new order.
                BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(3));
            });
            editView.setOnClickListener(clickedView -> {
                SensorsAnalyticsData.sensorsCommonClick(getContext(),"Zx_Edit");
                if (mPopupWindow == null || !mPopupWindow.isShowing()) return;
                startActivity(new Intent(getActivity(), EditCustomeSharesActivity.class));
                mPopupWindow.dismiss();
            });
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Measuring with 0, 0 (an unspecified spec) gives the content's natural size before
            // the popup is shown.
            mPopupWindow.getContentView().measure(0, 0);
            // Offsets the popup from the row's bottom-left corner. For example, a 1080-pixel-wide
            // screen and a 400-pixel-wide popup give offx 340; a 150-pixel row and a 120-pixel
            // popup give offy 270, so the popup's bottom edge sits on the row's top edge.
            int offx = (DeviceUtils.getScreenPix(getActivity()).widthPixels - mPopupWindow.getContentView().getMeasuredWidth()) / 2;
            int offy = selfView.getHeight() + mPopupWindow.getContentView().getMeasuredHeight();
            mPopupWindow.setContentView(contentView);
            mPopupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable so that taps outside
            // the popup dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setOnDismissListener(() -> selfView.setEnabled(true));
            // The row stays disabled while its popup is up, and the dismiss listener enables it
            // again.
            selfView.setEnabled(false);
            mPopupWindow.showAsDropDown(selfView, offx, -offy);
        } catch (Exception ex) {
            Log.d(TAG, "showLongPressPopupWindow Exception", ex);
        }
    }

    /**
     * Clears the reference after dismissing, so the button handlers' null check treats the old
     * popup as gone.
     */
    private void dismissLongPressPopupWindow() {
        if (getActivity() == null) return;
        if (mPopupWindow != null) mPopupWindow.dismiss();
        mPopupWindow = null;
    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {

    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {

    }

    @Override
    public void showData(MessageType type, LoadType loadType, @NonNull FutureKlineResult result) {

    }

    @Override
    public void showError(MessageType type, LoadType loadType) {

    }

    @Override
    public void showDatas(MessageType type, LoadType loadType, @NonNull List<FutureKlineResult> resultList) {
        // Matches the presenter results against the adapter rows on a computation thread, then
        // redraws on the main thread only if at least one row changed; errors are dropped.
        Observable.just(resultList)
                .observeOn(Schedulers.computation())
                .map(result -> {
                    if (result.isEmpty()) {
                        return false;
                    }

                    if (adapter == null || ArrayUtils.isEmpty(adapter.getContent())) {
                        return false;
                    }

                    boolean isExpandedView = false;

                    for (int i = 0; i < adapter.getContent().size(); i++) {
                        Quote quote = adapter.getContent().get(i).quote;
                        for (FutureKlineResult quoteState : result) {
                            // A result matches when its instId equals market id plus quote id,
                            // such as "sh600000"; results without signal detail are skipped.
                            if (!TextUtils.equals(quote.marketId + quote.quoteId, quoteState.instId)) {
                                continue;
                            }
                            FutureKlineResult.SignalDetail signalDetail = quoteState.getSignalDetail();
                            if (signalDetail == null) {
                                continue;
                            }
                            quote.iconType = TYPE_FUTURE_KLINE;
                            // For example, a quote named "Foo" with the signal message "up" gets
                            // the extMsg "Foo up".
                            quote.extMsg = quote.quoteName + " " + signalDetail.signalMsg;
                            isExpandedView = true;
                        }
                    }
                    return isExpandedView;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isExpandedView -> {
                    if (isExpandedView) {
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                });
    }

    /**
     * Reloads from the database. If the database is empty, everything is cleared and the empty
     * layout is shown. With edit true, only the event's quote is removed, matched by market id
     * plus quote id. Otherwise the whole list is rebuilt.
     */
    private void refreshCustomDatas(boolean edit, Event.CustomCategoriesChangeEvent event) {
        List<CustomeQuote> list = DBManager.getInstance(getActivity()).queryCustomShares();
        if (ArrayUtils.isEmpty(list)) {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            mCustomQuotes.clear();
            adapter.clearContent();
        } else {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            if (edit) {
                for (Quote quote : mCustomQuotes) {
                    if (event.mCustomeQuote.stockId.equals(quote.marketId + quote.quoteId)) {
                        mCustomQuotes.remove(quote);
                        break;
                    }
                }
                for (CustomExpandWrapper expandWrapper : adapter.getContent()) {
                    if (event.mCustomeQuote.stockId.equals(expandWrapper.quote.marketId + expandWrapper.quote.quoteId)) {
                        adapter.getContent().remove(expandWrapper);
                        break;
                    }
                }
            } else {
                mCustomQuotes.clear();
                // The rebuild asks QuoteUtil for the quotes under a tag with ID 0 and code "ALL",
                // then normalizes them like the argument list.
                QuoteTag tag = new QuoteTag();
                tag.TagID = 0L;
                tag.TagName = "全部";
                tag.TagCode = "ALL";
                mCustomQuotes.addAll(QuoteUtil.convertToCustomQuote(getActivity(), tag, false, false));
                quoteDataCompatible(mCustomQuotes);
                listView.setAdapter(adapter);
                // setContent goes through convertQuoteListToQuoteData, so a reload can also show
                // the one-time login dialog.
                adapter.setContent(convertQuoteListToQuoteData(mCustomQuotes));
            }
            adapter.notifyDataSetChanged();
        }
        // Resubscribes each quote in the current list, but only if live prices were on.
        if (isQuoteSubscribed) {
            unSubscribeCustom();
            subscribeCustom();
        }
        // The AI signals are fetched again for every event except a null one or an unchecked type
        // 3 event.
        if (event == null || (!event.checked && event.type == 3)) return;
        loadStockAi();
    }

    /**
     * Uploads the whole database list as JSON through flushCustom. The order is reversed first:
     * rows A, B, C are sent as C, B, A.
     */
    private void refreshCustomEditDatas(String userName) {
        if (adapter == null) return;
        List<CustomeQuote> list = DBManager.getInstance(getActivity()).queryCustomShares();
        List<CustomFlushBean> beans = new ArrayList<>();
        for (CustomeQuote customeQuote : list) {
            CustomFlushBean bean = new CustomFlushBean();
            bean.setUsername(userName);
            bean.setMarketType(customeQuote.marketType);
            bean.setStockCode(customeQuote.stockId);
            bean.setStockName(customeQuote.quoteName);
            bean.setStockType(customeQuote.marketId);
            beans.add(bean);
        }
        Collections.reverse(beans);
        ApiFactory.getCustomShareApi().flushCustom(userName, new Gson().toJson(beans), Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomResult customResult) {

                    }
                });
    }

    /**
     * Sends the on-screen order as reversed, comma-joined ids through sortCustom. For example,
     * rows sh1 and sz2 give "sz2,sh1". An empty adapter sends nothing.
     */
    private void refreshTopDatas(String userName) {
        if (adapter == null) return;
        if (ArrayUtils.isEmpty(adapter.getContent())) return;
        List<String> topString = new ArrayList<>();
        for (CustomExpandWrapper expandWrapper : adapter.getContent()) {
            topString.add(expandWrapper.quote.marketId + expandWrapper.quote.quoteId);
        }
        Collections.reverse(topString);
        StringBuffer stockString = new StringBuffer();
        if (!ArrayUtils.isEmpty(topString)) {
            for (String string : topString) {
                stockString.append(string + ",");
            }
            stockString.deleteCharAt(stockString.length() - 1);
        }
        ApiFactory.getCustomShareApi().sortCustom(userName, stockString.toString(), Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CustomResult customResult) {

                    }
                });
    }

    /**
     * Lets a parent hide or allow the guide popup, then re-checks at once whether it should show.
     */
    public void setPopupHideFlag(boolean popupHideFlag) {
        this.popupHideFlag = popupHideFlag;
        showTagDescription();
    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent event) {
        if (event.isLogin) {
            return;
        }
        refreshCustomDatas(false, new Event.CustomCategoriesChangeEvent(4));
    }

    /**
     * Values stored in Quote.iconType; showDatas writes TYPE_FUTURE_KLINE.
     */
    public static final int TYPE_AI = 1;
    public static final int TYPE_SIMILAR_KLINE = 2;
    public static final int TYPE_COMMENT = 3;
    public static final int TYPE_FUTURE_KLINE = 4;

}
