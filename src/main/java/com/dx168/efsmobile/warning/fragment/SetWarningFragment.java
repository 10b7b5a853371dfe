/*
 * Lets the user pick a stock and save alert settings for it, with a quote header and a settings
 * list on top and a child search fragment in the same container. init picks a start route from the
 * arguments. With a stock code, it loads that stock and hides the search. Without one, it shows
 * the search first. A stock chosen from the arguments, a search event or an edit event is stored
 * in fields and rebuilds the settings list. Saving sends the checked items for that stock, then
 * finishes the activity or posts an event, depending on the route.
 */
package com.dx168.efsmobile.warning.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.warning.WarninigParam;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.JsonObjBuilder;
import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.SharedPreferenceUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UIHandler;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.WarningSettingsFactory;
import com.dx168.efsmobile.warning.widget.WarningQuoteView;
import com.dx168.efsmobile.warning.widget.WarningSettingView;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.dx168.efsmobile.widgets.dialog.MessageDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The annotation, the _nbs_trace field and the lifecycle overrides at the end hook this fragment
 * into a performance-instrumentation session; they play no part in the alert logic.
 */
@NBSInstrumented
public class SetWarningFragment extends BaseFragment {

    /**
     * The route decides what a successful save does: ROUTE_QUOTE finishes the activity and
     * ROUTE_MY_WARNING posts SwitchMyWarningEvent. init sets it, and an edit event overwrites it
     * with ROUTE_MY_WARNING.
     */
    private static final int ROUTE_QUOTE = 0;
    private static final int ROUTE_MY_WARNING = 1;
    private int startRoute;
    /**
     * Tag under which the child search fragment is added and later looked up, so
     * switchSearchFragment reuses a single instance.
     */
    private static final String TAG_SEARCH = "tag_search";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.quote_view)
    WarningQuoteView quoteView;
    @BindView(R.id.v_warnings)
    WarningSettingView setWarningView;

    @BindView(R.id.tv_save)
    TextView tvSave;
    private Unbinder unbinder;
    /**
     * Held so onDestroyView can unsubscribe pending requests; each new query or save replaces the
     * reference, so only the latest one is kept.
     */
    private Subscription queryWarningSub;
    private Subscription setWarningSub;

    /**
     * The selected stock. submitWarningSetting sends nothing unless stockCode and marketId are
     * both non-empty, and stockName is null after an edit event.
     */
    private String stockCode;
    private String stockName;
    private String userId;
    private String marketId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.SetWarningFragment", container);
        View v = inflater.inflate(R.layout.fragment_set_warning, container, false);
        unbinder = ButterKnife.bind(this, v);
        // This registration pairs with the unregister in onDestroyView, so the @Subscribe handlers
        // only run while the bound views exist.
        BusProvider.getInstance().register(this);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.SetWarningFragment");
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    private void init() {
        // The user name is read once here and reused as userId for every query and save.
        userId = UserHelper.getInstance(activity).getUserInfo().getUsername();
        quoteView.setSwitchClickedListener(() -> switchSearchFragment(true));

        Bundle bundle = getArguments();
        // Without a key_stock_code argument the screen opens on the search. With one, for example
        // "600000", the else branch hides the search and loads that stock at once.
        if (bundle == null || !bundle.containsKey("key_stock_code")) {
            startRoute = ROUTE_MY_WARNING;
            switchSearchFragment(true);
        } else {
            startRoute = ROUTE_QUOTE;
            switchSearchFragment(false);
            String stockCode = bundle.getString("key_stock_code");
            String stockName = bundle.getString("key_stock_name");
            String marketId = bundle.getString("key_market_id");
            onCategorySelected(stockCode, stockName, marketId);
        }
    }

    private void initWarninigSettingView() {
        // The list depends on market and stock, so this must run after those fields are set; it is
        // rebuilt on every stock change.
        setWarningView.setItems(WarningSettingsFactory.getSettings(marketId, stockCode), 2, false);
    }


    /**
     * Stores the stock and rebuilds the list and quote header. It then asks the server for this
     * user's saved alerts on an IO thread and feeds them into the list on the main thread.
     */
    private void onCategorySelected(String stockCode, String stockName, String marketId) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.marketId = marketId;
        initWarninigSettingView();
        quoteView.setCategory(stockCode, marketId, stockName);

        WarninigParam.QueryWarning queryWarning = new WarninigParam.QueryWarning();
        // The instrument id is market followed by code; for example, market "sh" and code "600000"
        // give "sh600000". The save request builds it the same way.
        queryWarning.inst = marketId + stockCode;
        queryWarning.market = "cn";
        queryWarning.userId = userId;
        queryWarning.serverId = Server.VARIANT.serverId;
        queryWarningSub = ApiFactory.getWarningApi()
                .queryWarning(queryWarning)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setWarningData -> {
                    // The reply can arrive after the fragment has left its activity; returning
                    // then keeps it from touching released views.
                    if (getActivity() == null) {
                        return;
                    }

                    // A reply is used only when it reports success and carries data; otherwise a
                    // toast shows the server's error text.
                    if (setWarningData.isSuccess() && setWarningData.data != null) {
                        setWarningView.feedWarningSetting(setWarningData.data);
                    } else {
                        ToastUtil.getInstance().showToast("预警设置更新失败：" + setWarningData.errorMsg);
                    }
                }, error -> {
                    ToastUtil.getInstance().showToast("预警设置更新失败");
                });

    }

    private void submitWarningSetting() {
        // Both code and market must be set. Otherwise no request is sent and a toast asks the user
        // to pick the stock again.
        if (!TextUtils.isEmpty(stockCode) && !TextUtils.isEmpty(marketId)) {
            // The checked items come from the settings view; the identity fields are then filled
            // in here from the stored stock and user.
            WarninigParam.SetWarning setWarning = setWarningView.buildWarningSettingParam();
            setWarning.inst = marketId + stockCode;
            setWarning.market = "cn";
            setWarning.userId = userId;
            setWarning.serverId = Server.VARIANT.serverId;
            setWarningSub = ApiFactory.getWarningApi()
                    .setWarning(setWarning)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (getActivity() == null) {
                            return;
                        }

                        if (result.isSuccess()) {
                            ToastUtil.getInstance().showToast("预警设置成功");
                            // The 500 ms delay lets the success toast show before the keyboard is
                            // hidden and the screen moves on. activity is checked again because it
                            // can be gone by then.
                            UIHandler.get().postDelayed(() -> {
                                if (activity == null) {
                                    return;
                                }

                                DeviceUtils.hideInputSoftFromWindowMethod(activity, tvSave);
                                if (startRoute == ROUTE_MY_WARNING) {
                                    BusProvider.getInstance().post(new WarningEvent.SwitchMyWarningEvent());
                                } else {
                                    activity.finish();
                                }
                            }, 500);
                        } else {
                            // A failure opens a dialog, not a toast, so the message stays until
                            // the user closes it.
                            showErrorDialog("保存预警失败:" + result.errorMsg);
                        }
                    }, error -> {
                        if (getActivity() == null) {
                            return;
                        }

                        showErrorDialog("保存预警失败，请重试");
                    });
        } else {
            ToastUtil.getInstance().showToast("参数异常，请重新选择股票");
        }
    }

    /**
     * Does nothing once activity is null. Otherwise it shows a one-button dialog in the child
     * fragment manager under a fixed tag.
     */
    private void showErrorDialog(String msg) {
        if (activity == null) {
            return;
        }

        new FuturesBaseDialog.Builder(activity)
                .setContent(msg)
                .setSingleButton("关闭", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show(getChildFragmentManager(), "ERROR_DIALOG");
    }

    /**
     * Opens an existing alert for editing. The search is hidden but its close button is shown.
     * Code and market are split out of the instrument id and the name is cleared. The received
     * settings then fill the list directly, with no server query.
     */
    @Subscribe
    public void onEditWarningEveent(WarningEvent.EditWarningEvent editWarningEvent) {
        if (editWarningEvent.warningResult != null) {
            startRoute = ROUTE_MY_WARNING;
            switchSearchFragment(false).setCloseBtnVisibility(View.VISIBLE);
            stockCode = QuoteUtil.getStockCodeWithouPre(editWarningEvent.warningResult.inst);
            marketId = QuoteUtil.getMarketWithCode(editWarningEvent.warningResult.inst);
            stockName = null;
            initWarninigSettingView();
            quoteView.setCategory(stockCode, marketId);

            setWarningView.feedWarningSetting(editWarningEvent.warningResult);
        }
    }

    @Subscribe
    public void onSearchSelected(WarningEvent.SelectCategoryEvent selectCategoryEvent) {
        onCategorySelected(selectCategoryEvent.stockCode, selectCategoryEvent.stockName, selectCategoryEvent.marketId);
        switchSearchFragment(false);
    }

    @Subscribe
    public void onCheckedChanged(WarningEvent.CheckedChangeEvent checkedChangeEvent) {
        tvSave.setEnabled(setWarningView.hasCheckedItem());
    }

    @Subscribe
    public void onSwitchSearch(WarningEvent.SwichSearchEvent swichSearchEvent) {
        switchSearchFragment(swichSearchEvent.isShow);
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                setWarningView.clearFocus();
                // The permission prompt is independent of the save below, which goes ahead whether
                // or not the user acts on the dialog.
                checkNotificationPermission();

                if (!setWarningView.hasCheckedItem()) {
                    ToastUtil.getInstance().showToast("请先设置预警");
                } else {
                    // An analytics event with the stock code is recorded before the request is
                    // sent.
                    SensorsAnalyticsData.track(getActivity(), "warn_save", new JsonObjBuilder().withParam("code", stockCode).build());
                    submitWarningSetting();
                }
                break;
        }
    }

    /**
     * On API 19 and later, the real notification state is read, and the dialog appears on every
     * save while notifications are off. Earlier versions cannot report that state, so a reminder
     * shows each time until the user taps the go-to-settings button, which stores key_main_guide
     * and stops further reminders.
     */
    private void checkNotificationPermission() {
        MessageDialog dialog = null;
        if (Build.VERSION.SDK_INT >= 19) {
            boolean isNotificationEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
            if (!isNotificationEnabled) {
                dialog = new FuturesBaseDialog.Builder(getActivity())
                        .setContent(String.format("您还未对“%s”开启系统消息通知权限，为避免错过消息提醒，建议您前往开启。",
                                getResources().getString(R.string.app_name)))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setLeftButton("暂不开启", (dialog1, which) -> {
                            dialog1.dismiss();
                        }).setRightButton("前往开启", (dialog1, which) -> {
                            jumpToAppDetailsSetting();
                            dialog1.dismiss();
                        }).create();
                dialog.show(getFragmentManager(), "PermissionDialog");
            }
        } else {
            //获取过指引弹框则不对应用再弹。
            boolean mainGuide = SharedPreferenceUtil.getBoolean(getActivity(), "key_main_guide", false);
            if (mainGuide) {
                return;
            }
            dialog = new FuturesBaseDialog.Builder(getActivity())
                    .setContent(String.format("请确定您已对“%s”开启系统消息通知权限，若未开通建议您前往开启。",
                            getResources().getString(R.string.app_name)))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLeftButton("已开启/暂不开启", (dialog1, which) -> {
                        dialog1.dismiss();
                    }).setRightButton("前往开启", (dialog1, which) -> {
                        jumpToAppDetailsSetting();
                        SharedPreferenceUtil.saveBoolean(getActivity(), "key_main_guide", true);
                        dialog1.dismiss();
                    }).create();

            dialog.show(getFragmentManager(), "PermissionDialog");
        }
    }

    /**
     * 跳转到应用程序详细信息界面
     */
    private void jumpToAppDetailsSetting() {
        // Opens the system app-details screen for this package, where the user can turn
        // notifications on.
        Intent i = new Intent();
        i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }


    /**
     * Finds the search fragment by tag or creates it, then shows or hides it and returns it so
     * callers can adjust it. The close button is requested only when this fragment was given
     * arguments.
     */
    private WarningSearchFragment switchSearchFragment(boolean isShow) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        WarningSearchFragment searchFragment = (WarningSearchFragment) getChildFragmentManager().findFragmentByTag(TAG_SEARCH);
        if (searchFragment == null) {
            searchFragment = new WarningSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(WarningSearchFragment.KEY_SHOW_CLOSE, getArguments() != null);
            searchFragment.setArguments(bundle);
            transaction.add(R.id.fl_fragment_container, searchFragment, TAG_SEARCH);
        }
        if (!searchFragment.isAdded()) {
            transaction.attach(searchFragment);
        }
        if (isShow) {
            transaction.show(searchFragment);
        } else {
            transaction.hide(searchFragment);
        }
        // Committing with state loss allowed lets this run from bus and network callbacks after
        // state is saved. executePendingTransactions applies the change at once, so the returned
        // fragment is already added.
        transaction.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();
        return searchFragment;
    }

    @Override
    public void onDestroyView() {
        // The quote header is reset and both requests are unsubscribed before unbinding, so late
        // replies never reach unbound views.
        quoteView.initialize();
        if (setWarningSub != null) {
            setWarningSub.unsubscribe();
        }
        if (queryWarningSub != null) {
            queryWarningSub.unsubscribe();
        }

        unbinder.unbind();
        BusProvider.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * These lifecycle overrides only wrap the super calls in instrumentation begin and end hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.SetWarningFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.SetWarningFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.warning.fragment.SetWarningFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.warning.fragment.SetWarningFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
