/*
 * Two RxJava 2 GET calls. One sends the local bundle id and version with the app id and version to
 * learn of a newer bundle; the other fetches gray-release configs for a use type.
 */
package com.belromex.library.provider.weex;

import com.nortevio.data.Result;
import com.nortevio.data.weex.GrayConfig;
import com.nortevio.data.weex.WeexBundle;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Weex bundle versions and gray rollout. A bundle update is reported with code "1".
 */
public interface WeexApi {

    /**
     * The local version goes out under the query name bundleVersion.
     */
    @GET("weex/bundle/check")
    Observable<Result<WeexBundle>> checkWeexBundleVersion(@Query("bundleId") String bundleId, @Query("bundleVersion") String localVersion,
                                                          @Query("appId") int appId, @Query("appVersion") String appVersion);

    @GET("weex/gray/online")
    Observable<Result<List<GrayConfig>>> getGrayOnlineConfig(@Query("useType") int useType);
}
