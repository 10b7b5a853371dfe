package com.belromex.library.provider;

import com.nortevio.data.AppList;
import com.nortevio.data.BaseResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.Result;
import com.nortevio.data.javabean.Parameter;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Device risk checks (RiskDeviceHelper): is this device flagged, the watched app list, and the
 * report of which of those apps are installed.
 */
public interface RiskDeviceApi {

    @GET("api/v1.0/risk/device/query")
    Observable<CommonResult<Boolean>> queryIsRisk(@Query("deviceId") String deviceId, @Query("token") String token, @Query("serverId") int serverId);

    // Same keys as AppConfigApi.queryDictJson; the SAAS base plus "api/" is the APP_CONFIG base.
    @GET("api/v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<AppList>> queryAppList(@Query("merchantCode") String merchantCode, @Query("serverId") String serverId,
                                                 @Query("channel") String channel, @Query("contentKey") String contentKey);

    @POST("api/v1.0/risk/apps/report")
    Observable<Result> reportAppsInstall(@Body Parameter.ReportAppsInstalRequestBody body);
}
