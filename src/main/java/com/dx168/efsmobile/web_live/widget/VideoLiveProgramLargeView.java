/*
 * A large card for one live program: a cover image sized to the screen width, the start time, a
 * status badge, a view count, an introduction and a stock-pool update line. init inflates the
 * layout into this FrameLayout and keeps its child views, and setData fills them from a
 * VideoLiveProgramBean and adds click handlers. Both clickable areas record the same analytics
 * event and open LiveWebViewActivity for the bean's room. The update line opens the stock-pool tab
 * and the info area opens the live tab.
 */
package com.dx168.efsmobile.web_live.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.live.VideoLiveProgramBean;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.web_live.HomeTabIndex;
import com.dx168.efsmobile.web_live.LiveWebViewActivity;

import org.joda.time.DateTime;

/**
 * 今日直播节目表
 */

public class VideoLiveProgramLargeView extends FrameLayout {
    private Context context;
    private ImageView ivVideoLiveProgramCoverPicture;
    private TextView tvTime;
    private LinearLayout llVideoLiveProgramStatus;
    private ImageView ivVideoLiveProgramStatus;
    private TextView tvVideoLiveProgramStatus;
    private TextView tvVideoLiveProgramViewNumber;
    private TextView tvLiveTip;
    private RelativeLayout rlVideoLiveProgramInfo;
    private TextView tvVideoLiveProgramIntroduction;

    public VideoLiveProgramLargeView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public VideoLiveProgramLargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public VideoLiveProgramLargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Called by every constructor. Inflating with this as root attaches the layout, so the
     * findViewById calls below can find the children.
     */
    public void init() {
        LayoutInflater.from(context).inflate(R.layout.item_video_live_program_large, this);
        ivVideoLiveProgramCoverPicture = (ImageView) findViewById(R.id.iv_video_live_program_cover_picture);
        tvTime = (TextView) findViewById(R.id.tv_time);
        llVideoLiveProgramStatus = (LinearLayout) findViewById(R.id.ll_video_live_program_status);
        ivVideoLiveProgramStatus = (ImageView) findViewById(R.id.iv_video_live_program_status);
        tvVideoLiveProgramStatus = (TextView) findViewById(R.id.tv_video_live_program_status);
        tvVideoLiveProgramViewNumber = (TextView) findViewById(R.id.tv_video_live_program_view_number);
        tvLiveTip = (TextView) findViewById(R.id.tv_live_tip);
        rlVideoLiveProgramInfo = (RelativeLayout) findViewById(R.id.rl_video_live_program_info);
        tvVideoLiveProgramIntroduction = (TextView) findViewById(R.id.tv_video_live_program_introduction);

    }

    public void setData(final VideoLiveProgramBean bean) {
        // If parsing shareTime fails, the exception is caught and ms stays -1. Any ms of 0 or
        // less, parsed or not, leaves the tip text empty instead of formatting a time.
        long ms = -1;
        try {
            ms = Long.parseLong(bean.getShareTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DataHelper.setText(tvLiveTip, ms <= 0L ?  "" : DateUtils.formatLiveChatTime(ms) + "更新了股票池");
        // The click handler is set even when the tip text is empty.
        ViewUtils.setOnClickListener(tvLiveTip, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsAnalyticsData.sensorsCommonClick(context,"zb_zone");
                context.startActivity(LiveWebViewActivity.buildLiveIntent(context, bean.getRoomNo(), HomeTabIndex.STOCK_POOL));
            }
        });

        DateTime formatVideoTimeBegin = bean.getVideoTimeBegin();
        // A missing start time shows a placeholder label; otherwise the Joda pattern gives
        // month-day and hour:minute.
        DataHelper.setText(tvTime, formatVideoTimeBegin == null ? "暂无" : "直播时间: " + formatVideoTimeBegin.toString("MM-dd HH:mm"));
        DataHelper.setText(tvVideoLiveProgramIntroduction, bean.getIntroduction());

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivVideoLiveProgramCoverPicture.getLayoutParams();
        // Width is the screen width less 30dp and height is 0.563 of that. On a 1080px screen at
        // 3x density, the width is 1080 - 90 = 990 and the height is (int) 557.37 = 557.
        lp.width = (int) (SysUtils.getWidth(context) - SysUtils.dp2px(context, 30));
        lp.height = (int) (lp.width * 0.563);
        ivVideoLiveProgramCoverPicture.setLayoutParams(lp);
        String cover = bean.getThumb();
        GlideApp.with(context).load(cover).into(ivVideoLiveProgramCoverPicture);
        int videoStatus = bean.getVideoStatus();
        // For a status outside 0-3 these stay 0 and null, and the badge background, icon and text
        // are set with those values.
        int bgResId = 0;
        int iconResId =  0;
        String statusText = null;
        switch (videoStatus) {
            case 0:
                bgResId = R.drawable.bg_live_status_0_large;
                iconResId = R.drawable.ic_clock;
                statusText = "回放";
                break;
            case 1:
                bgResId = R.drawable.bg_live_status_1_large;
                iconResId = R.drawable.ic_playing_white_large;
                statusText = "直播中";
                break;
            case 2:
                bgResId = R.drawable.bg_live_status_2_large;
                iconResId = R.drawable.ic_clock;
                statusText = "预约中";
                break;
            case 3:
                bgResId = R.drawable.bg_live_status_3_large;
                iconResId = R.drawable.ic_warn;
                statusText = "暂无节目";
                break;
        }
        ViewUtils.setBackgroundResource(llVideoLiveProgramStatus, bgResId); //状态背景
        // Only the live status loads its icon through Glide as an animated GIF; every other status
        // sets a static image resource.
        if (videoStatus ==  1) {
            GlideApp.with(context).asGif().load(iconResId).into(ivVideoLiveProgramStatus);
        } else {
            ViewUtils.setImageResource(ivVideoLiveProgramStatus, iconResId); //状态图标
        }
        DataHelper.setText(tvVideoLiveProgramStatus, statusText); //状态文字
        DataHelper.setText(tvVideoLiveProgramViewNumber, bean.getViewNumber()); //人气

        ViewUtils.setOnClickListener(rlVideoLiveProgramInfo, new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsAnalyticsData.sensorsCommonClick(context,"zb_zone");
                context.startActivity(LiveWebViewActivity.buildLiveIntent(context, bean.getRoomNo(), HomeTabIndex.LIVE));
            }
        });
    }
}
