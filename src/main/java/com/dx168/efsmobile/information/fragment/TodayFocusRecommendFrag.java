/*
 * Shows a banner image above a list of at most three recommended articles, plus a "more" link that
 * opens TodayFocusActivity. parseArgument wires the views that stepAllViews looked up, so it
 * relies on stepAllViews running first. It then creates two FocusPresenter instances: one for the
 * banner, skipped when Variant.needHideBottomTab() is true, and one for the list. Each presenter
 * reports back through IFocusView callbacks. The list callbacks also reshape the banner's corners:
 * only the top two are rounded while the list is shown, and all four when the list is hidden.
 * reloadHZInfo refreshes both presenters, and onDestroy releases them.
 */
package com.dx168.efsmobile.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.base.AbsFrag;
import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.DxActivity;
import com.nortevio.data.information.RecommendArticle;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.home.widget.roundedimageview.RoundedImageView;
import com.dx168.efsmobile.information.InfoReloadImpl;
import com.dx168.efsmobile.information.TodayFocusActivity;
import com.dx168.efsmobile.information.adapter.ItemTodayFocusRecommendAdapter;
import com.dx168.efsmobile.information.presenter.FocusPresenter;
import com.dx168.efsmobile.information.view.IFocusView;
import com.dx168.efsmobile.share.ShareData;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.utils.Variant;
import com.dx168.efsmobile.webview.UrlUtil;
import com.dx168.efsmobile.webview.WebViewActivity;

import java.util.List;

/**
 * The fragment is itself the IFocusView for the article list; banner results go to a separate
 * anonymous IFocusView built in requestTodayFocusBanner.
 */
public class TodayFocusRecommendFrag extends AbsFrag implements IFocusView<RecommendArticle>, InfoReloadImpl {

