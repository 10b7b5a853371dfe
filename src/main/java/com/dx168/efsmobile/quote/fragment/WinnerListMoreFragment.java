/*
 * Shows a paged ranking table of one of two lists, individual stocks (type 1) or institution seats
 * (type 2), filtered by a time range chosen from a popup. newInstance stores the type and the
 * initial range in arguments. onCreate checks the type and creates the presenter, and stepAllViews
 * sets up the table and starts the first refresh. The presenter answers through the IView
 * callbacks. showDatas moves the paging state forward and feeds rows to the excel adapter, and
 * showError ends whichever loading animation is running. pageNo and mDataType are shared state:
 * refresh and the popup rewrite them, and every request reads them.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.DragonTigerStockDetailActivity;
import com.dx168.efsmobile.quote.adapter.PopListAdapter;
import com.dx168.efsmobile.quote.adapter.WinnerListSlideExcelAdapter;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.dx168.efsmobile.quote.entity.WinnersSortBean;
import com.dx168.efsmobile.quote.presenter.WinnerListMorePresenter;
import com.dx168.efsmobile.quote.widget.MaxHeightRecyclerView;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.widgets.PopwindowHelper;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

/**
 * 龙虎榜更多页面
 */
public class WinnerListMoreFragment extends BaseFragment implements OnRefreshLoadMoreListener, IView<DragonTigerStockBean> {

    /**
     * Row cap used when sizing the time-range popup once it holds seven or more items.
     */
    public static final int MAX_SHOW_NUM = 7;

    private WinnerListMorePresenter mPresenter;

    private WinnerListSlideExcelAdapter mExcelAdapter;

    private PopwindowHelper.Builder builder;
    private PopwindowHelper popWindowHelper;

    /**
     * Next page to request. It is reset to 1 on refresh and incremented after every delivered
     * batch.
     */
    public int pageNo = 1;
    public static final int pageSize = 20;

    //上榜天数类型： 1近一月，3近三月，6近六月，12近一年
    List<SingleSelectBean> singleSelectBeans = Arrays.asList(
            new SingleSelectBean(true, "近一月", 1),
            new SingleSelectBean("近三月", 3),
            new SingleSelectBean("近六月", 6),
            new SingleSelectBean("近一年", 12));

    @BindView(R.id.tv_page_title)
    TextView tvTitle;
    @BindView(R.id.exl_custom)
    ExcelLayout excelLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    private int mType;
    int mDataType = 1;
    private SingleSelectBean singleSelectBean;


