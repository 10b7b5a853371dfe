/*
 * Declares the Retrofit endpoints behind the information feed: search, breaking and focus lists,
 * recommendations and ads, stock and research-report news, and teacher follow and publish actions.
 * Return types mix the imported RxJava 1 rx.Observable, RxJava 2 io.reactivex.Single and fully
 * qualified io.reactivex.Observable. The Retrofit instance that creates this interface therefore
 * needs call adapters for both RxJava versions. Most responses come wrapped in CommonResult; five
 * breaking, focus and stock-report lists use FocusResult, and two research-report calls use
 * CommonCountResult. Paging is driven by the caller, either with pageNo and pageSize or with a
 * cursor value such as lastId, lastTime, showTime or lastime.
 */
package com.belromex.library.provider;

import com.nortevio.data.AnnounceDetailBean;
import com.nortevio.data.BriefStockBean;
import com.nortevio.data.ColumnDetailBean;
import com.nortevio.data.CommonCountResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.FocusResult;
import com.nortevio.data.NewsCustomBean;
import com.nortevio.data.NewsInfoBean;
import com.nortevio.data.NewsInfoDetailBean;
import com.nortevio.data.ReportProfit;
import com.nortevio.data.ReportRate;
import com.nortevio.data.applive.AttentionInfo;
import com.nortevio.data.information.HistoryFocusBean;
import com.nortevio.data.information.HotTrack;
import com.nortevio.data.information.InfoAdCollect;
import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.data.information.ItemBean;
import com.nortevio.data.information.RecommendArticle;
import com.nortevio.data.information.StockEventBean;
import com.nortevio.data.information.TeacherArticleBean;
import com.nortevio.data.quote.TeacherTopicBean;
import com.nortevio.data.trade.SearchModel;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The fully qualified io.reactivex.Observable types on attention, queryAttentionInfo,
 * getTeacherData and removeAttention set those four apart. Every other Observable method here uses
 * the imported rx.Observable, so operators from the two libraries cannot be mixed on them.
 */
public interface InfoApi {
    /**
     * channel is a primitive int and always sent, while title is omitted from the URL when null.
     */
    @GET("api/1/query/synthesize")
    Single<CommonResult<SearchModel.MultipelBean>> queryMultipel(@Query("channel") int channel,
                                                                 @Query("title") String title);

    /**
     * The id cursor is a String, so passing null leaves it off the URL and lets a caller send no
     * cursor at all.
     */
    @GET("api/1/query/article/page")
    Single<CommonResult<List<InformationCommonBean>>> queryArticlePage(@Query("channel") int channel,
                                                                       @Query("title") String title,
                                                                       @Query("id") String id);

    /**
     * The search term is sent under the key topicTitle here, not title as in the two calls above.
     * The cursor key is lastId, also left off when null.
     */
    @GET("api/1/topic/search")
    Single<CommonResult<List<SearchModel.TopicBean>>> queryTopicPage(@Query("lastId") String lastId,
                                                                     @Query("topicTitle") String topicTitle);

    /**
     * 获取 资讯 精华文章列表
     */
    @GET("api/1/article/home/teacherTag")
    Observable<CommonResult<List<TeacherArticleBean>>> getTeacherArticles(@Query("channel") int channel);

    //实时焦点
    @GET("api/1/article/breaking")
    Observable<FocusResult<List<StockEventBean>>> getArticleBreaking(@Query("channel") int channel);


    //实时焦点 上拉加载更多
    @GET("api/1/stockReport/getListByPageMore")
    Observable<FocusResult<List<StockEventBean>>> getStockReportMore(@Query("topFlag") Integer topFlag,
                                                                     @Query("channel") int channel,
                                                                     @Query("backward") Integer backward,
                                                                     @Query("showTime") Long showTime);

    //今日焦点
    @GET("api/1/recommend/date")
    Observable<FocusResult<List<InformationCommonBean>>> getTodayFocusData(@Query("channel") int channel, @Query("date") String date);

    // 获取历史焦点
    @GET("api/1/recommend/history")
    Observable<FocusResult<List<HistoryFocusBean>>> getHistoryFocusData(@Query("channel") int channel, @Query("date") String date);

    //最新快讯 上拉加载更多
    @GET("api/1/article/breaking/more")
    Observable<CommonResult<List<InformationCommonBean>>> getArticleMore(@Query("topFlag") Integer topFlag,
                                                                         @Query("channel") int channel,
                                                                         @Query("lastTime") Long lastTime);

    //最新快讯 下拉刷新
    @GET("api/1/stockReport/getListByStartPage")
    Observable<FocusResult<List<StockEventBean>>> getStockReportStart(@Query("backward") Integer backward,
                                                                      @Query("showTime") Long showTime,
                                                                      @Query("channel") int channel);

