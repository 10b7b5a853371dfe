/*
 * Two POST calls for quote PK data, a chart and invest figures. Both accept any object as body,
 * which the Retrofit's converter serializes.
 */
package com.belromex.library.provider;

import com.nortevio.data.QuotePkChartResult;
import com.nortevio.data.QuotePkData;
import com.nortevio.data.pk.PkInvestResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuotePkApi {

    @POST("api/1/quotepk/chart")
    Observable<QuotePkChartResult<QuotePkData>> getQuotePkChartData(@Body Object body);

    @POST("api/1/quotepk/invest")
    Observable<PkInvestResult> getPkInvestData(@Body Object body);
}