    private AppCompatTextView tvMore;
    private RoundedImageView ivBanner;
    private RecyclerView rvTodayFocusRecommend;
    /**
     * Pixel radius, computed once in parseArgument and reused for every banner corner update.
     */
    private float cornerRadius;
    private ItemTodayFocusRecommendAdapter itemTodayFocusRecommendAdapter;
    /**
     * Stays null when the banner is skipped, which is why reloadHZInfo and onDestroy null-check
     * it.
     */
    private FocusPresenter presenterBanner;
    private FocusPresenter presenterList;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_today_focus_recommend;
    }

    @Override
    protected void stepAllViews(View rootView, Bundle savedInstanceState) {
        tvMore = (AppCompatTextView) rootView.findViewById(R.id.tv_more);
        ivBanner = (RoundedImageView) rootView.findViewById(R.id.iv_banner);
        rvTodayFocusRecommend = (RecyclerView) rootView.findViewById(R.id.rv_today_focus_recommend);
    }

    @Override
    protected void parseArgument(Bundle savedInstanceState) {
        // SysUtils.dp2px is called with 5 on the host activity; the result is kept in
        // cornerRadius.
        cornerRadius = SysUtils.dp2px(activity, 5);

        // Taps on "more" record the zx_today_more event before opening TodayFocusActivity.
        ViewUtils.setOnClickListener(tvMore, v -> {
            SensorsAnalyticsData.track(getActivity(), "zx_today_more");

            Intent intent = new Intent(activity, TodayFocusActivity.class);
            startActivity(intent);
        });

        rvTodayFocusRecommend.setLayoutManager(new LinearLayoutManager(activity));
        itemTodayFocusRecommendAdapter = new ItemTodayFocusRecommendAdapter(activity);

        rvTodayFocusRecommend.setAdapter(itemTodayFocusRecommendAdapter);

        // When needHideBottomTab() is true, no banner presenter exists and ivBanner keeps whatever
        // visibility the layout gave it.
        if(!Variant.needHideBottomTab()) {
            requestTodayFocusBanner();
        }

        // The list presenter reports to this fragment; onCreated is called right after
        // construction, as with the banner presenter.
        presenterList = new FocusPresenter(this, MessageType.TYPE_TODAY_FOCUS_RECOMMEND);
        presenterList.onCreated();
    }

    private void requestTodayFocusBanner() {
        // Every callback of this anonymous view touches only ivBanner; callbacks it does not need
        // are left empty.
        presenterBanner = new FocusPresenter(new IFocusView<DxActivity>() {
            @Override
            public void showData(MessageType type, LoadType loadType, DxActivity activity) {

            }

            @Override
            public void showDatas(MessageType type, LoadType loadType, List<DxActivity> mList) {
                // Only the first DxActivity is used; an empty list gives a null activity.
                final DxActivity activity = ArrayUtils.isEmpty(mList) ? null : mList.get(0);
                final String url = activity != null ? activity.img : null;

                // A null activity or an empty img both hide the banner and return before any click
                // listener is set.
                if(TextUtils.isEmpty(url)) {
                    ViewUtils.setVisibility(ivBanner, View.GONE);
                    return;
                }

                ViewUtils.setVisibility(ivBanner, View.VISIBLE);

                final String bannerUrl = url;

                // Glide runs inside the callback so the drawable from DefaultDrawableCreator,
                // built for ivBanner with 0.5f, can serve as both placeholder and error image.
                DefaultDrawableCreator.getInstance().get(ivBanner, 0.5f, drawable ->{
                    // The qualified field is needed here because the local variable activity
                    // shadows the fragment's activity field.
                    GlideApp.with(TodayFocusRecommendFrag.this.activity)
                            .load(bannerUrl)
                            .placeholder(drawable)
                            .error(drawable)
                            .into(ivBanner);
                });

                // A scheme URL goes to NavigateUtil; any other URL opens in WebViewActivity.
                ViewUtils.setOnClickListener(ivBanner, v -> {
                    SensorsAnalyticsData.track(getActivity(), "zx_today_banner_dj");

                    if (UrlUtil.isSchemeUrl(activity.url)) {
                        //scheme跳转
                        NavigateUtil.handleSchemeJump(TodayFocusRecommendFrag.this.activity, activity.url);
                    } else {
                        // The rewritten URL feeds both the page and ShareData, so the shared link
                        // matches the opened one.
                        final String urlS = UrlUtil.newUrlWithTokenAgentEnv(TodayFocusRecommendFrag.this.activity, activity.url);
                        ShareData shareData = new ShareData(activity.shareTitle, activity.shareContent, urlS, activity.shareImg);

                        startActivity(WebViewActivity.buildIntent(TodayFocusRecommendFrag.this.activity, urlS, activity.title, shareData));
                    }
                });
            }

            @Override
            public void showData(MessageType type, LoadType loadType, List<DxActivity> mList, boolean hasMore) {

            }

            @Override
            public void showLoading(MessageType type, LoadType loadType) {

            }

            @Override
            public void showEmpty(MessageType type, LoadType loadType) {
                // An empty banner result hides the banner.
                ViewUtils.setVisibility(ivBanner, View.GONE);
            }

            @Override
            public void showEmpty(MessageType type, LoadType loadType, boolean loadMore) {

            }

            @Override
            public void showError(MessageType type, LoadType loadType) {
                // Only a failed first load hides the banner; a failed refresh keeps the banner
                // already shown, and other load types do nothing.
                switch (loadType) {
                    case TYPE_LOAD_NORMAL:
                        ViewUtils.setVisibility(ivBanner, View.GONE);
                        break;
                    case TYPE_LOAD_REFRESH:
                        break;
                }
            }

            @Override
            public Context getContext() {
                // No local named activity is in scope here, so this returns the fragment's
                // activity field.
                return activity;
            }
        }, MessageType.TYPE_FOCUS_AD);

        presenterBanner.onCreated();
    }

    @Override
    public void showData(MessageType type, LoadType loadType, RecommendArticle recommendArticle) {

    }

    @Override
    public void showDatas(MessageType type, LoadType loadType, List<RecommendArticle> mList) {
        // Re-shows the list in case an earlier empty or error callback hid it.
        ViewUtils.setVisibility(rvTodayFocusRecommend, View.VISIBLE);
        // The count is capped at three: a list of 5 becomes subList(0, 3), and a list of 2 becomes
        // subList(0, 2).
        itemTodayFocusRecommendAdapter.setItems(mList.subList(0, ArrayUtils.getSize(mList) <= 3 ? ArrayUtils.getSize(mList) : 3), true);

        // With the list visible, only the top-left and top-right corners of the banner are
        // rounded.
        setCornerRadius(ivBanner, cornerRadius, cornerRadius, 0f, 0f);
    }

    @Override
    public void showData(MessageType type, LoadType loadType, List<RecommendArticle> mList, boolean hasMore) {

    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {

    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {
        // With no list shown, the banner gets all four corners rounded.
        ViewUtils.setVisibility(rvTodayFocusRecommend, View.GONE);
        setCornerRadius(ivBanner, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType, boolean loadMore) {

    }

    @Override
    public void showError(MessageType type, LoadType loadType) {
        // This mirrors the banner handling: a failed first load hides the list and rounds all
        // banner corners, while a failed refresh leaves the current items in place.
        switch (loadType) {
            case TYPE_LOAD_NORMAL:
                ViewUtils.setVisibility(rvTodayFocusRecommend, View.GONE);
                setCornerRadius(ivBanner, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                break;
            case TYPE_LOAD_REFRESH:
                break;
        }
    }

    @Override
    public void reloadHZInfo() {
        // Each presenter is checked separately because the banner one exists only when it was
        // requested.
        if (presenterBanner != null) {
            presenterBanner.loadPullToRefresh();
        }
        if (presenterList != null) {
            presenterList.loadPullToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        // Both presenters are torn down after the fragment's own onDestroy.
        super.onDestroy();
        if (presenterBanner != null) {
            presenterBanner.onDestroy();
        }
        if (presenterList != null) {
            presenterList.onDestroy();
        }
    }

    /**
     * Skips null views; the arguments are ordered top-left, top-right, bottom-left, bottom-right.
     */
    private void setCornerRadius(RoundedImageView roundedImageView, float leftTopCornerRadius, float rightTopCornerRadius,
                                 float leftBottomCornerRadius, float rightBottomCornerRadius) {
        if (roundedImageView == null) {
            return;
        }

        roundedImageView.setCornerRadius(leftTopCornerRadius, rightTopCornerRadius, leftBottomCornerRadius, rightBottomCornerRadius);
    }
}