    /**
     * The selection bean is stored as a Parcelable, so it survives the fragment being recreated
     * from its arguments.
     */
    public static WinnerListMoreFragment newInstance(int type, SingleSelectBean selectBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putParcelable("key_data", selectBean);

        WinnerListMoreFragment fragment = new WinnerListMoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default of -1 makes a missing type fail the range check below and throw.
            mType = bundle.getInt("key_type", -1);
            // only type 1 (individual stock list) and type 2 (institution seat tracking) are supported
            if (mType > 2 || mType < 1) {
                throw new IllegalArgumentException("type=" + mType + "can not be handled ,please check out");
            }
            singleSelectBean = bundle.getParcelable("key_data");
            if (singleSelectBean != null) {
                // The range value from the bean (1, 3, 6 or 12) replaces the default of 1 and is
                // sent with each request.
                mDataType = singleSelectBean.value;
            }
        }
        // The presenter is created after the type is validated, so it only ever receives 1 or 2
        // when arguments are present.
        mPresenter = new WinnerListMorePresenter(this, mType);

    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the views go away, which stops late results from
        // reaching views that no longer exist.
        mPresenter.onDestroy();
        super.onDestroyView();
    }


    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_winners_list_more;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        super.stepAllViews(rootView, savedInstanceState);
        // Type 1 gets the individual-stock title. Any other value that passed validation, meaning
        // 2, gets the institution title.
        tvTitle.setText(mType == 1 ? "个股上榜统计" : "机构席位追踪");
        if (singleSelectBean != null) {
            tvTime.setText(singleSelectBean.label);
        }
        // The header row's sort columns depend on the type, so the adapter must exist before
        // addTopData is called.
        mExcelAdapter = new WinnerListSlideExcelAdapter(excelLayout, false);
        if (mType == 1) {
            mExcelAdapter.addTopData(WinnersSortBean.getIndividualListSorts(), true);
        } else {
            mExcelAdapter.addTopData(WinnersSortBean.getInstitutionListSorts(), true);
        }
        progressWidget.setOnEmptyViewClickListener(view -> {
            progressWidget.showProgress();
            onRefresh(smartRefreshLayout);
        }, R.id.iv_empty_view);
        progressWidget.setOnErrorViewClickListener(view -> {
            progressWidget.showProgress();
            onLoadMore(smartRefreshLayout);
        }, R.id.tv_refresh);
        // A tap anywhere in a row opens the detail screen with that row's code, date and name. A
        // position with no model is ignored.
        mExcelAdapter.setItemClickListener((view, position, column) -> {
            DragonTigerStockBean model = mExcelAdapter.getItem(position);
            if (model == null) {
                return;
            }
            Intent intent = new Intent(activity, DragonTigerStockDetailActivity.class);
            intent.putExtra("tagCode", model.scode);
            intent.putExtra("tagDate", model.tdate);
            intent.putExtra("tagName", model.sname);
            activity.startActivity(intent);
        });
        excelLayout.getContentRecycler().setHasFixedSize(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The listener is registered before this call, so the first load and later pull gestures
        // go through the same paths.
        onRefresh(smartRefreshLayout);
    }


    @OnClick({R.id.ll_time})
    public void onViewClicked(View view) {
        showTimePop(view);
    }


    /**
     * The popup is skipped when the fragment has no activity or the popup is already showing.
     */
    private void showTimePop(View source) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (popWindowHelper != null && popWindowHelper.isShowing()) {
            return;
        }
        // The width is 112dp in pixels, for example 224px at a density of 2.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, getResources().getDisplayMetrics());
        // The list may grow to at most half the screen height, for example 960px on a 1920px-tall
        // screen.
        int screenPixHeight = (int) (DeviceUtils.getScreenPix(getActivity()).heightPixels * 0.5);
        int maxShowIndex = MAX_SHOW_NUM;
        // The builder is made only once. Later taps reuse it, so the list contents and the
        // computed height are fixed by the first show.
        if (builder == null) {
            PopListAdapter adapter = new PopListAdapter(R.layout.item_recycler_dialog);
            adapter.setDatas(singleSelectBeans);
            // The listener reads popWindowHelper only on a tap, and that field is assigned when
            // the popup is shown. Picking an entry updates the range and label, then refreshes
            // from page 1.
            adapter.setOnItemClickListener((baseRecyclerViewAdapter, view, index) -> {
                popWindowHelper.dismiss();
                SingleSelectBean lineEntity = singleSelectBeans.get(index);
                mDataType = lineEntity.value;
                tvTime.setText(lineEntity.label);
                onRefresh(smartRefreshLayout);
            });

            MaxHeightRecyclerView recyclerView = new MaxHeightRecyclerView(getActivity());
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setMaxHeight(screenPixHeight);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Measuring with zero specs gives the list's natural height, which is used as the
            // popup height when there are fewer than seven items.
            recyclerView.measure(0, 0);
            int measuredHeight = recyclerView.getMeasuredHeight();
            int height = 0;
            if (adapter.getItemCount() > 0) {
                //获取item的高度
                height = layoutManager.findViewByPosition(0).getLayoutParams().height;
            }
            int padding = DensityUtil.convertDpToPx(getActivity(), 10);
            int tempHeight = measuredHeight;
            // With the four ranges defined here this branch is not taken, so the height is the
            // measured height plus 10dp of padding.
            if (adapter.getItemCount() >= 7) {
                tempHeight = maxShowIndex * height;
            }
            // The window is dimmed to half alpha before showing and restored to full alpha on
            // dismiss.
            builder = new PopwindowHelper
                    .Builder()
                    .setWidth(width)
                    .setHeight(tempHeight + padding)
                    .setContentView(recyclerView)
                    .setBackGroundDrawable(ContextCompat.getDrawable(activity, R.drawable.pop_up_right))
                    .setOnDismissListener(() -> SysUtils.setWindowsAlpha(activity, 1))
                    .setBeforeShow(() -> SysUtils.setWindowsAlpha(activity, 0.5F));
        }
        // The x offset is the source width minus the popup width. It is negative whenever the
        // popup is wider than the anchor.
        popWindowHelper = builder.show(source, -width + source.getWidth(), 0);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Load-more requests the current pageNo, which the previous showDatas has already
        // advanced.
        mPresenter.loadData(LoadType.TYPE_LOAD_MORE, pageNo, pageSize, mDataType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        // Clearing the no-more-data flag lets load-more work again after an earlier last page.
        smartRefreshLayout.setNoMoreData(false);
        mPresenter.loadData(LoadType.TYPE_LOAD_REFRESH, pageNo, pageSize, mDataType);
    }

    @Override
    public void showLoading(MessageType msgType, LoadType loadType) {

    }

    @Override
    public void showError(MessageType msgType, LoadType loadType) {
        // The error view is shown for either load type. The matching refresh or load-more
        // animation is then finished so the layout does not stay in a loading state.
        progressWidget.showError();
        if (loadType == LoadType.TYPE_LOAD_REFRESH) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }


    @Override
    public void showData(MessageType msgType, LoadType loadType, DragonTigerStockBean data) {

    }

    @Override
    public void showDatas(MessageType msgType, LoadType loadType, List<DragonTigerStockBean> datas) {
        // A refresh shows the empty view for zero rows, otherwise the content.
        switch (loadType) {
            case TYPE_LOAD_REFRESH:
                smartRefreshLayout.finishRefresh();
                if (datas.size() == 0) {
                    progressWidget.showEmpty();
                } else {
                    progressWidget.showContent();
                }
                break;
            case TYPE_LOAD_MORE:
                // A batch smaller than pageSize marks the last page. For example, 13 rows ends
                // paging, while 20 rows allows another load-more.
                if (datas.size() < pageSize) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (!progressWidget.isContentDisplayed()) {
                    progressWidget.showContent();
                }
                break;

        }
        // pageNo advances after both refresh and load-more. After a refresh it becomes 2, so the
        // next load-more fetches the second page.
        pageNo++;
        // A refresh replaces the table's rows, and load-more appends to them.
        mExcelAdapter.addData(datas, LoadType.TYPE_LOAD_REFRESH == loadType);
    }


    @Override
    public void showEmpty(MessageType msgType, LoadType loadType) {
    }
}
