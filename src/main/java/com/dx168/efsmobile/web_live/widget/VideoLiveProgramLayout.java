/*
 * A program-list widget that inflates its own layout and shows the programs in a horizontal
 * RecyclerView, with an optional large view for a pinned program above it. Each constructor calls
 * init to wire the views and adapter. setData then reveals the title row, puts the first program
 * whose top flag is 1 into the large view, and gives the full list to the adapter. A hasSetData
 * flag lets callers tell whether setData has been called since the flag was last cleared.
 */
package com.dx168.efsmobile.web_live.widget;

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

import java.util.List;

/**
 * Holds the last non-empty list it was given, so getData returns what is on screen rather than the
 * last argument passed.
 */
public class VideoLiveProgramLayout extends FrameLayout {
    private Context context;
    private LinearLayout llVideoLiveProgramTitle;
    private VideoLiveProgramLargeView videoLiveProgramLargeView;
    private RecyclerView rvVideoLive;
    private VideoLiveRecyclerAdp adapter;
    private List<VideoLiveProgramBean> videoLiveProgramBeans;
    /**
     * Becomes true on every setData call, even when the list is null or empty and nothing is
     * shown, so it means "data was attempted", not "data is visible".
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

    /**
     * Runs from each constructor after the context field is assigned, because both the inflater
     * and the layout manager below read that field.
     */
    public void init() {
        LayoutInflater.from(context).inflate(R.layout.widget_video_live_program, this);
        llVideoLiveProgramTitle = (LinearLayout) findViewById(R.id.ll_video_live_program_title);
        videoLiveProgramLargeView = (VideoLiveProgramLargeView) findViewById(R.id.video_live_program_large_view);
        rvVideoLive = (RecyclerView) findViewById(R.id.rv_video_live_program);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Turned off so the horizontal list does not take part in the parent's nested scrolling.
        rvVideoLive.setNestedScrollingEnabled(false);
        rvVideoLive.setLayoutManager(layoutManager);
        adapter = new VideoLiveRecyclerAdp(context, MessageType.TYPE_VIDEO_LIVE_PROGRAM);
        rvVideoLive.setAdapter(adapter);
    }

    public void setData(List<VideoLiveProgramBean> videoLiveProgramBeans) {
        hasSetData = true;
        // Null or empty input returns early, leaving the earlier list, title visibility and large
        // view unchanged.
        if (videoLiveProgramBeans == null || videoLiveProgramBeans.isEmpty()) {
            return;
        }
        this.videoLiveProgramBeans = videoLiveProgramBeans;

        ViewUtils.setVisibility(llVideoLiveProgramTitle, View.VISIBLE);

        // Only the first match is used: for top values [0, 1, 1] the second bean fills the large
        // view; if no bean has top 1, the large view is hidden.
        VideoLiveProgramBean top = null;
        for (VideoLiveProgramBean bean : videoLiveProgramBeans) {
            if (bean.getTop() == 1) {
                top = bean;
                break;
            }
        }
        if (top != null) {
            ViewUtils.setVisibility(videoLiveProgramLargeView, View.VISIBLE);
            videoLiveProgramLargeView.setData(top);
        } else {
            ViewUtils.setVisibility(videoLiveProgramLargeView, View.GONE);
        }

        // The adapter gets the whole list, including any bean already shown in the large view.
        adapter.setItems(videoLiveProgramBeans,true);
    }

    /**
     * Null until a non-empty list has been passed to setData.
     */
    public List<VideoLiveProgramBean> getData() {
        return videoLiveProgramBeans;
    }

    public boolean isHasSetData() {
        return hasSetData;
    }

    /**
     * Clearing the flag makes isHasSetData report false until setData runs again.
     */
    public void setHasSetData(boolean hasSetData) {
        this.hasSetData = hasSetData;
    }
}