    //频道首页推荐流
    @GET("api/1/recommend/home")
    Observable<CommonResult<List<RecommendArticle>>> getHomeRecommend(@Query("channel") int channel);

    //推荐流广告收集接口
    @GET("api/1/advertisement/adOfSpotPage")
    Observable<CommonResult<InfoAdCollect>> getInfoAds(@Query("channel") int channel,
                                                       @Query("userName") String userName);


    /**
     * Although it records an action, this is a GET, so the id and userName travel in the URL. The
     * response carries an Integer inside CommonResult.
     */
    @GET("api/1/advertisement/click")
    Observable<CommonResult<Integer>> adClick(@Query("id") int id,
                                              @Query("userName") String userName);

    /**
     * Posts the same five form fields as the first stockNews overload but to a different path.
     * pageNo and pageSize are primitive ints, so they are always sent and paging can never be left
     * to server defaults.
     */
    @FormUrlEncoded
    @POST("api/1/report/news")
    Single<CommonResult<List<NewsCustomBean>>> reportNews(@Field("userName") String userName,
                                                          @Field("stockStr") String stockStr,
                                                          @Field("serverId") int serverId,
                                                          @Field("pageNo") int pageNo,
                                                          @Field("pageSize") int pageSize);


    /**
     * This overload and the next share one path. This one sends userName; the next drops userName
     * and adds an int type. Java picks between them by the second argument: a String here, an int
     * there.
     */
    @FormUrlEncoded
    @POST("api/1/stock/optional/news")
    Single<CommonResult<List<NewsCustomBean>>> stockNews(@Field("userName") String userName,
                                                         @Field("stockStr") String stockStr,
                                                         @Field("serverId") int serverId,
                                                         @Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize);

    /**
     * type is a primitive int and always sent. For example, stockNews("X", 1, 1, 20, 0) posts
     * stockStr=X, serverId=1, pageNo=1, pageSize=20 and type=0.
     */
    @FormUrlEncoded
    @POST("api/1/stock/optional/news")
    Single<CommonResult<List<NewsCustomBean>>> stockNews(@Field("stockStr") String stockStr,
                                                         @Field("serverId") int serverId,
                                                         @Field("pageNo") int pageNo,
                                                         @Field("pageSize") int pageSize,
                                                         @Field("type") int type);

    /**
     * Takes no parameters and returns a Single that emits the hot-stock list once or fails.
     */
    @GET("api/1/stock/hot")
    Single<CommonResult<List<BriefStockBean>>> getHotStock();

