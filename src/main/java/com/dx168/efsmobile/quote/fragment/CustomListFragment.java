/*
 * Shows the user's watch list of stocks as a sortable table and keeps each row current. Saved
 * stocks are read and wrapped into rows, and each one is subscribed to the quote service. Two
 * background requests add signal messages and risk levels to the rows. A list of keys kept in the
 * same order as the adapter data maps each quote update to its row. Event-bus messages rebuild the
 * table, remove rows or move them to the top, and sync the saved order to the cloud for logged-in
 * users. The table can switch to a landscape full-screen mode by hiding every surrounding view.
 */
package com.dx168.efsmobile.quote.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.CustomFlushBean;
import com.nortevio.data.CustomStockBean;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.quote.FutureKlineResult;
import com.nortevio.data.quote.RiskCondition;
import com.nortevio.data.quote.StockInfoForRisk;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.LifecycleCallBacks;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.search.SearchActivity;
import com.dx168.efsmobile.information.search.SearchTypeEnum;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.activity.EditCustomeSharesActivity;
import com.dx168.efsmobile.quote.adapter.CustomExcelAdapter;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.quote.entity.CustomWrapper;
import com.dx168.efsmobile.quote.entity.RankSortBean;
import com.dx168.efsmobile.quote.widget.QuoteCommonDialog;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.utils.validator.BindPhoneValidator;
import com.dx168.efsmobile.utils.validator.LoginValidator;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.otto.Subscribe;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;
import com.belromex.library.provider.ApiFactory;
import com.belromex.library.provider.CustomShareApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomListFragment extends BaseFragment {

    private static final String TAG = CustomListFragment.class.getSimpleName();

    /**
     * Built in init and shared by subscribe, unSubscribe and the visibility callbacks, so all
     * quote subscriptions for the list go through this one instance.
     */
    private AbstractQuoteListener quoteListener;

    @BindView(R.id.rl_title)
    ViewGroup rlExlTitle;

    @BindView(R.id.exl_custom)
    ExcelLayout exlCustomList;

    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.iv_port_toggle)
    ImageView ivPortToggle;
    @BindView(R.id.iv_land_toggle)
    ImageView ivLandToggle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Last snapshot read from storage by QuoteUtil.queryCustomStocks; it is replaced on every feed
     * or refresh.
     */
    private ArrayList<CustomStockBean> customStocks;
    private CustomExcelAdapter exlAdapter;
    /**
     * Keys of the form marketId + stockCode, kept in the same order as the adapter data. An
     * entry's index is the data index that quote updates, deletes and pins look up. Every path
     * that reorders or removes adapter data must change this list the same way.
     */
    private ArrayList<String> indexArr;
    /**
     * Holds the visibility each sibling view had before landscape mode hid it, so portrait mode
     * can put back the earlier state instead of making everything visible.
     */
    private ArrayMap<View, Integer> visibleMap;

    /**
     * Held so onDestroyView can cancel in-flight requests whose map step writes into adapter rows.
     */
    private Subscription riskConditionSub;
    private Subscription futureKSub;

    private Unbinder unbinder;

    /**
     * At most one long-press menu at a time; dismissCustomEditPopup sets it back to null, and the
     * menu's click handlers test it before acting.
     */
    private PopupWindow customEditPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bus registration here is paired with the unregister in onDestroyView. Without that
        // pair, events could arrive after the views are unbound.
        View root = inflater.inflate(R.layout.fragment_custom_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        BusProvider.getInstance().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The fragment may be created while the activity is in landscape. exlAdapter is still null at
     * that point, so switchOrientation relies on its own null checks to skip the adapter calls.
     */
    private void init() {
        if (!SysUtils.isPort(activity)) {
            switchOrientation(false);
        }
        indexArr = new ArrayList<>();

        exlAdapter = new CustomExcelAdapter(activity, exlCustomList);

        // The header columns come from RankSortBean; their indices are the topIndex values used in
        // sorting.
        List<RankSortBean> topList = RankSortBean.getCustomData();
        exlAdapter.addTopData(topList, true);
        exlAdapter.setItemClickListener((view, position, topIndex) -> {
            Log.d(TAG, "ItemClickListener: position = " + position + ", top index = " + topIndex);
            // A position of -1 with a valid topIndex means a header cell was tapped. Tapping the
            // same column again cycles it: sortUp false, then sortUp true, then no sort (index
            // -1). Tapping a new column starts at sortUp false. For example, three taps on column
            // 2 give (2,false), (2,true) and then (-1), and -1 is passed on to sortCustomDatas.
            if (position == -1 && topIndex != -1) {
                if (topIndex == exlAdapter.getSortIndex()) {
                    if (!exlAdapter.isSortUp()) {
                        exlAdapter.setSortUp(true);
                    } else {
                        exlAdapter.setSortUp(false);
                        exlAdapter.setSortIndex(-1);
                        topIndex = -1;
                    }
                } else {
                    exlAdapter.setSortIndex(topIndex);
                    exlAdapter.setSortUp(false);
                }
                exlAdapter.notifyChangedTop();
                sortCustomDatas(topIndex);
            } else {
                // A row tap in portrait toggles the detail panel below that row. In landscape, or
                // for any other click shape, the row opens the quote detail page.
                if (SysUtils.isPort(activity) && position != -1 && topIndex == -1) {
                    int currExpandPosition = exlAdapter.getExpandPosition();
                    // The expand view sits right after its row, so its index is the row's data
                    // index plus one. For example, tapping data row 3 gives expand position 4, and
                    // tapping the same row again removes it.
                    int expandPosition = 1 + exlAdapter.convertListIndexToDataIndex(position);//expand position在数据集的index中，需要+1
                    if (currExpandPosition == expandPosition) {
                        exlAdapter.removeExpandView();
                    } else {
                        exlAdapter.addExpandView(expandPosition);
                    }
                } else {
                    int dataIndex = exlAdapter.convertListIndexToDataIndex(position);
                    exlAdapter.jumpToQuoteDetail(dataIndex);
                }
            }
        });
        exlAdapter.setLongClickListener(position -> {
            Log.d(TAG, "LongClickListener: position = " + position);
            CustomWrapper item = exlAdapter.getItem(position);
            if (item == null) {
                Log.w(TAG, "LongClickListener: can't find data at position " + position);
            } else {
                // The row's view holder is only used as the anchor for the popup. If the row is
                // scrolled off screen there is no holder, so no menu is shown.
                RecyclerView.ViewHolder holder = exlCustomList.getContentRecycler().findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    showCustomEditPopup(position, holder.itemView, item);
                } else {
                    Log.w(TAG, "LongClickListener: can't find holder at position " + position);
                }
            }
        });
        quoteListener = new AbstractQuoteListener() {
            @Override
            public void onReceive(QuoteWrap quoteWrap) {
                // Quote callbacks are moved onto the UI thread before the adapter is touched,
                // because they change a row model and notify the table.
                UIHandler.get().post(() -> {
                    if (!quoteWrap.isDataComplete()) {
                        return;
                    }
                    //找到对应的位置，更新对应的数据模型
                    String exchange = quoteWrap.getExchangeID();
                    String stockCode = quoteWrap.getInstrumentID();

                    // A stock no longer in indexArr gives -1 here. The update is then dropped when
                    // getItem returns null below.
                    int dataIndex = indexArr.indexOf(exchange + stockCode);

                    int position = exlAdapter.convertDataIndexToListIndex(dataIndex);
                    CustomWrapper item = exlAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Only the quote part of the wrapper is replaced, so signal and risk fields
                    // written by the other requests are kept.
                    item.customQuote = quoteWrap;
                    exlAdapter.notifyChangedItem(position);

                });
            }
        };
        feedCustomData();
    }

    /**
     * Reads the saved stocks and builds the table, or shows the empty layout when there are none.
     */
    private void feedCustomData() {
        // Removing the old subscriptions first keeps a repeated feed from leaving stale or doubled
        // subscriptions on the shared listener.
        QuoteService.getInstance().unSubscribe(quoteListener);

        customStocks = QuoteUtil.queryCustomStocks(activity);
        boolean isEmpty = customStocks.size() == 0;
        updateCustomListVisible(!isEmpty);
        if (isEmpty) {
            //自选列表为空
            SensorsAnalyticsData.track(getActivity(), "zx_empty");
            return;
        }

        SensorsAnalyticsData.track(activity, "android_zx_size", new JsonObjBuilder()
                .withParam("a_zx_size", customStocks != null ? customStocks.size() : 0)
                .build());
        buildListAndQueryTag(customStocks);
    }

    /**
     * Turns the stock list into rows, rebuilds indexArr in the same order and subscribes each
     * stock. It then starts the signal and risk requests and checks the login prompt. Because the
     * adapter is filled first, the later map steps find rows to annotate.
     */
    private void buildListAndQueryTag(List<CustomStockBean> data) {
        indexArr.clear();
        List<CustomWrapper> dataList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            CustomStockBean customStock = data.get(i);

            CustomWrapper item = new CustomWrapper();
            item.customStock = customStock;
            dataList.add(item);
            indexArr.add(customStock.marketId + customStock.stockCode);
            QuoteService.getInstance().subscribe(customStock.marketId, customStock.stockCode, quoteListener);

        }
        exlAdapter.addData(dataList, true);
        // Risk levels are only requested when the risk sweep setting is on. Signal messages are
        // always requested.
        if (Util.isRiskSweepEnabled(activity)) {
            loadRiskCondition(data);
        }
        loadFutureK(data);
        judgeShowLoginGuideDialog(data);
    }

    /**
     * 判断是否需要弹出登录弹窗
     */
    private void judgeShowLoginGuideDialog(List<CustomStockBean> data) {
        // The prompt is shown at most once per stored flag. It appears only for logged-out users
        // whose list has reached 10 stocks: 9 stocks return here, while 10 or more go on unless
        // the flag is already saved.
        if (UserHelper.getInstance().isLogin()) {
            return;
        }

        if (ArrayUtils.isEmpty(data)) {
            return;
        }

        if (data.size() < 10) {
            return;
        }

        if (Util.getCustomListFirstContains10Items(activity)) {
            return;
        }

        //弹出登录的Dialog
        SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_LoginAlert_Show");
        showLoginDialog();

        // The flag is saved after showing, so every later rebuild returns at the check above.
        Util.saveCustomListFirstContains10Items(activity, true);
    }

    private void showLoginDialog() {
        // The dialog is attached to the activity on top of the stack rather than this fragment's
        // host. Nothing is shown if there is no such activity.
        Activity topActivity = LifecycleCallBacks.getTopActivity();
        if (topActivity == null) {
            return;
        }

        QuoteCommonDialog creatDialog = QuoteCommonDialog.creatDialog(topActivity);
        QuoteCommonDialog quoteCommonDialog = creatDialog.setTitle("提示")
                .setMessage("登录后同步云端自选股，避免自选股丢失").setLeftButtonInfo("取消", null)
                .setRightButtonInfo("去登录", new QuoteCommonDialog.OnButtonClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_LoginAlert_go");
                        // The validators run in the order they are added: phone binding first,
                        // then login.
                        VerifyInterceptor.create()
                                .addValidator(BindPhoneValidator.create(topActivity))
                                .addValidator(LoginValidator.create(topActivity))
                                .start();
                    }
                });
        // The dialog can only be closed with its buttons, not by back or an outside tap.
        quoteCommonDialog.setCancelable(false);
        quoteCommonDialog.setCanceledOnTouchOutside(false);
        quoteCommonDialog.show();
    }

    /**
     * Requests a signal for each stock and stores the text on the matching rows. Rows are matched
     * by comparing marketId + stockCode with the returned instId.
     */
    private void loadFutureK(List<CustomStockBean> data) {
        final StringBuilder params = new StringBuilder();
        for (CustomStockBean customStockBean : data) {
            // Stocks in the AHZSECTOR market are left out of the request.
            if ("AHZSECTOR".equals(customStockBean.marketId)) {
                continue;
            }
            params.append(customStockBean.marketId);
            params.append(customStockBean.stockCode);
            params.append(",");
        }

        // Drops the trailing comma, so two stocks give "SH1,SZ2" rather than "SH1,SZ2,". If every
        // stock is skipped, an empty instId is sent.
        if (params.length() > 0) {
            params.deleteCharAt(params.length() - 1);
        }

        futureKSub = ApiFactory.getFutureKlineApi().queryFutureKlineByList(new HashMap<String, Object>() {
            {
                put("instId", params.toString());
            }
        }).subscribeOn(Schedulers.io()).map(result -> {
            boolean success = false;
            if (result.data != null) {
                List<CustomWrapper> chartMobileList = exlAdapter.getData();
                for (FutureKlineResult futureKline : result.data) {
                    for (CustomWrapper customWrapper : chartMobileList) {
                        if (TextUtils.equals(customWrapper.customStock.marketId + customWrapper.customStock.stockCode, futureKline.instId)) {
                            FutureKlineResult.SignalDetail signalDetail = futureKline.getSignalDetail();
                            if (signalDetail == null) {
                                continue;
                            }
                            // The stored text is the stock name, a space, then the signal message.
                            // Results without a signal detail leave the row unchanged.
                            customWrapper.futureKLineMsg = customWrapper.customStock.stockName + " " + signalDetail.signalMsg;
                        }
                    }
                }
                // Success only depends on data being present, even if no row matched. Errors are
                // ignored in the empty error handler.
                success = true;
            }
            return success;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(success -> {
            if (success && exlAdapter != null) {
                exlAdapter.notifyChangedAll();
            }
        }, throwable -> {
        });
    }

    /**
     * Only stocks that MarketUtil counts as common stocks are sent. They go as a JSON array of
     * market and code pairs, and each returned ishigh value is copied onto the row with the same
     * market and stock code.
     */
    private void loadRiskCondition(List<CustomStockBean> data) {
        List<StockInfoForRisk> dataList = new ArrayList<>();
        for (CustomStockBean customStock : data) {
            if (MarketUtil.isCommonStock(customStock.marketId, customStock.stockCode)) {
                dataList.add(new StockInfoForRisk(customStock.marketId, customStock.stockCode));
            }
        }
        String json = new Gson().toJson(dataList);
        riskConditionSub = ApiFactory.getRiskTreeApi().queryRiskConditionList(json).subscribeOn(Schedulers.io())
                .map(result -> {
                    boolean success = false;
                    if (result.data != null) {
                        List<CustomWrapper> chartMobileList = exlAdapter.getData();
                        for (RiskCondition riskCondition : result.data) {
                            for (CustomWrapper customWrapper : chartMobileList) {
                                if (TextUtils.equals(customWrapper.customStock.marketId, riskCondition.market)
                                        && TextUtils.equals(customWrapper.customStock.stockCode, riskCondition.stockcode)) {
                                    customWrapper.riskLevel = riskCondition.ishigh;
                                }
                            }
                        }
                        success = true;
                    }
                    return success;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success && exlAdapter != null) {
                        exlAdapter.notifyChangedAll();
                    }
                }, throwable -> {
                });
    }

    /**
     * Sorts a copy of the rows by the chosen header column and direction, then replaces the
     * adapter data. indexArr is rebuilt in the new order so that later quote updates still find
     * their rows.
     */
    private void sortCustomDatas(int topIndex) {
        List<CustomWrapper> oldList = exlAdapter.getData();
        if (oldList == null) {
            return;
        }
        // The expand panel's position is tied to the old row order, so it is removed before rows
        // move.
        exlAdapter.removeExpandView();

        List<CustomWrapper> newList = new ArrayList<>(oldList);
        Collections.sort(newList, new CustomWrapper.CustomComparator(exlAdapter.getTopItem(topIndex), exlAdapter.isSortUp()));

        indexArr.clear();
        for (int pos = 0; pos < newList.size(); pos++) {
            CustomWrapper customeQuoteWrapper = newList.get(pos);
            CustomStockBean customeQuote = customeQuoteWrapper.customStock;
            indexArr.add(customeQuote.marketId + customeQuote.stockCode);

        }
        exlAdapter.addData(newList, true);
    }

    private void updateCustomListVisible(boolean isListVisible) {
        if (!isListVisible) {
            emptyLayout.setVisibility(View.VISIBLE);
            exlCustomList.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            exlCustomList.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onCustomCategoriesChanged(Event.CustomCategoriesChangeEvent event) {
        // An event with a quote and checked false removes one row in place. Any other event except
        // type 3 rebuilds the table. Type 3 is skipped here because the pin handler in this
        // fragment has already moved the row locally.
        if (event == null) return;

        boolean isDelete;
        boolean customUnCheckedFlag = event.mCustomeQuote != null && !event.checked;
        if (customUnCheckedFlag) {
            isDelete = true;
            refreshCustomDatas(isDelete, event);
        } else if (event.type != 3) {
            if (exlAdapter != null) {
                exlAdapter.removeExpandView();
            }
            isDelete = false;
            refreshCustomDatas(isDelete, event);
        }

        // Cloud sync below only runs when a user name is present: type 2 uploads the full list and
        // type 3 uploads the new order.
        String userName = UserHelper.getInstance().getUserInfo().getUsername();

        if (TextUtils.isEmpty(userName)) {
            return;
        }
        //自选股管理，刷新云端自选股数据
        if (event.type == 2) {
            refreshCustomEditDatas(userName);
        }
        //置顶，刷新云端自选股数据
        if (event.type == 3) {
            refreshTopDatas(userName);
        }
    }

    /**
     * @param delete：是否删除自选股
     * @param event：自选股信息
     */
    private void refreshCustomDatas(boolean delete, Event.CustomCategoriesChangeEvent event) {
        // Storage is read again so the empty check reflects the change. The in-place delete below
        // still works on indexArr and the adapter data.
        customStocks = QuoteUtil.queryCustomStocks(activity);
        if (!ArrayUtils.isEmpty(customStocks)) {
            emptyLayout.setVisibility(View.GONE);
            exlCustomList.setVisibility(View.VISIBLE);

            if (delete) {
                // The quote's stockId is the lookup key against the marketId + stockCode entries.
                // When it is not found, nothing is removed, but the table is still notified.
                int dataIndex = indexArr.indexOf(event.mCustomeQuote.stockId);
                if (dataIndex >= 0) {
                    indexArr.remove(event.mCustomeQuote.stockId);
                    exlAdapter.getData().remove(dataIndex);

                    //如果删除的是expandView所对应的数据项，直接删除expandView
                    //如果删除的项位于expandView所在项的上面，需要更新expandPosition
                    int listIndex = exlAdapter.convertDataIndexToListIndex(dataIndex);
                    // If the removed row owned the open panel, the panel is closed. If the removed
                    // row was above it, the panel position moves up by one to stay under its own
                    // row.
                    if (listIndex == exlAdapter.getExpandPosition() - 1) {
                        exlAdapter.removeExpandView();
                    } else if (dataIndex < exlAdapter.getExpandPosition()) {
                        exlAdapter.setExpandPosition(exlAdapter.getExpandPosition() - 1);
                    }
                }
            } else {
                buildListAndQueryTag(customStocks);
            }
            exlAdapter.notifyChangedAll();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            exlCustomList.setVisibility(View.GONE);
            // With no stocks left, the panel is closed and the adapter is given an empty list, so
            // no old rows stay bound.
            exlAdapter.removeExpandView();
            exlAdapter.addData(new ArrayList<>(), true);
        }
    }

    /**
     * 点击置顶后，刷新服务器端置顶操作排序
     */
    private void refreshTopDatas(String userName) {
        // Sends the saved stock ids, in reverse of the order storage returns them, as one
        // comma-joined string. For example, stored [A,B,C] gives "C,B,A". The reply and any error
        // are ignored.
        DBManager dbManager = DBManager.getInstance(activity);
        List<CustomeQuote> customeQuoteList = dbManager.queryCustomShares();
        Collections.reverse(customeQuoteList);
        StringBuffer stringBuffer = new StringBuffer();
        if (!ArrayUtils.isEmpty(customeQuoteList)) {
            for (CustomeQuote customStock : customeQuoteList) {
                stringBuffer.append(customStock.stockId + ",");
            }
            // Removes the trailing comma. This only runs when at least one stock was added.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        CustomShareApi api = ApiFactory.getCustomShareApi();
        api.sortCustom(userName, stringBuffer.toString(), Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
        }, throwable -> {
        });
    }

    /**
     * Uploads the whole list from storage as JSON, one entry per stock tagged with the user name,
     * reversed like refreshTopDatas. The reply and any error are ignored.
     */
    private void refreshCustomEditDatas(String userName) {
        DBManager dbManager = DBManager.getInstance(getActivity());
        List<CustomeQuote> customeQuoteList = dbManager.queryCustomShares();
        List<CustomFlushBean> customFlushBeanList = new ArrayList<>();
        for (CustomeQuote customStock : customeQuoteList) {
            CustomFlushBean customFlushBean = new CustomFlushBean();
            customFlushBean.setUsername(userName);
            customFlushBean.setMarketType(customStock.marketType);
            customFlushBean.setStockCode(customStock.stockId);
            customFlushBean.setStockName(customStock.quoteName);
            customFlushBean.setStockType(customStock.marketId);
            customFlushBeanList.add(customFlushBean);
        }
        Collections.reverse(customFlushBeanList);
        CustomShareApi api = ApiFactory.getCustomShareApi();
        String customList = new Gson().toJson(customFlushBeanList);
        api.flushCustom(userName, customList, Server.VARIANT.serverId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    /**
     * Builds the long-press menu over the pressed row with delete, pin and manage actions. Each
     * action first checks that this popup is still showing, so a tap after dismissal does nothing.
     */
    private void showCustomEditPopup(int position, View anchor, CustomWrapper item) {
        if (getActivity() == null) {
            return;
        }
        dismissCustomEditPopup();
        final CustomStockBean stockBean = item.customStock;
        try {
            View popupLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_pop_window_list_item_stock, null);
            TextView popDelete = (TextView) popupLayout.findViewById(R.id.tv_pop_delete);
            TextView popTop = (TextView) popupLayout.findViewById(R.id.tv_pop_top);
            View popDivider = popupLayout.findViewById(R.id.tv_pop_top_divider);
            TextView popEdit = (TextView) popupLayout.findViewById(R.id.tv_pop_edit);

            // Pin is hidden for the first row, which is already at the top. It is also hidden
            // while a column sort is active, because the displayed order then comes from the
            // comparator.
            int visibility = (position == 0 || exlAdapter.getSortIndex() >= 0) ? View.GONE : View.VISIBLE;
            popTop.setVisibility(visibility);
            popDivider.setVisibility(visibility);

            //删除按钮
            popDelete.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Delete");
                    if (customEditPopup != null && customEditPopup.isShowing()) {
                        QuoteCommonDialog quoteCommonDialog = QuoteCommonDialog.creatDialog(getActivity());
                        QuoteCommonDialog curDialog = quoteCommonDialog.setTitle("确认删除已选股票？")
                                .setLeftButtonInfo("取消", null)
                                .setRightButtonInfo("确定", new QuoteCommonDialog.OnButtonClickListener() {
                                    @SensorsDataInstrumented
                                    @Override
                                    public void onClick(View v) {
                                        // The quote object only carries identity for the change
                                        // event. The stored entry is deleted by market and
                                        // marketId + stockCode. Posting the event sends it to
                                        // onCustomCategoriesChanged in this fragment, where the
                                        // delete path removes the row.
                                        CustomeQuote customeQuote = new CustomeQuote()
                                                .setStockCodeAndMaret(stockBean.stockCode, stockBean.marketId)
                                                .setStockName(stockBean.stockName);

                                        DBManager.getInstance(getActivity()).deleteCustomeShare(stockBean.marketId, stockBean.marketId + stockBean.stockCode);
                                        ToastUtil.getInstance().showToast("删除自选成功！");
                                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customeQuote));
                                    }
                                });
                        curDialog.show();
                        // The menu closes as soon as the confirm dialog opens, so the dialog
                        // stands alone.
                        dismissCustomEditPopup();
                    }
                }
            });
            //置顶按钮
            popTop.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Top");
                    if (customEditPopup != null && customEditPopup.isShowing()) {
                        customEditPopup.dismiss();
                        // Deleting and saving the entry again re-inserts it, which is how the new
                        // order is stored. Its create time and add price are passed back
                        // unchanged.
                        DBManager.getInstance(getActivity()).deleteCustomeShare(stockBean.marketId, stockBean.marketId + stockBean.stockCode);
                        DBManager.getInstance(getActivity()).saveCustomeShare(stockBean.marketId + stockBean.stockCode, stockBean.stockName, stockBean.marketId, stockBean.createTime, stockBean.addPrice);
                        ToastUtil.getInstance().showToast("置顶成功！");

                        int dataIndex = indexArr.indexOf(stockBean.marketId + stockBean.stockCode);
                        // indexArr is moved in step with the adapter data (remove, then insert at
                        // 0). This keeps quote updates mapped to the right rows after the pin.
                        indexArr.remove(dataIndex);
                        indexArr.add(0, stockBean.marketId + stockBean.stockCode);
                        //自选股列表置顶
                        int listIndex = exlAdapter.convertDataIndexToListIndex(dataIndex);
                        // Before the move: if the pinned row owns the open panel, the panel goes
                        // to position 1, just under the new first row. If the pinned row lies
                        // above the panel, the panel position is reduced by one before the row is
                        // removed.
                        boolean pinExpanded = listIndex == exlAdapter.getExpandPosition() - 1;
                        if (listIndex < exlAdapter.getExpandPosition() - 1) {
                            exlAdapter.setExpandPosition(exlAdapter.getExpandPosition() - 1);
                        }
                        exlAdapter.getData().remove(dataIndex);
                        exlAdapter.addData(0, item);
                        if (pinExpanded) {
                            exlAdapter.setExpandPosition(1);
                        }
                        // The event built with 3 skips the rebuild in onCustomCategoriesChanged
                        // and triggers the cloud order sync.
                        BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(3));
                        dismissCustomEditPopup();
                    }
                }
            });
            //管理按钮
            popEdit.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_Edit");
                    if (customEditPopup != null && customEditPopup.isShowing()) {
                        startActivity(new Intent(getActivity(), EditCustomeSharesActivity.class));
                        dismissCustomEditPopup();
                    }
                }
            });
            customEditPopup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            // The content is measured with no limits so its size is known before it is shown. For
            // example, on a 1080-pixel screen a 400-pixel menu gets x offset 340, which centres
            // it. With a 150-pixel row and a 120-pixel menu, the y offset is -270, which places it
            // above the row.
            customEditPopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xOffset = (DeviceUtils.getScreenPix(getActivity()).widthPixels - customEditPopup.getContentView().getMeasuredWidth()) / 2;
            int yOffseth = anchor.getHeight() + customEditPopup.getContentView().getMeasuredHeight();
            customEditPopup.setContentView(popupLayout);
            customEditPopup.setOutsideTouchable(true);
            // A background drawable is set so the outside-touchable setting can close the popup on
            // outside taps.
            customEditPopup.setBackgroundDrawable(new ColorDrawable());
            customEditPopup.setOnDismissListener(() -> {
                anchor.setEnabled(true);
            });
            // The row stays disabled while its menu is open and is re-enabled by the dismiss
            // listener.
            anchor.setEnabled(false);

            customEditPopup.showAsDropDown(anchor, xOffset, -yOffseth); // 显示在条目上方，水平居中
        } catch (Exception e) {
            Log.d(TAG, "showLongPressPopupWindow Exception", e);
        }
    }

    private void dismissCustomEditPopup() {
        if (getActivity() == null) {
            return;
        }
        if (customEditPopup != null) {
            customEditPopup.dismiss();
        }
        // Clearing the field makes the isShowing guards in the menu handlers fail once the menu is
        // gone.
        customEditPopup = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled first, so their callbacks do not notify a table whose
        // views are about to be unbound.
        if (futureKSub != null) {
            futureKSub.unsubscribe();
        }
        if (riskConditionSub != null) {
            riskConditionSub.unsubscribe();
        }
        QuoteService.getInstance().unSubscribe(quoteListener);
        BusProvider.getInstance().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onLoginResultEvent(MeEvent.LoginEvent loginEvent) {
        // The footer is refreshed on every login change. A logout also rebuilds the list from
        // storage, using an event built with 4, which is neither a delete nor a pin.
        if (exlAdapter != null) {
            //刷新底部按钮
            exlAdapter.notifyFooter();
        }

        if (!loginEvent.isLogin) {
            refreshCustomDatas(false, new Event.CustomCategoriesChangeEvent(4));
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // Quotes are subscribed again for every row that has a stock when the fragment becomes
        // visible. onFragmentInvisible drops them, so updates only flow while the list is on
        // screen.
        if (exlAdapter.getData() == null) {
            return;
        }

        for (CustomWrapper item : exlAdapter.getData()) {
            if (item.customStock == null) {
                continue;
            }
            QuoteService.getInstance().subscribe(item.customStock.marketId, item.customStock.stockCode, quoteListener);
        }
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        QuoteService.getInstance().unSubscribe(quoteListener);
    }

    @OnClick({R.id.tv_add_custom, R.id.iv_port_toggle, R.id.iv_land_toggle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_custom:
                SensorsAnalyticsData.sensorsCommonClick(getContext(), "Zx_AddNoChoose");

                // Opens search on its stock tab so the user can add a first stock.
                Intent intent = new Intent();
                intent.putExtra("tab_index", SearchTypeEnum.Stock.getIndex());
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_port_toggle:
                switchOrientation(false);
                break;
            case R.id.iv_land_toggle:
                switchOrientation(true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void switchOrientation(boolean toLand) {
        if (toLand) {
            SensorsAnalyticsData.sensorsCommonClick(activity, "zx_landscreen");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ivLandToggle.setVisibility(View.GONE);
            ivPortToggle.setVisibility(View.VISIBLE);

            changeOuterViewVisible(getView(), View.GONE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            params.leftMargin = (int) getResources().getDimension(R.dimen.common_padding_h);
            tvTitle.setLayoutParams(params);
            if (exlAdapter != null) {
                exlAdapter.removeExpandView();
                exlAdapter.setIsLandAndNotify(true);
            }
        } else {
            SensorsAnalyticsData.sensorsCommonClick(activity, "zx_verticalscape");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ivLandToggle.setVisibility(View.VISIBLE);
            ivPortToggle.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
            params.leftMargin = 0;
            tvTitle.setLayoutParams(params);
            if (exlAdapter != null) {
                exlAdapter.setIsLandAndNotify(false);
            }

            changeOuterViewVisible(getView(), View.VISIBLE);
            if (visibleMap != null) {
                visibleMap.clear();
            }
        }
    }

    /**
     * 改变外层容器的可见性
     */
    private void changeOuterViewVisible(View view, int visibility) {
        if (view == null) {
            return;
        }

        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup ctvParent = (ViewGroup) parent;
            // The walk stops at the content container, so views outside the activity's own layout
            // are never changed.
            if (ctvParent.getId() == android.R.id.content) {
                return;
            }
            for (int i = 0; i < ctvParent.getChildCount(); i++) {
                View childView = ctvParent.getChildAt(i);
                if (childView != view) {
                    if (visibility != View.VISIBLE) {
                        if (visibleMap == null) {
                            visibleMap = new ArrayMap<>();
                        }
                        visibleMap.put(childView, childView.getVisibility());
                        childView.setVisibility(visibility);
                    } else {
                        childView.setVisibility(visibleMap != null && visibleMap.containsKey(childView) ? visibleMap.get(childView) : visibility);
                    }
                }
            }
            // While the view is hidden, a page listener returns a ViewPager parent to the page it
            // was on, so a swipe cannot leave the full-screen list. The listener is kept in the
            // pager's tag so the restore pass can find and remove it.
            if (parent instanceof ViewPager) {
                final ViewPager vpParent = (ViewPager) parent;
                if (visibility != View.VISIBLE) {
                    final int currentItem = vpParent.getCurrentItem();
                    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            vpParent.setCurrentItem(currentItem);
                        }
                    };
                    vpParent.setTag(R.id.view_pager_listener, onPageChangeListener);
                    vpParent.addOnPageChangeListener(onPageChangeListener);
                } else {
                    Object tag = vpParent.getTag(R.id.view_pager_listener);
                    if (tag != null && tag instanceof ViewPager.OnPageChangeListener) {
                        vpParent.removeOnPageChangeListener((ViewPager.OnPageChangeListener) tag);
                    }
                }
            }
            changeOuterViewVisible(ctvParent, visibility);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public boolean handleBack() {
        // In landscape, back returns to portrait and consumes the event instead of leaving the
        // screen.
        if (!SysUtils.isPort(activity)) {
            switchOrientation(false);
            return true;
        } else {
            return super.handleBack();
        }
    }
}
