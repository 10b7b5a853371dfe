/*
 * Shows one module of a focus page: an optional banner image, a subtitle row, an update time and a
 * list of information items inside a pull-to-refresh layout with a state widget. stepAllViews
 * binds the views. parseArgument relies on those bindings to read STOCK_PAGE into recommendModule,
 * set up the adapter and refresh listener, and style the empty state for that module. The fragment
 * loads nothing itself: both refresh paths are forwarded to a parent TodayFocusFragment. Results
 * come in through the public setData, setBannerData, showEmpty and showError, each of which
 * settles the widget state and finishes any running pull-to-refresh.
 */
package com.dx168.efsmobile.information.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.ProgressWidget;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.adapter.RecyclerViewDivider;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.information.adapter.ItemInformationCommonAdapter;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class TodayFocusDetailFragment extends AbsFrag {
    private ItemInformationCommonAdapter mAdapter;

    private LinearLayout llSubTitle;
    private TextView tvSubTitle;
    private TextView tvUpdateTime;
    private RecyclerView rvMain;
    private ProgressWidget progressWidget;
    private TextView tvEmpty;
    private ImageView ivEmpty;
    private View viewTopDivider;
    private SmartRefreshLayout smartRefreshLayout;
    private RoundedImageView todayFocusRoundedImageView;

    /**
     * Module index from STOCK_PAGE. Values 0 to 3 choose the empty-state styling in parseArgument;
     * any other value leaves the layout defaults.
     */
    private int recommendModule;

    public int getRecommendModule() {
        return recommendModule;
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.fragment_today_focus_detail;
    }

    @Override
    protected void stepAllViews(View view, Bundle state) {
        progressWidget = (ProgressWidget) view.findViewById(R.id.progress_widget);
        llSubTitle = (LinearLayout) view.findViewById(R.id.ll_sub_title);
        tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        tvUpdateTime = (TextView) view.findViewById(R.id.tv_update_time);
        rvMain = (RecyclerView) view.findViewById(R.id.rv_main);
        viewTopDivider = view.findViewById(R.id.view_top_divider);
        smartRefreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);
        todayFocusRoundedImageView = (RoundedImageView)view.findViewById(R.id.today_focus_roundedimageview);
    }

    @Override
    protected void parseArgument(Bundle state) {
        // Must run first: it assigns tvEmpty and ivEmpty, which the switch below uses.
        initProgressWidget();
        //设置宽高比
        todayFocusRoundedImageView.setRatio(0.47058824f);
        Bundle args = state;
        // The passed bundle is read as the arguments. A missing STOCK_PAGE key gives module 0.
        recommendModule = args.getInt("STOCK_PAGE", 0);
        // Load-more is turned off, so only pull-down refresh can fire. It is forwarded through
        // loadPullToRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            loadPullToRefresh();
        });
        rvMain.setNestedScrollingEnabled(false);
        RecyclerViewDivider divider = new RecyclerViewDivider(activity, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_info_divider));
        rvMain.addItemDecoration(divider);
        mAdapter = new ItemInformationCommonAdapter(activity);
        mAdapter.setSensorFromKey("zx_today_list");
        rvMain.setAdapter(mAdapter);
        // The params can be null, so each case checks them before changing the top margin of the
        // empty text.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvEmpty.getLayoutParams();
        switch (recommendModule) {
            // Module 0 hides the subtitle and uses the plain empty image with a 36dp top margin.
            // Modules 1 to 3 show a subtitle, a calendar image, a 10dp margin and text naming when
            // updates start.
            case 0:
                if(params!= null) {
                    params.setMargins(0, (int) SysUtils.dp2px(activity, 36), 0, 0);
                    tvEmpty.setLayoutParams(params);
                }
                ViewUtils.setVisibility(tvSubTitle, View.GONE);
                ViewUtils.setImageResource(ivEmpty, R.drawable.iv_load_empty);
                DataHelper.setText(tvEmpty, "暂无详情");
                break;
            case 1:
                if(params!= null) {
                    params.setMargins(0,(int)SysUtils.dp2px(activity,10),0,0);
                    tvEmpty.setLayoutParams(params);
                }
                ViewUtils.setVisibility(tvSubTitle, View.VISIBLE);
                ViewUtils.setImageResource(ivEmpty, R.drawable.ic_calendar);
                DataHelper.setText(tvSubTitle, "盘前你要看");
                DataHelper.setText(tvEmpty, "7:00开始更新 敬请期待!");
                break;
            case 2:
                if(params!= null) {
                    params.setMargins(0,(int)SysUtils.dp2px(activity,10),0,0);
                    tvEmpty.setLayoutParams(params);
                }
                ViewUtils.setVisibility(tvSubTitle, View.VISIBLE);
                ViewUtils.setImageResource(ivEmpty, R.drawable.ic_calendar);
                DataHelper.setText(tvSubTitle, "盘中你还要看");
                DataHelper.setText(tvEmpty, "9:00开始更新 敬请期待!");
                break;
            case 3:
                if(params!= null) {
                    params.setMargins(0,(int)SysUtils.dp2px(activity,10),0,0);
                    tvEmpty.setLayoutParams(params);
                }
                ViewUtils.setVisibility(tvSubTitle, View.VISIBLE);
                ViewUtils.setImageResource(ivEmpty, R.drawable.ic_calendar);
                DataHelper.setText(tvSubTitle, "盘后别忘了看");
                DataHelper.setText(tvEmpty, "15:00开始更新 敬请期待!");
                break;
        }
    }

    private void initProgressWidget() {
        tvEmpty = (TextView) progressWidget.findViewById(R.id.tv_empty_view);
        ivEmpty = (ImageView) progressWidget.findViewById(R.id.iv_empty_view);
        // The retry button inside the widget's error view goes through loadRefresh, the same path
        // as the parent's normal reload.
        ViewUtils.setOnClickListener(progressWidget.findViewById(R.id.tv_refresh), view -> {
            loadRefresh();
        });
    }

    /**
     * Only a normal load changes the UI: it shows the progress view and clears the update time.
     * Other load types fall through the switch untouched.
     */
    public void showLoading(LoadType loadType) {
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                //state view
                if (progressWidget != null) {
                    progressWidget.showProgress();
                }
                DataHelper.setText(tvUpdateTime, "", 0);
                break;
        }
    }

    /**
     * The call is forwarded only when the parent is a TodayFocusFragment; under any other parent
     * it does nothing.
     */
    public void loadRefresh() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TodayFocusFragment) {
            ((TodayFocusFragment) parentFragment).loadRefresh();
        }
    }

    @Override
    public void loadPullToRefresh() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TodayFocusFragment) {
            ((TodayFocusFragment) parentFragment).loadPullToRefresh();
        }
    }

    /**
     * The refresh finishes as failed and the list is cleared. If the banner is visible, the widget
     * stays in the content state so the banner remains on screen, and only the divider is hidden.
     * Otherwise the error view replaces everything.
     */
    public void showError(boolean show) {
        ViewUtils.setVisibility(llSubTitle, show ? View.VISIBLE : View.GONE);
        hideRefresh(false);
        if (ViewUtils.isVisible(todayFocusRoundedImageView)) {
            if(progressWidget != null) {
                progressWidget.showContent();
            }
            ViewUtils.setVisibility(viewTopDivider, View.GONE);
        } else {
            if(progressWidget != null)
                progressWidget.showError();
        }
        DataHelper.setText(tvUpdateTime, "", 0);
        if(mAdapter != null)
            mAdapter.clear(true);
    }

    /**
     * Same flow as showError, except the refresh finishes as successful and the widget's empty
     * view is shown when no banner is visible.
     */
    public void showEmpty(boolean show) {
        ViewUtils.setVisibility(llSubTitle, show ? View.VISIBLE : View.GONE);
        hideRefresh(true);
        if (ViewUtils.isVisible(todayFocusRoundedImageView)) {
            if(progressWidget != null) {
                progressWidget.showContent();
            }
            ViewUtils.setVisibility(viewTopDivider, View.GONE);
        } else {
            if(progressWidget != null)
                progressWidget.showEmpty();
        }
        DataHelper.setText(tvUpdateTime, "", 0);
        if(mAdapter != null)
            mAdapter.clear(true);
    }

    /**
     * Expects a non-empty list, which setData ensures, because the update time is taken from the
     * first item. A blank formatted time leaves the label empty rather than showing the suffix
     * alone.
     */
    private void showContent(List<InformationCommonBean> list, boolean show) {
        ViewUtils.setVisibility(llSubTitle, show ? View.VISIBLE : View.GONE);
        hideRefresh(true);
        if(progressWidget != null) {
            progressWidget.showContent();
        }
        ViewUtils.setVisibility(viewTopDivider, View.VISIBLE);
        String createTime = DateUtil.formatHomeNewsPublishTime(list.get(0).createTime);
        DataHelper.setText(tvUpdateTime, TextUtils.isEmpty(createTime) ? "" : createTime + "更新");
        if(mAdapter != null)
            mAdapter.setItems(list, true);
    }

    /**
     * Finishes only a refresh that is in progress, passing whether the load succeeded. Calls made
     * after a non-pull load change nothing.
     */
    public void hideRefresh(final boolean isSuccess) {
        post(() -> {
            if (smartRefreshLayout != null) {
                if (smartRefreshLayout.isRefreshing()) {//如果列表在刷新数据
                    smartRefreshLayout.finishRefresh(isSuccess);
                }
            }
        });
    }

    /**
     * The single entry point for list results: a null or empty list goes to showEmpty, anything
     * else to showContent. In both paths, show controls whether the subtitle row is visible.
     */
    public void setData(final List<InformationCommonBean> list, boolean show) {
        if (ArrayUtils.isEmpty(list)) {
            showEmpty(show);
        } else {
            showContent(list, show);
        }
    }

    public void setBannerData(List<DxActivity> activities) {
        // Only the first activity is used. A null or empty list, or an item without an image,
        // hides the banner.
        final DxActivity activity = ArrayUtils.isEmpty(activities) ? null : activities.get(0);
        String imageUrl = activity == null ? null : activity.img;
        if (TextUtils.isEmpty(imageUrl)) {
            ViewUtils.setVisibility(todayFocusRoundedImageView, View.GONE);
        } else {
            ViewUtils.setVisibility(todayFocusRoundedImageView, View.VISIBLE);
            if (todayFocusRoundedImageView != null) {
                // A placeholder drawable is built first and then used as both the placeholder and
                // the error image of the load.
                DefaultDrawableCreator.getInstance().get(todayFocusRoundedImageView, 0.5f, drawable -> {
                    GlideApp.with(TodayFocusDetailFragment.this).load(imageUrl).placeholder(drawable).error(drawable).into(todayFocusRoundedImageView);
                });
                ViewUtils.setOnClickListener(todayFocusRoundedImageView, view -> {
                    // Inside this listener, activity means the banner item, while this.activity is
                    // the fragment's own field that the local name shadows.
                    if (UrlUtil.isSchemeUrl(activity.url)) {
                        NavigateUtil.handleSchemeJump(this.activity, activity.url);
                    } else {
                        // Any url that is not a scheme link is processed by UrlUtil and opened in
                        // a web view, with share data taken from the banner item.
                        String url = UrlUtil.newUrlWithTokenAgentEnv(this.activity, activity.url);
                        ShareData data = new ShareData(activity.shareTitle, activity.shareContent, url, activity.shareImg);
                        startActivity(WebViewActivity.buildIntent(this.activity, url, activity.title, data));
                    }
                });
            }
        }
        // Ends in the content state whenever the widget exists, so a banner result replaces the
        // progress view even before list data arrives.
        if (progressWidget != null) {
            progressWidget.showContent();
        }
    }
}
