/*
 * Screen that fetches daily ranking groups from the BS point API when created and on each
 * pull-to-refresh, and shows them in a RecyclerView with pinned headers. Every day that has
 * entries becomes an expanded group: the parent holds the date and count, and the children are
 * that day's rank list. The requesting flag lets only one request run at a time, and the latest
 * subscription is disposed in onDestroy. Scrolling the app bar fades the title in and turns the
 * back icon from white to dark.
 */
package com.dx168.efsmobile.quote.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.base.base.BaseActivity;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.data.javabean.Parameter;
import com.nortevio.data.javabean.helper.PostParamBuilder;
import com.nortevio.data.quote.BSPointData;
import com.nortevio.data.quote.DailyBSPointData;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.pinnedheader.PinnedHeaderItemDecoration;
import com.dx168.efsmobile.information.pinnedheader.RecyclerExpandBaseAdapter;
import com.dx168.efsmobile.quote.adapter.BSPointAdapter;
import com.dx168.efsmobile.utils.ArgbEvaluatorCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belromex.library.provider.ApiFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BSPointActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private BSPointAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private Disposable disposable;
    /**
     * True from the start of loadData until the success or error callback runs. A refresh that
     * arrives in between is ignored.
     */
    private boolean requesting;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsAnalyticsData.track(this, "page_jjldxgc");
        setStatusBarColor(Color.TRANSPARENT, true);
        setContentView(R.layout.activity_bs_point);
        setTitle("特色选股");
        initView();
        loadData();
    }

    private void initView() {
        initAppBar();
        initRecyclerView();

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> loadData());

        View header = findViewById(R.id.header);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
        // The header sits under a transparent status bar, so its top margin is pushed down by the
        // status bar height.
        lp.topMargin = SysUtils.getStatusBarHeight(this);
    }

    private void initAppBar() {
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        final int blackColor = ContextCompat.getColor(this, R.color.common_text_dark);
        ArgbEvaluatorCompat evaluatorCompat = ArgbEvaluatorCompat.getInstance();

        TextView textView = (TextView) findViewById(R.id.common_toolbar_title);
        ImageView leftImageView = (ImageView) findViewById(R.id.common_toolbar_left_image_action);

        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> {
            int scrollRange = appBarLayout1.getTotalScrollRange();
            // A zero scroll range would make the fraction below divide by zero, so nothing is
            // updated.
            if (scrollRange == 0) {
                return;
            }
            // verticalOffset runs from 0 down to -scrollRange, and the second argument is true
            // while the bar is less than half collapsed. For example, range 200 with offset -60
            // gives 120 < 200 (true), while offset -120 gives 240 (false).
            setStatusBarColor(Color.TRANSPARENT, verticalOffset * -2 < scrollRange);
            // The fraction goes from 0 when expanded to 1 when collapsed; offset -60 of 200 gives
            // 0.3. It blends the title from transparent, and the icon from white, toward the dark
            // text color.
            float fraction = verticalOffset * -1f / scrollRange;
            int textColor = evaluatorCompat.evaluate(fraction, Color.TRANSPARENT, blackColor);
            textView.setTextColor(textColor);
            leftImageView.setImageTintList(ColorStateList.valueOf(evaluatorCompat.evaluate(fraction, Color.WHITE, blackColor)));
        });
        leftImageView.setOnClickListener(v -> onBackPressed());
    }

    private void initRecyclerView() {
        // Change animations are turned off right after lookup, so rows the adapter updates do not
        // cross-fade.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
        adapter = new BSPointAdapter();
        recyclerView.setAdapter(adapter);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
        AppBarLayout.ScrollingViewBehavior behavior = (AppBarLayout.ScrollingViewBehavior) lp.getBehavior();
        if (behavior != null) {
            // The list overlaps the bottom 88dp of the app bar. This step is skipped when the
            // layout assigns no behavior.
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88, getResources().getDisplayMetrics());
            behavior.setOverlayTop(offset);
        }
    }

    private void loadData() {
        // Guards against overlapping requests, such as a pull-to-refresh during the initial load.
        // Without it, the new disposable would replace one still running.
        if (requesting) {
            return;
        }
        requesting = true;
        Parameter.BSPointRequestBody requestBody = PostParamBuilder.buildBSPointRequestBody(0, 100, 5, 0);
        disposable = ApiFactory.getQuoteBSPointApi().queryBSPoint(requestBody).subscribeOn(Schedulers.newThread())
                .map(result -> {
                    List<RecyclerExpandBaseAdapter.ExpandGroupItemEntity> list;
                    if (result.isSuccess()) {
                        list = new ArrayList<>();
                        for (DailyBSPointData dailyBSPointData : (List<DailyBSPointData>) (List) result.data) {
                            BSPointData bsPointData = new BSPointData();
                            bsPointData.tradingDate = new DateTime(dailyBSPointData.tradeDay).toString("yyyy-MM-dd");
                            bsPointData.instrumentNumber = dailyBSPointData.number;
                            // Days with a zero count or no ranked entries are skipped. A response
                            // made only of such days therefore ends as an empty list.
                            if (bsPointData.instrumentNumber == 0 || ArrayUtils.isEmpty(dailyBSPointData.rankList)) {
                                continue;
                            }
                            RecyclerExpandBaseAdapter.ExpandGroupItemEntity item = new RecyclerExpandBaseAdapter.ExpandGroupItemEntity<>();
                            // Groups start expanded, so each day's entries show without a tap.
                            item.expand = true;
                            item.parent = bsPointData;
                            item.childList = dailyBSPointData.rankList;
                            list.add(item);
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                    return list;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // An empty list is handled like a failure: status 2 and an unsuccessful
                    // refresh finish, with the previous adapter data left in place.
                    if (ArrayUtils.isEmpty(list)) {
                        adapter.updateStatus(2);
                        refreshLayout.finishRefresh(false);
                    } else {
                        adapter.updateStatus(1);
                        adapter.setData(list);
                        refreshLayout.finishRefresh(true);
                    }
                    // The flag is cleared here and in the error callback so the next refresh can
                    // run.
                    requesting = false;
                }, throwable -> {
                    adapter.updateStatus(2);
                    refreshLayout.finishRefresh(false);
                    requesting = false;
                });
    }

    private void unDispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from touching the adapter and refresh layout after the
        // activity is gone.
        unDispose();
        super.onDestroy();
    }

}