    /**
     * Takes pageNo before pageSize, while researchReportNews, researchReportOrg,
     * researchReportStraddle and researchReportRank take pageSize first. Because all are ints,
     * swapping them compiles silently and requests the wrong page.
     */
    @GET("api/1/researchReport/symbol/news")
    Single<CommonResult<List<NewsInfoBean>>> reportList(@Query("symbol") String symbol,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /**
     * Takes a primitive long id, so unlike the boxed cursors elsewhere it cannot be omitted.
     */
    @GET("api/1/researchReport/news/detail")
    Single<CommonResult<NewsInfoDetailBean>> researchReportDetail(@Query("id") long id);

    /**
     * The Java parameter is named id, but it is sent under the query key newsId.
     */
    @GET("api/1/stock/optional/notice/detail")
    Single<CommonResult<AnnounceDetailBean>> announceDetail(@Query("newsId") long id);

    /**
     * channel is a String here, while most other calls in this interface take an int; either way
     * it reaches the URL as text.
     */
    @GET("api/1/article/tags/last")
    Single<CommonResult<TeacherArticleBean>> articleTagsLast(@Query("tagIds")String tagIds,@Query("channel")String channel);

    /**
     * Returns an rx.Observable, so callers use RxJava 1 operators rather than the io.reactivex
     * ones used by the nearby Single methods.
     */
    @GET("api/1/postuseritem/getbyuserid")
    Observable<CommonResult<ItemBean>> getItemByUserId(@Query("userId") String userId);

    /**
     * showTime is a boxed Long and is left out when null, while channel and pageSize are always
     * sent. For example, getArticlesByTag(1, "t", null, 20) requests channel=1, tagId=t and
     * pageSize=20.
     */
    @GET("api/1/article/tag/more")
    Observable<CommonResult<List<InformationCommonBean>>> getArticlesByTag(@Query("channel") int channel,
                                                                           @Query("tagId") String tagId,
                                                                           @Query("showTime") Long showTime,
                                                                           @Query("pageSize") int pageSize);

    /**
     * The cursor key is spelled lastime, the same key queryColumnDetail uses, while getArticleMore
     * uses lastTime. These keys must stay as written.
     */
    @GET("api/1/article/guess")
    Observable<CommonResult<List<InformationCommonBean>>> getInterestArticles(@Query("channel") int channel,
                                                                              @Query("lastime") Long lastime,
                                                                              @Query("pageSize") int pageSize);

    //关注
    @FormUrlEncoded
    @POST("api/1/teacher/attention")
    io.reactivex.Observable<CommonResult<Object>> attention(@Field("channel") String channel,
                                               @Field("item") String item,
                                               @Field("username") String username);

    //查询该用户是否已经关注了这个老师
    @GET("api/1/teacher/fansInfo")
    io.reactivex.Observable<CommonResult<AttentionInfo>> queryAttentionInfo(@Query("channel") String channel,
                                                               @Query("item") String item,
                                                               @Query("username") String username);

    //发布
    @FormUrlEncoded
    @POST("api/1/postcontent/save")
    Observable<CommonResult> publish(@Field("userId") String userId,
                                     @Field("content") String content,
                                     @Field("channelId") String channelId,
                                     @Field("userName") String userName,
                                     @Field("imgUrls") String imgUrls,
                                     @Field("type") int type,
                                     @Field("mediaType") int mediaType,
                                     @Field("item") int item);

    //查询红人数据
    @GET("api/1/teacher/number")
    io.reactivex.Observable<CommonResult<TeacherTopicBean>> getTeacherData(@Query("item") String item,
                                                                @Query("userName") String userName,
                                                              @Query("channel") String channel);

    //查询市场公共参数
    @GET("api/1/market/getToken")
    Single<CommonResult<String>> getToken(@Query("param1") String item, @Query("param2") String userName);

    /**
     * 热门话题&&高效追踪
     */
    @GET("api/1/topic/hotTrace")
    Single<CommonResult<List<HotTrack>>> getHotTrackInfo(@Query("userName") String userName,
                                                         @Query("pageNo") int pageNo,
                                                         @Query("pageSize") int pageSize);

    /**
     * Takes pageSize before pageNo; since both are ints, swapping them still compiles but requests
     * the wrong page.
     */
    @GET("api/1/researchReport/news/info")
    Single<CommonResult<List<NewsInfoBean>>> researchReportNews(@Query("pageSize") int pageSize,
                                                                @Query("pageNo") int pageNo);

    /**
     * Wraps the list in CommonCountResult instead of CommonResult, as researchReportSearch does,
     * so callers read both through that type.
     */
    @GET("api/1/researchReport/org/news")
    Single<CommonCountResult<List<NewsInfoBean>>> researchReportOrg(@Query("pageSize") int pageSize,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("orgId") String orgId);

    /**
     * Searches by orgName and returns matching strings, whereas researchReportOrg filters by
     * orgId, so the two calls use different keys.
     */
    @GET("api/1/researchReport/orgName/search")
    Single<CommonCountResult<List<String>>> researchReportSearch(@Query("orgName") String orgName);

    /**
     * timeZone is a String query value that is omitted from the URL when null.
     */
    @GET("api/1/researchReport/straddle/info")
    Single<CommonResult<List<NewsInfoBean>>> researchReportStraddle(@Query("pageSize") int pageSize,
                                                                    @Query("pageNo") int pageNo,
                                                                    @Query("timeZone") String timeZone);

    @GET("api/1/researchReport/org/rank")
    Single<CommonResult<List<NewsInfoBean>>> researchReportRank(@Query("pageSize") int pageSize,
                                                                @Query("pageNo") int pageNo);

    /**
     * Like reportProfit below, this takes only a symbol and has no paging.
     */
    @GET("api/1/researchReport/rating/info")
    Single<CommonResult<List<ReportRate>>> reportRate(@Query("symbol") String symbol);

    @GET("api/1/researchReport/profit/info")
    Single<CommonResult<List<ReportProfit>>> reportProfit(@Query("symbol") String symbol);

    /**
     * Posts the same three form fields as attention, but to a different path.
     */
    @FormUrlEncoded
    @POST("api/1/teacher/removeAttention")
    io.reactivex.Observable<CommonResult<Object>> removeAttention(@Field("channel") String channel,
                                                     @Field("item") String item,
                                                     @Field("username") String username);

    //理财课程详情
    @GET("api/1/article/column/more")
    Single<CommonResult<ColumnDetailBean>> queryColumnDetail(@Query("channel") int channel,
                                                             @Query("column") String column,
                                                             @Query("lastime") String lastime,
                                                             @Query("pageSize") int pageSize);
}
