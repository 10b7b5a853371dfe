/*
 * Shows stock entries from a dragon-tiger rank in a three-column grid that never scrolls by
 * itself, with new rows supplied from outside through refreshData. newInstance stores only the
 * rank type's int in the arguments. onViewCreated builds the grid and its adapter over the
 * plateRankBeans list first, and only then reads the type back. The fragment registers with the
 * event bus when its view is created and unregisters when that view is destroyed. The remaining
 * lifecycle overrides wrap the superclass calls in tracing hooks.
 */
package com.dx168.efsmobile.quote.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nortevio.base.base.BaseFragment;
import com.nortevio.data.information.DragonTigerHSSZRank;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.adapter.DragonTigerGridAdapter;
import com.dx168.efsmobile.quote.enums.PlateRankType;
import com.dx168.efsmobile.trade.holding.view.ProgressWidget;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public class DragonTigerGridViewFragment extends BaseFragment {

    private static final String TAG = DragonTigerGridViewFragment.class.getSimpleName();

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_widget)
    ProgressWidget progressWidget;

    /**
     * Holds the int read from the arguments: 1 until initData runs, or the INDUSTRY type's value
     * if the argument is missing.
     */
    private int typeValue = 1;

    private static final String TYPE = "type";

    private PlateRankType plateRankType;

    private DragonTigerGridAdapter DragonTigerGridAdapter;

    /**
     * Starts empty and becomes the adapter's backing list in initView.
     */
    ArrayList<DragonTigerHSSZRank.StockListBean> plateRankBeans = new ArrayList<>();

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_dragon_tiger_grid_content;
    }

    /**
     * Only the type's int goes into the Bundle, so the fragment can be rebuilt from its arguments;
     * a null plateRankType throws here.
     */
    public static DragonTigerGridViewFragment newInstance(PlateRankType plateRankType) {
        DragonTigerGridViewFragment fragment = new DragonTigerGridViewFragment();
        final Bundle args = new Bundle();
        args.putInt(TYPE, plateRankType.getType());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新列表数据
     */
    public void refreshData(ArrayList<DragonTigerHSSZRank.StockListBean> stockListBeans) {
        // Depends on initView having created the adapter, so call this only after onViewCreated.
        DragonTigerGridAdapter.refreshData(stockListBeans);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid setup does not use the type, so the adapter already exists before initData
        // reads the arguments.
        initView();
        initData();
    }

    private void initData() {
        if (getArguments() != null) {
            // Without a stored type this falls back to INDUSTRY, and getFromType maps the int back
            // to the enum.
            typeValue = getArguments().getInt(TYPE, PlateRankType.INDUSTRY.getType());
            plateRankType = PlateRankType.getFromType(typeValue);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment", container);
        // Registered here and unregistered in onDestroyView, so each created view is paired with
        // exactly one unregister.
        BusProvider.getInstance().register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment");
        return view;
    }

    private void initView() {
        // With vertical scrolling turned off the grid lays out every row in place; with a span of
        // 3, seven items take three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        DragonTigerGridAdapter = new DragonTigerGridAdapter(plateRankBeans, getActivity());

        recyclerView.setAdapter(DragonTigerGridAdapter);

        // Content is shown right away, before any data arrives, so the grid starts out empty.
        progressWidget.showContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bus no longer delivers events to a fragment whose view is gone.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the superclass work falls inside the traced
        // span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The current visibility is passed along so the pause can be recorded against whether the
        // fragment was on screen.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dx168.efsmobile.quote.widget.DragonTigerGridViewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
