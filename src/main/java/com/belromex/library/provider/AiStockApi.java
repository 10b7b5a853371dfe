/*
 * Three GET lookups keyed by a stock code, each result wrapped in CustomResult; ApiFactory builds
 * this interface against the AI_STOCK domain.
 */
package com.belromex.library.provider;

import com.nortevio.data.CustomResult;
import com.nortevio.data.FundResult;
import com.nortevio.data.StockRiskWrapper;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AiStockApi {

    /**
     * 智能风险排查-风险项列表
     *
     * @param stockcode
     * @return
     */
    @GET("api/1/risk/type")
    Observable<CustomResult<ArrayList<StockRiskWrapper.StockRiskItem>>> getStockRiskItems(@Query("stockcode") String stockcode);

    /**
     * 智能风险排查-历史风险比例
     *
     * @param stockcode
     * @return
     */
    @GET("api/1/risk/charts")
    Observable<CustomResult<ArrayList<StockRiskWrapper.StockRiskRatio>>> getStockRiskRatios(@Query("stockcode") String stockcode);

    /**
     * Sends the code under the query name stock, not stockcode as the two risk calls do.
     */
    @GET("api/1/stock/func/brunt")
    Observable<CustomResult<FundResult>> getMainFund(@Query("stock") String stock);
}
