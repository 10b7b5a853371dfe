/*
 * Shows the signed-in user's warnings in a list, loaded from the warning API, and lets the user
 * edit or delete each row. onCreateView binds the views, registers on the event bus and calls
 * initView, which reads the username, wires retry and pull-to-refresh, builds the list and starts
 * the first load. Each load ends in showContent or showError, which switch the progress widget
 * between content, empty and error states. Deleting asks for confirmation and removes the row
 * locally on success, while editing only posts a bus event. onDestroyView unregisters, cancels
 * pending requests and unbinds the views.
 */
package com.dx168.efsmobile.warning.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.warning.QueryWarningResult;
import com.nortevio.data.warning.WarningResult;
import com.nortevio.data.warning.WarninigParam;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.ToastUtil;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.adapter.MyWarningsAdapter;
import com.dx168.efsmobile.widgets.dialog.FuturesBaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.otto.Subscribe;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the adapter's click listener, so each row's edit and delete buttons call back into
 * this fragment.
 */
@NBSInstrumented
public class MyWarningFragment extends BaseFragment implements MyWarningsAdapter.FunctionClickedListener {
    /**
     * Bound views are set in onCreateView and set to null again by unbind in onDestroyView.
     */
    @BindView(R.id.rc_warnings)
    RecyclerView rcWarnings;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;
    /**
     * The pull-to-refresh wraps the empty view; pulling it only reloads, and setRefreshing ends
     * the refresh animation.
     */
    @BindView(R.id.swipe_container_empty_view)
    SmartRefreshLayout swipeRefreshLayoutEmptyView;

