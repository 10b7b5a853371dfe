package com.dx168.efsmobile.me.adapter;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.MessageBean;
import com.nortevio.notification.NotificationMessage;
import com.nortevio.notification.NotificationType;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.notification.RedDotHelper;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import static com.nortevio.notification.NotificationType.*;

/**
 * Message-center list. When a footer banner is set, it takes one extra position after all
 * messages.
 */
@NBSInstrumented
public class MessageAdapter extends RecyclerView.Adapter {
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private AdBannerView footer;
    private List<MessageBean> datas = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Maps notification types to row icons. Types not listed get no icon set in onBindViewHolder.
     */
    public static ArrayMap<NotificationType, Integer> icons = new ArrayMap<NotificationType, Integer>() {
        {
            put(QUOTEWARNING, R.drawable.ic_message_warning);
            put(NOTICEWARNING, R.drawable.ic_notice_warning);
            put(COURSE_UPDATE, R.drawable.ic_message_course);
            put(DO_HOMEWORK, R.drawable.ic_message_homework);
            put(QUESTION_ANSWERED, R.drawable.ic_message_question);
            put(LIVE_START, R.drawable.ic_message_live);
            put(SING_IN, R.drawable.ic_message_signin);
            put(INTERACT_MESSAGE, R.drawable.ic_message_interact);
            put(NEWS_MOVE, R.drawable.ic_news_move);
            put(STOCK_POOL, R.drawable.ic_stock_pool);
            put(STRATEGY_COMMENT, R.drawable.ic_strategy_comment);
            put(SYSTEM_NOTIFY, R.drawable.ic_message_system);
            put(STOCK_EMERGENCY, R.drawable.ic_message_stock);
            put(SECRETARY_RESPONSE, R.drawable.ic_message_response);
            put(CUSTOM_ABNORMAL, R.drawable.ic_custom_abnormal);
            put(MAGIC_SIGNAL, R.drawable.ic_magic_signal);//消息中心--奇门信号
            put(INTERACT_REMINDER, R.drawable.ic_message_reminder);
            put(TOPIC_PK, R.drawable.ic_message_topic);//消息中心-话题PK
        }
    };

    /**
     * Copies into the adapter's own list, so later changes to the passed list are not seen. The
     * argument must not be null.
     */
    public void setDatas(List<MessageBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void setFooter(AdBannerView footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while a footer is set.
        if (footer != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer view is wrapped as it is, not inflated.
        if (footer != null && viewType == TYPE_FOOTER) {
            MessageHolder holder = new MessageHolder(footer);
            return holder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center
                    , parent, false);
            MessageHolder holder = new MessageHolder(v);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position comes from the tag written in onBindViewHolder, so it
                        // reflects the last bind of this row.
                        int position = (int) holder.itemView.getTag();
                        listener.onItemClick(position, datas.get(position));
                    }
                }
            });
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Footer rows carry none of the message views, so nothing is bound.
        if (getItemViewType(i) == TYPE_FOOTER) {
            return;
        }
        MessageHolder holder = (MessageHolder) viewHolder;
        // Hides the divider on the first row.
        holder.view.setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
        MessageBean bean = datas.get(i);
        // A createTime of 0 shows no time.
        if (bean.createTime == 0) {
            holder.tvTime.setText("");
        } else {
            DateTime dateTime = new DateTime(bean.createTime);
            boolean isToday = new DateTime(System.currentTimeMillis()).toLocalDate().equals(dateTime.toLocalDate());
            // Today's messages show only the time, e.g. "14:05". Older ones add month and day,
            // e.g. "03-18 14:05".
            String formatStr = isToday ? "HH:mm" : "MM-dd HH:mm";
            holder.tvTime.setText(dateTime.toString(formatStr));
        }
        NotificationType type = NotificationType.fromInt(bean.dataType);
        // Read status is tracked per type, not per message. A read type hides the count badge.
        boolean isRead = RedDotHelper.getInstance().checkReadStatus(type);
        // For an unknown dataType, the icon, title and content are not set here.
        if (type != null) {
            Integer iconResId = icons.get(type);
            if (iconResId != null) {
                holder.ivIcon.setImageResource(iconResId);
            }

            String content;
            // Warning texts are built from the ext JSON. Topic PK prefers content over title, and
            // all other types prefer title.
            if (type == QUOTEWARNING||type==NOTICEWARNING) {
                content = buildWarningContent(bean);
            } else if (type == NotificationType.TOPIC_PK){
                //话题pk内容存到content字段中
                content = TextUtils.isEmpty(bean.content) ?  bean.title :  bean.content;
            }else {
                content = TextUtils.isEmpty(bean.title) ? bean.content : bean.title;
            }
            // Falls back to a placeholder when both title and content are empty.
            content = TextUtils.isEmpty(content) ? "暂无消息~" : content;
            holder.tvContent.setText(content);
            holder.tvTitle.setText(type.getDesc());
        }
        // The badge shows only for unread types with a positive total. Totals above 99 read "99+".
        holder.tvNum.setVisibility(isRead || bean.total <= 0 ? View.GONE : View.VISIBLE);
        holder.tvNum.setText(bean.total > 99 ? "99+" : String.valueOf(bean.total));
        holder.itemView.setTag(i);
    }

    @Override
    public int getItemCount() {
        return footer != null ? datas.size() + 1 : datas.size();
    }

    /**
     * Parses ext as a NotificationMessage. On a null result, a missing json part or any parse
     * error, it uses the title, or the content when the title is empty.
     */
    private String buildWarningContent(MessageBean messageBean) {
        try {
            Gson gson = new Gson();
            NotificationMessage notificationMessage = gson.fromJson(messageBean.ext, NotificationMessage.class);
            if (notificationMessage != null && notificationMessage.json != null) {
                // Reads as name（code）content, followed by four spaces and the latest value for
                // every type except notice warnings.
                return notificationMessage.json.getInstName() +
                        "（" + notificationMessage.json.getInst() + "）" +
                        notificationMessage.json.getContent() + (notificationMessage.type == NOTICEWARNING ? "" : "    " + notificationMessage.json.getLatest());
            }
            return TextUtils.isEmpty(messageBean.title) ? messageBean.content : messageBean.title;
        } catch (Exception e) {
            e.printStackTrace();
            return TextUtils.isEmpty(messageBean.title) ? messageBean.content : messageBean.title;
        }
    }

    public void removeFooter() {
        this.footer = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MessageBean messageBean);
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.line)
        View view;

        public MessageHolder(View itemView) {
            super(itemView);
            // The footer has none of the item layout's views, so binding is skipped and its fields
            // stay null.
            if (footer != null && itemView == footer) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }
}
