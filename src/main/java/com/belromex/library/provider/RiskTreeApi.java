/*
 * Risk-tree queries returning RxJava 1 Observables of CommonResult. Conditions are asked for
 * several stocks at once, while ratios, items and details each take a single stock code. Paths are
 * relative, so they resolve under the base URL's path.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.StockRiskWrapper;
import com.nortevio.data.quote.RiskCondition;
import com.nortevio.data.quote.RiskDetail;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface RiskTreeApi {

    /**
     * stocks is a JSON array of StockInfoForRisk.
     */
    @GET("api/1/risktree/condition/list")
    Observable<CommonResult<List<RiskCondition>>> queryRiskConditionList(@Query("stocks") String stocks);

    /**
     * Ratios and items come back as ArrayList, while details and conditions are typed as List.
     */
    @GET("api/1/risktree/ratios")
    Observable<CommonResult<ArrayList<StockRiskWrapper.StockRiskRatio>>> getStockRiskRatios(@Query("stockcode") String stockCode);

    @GET("api/1/risktree/items")
    Observable<CommonResult<ArrayList<StockRiskWrapper.StockRiskItem>>> getStockRiskItems(@Query("stockcode") String stockCode);

    @GET("api/1/risktree/details")
    Observable<CommonResult<List<RiskDetail>>> queryRiskDetail(@Query("stockcode") String stockCode);
}
