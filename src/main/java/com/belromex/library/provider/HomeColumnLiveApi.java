/*
 * Declares one RxJava 1 Retrofit call that fetches a RoomTeacherInfo, always sending serverId
 * because it is a primitive int.
 */
package com.belromex.library.provider;

import com.nortevio.data.RoomTeacherInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeColumnLiveApi {
    /**
     * 当前正在开播的直播间老师
     *
     * @param serverId
     * @return
     */
    @GET("api/v1/room/android/getTopRoom/teacher.json")
    Observable<RoomTeacherInfo> getTopRoomTeacher(@Query("serverId") int serverId);
}
