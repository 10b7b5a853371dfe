/*
 * Serves live-room, video and like-count calls. The first two methods return RxJava 1 Observables
 * and the rest use RxJava 2, so the Retrofit instance needs call adapters for both.
 */
package com.belromex.library.provider;

import com.nortevio.data.CommonDatasResult;
import com.nortevio.data.CommonResult;
import com.nortevio.data.LikeBean;
import com.nortevio.data.applive.AppVideoInfo;
import com.nortevio.data.javabean.LiveChatResult;
import com.nortevio.data.javabean.LiveProgramResult;
import com.nortevio.data.live.VideoLiveChatBean;
import com.nortevio.data.live.VideoLiveProgramBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoLiveApi {
    /**
     * The leading slash resolves from the host root, while the like and video paths without one
     * resolve against the base URL path. channel fills the {channel} segment.
     */
    @GET("/api/v1/room/{channel}/getRoomHome.json")
    rx.Observable<LiveProgramResult<VideoLiveProgramBean>> getVideoLivePrograms(@Path("channel") String channel,
                                                                                @Query("serverId") int serverId);

    @GET("/api/v1/view/list/homePageView.json")
    rx.Observable<LiveChatResult<VideoLiveChatBean>> getVideoLiveChats(@Query("serverId") int serverId);

    /**
     * id and type are query parameters; a null value is left out of the URL.
     */
    @GET("api/v1/video/likeCount/get")
    Observable<CommonResult<LikeBean>> queryLikeCount(@Query("id") String id, @Query("type") String type);

    /**
     * 提交点赞
     */
    @FormUrlEncoded
    @POST("api/v1/video/likeCount/increase")
    Observable<CommonResult<LikeBean>> submitLikeCount(@Field("id") String id, @Field("type") String type, @Field("count") int count);

    // 获取配置的视频
    @GET("api/v1/video/history/getRoomHistoryVideoById")
    Observable<CommonDatasResult<AppVideoInfo>> getVideoInfo(@Query("id") String id);
}
