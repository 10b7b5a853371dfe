/*
 * Callbacks a video list presenter uses to deliver pages, hit counts, errors and content states,
 * plus the context it needs.
 */
package com.dx168.efsmobile.web_live;

import android.content.Context;

import com.nortevio.data.VideoInfo;

import java.util.List;

public interface VideoListView {

    void onLoadDataSuccess(List<VideoInfo> datas, boolean hasMore);

    void onHitCountSuccess(int hitCount, int position);

    Context getContext();

    void showError(int type);

    void showContent(int type);
}
