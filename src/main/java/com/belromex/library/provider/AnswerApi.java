/*
 * Four GET queries that ApiFactory builds against the ANSWER domain, three keyed by user name and
 * one by hotspot id.
 */
package com.belromex.library.provider;

import com.nortevio.data.CoinStoreBean;
import com.nortevio.data.CommonResult;
import com.nortevio.data.HotSpotBean;
import com.nortevio.data.LackHomeworkResult;
import com.nortevio.data.StockSchoolBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AnswerApi {

    @GET("api/admin/1/ctxsDuiBa/getNotLogin")
    Observable<CommonResult<CoinStoreBean>> queryCoinStore(@Query("userName") String userName);

    /**
     * Returns LackHomeworkResult directly rather than inside CommonResult as queryCoinStore does.
     */
    @GET("api/admin/1/myPage/lackHomeWork")
    Observable<LackHomeworkResult> getLackHomework(@Query("userName") String userName);

    /**
     * Retrofit writes each int as its decimal text, so isDesc is sent as an int flag, not a
     * boolean.
     */
    @GET("api/admin/1/hotspot/analysisList")
    Observable<HotSpotBean> queryHotspot(@Query("hotspotId") int hotspotId, @Query("size") int size, @Query("isDesc") int isDesc);

    @GET("api/admin/1/camp/hzxs/getAppHomePageCamp")
    Observable<StockSchoolBean> getStockSchoolList(@Query("userName") String userName);

}
