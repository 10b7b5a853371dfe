/*
 * Declares the Retrofit endpoints for stock ranking lists, per-stock trade detail by date, and
 * topic threads where a user joins, reads, posts and praises messages. Every method answers with a
 * CommonResult envelope. Each return type is an RxJava 2 Observable or Single, so one RxJava 2
 * call adapter serves the whole interface. Paging state stays with the caller, passed either as
 * explicit pageNo, pageSize and dateType ints or inside a free-form map.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonResult;
import com.nortevio.data.information.DragonTigerHSSZRank;
import com.nortevio.data.information.DragonTigerStockDetail;
import com.nortevio.data.quote.TopicBean;
import com.nortevio.data.quote.TopicHeaderBean;
import com.nortevio.data.quote.TopicJoinBean;
import com.nortevio.data.quote.TopicListBean;
import com.nortevio.data.quote.dragontiger.DragonTigerStockBean;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DragonTigerApi {


    /**
     * Each map entry becomes one query parameter, so the caller's keys must match the server's
     * names; nothing here checks them.
     */
    @GET("api/1/stock/mrlhb/page/list")
    Observable<CommonResult<List<DragonTigerStockBean>>> getDailyWinnerList(@QueryMap Map<String, Object> params);

    /**
     * This call and getIndividualStockList take the same three ints and differ only in path. A
     * caller switching between the two lists only changes which method it calls.
     */
    @GET("api/1/stock/jgxw/page/list")
    Observable<CommonResult<List<DragonTigerStockBean>>> getInstitutionStockList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dateType") int dateType);


    @GET("api/1/stock/gglhb/page/list")
    Observable<CommonResult<List<DragonTigerStockBean>>> getIndividualStockList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("dateType") int dateType);


    /**
     * 龙虎榜话题相关
     *
     * @param params
     * @return
     */
    @GET("api/1/topic/message/list")
    Observable<CommonResult<TopicBean>> getTopicList(@QueryMap Map<String, Object> params);


    @POST("api/1/topic/user/join")
    Observable<CommonResult> joinTopic(@Body TopicJoinBean relateTopicBean);

    @GET("api/1/topic/get/byId")
    Observable<CommonResult<TopicHeaderBean>> getTopicDetailById(@QueryMap Map<String, Object> params);

    @GET("api/1/topic/message/user/list")
    Observable<CommonResult<List<TopicListBean>>> getUserList(@QueryMap Map<String, Object> params);

    /**
     * The body is typed Object, so whatever the configured converter can serialize is sent as-is.
     */
    @POST("api/1/topic/message/insert")
    Observable<CommonResult> messageInsert(@Body Object group);

    /**
     * Although named get, this is a POST whose map is serialized as the request body, not as query
     * parameters.
     */
    @POST("api/1/topic/message/praise")
    Observable<CommonResult<TopicHeaderBean>> getMessagePraise(@Body Map<String, Object> params);

    /**
     * Takes no arguments and returns a Single, which emits one result or fails.
     */
    @GET("api/1/stock/mrlhb/home/page")
    Single<CommonResult<DragonTigerHSSZRank>> dragonTigerHSSZRank();

    @GET("api/1/stock/mrlhb/date/list")
    Observable<CommonResult<ArrayList<String>>> mrlhbDateList();

    /**
     * 龙虎榜明细
     */
    @GET("api/1/stock/trade/list")
    Single<CommonResult<DragonTigerStockDetail>> lhbStockDetail(@Query("stockCode") String stockCode, @Query("tradeDate") String tradeDate);

    /**
     * Shares the stockCode query key with lhbStockDetail and returns plain date strings.
     */
    @GET("api/1/stock/trade/date")
    Single<CommonResult<ArrayList<String>>> lhbStockDetailDateList(@Query("stockCode") String stockCode);


}
