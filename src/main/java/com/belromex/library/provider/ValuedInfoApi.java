/*
 * Declares five POST queries for value data, each returning an RxJava 2 Observable of
 * ValueInfoResult wrapping a list, SelectData or MaxProfitSpaceData.
 */
package com.belromex.library.provider;

import com.nortevio.data.ValueInfoResult;
import com.nortevio.data.quote.GoldBsData;
import com.nortevio.data.quote.MaxProfitSpaceData;
import com.nortevio.data.quote.SelectData;
import com.nortevio.data.quote.TrendDataList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ValuedInfoApi {

    /**
     * The leading slash makes Retrofit resolve each path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/infoapi/v2/value/riseTrend")
    Observable<ValueInfoResult<List<TrendDataList>>> queryTrendVsData(@Body Object body);

    @POST("/infoapi/v2/value/bsInfo")
    Observable<ValueInfoResult<List<GoldBsData>>> queryGoldBsData(@Body Object body);

    /**
     * Takes no body, so Retrofit sends the POST with an empty request body.
     */
    @POST("/infoapi/v2/value/form/select/list")
    Observable<ValueInfoResult<SelectData>> querySelectList();

    @POST("/infoapi/v2/value/form/select/detail")
    Observable<ValueInfoResult<SelectData>> querySelectDetail(@Body Object body);

    @POST("/infoapi/v2/value/bs/profit/space")
    Observable<ValueInfoResult<MaxProfitSpaceData>> queryGoldBsMaxProfitSpaceData(@Body Object body);
}
