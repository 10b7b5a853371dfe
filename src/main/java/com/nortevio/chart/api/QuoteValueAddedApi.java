/*
 * Retrofit declarations for value-added quote data: capital flow, money effect, the hardentrack
 * endpoints, sector ranking and distribution, alarm search, trade statistics and up/down info.
 * Every call returns an Observable of a Result wrapper around its data type.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.entity.AbnormalBean;
import com.nortevio.chart.entity.RequestBean;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.data.javabean.QuoteBean;
import com.nortevio.data.javabean.Result;
import com.nortevio.data.javabean.UpDownBean;
import com.nortevio.data.quote.CapitalFlowData;
import com.nortevio.data.quote.DayCapitalFlowData;
import com.nortevio.data.quote.MakeMoneyEffectData;
import com.nortevio.data.quote.PlateData;
import com.nortevio.data.quote.UpAndDownTrackData;
import com.nortevio.data.quote.UpDownDistributionData;
import com.nortevio.data.quote.UpdownInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuoteValueAddedApi {

    /**
     * Capital flow list for one instrument from /capitalflow/min; queryFiveDayCapitalFlow takes
     * the same two parameters but reads /capitalflow/main into DayCapitalFlowData.
     */
    @GET("/capitalflow/min")
    Observable<Result<List<CapitalFlowData>>> queryCapitalFlow(@Query("market") String market,
                                                               @Query("instCode") String instCode);

    @GET("/capitalflow/main")
    Observable<Result<List<DayCapitalFlowData>>> queryFiveDayCapitalFlow(@Query("market") String market,
                                                                         @Query("instCode") String instCode);

    /**
     * Reads the detail path as QuoteBean items, while queryMakeMoneyEffect reads the base
     * /quotes/moneyeffect path as MakeMoneyEffectData.
     */
    @GET("/quotes/moneyeffect/detail")
    Observable<Result<List<QuoteBean>>> getMoneyEffect();

    /**
     * The three hardentrack calls share one type parameter and all decode an UpDownBean, differing
     * only by the open, day or continue path.
     */
    @GET("/quotes/hardentrack/open")
    Observable<Result<UpDownBean>> getQuoteOpen(@Query("type") String type);

    @GET("/quotes/hardentrack/day")
    Observable<Result<UpDownBean>> getQuoteToday(@Query("type") String type);

    @GET("/quotes/hardentrack/continue")
    Observable<Result<UpDownBean>> getQuoteContinue(@Query("type") String type);

    /**
     * The query name sent here is SectorCode, while queryUpDownDistribution sends sectorCode; the
     * annotation string, not the Java parameter name, is what the server receives.
     */
    @GET("/market/sectorsort")
    Observable<Result<PlateData>> queryPlateData(@Query("SectorCode") String SectorCode);

    /**
     * The only POST: the RequestBean is sent as the request body rather than as query parameters.
     */
    @POST("/sysalarm/search")
    Observable<Result<List<AbnormalBean>>> getAbnormal(@Body RequestBean request);

    @GET("/market/overview/sector")
    Observable<Result<UpDownDistributionData>> queryUpDownDistribution(@Query("sectorCode") String SectorCode);

    @GET("/quotes/pricePoint/v2")
    Observable<Result<TradeStatisticsData>> queryTradeStatistics(@Query("market") String market,
                                                                 @Query("instCode") String instCode);

    @GET("/quotes/moneyeffect")
    Observable<Result<List<MakeMoneyEffectData>>> queryMakeMoneyEffect();

    /**
     * Takes no parameters and reads the base hardentrack path as a list of UpAndDownTrackData.
     */
    @GET("/quotes/hardentrack")
    Observable<Result<List<UpAndDownTrackData>>> queryUpAndDownTrack();

    @GET("/overview/updownInfo")
    Observable<Result<List<UpdownInfo>>> updownInfo();
}
