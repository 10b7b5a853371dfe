/*
 * Callbacks through which the video list screen receives loaded pages, updated hit counts, errors
 * and the choice between content and empty views.
 */
package com.dx168.efsmobile.live;

import android.content.Context;

import com.nortevio.data.VideoInfo;

import java.util.List;

/**
 * 视频列表view
 */
public interface VideoListView {
    void onLoadDataSuccess(List<VideoInfo> videoInfos, boolean isRefresh);

    Context getContext();

    void showContent(int size);

    void onHitCountSuccess(int hitCount, int position);

    void showError(int errorType);
}
