/*
 * Shows a ranked dragon-tiger list in a table, either for individual stocks (type 1) or for
 * institutional seat buying and selling (type 2), with a horizontal time-range picker above it and
 * a progress widget that switches between content, empty and error states. The type travels in the
 * fragment arguments from newInstance and is checked in onCreate. stepAllViews then wires the
 * picker, the table adapter and the presenter, and requests the first page. The presenter reports
 * back through the IView callbacks, which fill the table or change the widget state. Tapping a row
 * opens a stock detail screen, and tapping the footer opens the full list for the selected range.
 */
package com.dx168.efsmobile.quote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.activity.DragonTigerStockDetailActivity;
import com.dx168.efsmobile.quote.activity.WinnerrListMoreActivity;
import com.dx168.efsmobile.quote.adapter.SingleSelectAdapter;
import com.dx168.efsmobile.quote.adapter.SingleSelectRVDivider;
import com.dx168.efsmobile.quote.adapter.WinnerListSlideExcelAdapter;
import com.dx168.efsmobile.quote.entity.SingleSelectBean;
import com.dx168.efsmobile.quote.entity.WinnersSortBean;
import com.dx168.efsmobile.quote.presenter.WinnerListMorePresenter;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;

import java.util.Arrays;
import java.util.List;

public class WinnersListFragment extends BaseFragment implements IView<DragonTigerStockBean> {

