package com.belromex.library.provider;

import com.nortevio.data.AppConfigInfo;
import com.nortevio.data.CommonResult;
import com.nortevio.data.DxActivity;
import com.nortevio.data.ShareCardInfo;
import com.nortevio.data.banner.AdBannerWrapper;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Banners, activities, share cards and the per-page app config. Calls return RxJava 1
 * observables.
 */
public interface SEOInfo {

    /**
     * All four calls pass their inputs only as query parameters on relative paths, each wrapping
     * its payload in CommonResult.
     */
    @GET("api/1/ad/banners")
    Observable<CommonResult<AdBannerWrapper>> queryBanners(@Query("serverId") int serverId, @Query("seat") String seat,
                                                           @Query("platform") String platform);

    @GET("api/1/activity/banners")
    Observable<CommonResult<List<DxActivity>>> getActivityBanners(@Query("serverId") int serverId, @Query("key") String key);

    /**
     * appId is sent as an int and appVersion, pageKey and channelId as strings, each as given.
     */
    @GET("api/1/app/config")
    Observable<CommonResult<AppConfigInfo>> getAppConfig(@Query("appId") int appId, @Query("appVersion") String appVersion,
                                                         @Query("pageKey") String pageKey, @Query("channelId") String channelId);

    /**
     * The card id alone selects the card; unlike the other calls, no server id is sent.
     */
    @GET("api/1/share/card")
    Observable<CommonResult<ShareCardInfo>> getShareCardInfo(@Query("cardId") int cardId);
}
