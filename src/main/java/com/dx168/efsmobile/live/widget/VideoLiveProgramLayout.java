/*
 * Shows a live-video program list made of a title, a large view for the pinned program and a
 * horizontal list of all programs. Construction inflates the layout and attaches the adapter to
 * the list. setData then fills those views from a list of program beans. A flag records whether
 * setData has been called, so callers can tell a list that loaded empty from one that never
 * loaded.
 */
package com.dx168.efsmobile.live.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.live.VideoLiveProgramBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.web_live.adapter.VideoLiveRecyclerAdp;
import com.dx168.efsmobile.web_live.widget.VideoLiveProgramLargeView;

import java.util.List;

/**
 *  视频直播节目单
 */
public class VideoLiveProgramLayout extends FrameLayout{

    private LinearLayout llVideoLiveProgramTitle;                   //"节目单"标题
    private VideoLiveProgramLargeView videoLiveProgramLargeView;    //当前播放节目
    private RecyclerView rvVideoLive;
    private VideoLiveRecyclerAdp adapter;
    private Context context;
    private List<VideoLiveProgramBean> videoLiveProgramBeans;
    /**
     * Set to true by every setData call, even one that returns early on null or empty input;
     * callers can reset it through setHasSetData.
     */
    private boolean hasSetData = false;

    public VideoLiveProgramLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VideoLiveProgramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public VideoLiveProgramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        // Inflates into this layout itself, so the lookups below find the child views on this
        // view.
        LayoutInflater.from(context).inflate(R.layout.widget_video_live_program, this);
        llVideoLiveProgramTitle = (LinearLayout) findViewById(R.id.ll_video_live_program_title);
        videoLiveProgramLargeView = (VideoLiveProgramLargeView) findViewById(R.id.video_live_program_large_view);
        rvVideoLive = (RecyclerView) findViewById(R.id.rv_video_live_program);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Turns off nested scrolling so the horizontal list takes no part in a scrolling parent's
        // nested scroll.
        rvVideoLive.setNestedScrollingEnabled(false);
        rvVideoLive.setLayoutManager(layoutManager);

        adapter = new VideoLiveRecyclerAdp(context, MessageType.TYPE_VIDEO_LIVE_PROGRAM);
        rvVideoLive.setAdapter(adapter);
    }

    public void setData(List<VideoLiveProgramBean> videoLiveProgramBeans) {
        hasSetData = true;
        // Null or empty input leaves the title, the large view and the adapter's items as they
        // were.
        if (videoLiveProgramBeans == null || videoLiveProgramBeans.isEmpty()) {
            return;
        }
        this.videoLiveProgramBeans = videoLiveProgramBeans;
        // The title is shown only once at least one program is present.
        ViewUtils.setVisibility(llVideoLiveProgramTitle, View.VISIBLE);
        VideoLiveProgramBean videoLiveProgramBean = null;
        // Picks the first bean whose top value is 1 and ignores any later pinned beans; for
        // example, with top values 0, 1, 1 the second bean goes to the large view.
        for (VideoLiveProgramBean bean : videoLiveProgramBeans) {
            if (bean.getTop() == 1) {               //有置顶节目时, 显示"当前播放"
                videoLiveProgramBean = bean;
                break;
            }
        }
        if (videoLiveProgramBean != null) {
            ViewUtils.setVisibility(videoLiveProgramLargeView, View.VISIBLE);
            videoLiveProgramLargeView.setData(videoLiveProgramBean);
        } else {                                    //没有置顶节目时, 直接显示节目单
            ViewUtils.setVisibility(videoLiveProgramLargeView, View.GONE);
        }
        // The list receives every program, including the pinned one.
        adapter.setItems(videoLiveProgramBeans, true);
    }

    public List<VideoLiveProgramBean> getData() {
        return videoLiveProgramBeans;
    }

    public boolean isHasSetData() {
        return hasSetData;
    }

    public void setHasSetData(boolean hasSetData) {
        this.hasSetData = hasSetData;
    }
}
