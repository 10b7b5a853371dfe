/*
 * Binds live-video list rows for one of two message types fixed at construction: program cards or
 * chat messages. The type picks both the row layout and the holder class, and setViewData then
 * casts holder and item together. For programs it fills the cover, time, status, viewer count and
 * tip text; for chats it fills the avatar, title, name, time and message. Taps on the tip, the
 * program info area and the chat text record an analytics event and open LiveWebViewActivity on
 * the bean's room, while a chat avatar opens the teacher home page by nickname.
 */
package com.dx168.efsmobile.web_live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.DateUtils;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.live.VideoLiveChatBean;
import com.nortevio.data.live.VideoLiveProgramBean;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.web_live.HomeTabIndex;
import com.dx168.efsmobile.web_live.LiveWebViewActivity;

import org.joda.time.DateTime;

public class VideoLiveRecyclerAdp<T> extends AbsRecyclerAdp<T> {

    public VideoLiveRecyclerAdp(Context context, MessageType type) {
        super(context, type);
    }

    /**
     * Only the program and chat types have a layout; any other type falls through to 0, and
     * getViewHolder below likewise yields null for it, so the two switches must be kept in step
     * when a type is added.
     */
    @Override
    protected int getItemLayoutId() {
        switch (type) {
            case TYPE_VIDEO_LIVE_PROGRAM:
                return R.layout.item_video_live_program_small;

            case TYPE_VIDEO_LIVE_CHAT:
                return R.layout.item_video_live_chat;
        }

        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_VIDEO_LIVE_PROGRAM:
                holder = new VideoLiveProgramViewHolder(getItemView(parent));
                break;

            case TYPE_VIDEO_LIVE_CHAT:
                holder = new VideoLiveChatViewHolder(getItemView(parent));
                break;
        }
        return holder;
    }

    /**
     * A holder whose item is not the matching bean class returns before touching any view, so a
     * recycled row keeps whatever it last showed.
     */
    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, final T data) {
        if (holder instanceof VideoLiveProgramViewHolder) {
            if (!(data instanceof VideoLiveProgramBean)) {
                return;
            }

            VideoLiveProgramViewHolder videoLiveProgramViewHolder = (VideoLiveProgramViewHolder) holder;
            final VideoLiveProgramBean bean = (VideoLiveProgramBean) data;

            int position = holder.getAdapterPosition();
            // Only the first row gets 10 pixels of left padding on its time axis; every other row
            // is reset to 0, which matters because holders are reused across positions.
            videoLiveProgramViewHolder.rlTimeAxis.setPadding(position == 0 ? 10 : 0, 0, 0, 0);

            // hide the trailing space on the last item
            int adapterPosition = holder.getAdapterPosition();
            int itemCount = getItemCount();
            // With 3 items, position 2 equals 3 - 1 and its space is removed; positions 0 and 1
            // keep theirs.
            boolean lastPosition = adapterPosition == itemCount - 1;
            ViewUtils.setVisibility(videoLiveProgramViewHolder.space, lastPosition ? View.GONE : View.VISIBLE);

            // The share time arrives as a string; a null or non-numeric value throws, is caught,
            // and leaves -1, so the tip becomes empty rather than failing the bind.
            long shareTime = -1;
            try {
                String shareTimeStr = bean.getShareTime();
                shareTime = Long.parseLong(shareTimeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Zero and negative times also give an empty tip; a positive value is formatted by
            // DateUtils.formatLiveChatTime and followed by the stock-pool update text.
            DataHelper.setText(videoLiveProgramViewHolder.tvLiveTip, shareTime <= 0 ? "" : (DateUtils.formatLiveChatTime(shareTime) + "更新了股票池"));
            // The tip opens the room on the stock pool tab, while the program info area below
            // opens the live tab.
            ViewUtils.setOnClickListener(videoLiveProgramViewHolder.tvLiveTip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "zb_zone");
                    mContext.startActivity(LiveWebViewActivity.buildLiveIntent(mContext, bean.getRoomNo(), HomeTabIndex.STOCK_POOL));
                }
            });
            DateTime videoTimeBegin = bean.getVideoTimeBegin();
            // A missing start time shows the placeholder text instead of a date; otherwise the
            // start is printed as month-day hour:minute.
            DataHelper.setText(videoLiveProgramViewHolder.tvTime, videoTimeBegin == null ? "暂无" : ("直播时间: " + videoTimeBegin.toString("MM-dd HH:mm")));

            // 简介
            DataHelper.setText(videoLiveProgramViewHolder.tvVideoLiveProgramIntroduction, bean.getIntroduction());

            // 图片
            String thumb = bean.getThumb();
            // The cover is loaded from the bean's thumb value with no placeholder or error image.
            GlideApp.with(mContext)
                    .load(thumb)
                    .into(videoLiveProgramViewHolder.ivVideoLiveProgramCoverPicture);

            // 状态
            int videoStatus = bean.getVideoStatus();
            // Statuses 0 to 3 each choose a background, label and icon (replay, live now, booking,
            // no program); any other value leaves both drawable ids at 0 and the label null, and
            // those are passed on unchanged.
            int drawableId_Status_Bg = 0;
            int drawableId_Status_ImageView = 0;
            String statusStr = null;
            switch (videoStatus) {
                case 0:
                    drawableId_Status_Bg = R.drawable.bg_live_status_0_small;
                    statusStr = "回放";
                    drawableId_Status_ImageView = R.drawable.ic_clock;
                    break;
                case 1:
                    drawableId_Status_Bg = R.drawable.bg_live_status_1_small;
                    statusStr = "直播中";
                    drawableId_Status_ImageView = R.drawable.ic_playing_white_small;
                    break;
                case 2:
                    drawableId_Status_Bg = R.drawable.bg_live_status_2_small;
                    statusStr = "预约中";
                    drawableId_Status_ImageView = R.drawable.ic_clock;
                    break;
                case 3:
                    drawableId_Status_Bg = R.drawable.bg_live_status_3_small;
                    statusStr = "暂无节目";
                    drawableId_Status_ImageView = R.drawable.ic_warn;
                    break;
            }
            ViewUtils.setBackgroundResource(videoLiveProgramViewHolder.llVideoLiveProgramStatus, drawableId_Status_Bg);
            // Only the live status loads its icon through Glide as an animated GIF; the other
            // statuses set a static image resource.
            if (videoStatus == 1){
                GlideApp.with(mContext)
                        .asGif()
                        .load(drawableId_Status_ImageView)
                        .into(videoLiveProgramViewHolder.ivVideoLiveProgramStatus);
            }else {
                ViewUtils.setImageResource(videoLiveProgramViewHolder.ivVideoLiveProgramStatus, drawableId_Status_ImageView);
            }
            DataHelper.setText(videoLiveProgramViewHolder.tvVideoLiveProgramStatus, statusStr);

            // 观看人数
            DataHelper.setText(videoLiveProgramViewHolder.tvVideoLiveProgramViewNumber, bean.getViewNumber());

            // 点击
            ViewUtils.setOnClickListener(videoLiveProgramViewHolder.rlVideoLiveProgramInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the info area records the same zb_zone event as the tip but opens
                    // the live tab instead.
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "zb_zone");
                    mContext.startActivity(LiveWebViewActivity.buildLiveIntent(mContext, bean.getRoomNo(), HomeTabIndex.LIVE));
                }
            });
        } else if (holder instanceof VideoLiveChatViewHolder) {
            // Same early return as the program branch when the item is not a chat bean.
            if (!(data instanceof VideoLiveChatBean)) {
                return;
            }

            VideoLiveChatViewHolder videoLiveChatViewHolder = (VideoLiveChatViewHolder) holder;
            final VideoLiveChatBean bean = (VideoLiveChatBean) data;

            // 头像
            GlideApp.with(mContext)
                    .load(bean.getPhotoUrl())
                    .placeholder(R.drawable.icon_ai_user_default)
                    .error(R.drawable.icon_ai_user_default)
                    .into(videoLiveChatViewHolder.ivChatUserAvatar);
            // The default user icon covers both loading and a failed or missing photo; tapping the
            // avatar opens the teacher home page keyed by nickname, with no analytics event.
            ViewUtils.setOnClickListener(videoLiveChatViewHolder.ivChatUserAvatar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(LiveWebViewActivity.buildTeacherHomePageIntent(mContext, bean.getNickName()));
                }
            });

            // 标题 真号
            DataHelper.setText(videoLiveChatViewHolder.tvChatRealId, bean.getTitle());
            // 用户名
            DataHelper.setText(videoLiveChatViewHolder.tvChatUsername, bean.getNickName());
            // 时间
            DateTime createDate = bean.getCreateDate();
            // Chat time uses the same formatter as the program tip, fed with the creation instant
            // in epoch milliseconds, and stays empty when there is no creation date.
            DataHelper.setText(videoLiveChatViewHolder.tvChatTime, createDate == null ? "" : DateUtils.formatLiveChatTime(createDate.getMillis()));
            // 内容
            DataHelper.setText(videoLiveChatViewHolder.tvChatContent, bean.getMessage());

            // 点击
            ViewUtils.setOnClickListener(videoLiveChatViewHolder.tvChatContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message taps are counted as zb_text, distinct from the zb_zone program
                    // clicks, and open the room's live tab.
                    SensorsAnalyticsData.sensorsCommonClick(mContext, "zb_text");
                    mContext.startActivity(LiveWebViewActivity.buildLiveIntent(mContext, bean.getRoomNo(), HomeTabIndex.LIVE));
                }
            });
        }
    }

    /**
     * Views of the program row, looked up once per inflated item so setViewData never searches the
     * layout again; llVideoLiveProgramStatus is kept as a plain View since it only receives a
     * background.
     */
    static class VideoLiveProgramViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivVideoLiveProgramCoverPicture;
        private Space space;
        private TextView tvTime;
        private RelativeLayout rlTimeAxis;
        private View llVideoLiveProgramStatus;
        private ImageView ivVideoLiveProgramStatus;
        private TextView tvVideoLiveProgramStatus;
        private TextView tvVideoLiveProgramViewNumber;
        private TextView tvLiveTip;
        private RelativeLayout rlVideoLiveProgramInfo;
        private TextView tvVideoLiveProgramIntroduction;

        VideoLiveProgramViewHolder(View itemView) {
            super(itemView);
            ivVideoLiveProgramCoverPicture = (ImageView) itemView.findViewById(R.id.iv_video_live_program_cover_picture);
            space = (Space) itemView.findViewById(R.id.space);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            rlTimeAxis = (RelativeLayout) itemView.findViewById(R.id.rl_time_axis);
            llVideoLiveProgramStatus = itemView.findViewById(R.id.ll_video_live_program_status);
            ivVideoLiveProgramStatus = (ImageView) itemView.findViewById(R.id.iv_video_live_program_status);
            tvVideoLiveProgramStatus = (TextView) itemView.findViewById(R.id.tv_video_live_program_status);
            tvVideoLiveProgramViewNumber = (TextView) itemView.findViewById(R.id.tv_video_live_program_view_number);
            tvLiveTip = (TextView) itemView.findViewById(R.id.tv_live_tip);
            rlVideoLiveProgramInfo = (RelativeLayout) itemView.findViewById(R.id.rl_video_live_program_info);
            tvVideoLiveProgramIntroduction = (TextView) itemView.findViewById(R.id.tv_video_live_program_introduction);
        }
    }

    /**
     * Views of the chat row, looked up once when the holder is created.
     */
    static class VideoLiveChatViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivChatUserAvatar;
        private TextView tvChatUsername;
        private TextView tvChatRealId;
        private TextView tvChatTime;
        private TextView tvChatContent;

        VideoLiveChatViewHolder(View itemView) {
            super(itemView);
            ivChatUserAvatar = (ImageView) itemView.findViewById(R.id.iv_chat_user_avatar);
            tvChatUsername = (TextView) itemView.findViewById(R.id.tv_chat_username);
            tvChatRealId = (TextView) itemView.findViewById(R.id.tv_chat_real_id);
            tvChatTime = (TextView) itemView.findViewById(R.id.tv_chat_time);
            tvChatContent = (TextView) itemView.findViewById(R.id.tv_chat_content);
        }
    }
}