    /**
     * These four views are assigned by view binding after the layout is inflated, so they are null
     * until stepAllViews runs.
     */
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.rv_time_range)
    RecyclerView rvTimeRange;
    @BindView(R.id.exl_custom)
    ExcelLayout excelLayout;
    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    /**
     * Every request from this class asks for pageSize rows of page pageNo, so at most five rows
     * are requested per load.
     */
    public static final int pageSize = 5;
    /**
     * Used as the default when "key_type" is missing, so a missing type falls outside 1..2 and
     * fails the range check in initData.
     */
    public static final int INVILID_VALUE = -1;
    public static final int TYPE_INDIVIDUAL_STOCKS = 1;
    public static final int TYPE_INSTITUTIONAL_SEAT_SALES_TRACKING = 2;

    private List<SingleSelectBean> singleSelectBeans;
    private WinnerListMorePresenter mPresenter;
    private WinnerListSlideExcelAdapter mExcelAdapter;
    private int mType;

    public int pageNo = 1;
    /**
     * Holds the value of the chosen time-range option; it starts at 1, the value of the option
     * that is built preselected.
     */
    int mDataType = 1;

    /**
     * The type goes into the argument Bundle rather than a field, so the framework restores it
     * when it recreates the fragment.
     */
    public static WinnersListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        WinnersListFragment fragment = new WinnersListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs here so that mType and the range options exist before stepAllViews reads
        // them.
        initData();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the views go away, while its callbacks can still find
        // them.
        mPresenter.onDestroy();
        super.onDestroyView();
    }

    private void initData(){
        Bundle bundle = getArguments();
        if (bundle != null){
            mType = bundle.getInt("key_type", INVILID_VALUE);
            // Only 1 and 2 pass; for example a type of 3, or -1 from a missing key, throws
            // IllegalArgumentException.
            if (mType < TYPE_INDIVIDUAL_STOCKS || mType > TYPE_INSTITUTIONAL_SEAT_SALES_TRACKING){
                throw new IllegalArgumentException("mType=" + mType + "is not defined in WinnersListFragment,please check out");
            }
            // Only the first option is built with the selected flag; the values 1, 3, 6 and 12 are
            // what later go into mDataType.
            singleSelectBeans = Arrays.asList(
                    new SingleSelectBean(true, "近一月", 1),
                    new SingleSelectBean("近三月", 3),
                    new SingleSelectBean("近六月", 6),
                    new SingleSelectBean("近一年", 12));

        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_winners_list;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        super.stepAllViews(view, savedInstanceState);

        tvPageTitle.setText(mType == TYPE_INDIVIDUAL_STOCKS ? "个股龙虎榜单" : "机构席位买卖追踪");

        rvTimeRange.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        SingleSelectAdapter singleSelectAdapter = new SingleSelectAdapter(singleSelectBeans);
        rvTimeRange.setAdapter(singleSelectAdapter);
        // A tap copies that option's value into mDataType and reloads, so the next request uses
        // the new range.
        singleSelectAdapter.setOnItemClickListener((View view1, int position) -> {
            mDataType = singleSelectBeans.get(position).value;
            getData();
        });
        rvTimeRange.addItemDecoration(new SingleSelectRVDivider());

        // The header columns differ by type, so the table shape follows mType.
        mExcelAdapter = new WinnerListSlideExcelAdapter(excelLayout, true);
        excelLayout.getContentRecycler().setNestedScrollingEnabled(false);
        mExcelAdapter.addTopData(mType == TYPE_INDIVIDUAL_STOCKS ?
                WinnersSortBean.getHomeIndividualSorts() :
                WinnersSortBean.getHomeInstitutionSorts(), true);

        // The presenter is created only after mExcelAdapter exists, because its callbacks write
        // into that adapter.
        mPresenter = new WinnerListMorePresenter(this, mType);
        getData();

        // The footer passes the type and the option whose isSelected flag is set; if no option is
        // flagged, the tap does nothing.
        mExcelAdapter.setOnFooterClickListener((View footer) -> {
            SingleSelectBean currentBean = getCurrentSelectBean();
            if (currentBean != null){
                WinnerrListMoreActivity.startThis(getActivity(), mType, currentBean);
            }
        });
        // Rows with no item are ignored; otherwise the stock code, trade date and name go to the
        // detail screen as extras.
        mExcelAdapter.setItemClickListener((View itemView, int row, int column) -> {
            DragonTigerStockBean stockBean = mExcelAdapter.getItem(row);
            if (stockBean == null){
                return;
            }
            Intent intent = new Intent(activity, DragonTigerStockDetailActivity.class);
            intent.putExtra("tagCode", stockBean.scode);
            intent.putExtra("tagDate", stockBean.tdate);
            intent.putExtra("tagName", stockBean.sname);
            activity.startActivity(intent);
        });

        // One listener serves both the empty and error views: it shows the spinner and repeats the
        // load with the current range.
        View.OnClickListener retryClickListener = view1 ->{
            progressWidget.showProgress();
            getData();
        };
        progressWidget.setOnEmptyViewClickListener(retryClickListener, R.id.iv_empty_view);
        progressWidget.setOnErrorViewClickListener(retryClickListener, R.id.tv_refresh);

        // Every child of the content view's parent except the content view itself gets a 10 dp
        // bottom padding and a 350 dp minimum height.
        final int margin10Dp = DensityUtil.convertDpToPx(rootView, 10);
        final int height350Dp = DensityUtil.convertDpToPx(rootView, 350);
        ViewGroup oldViewGroup = (ViewGroup) progressWidget.getContentView().getParent();
        int childCount = oldViewGroup.getChildCount();

        for (int i = 0; i < childCount; i ++){
            View v = oldViewGroup.getChildAt(i);
            if (!v.equals(progressWidget.getContentView())){
                v.setPadding(0, 0, 0, margin10Dp);
                v.setMinimumHeight(height350Dp);
            }
        }
    }

    /**
     * Returns the first option whose isSelected flag is set, or null when none is.
     */
    private SingleSelectBean getCurrentSelectBean(){
        for (SingleSelectBean bean : singleSelectBeans){
            if (bean.isSelected){

                return bean;
            }
        }
        return null;
    }

    /**
     * Every load uses TYPE_LOAD_NORMAL with the fixed page and size plus the selected range.
     */
    private void getData(){
        mPresenter.loadData(LoadType.TYPE_LOAD_NORMAL, pageNo, pageSize, mDataType);
    }


    /**
     * Single-item results are not used by this screen.
     */
    @Override
    public void showData(MessageType msg, LoadType t, DragonTigerStockBean data) {

    }

    @Override
    public void showDatas(MessageType msg, LoadType t, List<DragonTigerStockBean> datas) {
        // A non-empty list shows the table and passes the rows to the adapter; an empty list is
        // treated the same as showEmpty.
        if(datas.size() > 0){
            progressWidget.showContent();
            mExcelAdapter.addData(datas, true);
        }else {
            progressWidget.showEmpty();
        }
    }

    @Override
    public void showEmpty(MessageType msg, LoadType t) {
        progressWidget.showEmpty();
    }

    @Override
    public void showError(MessageType msg, LoadType t) {
        progressWidget.showError();
    }

    /**
     * Loading callbacks are ignored; the spinner is shown only by the retry listener.
     */
    @Override
    public void showLoading(MessageType msg, LoadType t) {

    }

}