    private Unbinder unbinder;
    private MyWarningsAdapter adapter;
    /**
     * Kept so onDestroyView can cancel requests that are still running.
     */
    private Subscription queryWarningSub, deleteWarningSub;
    /**
     * Read once when the view is created and sent as userId by both the query and the delete.
     */
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tracing begin and end calls bracket view creation.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment", container);
        View view = inflater.inflate(R.layout.fragment_my_warning, container, false);
        // Must run before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; without it onRefreshEveent never receives
        // SwitchMyWarningEvent.
        BusProvider.getInstance().register(this);
        initView();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment");
        return view;
    }

    private void initView() {
        // getUserInfo() must return a user here, or this line throws during view creation.
        userId = UserHelper.getInstance().getUserInfo().getUsername();
        initProgressWidget();
        initRcView();
        // Runs last because the load result uses the adapter and the progress widget set up above.
        loadData();
    }

    private void initProgressWidget() {
        // The retry button lives inside the progress widget; it shows the spinner again before
        // reloading.
        progressWidget.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
            progressWidget.showProgress();
            onRefresh();
        });
        swipeRefreshLayoutEmptyView.setOnRefreshListener(refreshLayout -> onRefresh());
    }

    private void initRcView() {
        adapter = new MyWarningsAdapter(activity);
        adapter.setFunctionClickedListener(this);
        // The divider height is 10 dp converted to pixels, e.g. 30 px at a density of 3.
        rcWarnings.addItemDecoration(new RecyclerViewDivider(activity,
                0,
                (int) DensityUtil.dp2px(activity.getResources(), 10),
                activity.getResources().getColor(R.color.waring_bg_color)));
        rcWarnings.setLayoutManager(new LinearLayoutManager(activity));
        rcWarnings.setAdapter(adapter);
    }

    private void loadData() {
        WarninigParam.AllWarning warning = new WarninigParam.AllWarning();
        warning.userId = this.userId;
        warning.serverId = Server.VARIANT.serverId;

        // Each load cancels the previous query before replacing the stored subscription, so
        // onDestroyView cancels any query still running. The request runs on the io scheduler and
        // the result is delivered on the main thread because it updates views.
        if (queryWarningSub != null) {
            queryWarningSub.unsubscribe();
        }
        queryWarningSub = ApiFactory.getWarningApi()
                .queryAllWarnings(warning)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(queryWarningResult -> {
                    // A response that is not a success shows the server's errorMsg, while network
                    // or parsing failures reach the throwable branch and show generic text.
                    if (queryWarningResult.isSuccess()) {
                        showContent(queryWarningResult.datas);
                    } else {
                        showError("查询失败：" + queryWarningResult.errorMsg);
                    }
                }, throwable -> {
                    showError("查询失败，请稍后再试");
                });
    }

    @Override
    public void onEditClicked(QueryWarningResult queryWarningResult) {
        // The edit is handled by whatever subscribes to EditWarningEvent; this fragment only
        // forwards the row.
        BusProvider.getInstance().post(new WarningEvent.EditWarningEvent(queryWarningResult));
    }

    @Override
    public void onDeleteClicked(String name, QueryWarningResult queryWarningResult, int position) {

        new FuturesBaseDialog
                .Builder(activity)
                .setContent(String.format("确认删除“%s”的全部预警条件？", TextUtils.isEmpty(name) ? queryWarningResult.inst : name))
                .setLeftButton("取消", (dialog, v) -> dialog.dismiss())
                .setRightButton("确定", (dialog, v) -> {
                    // The dialog is passed on so it stays open while the request runs and is
                    // dismissed only when the request ends.
                    deleteItem(queryWarningResult.inst, queryWarningResult.market, position, dialog);
                })
                .create()
                .show(getChildFragmentManager(), "DeleteDialog");
    }

    private void deleteItem(String inst, String market, int position, Dialog dialog) {
        WarninigParam.DeleteWarning deleteWarning = new WarninigParam.DeleteWarning();
        deleteWarning.inst = inst;
        deleteWarning.market = market;
        deleteWarning.userId = this.userId;
        deleteWarning.serverId = Server.VARIANT.serverId;
        // This subscription replaces the stored one, so onDestroyView cancels only the latest
        // delete.
        deleteWarningSub = ApiFactory.getWarningApi()
                .deleteWarning(deleteWarning)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WarningResult>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext on success; dismissing in both terminal callbacks
                        // closes the dialog whatever the result.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance().showToast("删除失败，请稍候再试");
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(WarningResult warningResult) {
                        if (warningResult.isSuccess()) {
                            // The position was captured when the button was clicked; if removing
                            // it leaves 0 rows, e.g. deleting the last one, the empty state is
                            // shown.
                            if (adapter.removeItem(position) == 0) {
                                progressWidget.showEmpty();
                            }
                        } else {
                            ToastUtil.getInstance().showToast("删除失败: " + warningResult.errorMsg);
                        }
                    }
                });
    }

    @Subscribe
    public void onRefreshEveent(WarningEvent.SwitchMyWarningEvent event) {
        onRefresh();
    }

    /**
     * Ends any pull-to-refresh before switching to the error state.
     */
    private void showError(String error) {
        setRefreshing(false);
        progressWidget.setErrorText(error, R.id.tv_progress_error_text);
        progressWidget.showError();
    }

    private void showContent(List<QueryWarningResult> queryWarningResults) {
        setRefreshing(false);
        // A null list and an empty list both show the empty state and clear the old rows, so a
        // reload that returns nothing leaves no stale entries.
        if (queryWarningResults != null && !queryWarningResults.isEmpty()) {
            progressWidget.showContent();
            adapter.setData(queryWarningResults);
        } else {
            progressWidget.showEmpty();
            adapter.clearData();
        }
    }

    /**
     * Public so other code can trigger a reload; it just reruns loadData.
     */
    public void onRefresh() {
        loadData();
    }

    // Finishes the empty view's pull-to-refresh after a short delay; the flag is not used.
    private void setRefreshing(boolean showRefresh) {
        // Finishes only when the empty view is showing, since the refresh layout wraps that view,
        // and waits 500 ms first.
        getView().postDelayed(() -> {
            if (progressWidget != null && progressWidget.isEmptyViewDisplayed()) {
                swipeRefreshLayoutEmptyView.finishRefresh();
            }
        }, 500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
        // Stops the adapter's quote updates along with this fragment's own requests.
        adapter.unSubscribeQuote();
        if (queryWarningSub != null) {
            queryWarningSub.unsubscribe();
        }
        if (deleteWarningSub != null) {
            deleteWarningSub.unsubscribe();
        }
        // Unbinding comes after the cancellations so no late callback touches views that are
        // already null.
        unbinder.unbind();
    }

    /**
     * Tracing handle; the lifecycle overrides below only wrap the super calls with tracing hooks.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment");
        super.onResume();

        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment");
        super.onStart();

        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dx168.efsmobile.warning.fragment.MyWarningFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
