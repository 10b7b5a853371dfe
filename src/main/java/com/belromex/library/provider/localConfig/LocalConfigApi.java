/*
 * Declares Retrofit HTTP endpoints for remote configuration and business dictionary data. Each one
 * is a GET whose arguments become query parameters, and each returns its result as an RxJava
 * Observable. Two endpoints serve per-platform, per-package config: one returns the config for a
 * key and the other returns only the config version. The dictionary pair follows the same split,
 * returning first a Long version and then the GlobalSetting content, both wrapped in BaseResult.
 * The dictionary calls select their data by merchant code, server id, channel and content key.
 */
package com.belromex.library.provider.localConfig;

import com.nortevio.data.BaseResult;
import com.nortevio.data.ConfigResult;
import com.nortevio.data.ConfigVersionResult;
import com.nortevio.data.GlobalSetting;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LocalConfigApi {

    /**
     * 查询配置信息
     */
    @GET("config/queryConfig")
    Observable<ConfigResult> queryConfig(@Query("platform") String platform,
                                         @Query("packagename") String packageName,
                                         @Query("key") String key);

    /**
     * 检查配置信息的版本
     */
    @GET("config/queryConfigVersion")
    Observable<ConfigVersionResult> queryConfigVersion(@Query("platform") String platform,
                                                       @Query("packagename") String packageName);

    /**
     * 获取字典版本号
     */
    @GET("api/v1.0/bizdict/dictBatch/dict/getVersion")
    Observable<BaseResult<Long>> queryDictVersion(@Query("merchantCode") String merchantCode,
                                                  @Query("serverId") String serverId,
                                                  @Query("channel") String channel,
                                                  @Query("contentKey") String contentKey);

    /**
     * 获取字典内容
     */
    @GET("api/v1.0/bizdict/dictBatch/dict/getContent")
    Observable<BaseResult<GlobalSetting>> queryDictJson(@Query("merchantCode") String merchantCode,
                                                        @Query("serverId") String serverId,
                                                        @Query("channel") String channel,
                                                        @Query("contentKey") String contentKey);
}
