/*
 * Binds a list of videos into RecyclerView rows, and each row owns its own player for the video's
 * content URI. The caller supplies the list through setDatas and, after appending to that same
 * list, reports the new tail through setMore. Partial rebinds with a payload only redraw the watch
 * count. Each holder routes its play, replay and fullscreen touches to the optional preview
 * listener and the event bus. It also sizes its player to 16:9 of its width and caches that height
 * in the adapter.
 */
package com.dx168.efsmobile.live.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import chuangyuan.ycj.videolibrary.listener.VideoInfoListener;
import chuangyuan.ycj.videolibrary.utils.VideoPlayUtils;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.nortevio.data.VideoInfo;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.home.HomeEvent;
import com.dx168.efsmobile.utils.DateUtil;
import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {

    /**
     * Shared with the caller; setMore reads its size after the caller has appended to it.
     */
    private List<VideoInfo> datas;
    private Context context;
    private onPreviewPlayBtnClickListener onPreviewPlayBtnClickListener;
    /**
     * Zero means not yet measured; the first measured holder stores its 16:9 height here for later
     * holders.
     */
    private int playerViewHeight = 0;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        VideoInfo video = datas.get(position);
        holder.videoWatchTimes.setText(calculateWatchTimes(video));
        holder.player.setPlayUri(video.getContent());
        // The position is kept as the player tag. A null title becomes empty text on both the
        // preview and the row.
        holder.player.setTag(position);
        //设置预览图
        GlideApp.with(context).load(video.getImg()).placeholder(R.drawable.bg_video_default).into(holder.playerView.getPreviewImage());
        //设置预览标题
        String previewTitle = video.getTitle() != null ? video.getTitle() : "";
        holder.playerView.setTitle(previewTitle);
        holder.videoTitle.setText(previewTitle);
        // A null show time becomes "0"; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        String showTime = video.getShowTime() != null ? video.getShowTime() : "0";
        holder.videoShowTime.setText(DateUtil.format(Long.parseLong(showTime), "MM-dd HH:mm"));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position, @NonNull List<Object> payloads) {
        //部分刷新，只刷新点击量字段
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        VideoInfo video = datas.get(position);
        holder.videoWatchTimes.setText(calculateWatchTimes(video));
    }

    private String calculateWatchTimes(VideoInfo video) {
        int clickBase;
        // A null or empty click base counts as zero; a non-numeric one makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(video.getClickBase())) {
            clickBase = Integer.parseInt(video.getClickBase());
        } else {
            clickBase = 0;
        }
        return clickBase + video.getHitCount() + "";
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDatas supplies a list.
        return datas != null ? datas.size() : 0;
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        VideoPlayerView playerView;

        TextView videoTitle;

        TextView videoShowTime;

        TextView videoWatchTimes;

        ExoUserPlayer player;

        public VideoHolder(View itemView) {
            super(itemView);
            playerView = (VideoPlayerView) itemView.findViewById(R.id.item_player_view);
            videoTitle = (TextView) itemView.findViewById(R.id.item_video_title);
            videoShowTime = (TextView) itemView.findViewById(R.id.item_video_show_time);
            videoWatchTimes = (TextView) itemView.findViewById(R.id.item_video_watch_times);
            // Each holder builds its own player on its own player view.
            player = new VideoPlayerManager.Builder(0, playerView).create();
            View fullscreenBtn = playerView.getPlaybackControlView().findViewById(R.id.exo_video_fullscreen);
            // Only in portrait and on ACTION_UP does it click the button and post the fullscreen
            // event. Returning false lets the touch go on to the button's normal handling.
            fullscreenBtn.setOnTouchListener((view, event) -> {
                if(!VideoPlayUtils.isLand(VideoListAdapter.this.context)) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        fullscreenBtn.performClick();
                        BusProvider.getInstance().post(new HomeEvent.VideoFullScreenEvent());
                    }
                }
                return false;
            });
            // The listener gets the adapter position before playback starts; that position is
            // RecyclerView.NO_POSITION if the holder is not bound.
            playerView.setOnPlayClickListener(view -> {
                if (onPreviewPlayBtnClickListener != null) {
                    onPreviewPlayBtnClickListener.onClick(getAdapterPosition());
                }
                player.startPlayer();
            });
            View replayBtn = playerView.findViewById(R.id.exo_player_replay_btn_id);
            // On ACTION_UP it clicks the button and notifies the listener, but it does not call
            // startPlayer itself.
            replayBtn.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    replayBtn.performClick();
                    if (onPreviewPlayBtnClickListener != null) {
                        onPreviewPlayBtnClickListener.onClick(getAdapterPosition());
                    }
                }
                return false;
            });
            // The width is known only after layout, so an unmeasured holder posts the measurement.
            // For example, width 1080 gives 1080 / 16 = 67 in integer division, then 67 * 9 = 603.
            if (playerViewHeight == 0) {
                playerView.post(() -> {
                    int width = playerView.getWidth();
                    playerViewHeight = width / 16 * 9;
                    setPlayerViewHeight(playerViewHeight);
                });
            } else {
                setPlayerViewHeight(playerViewHeight);
            }
            sensorData();
        }

        private void sensorData() {
            // Only play start is tracked as an analytics event; the other callbacks do nothing.
            player.addVideoInfoListener(new VideoInfoListener() {
                @Override
                public void onPlayStart(long l) {
                    SensorsAnalyticsData.track(context, "news_vedio_play");
                }

                @Override
                public void isPlaying(boolean b) {

                }

                @Override
                public void onLoadingChanged() {

                }

                @Override
                public void onPlayEnd() {

                }

                @Override
                public void onPlayerError(@Nullable ExoPlaybackException exoPlaybackException) {

                }
            });
        }

        private void setPlayerViewHeight(int height) {
            // The cast requires the player view's parent to be a LinearLayout.
            LinearLayout.LayoutParams playerLp = (LinearLayout.LayoutParams) playerView.getLayoutParams();
            playerLp.height = height;
            playerView.setLayoutParams(playerLp);
        }

    }

    public void setDatas(List<VideoInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setMore(List<VideoInfo> infos) {
        // The new rows are taken to be the last infos.size() items of the shared list. For
        // example, a list grown from 10 to 15 with 5 infos inserts positions 10 to 14. Called
        // before setDatas, datas is null and this throws NullPointerException.
        notifyItemRangeInserted(this.datas.size() - infos.size(), infos.size());
    }

    public void setOnPreviewPlayBtnClickListener(VideoListAdapter.onPreviewPlayBtnClickListener onPreviewPlayBtnClickListener) {
        this.onPreviewPlayBtnClickListener = onPreviewPlayBtnClickListener;
    }

    public interface onPreviewPlayBtnClickListener {
        void onClick(int position);
    }
}
