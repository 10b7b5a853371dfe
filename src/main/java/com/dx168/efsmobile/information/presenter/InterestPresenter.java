/*
 * Feeds the interest screen in InterestView with a paged article list and several special rows: ad
 * banners, info ads and one hot-tracking item. Articles page by time: lastArticleTime is null for
 * the first page and is then set to the showTime of the last article received. Ad banners come
 * through a DataCenter callback registered in onCreate, while loadAdBanner only sends the query
 * through GlobalRequest. onDestroy cancels the stored requests and unregisters that callback, so
 * it should come after onCreate.
 */
package com.dx168.efsmobile.information.presenter;

import com.nortevio.data.banner.AdBanner;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.information.adapter.InterestAdapter;
import com.dx168.efsmobile.information.view.InterestView;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DataCenter;
import com.dx168.efsmobile.utils.GlobalRequest;
import com.dx168.efsmobile.utils.Server;
import com.dx168.efsmobile.utils.Variant;
import com.belromex.library.provider.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterestPresenter {
    public static final int PAGE_SIZE = 15;
    private InterestView view;
    private io.reactivex.disposables.Disposable hotSub;
    /**
     * These use RxJava 1 subscriptions, while hotSub uses an RxJava 2 Disposable, because the API
     * methods return different reactive types.
     */
    private Subscription articleSub, collectSub;
    private DataCenter.BannerCallBack bannerCallback;
    /**
     * A null cursor means the first page. It is set again after each non-empty page.
     */
    private Long lastArticleTime;
    public InterestPresenter(InterestView view) {
        this.view = view;
    }

    public void onCreate(){
        bannerCallback = new DataCenter.BannerCallBack() {
            @Override
            public BannerType getType() {
                return BannerType.Info_List;
            }

            @Override
            public void call(List<AdBanner> adBanners) {
                // A null list and an empty list both become null for the AD_BANNER row.
                if(adBanners==null || adBanners.size() == 0){
                    view.renderSpecialData(InterestAdapter.SpecialType.AD_BANNER,null);
                }else{
                    view.renderSpecialData(InterestAdapter.SpecialType.AD_BANNER,adBanners);
                }
            }
        };
        DataCenter.getInstance().addBannerCallback(bannerCallback);
    }

    public void loadArticles(final boolean isRefresh) {
        if(isRefresh){
            // A refresh clears the cursor so the server returns the newest articles again.
            lastArticleTime = null;
        }
        articleSub = ApiFactory.getInfoApi()
                .getInterestArticles(Server.VARIANT.serverId,lastArticleTime, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result.isSuccess() && result.data!=null){
                        view.renderArticleDatas(isRefresh, result.data);
                        // The articles are rendered first. The cursor moves only when the page had
                        // items, so an empty page repeats the same bound next time.
                        if(!result.data.isEmpty()){
                            lastArticleTime = result.data.get(result.data.size()-1).showTime;
                        }
                    }else{
                        view.showError();
                    }
                },e->{
                    view.showError();
                });
    }

    public void loadSpecialDatas(){
        // 隐藏底部tab的版本只加载头部广告位
        if (!Variant.needHideBottomTab()) {
            // Hot tracking and info ads are skipped in the variant that hides the bottom tab. The
            // ad banner row loads in every variant.
            loadHotTrack();
            loadInfoBanners();
        }
        loadAdBanner();
    }

    private void loadInfoBanners(){
        collectSub = ApiFactory.getInfoApi()
                .getInfoAds(Server.VARIANT.serverId, UserHelper.getInstance().getUserInfo().getUsername())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    if(result.isSuccess()){
                        if(result.data == null)
                            return;
                        view.renderSpecialData(InterestAdapter.SpecialType.AUDIO_BANNER,result.data.voiceAd);
                        view.renderSpecialData(InterestAdapter.SpecialType.VIDEO_BANNER,result.data.videoAd);
                        // An empty book list is passed as null, the same as a missing one. Errors,
                        // and successful responses without data, leave these rows untouched.
                        view.renderSpecialData(InterestAdapter.SpecialType.BOOKS_BANNER,(result.data.bookAdList == null || result.data.bookAdList.isEmpty())? null : result.data.bookAdList);
                    }
                },e->{});
    }

    private void loadHotTrack(){
        hotSub = ApiFactory.getInfoApi()
                .getHotTrackInfo(UserHelper.getInstance().getUserInfo().getUsername(), 1, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result->{
                    if(!result.isSuccess())
                        return;
                    view.renderSpecialData(InterestAdapter.SpecialType.HOT_BANNER, (result.data == null || result.data.isEmpty())? null : result.data.get(0));
                },e->{});
    }

    private void loadAdBanner(){
        GlobalRequest.queryAdBanners(BannerType.Info_List);
    }

    public void onDestroy() {
        // Each request is released in the style of its own RxJava version. The callback is removed
        // so DataCenter no longer calls into this view.
        if(hotSub!=null) hotSub.dispose();
        if(articleSub!=null) articleSub.unsubscribe();
        if(collectSub!=null) collectSub.unsubscribe();
        DataCenter.getInstance().removeBannerCallback(bannerCallback);
    }
}
