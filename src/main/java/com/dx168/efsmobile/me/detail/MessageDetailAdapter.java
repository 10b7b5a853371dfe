/*
 * Shows a list of message beans in a RecyclerView, using one of two row layouts: interact
 * reminders get their own layout and every other type gets the default. Callers change the list
 * through setNewData, addData and clearData, which edit the list in place; all but clearData also
 * notify the RecyclerView. onCreateViewHolder picks the layout and wires the row click, and
 * onBindViewHolder tidies the bean's fields and fills the views through the holder's cached
 * lookups. The holder keeps a link back to the adapter so that child clicks reach
 * onItemChildClickListener, and for the NEWS_MOVE message type every third row can show a banner
 * button.
 */
package com.dx168.efsmobile.me.detail;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.data.MessageBean;
import com.nortevio.data.banner.AdBanner;
import com.nortevio.notification.NotificationType;
import com.nortevio.tools.GlideApp;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;
import com.dx168.efsmobile.me.adapter.MessageAdapter;
import com.dx168.efsmobile.utils.BannerType;
import com.dx168.efsmobile.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.ViewHolder> {
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder maps each one to a
     * layout.
     */
    private final int ITEM_INTERACT_REMINDER = 1;
    private final int ITEM_DEFAULT = 0;
    private List<MessageBean> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    /**
     * Stays -1 under the one-argument constructor; onBindViewHolder compares it with NEWS_MOVE to
     * decide on the banner button.
     */
    private int msgType = -1;
    /**
     * Used only by the banner button's click handler, together with context; both stay null under
     * the one-argument constructor.
     */
    private AdBanner adBanner;
    private Context context;

    /**
     * The single space in the pattern matters, because onBindViewHolder splits on it to keep only
     * the HH:mm half for today's messages.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    /**
     * A non-null list is kept as given, not copied, so the caller's list and the adapter share
     * storage and later add or clear calls change both.
     */
    public MessageDetailAdapter(List<MessageBean> data) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
    }

    public MessageDetailAdapter(List<MessageBean> data, int msgType, AdBanner adBanner, Context context) {
        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        this.msgType = msgType;
        this.adBanner = adBanner;
        this.context = context;
    }

    /**
     * Looks up the drawable in MessageAdapter.icons, keyed by the NotificationType for dataType,
     * and falls back to 0 when there is no entry.
     */
    private int getIcon(int dataType) {
        NotificationType type = NotificationType.fromInt(dataType);
        Integer integer = MessageAdapter.icons.get(type);
        if (integer == null) {
            return 0;
        }
        return integer;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Clears and refills the same list object, then redraws every row.
     */
    public void setNewData(List<MessageBean> list) {
        clearData();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(MessageBean bean) {
        data.add(bean);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * The start index is worked out after addAll. For example, 5 items plus 3 new ones gives a
     * size of 8, so notifyItemRangeInserted(5, 3).
     */
    public void addData(List<MessageBean> list) {
        data.addAll(list);
        notifyItemRangeInserted(data.size() - list.size(), list.size());
    }

    public List<MessageBean> getData() {
        return data;
    }

    /**
     * Sends no notification, so a caller that uses this on its own must notify the RecyclerView
     * itself; setNewData does so after refilling.
     */
    public void clearData() {
        data.clear();
    }

    @Override
    public int getItemViewType(int position) {
        MessageBean bean = getData().get(position);
        if (bean.dataType == NotificationType.INTERACT_REMINDER.getValue()) {
            return ITEM_INTERACT_REMINDER;
        } else {
            return ITEM_DEFAULT;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId = R.layout.item_message_detail;
        if (viewType == ITEM_INTERACT_REMINDER) {
            resId = R.layout.item_message_detail_reminder;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is checked only when a holder is created, so a listener set later never
        // reaches holders that already exist.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, because a recycled holder may by then show a different
                    // position.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(MessageDetailAdapter.this, v, layoutPosition);
                }
            });
        }

        // Gives the holder the adapter reference it needs to reach onItemChildClickListener.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MessageBean bean = data.get(position);
        String timeString = dateFormat.format(bean.createTime);

        try {
            // For today's messages only the time part is kept; if DateUtil throws ParseException,
            // the full month-day-time string stays.
            if (DateUtil.isToday(bean.createTime)) {
                timeString = timeString.split(" ")[1];
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Removes a two-character question prefix written with either an ASCII or a full-width
        // colon. The trimmed text is written back to the bean, not just to the view.
        if (bean.dataType == NotificationType.INTERACT_REMINDER.getValue()) {
            if (!TextUtils.isEmpty(bean.content)
                    && (bean.content.startsWith("问:") || bean.content.startsWith("问："))) {
                bean.content = bean.content.substring(2);
            }
        }

        // An empty title falls back to the "title" field of the ext JSON; if parsing fails, the
        // title stays empty and its view is hidden below.
        if (TextUtils.isEmpty(bean.title)) {
            try {
                JSONObject jsonObject = new JSONObject(bean.ext);
                bean.title= jsonObject.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The boolean passed to setGone means visible. Content and title are hidden when empty or
        // equal to the literal text "null", tv_detail is always hidden, and taps on content_layout
        // go to the child click listener.
        holder.setText(R.id.tv_time, timeString)
                .setText(R.id.tv_title, bean.title)
                .setText(R.id.tv_content, bean.content)
                .setImageResource(R.id.iv_icon, getIcon(bean.dataType))
                .setGone(R.id.tv_content, !TextUtils.isEmpty(bean.content) && !TextUtils.equals("null", bean.content))
                .setGone(R.id.tv_title, !TextUtils.isEmpty(bean.title) && !TextUtils.equals("null", bean.title))
                .setGone(R.id.tv_detail, false)
                .addOnClickListener(R.id.content_layout);


        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_INTERACT_REMINDER) {
            // The line count is only known once the text view has been laid out
            holder.itemView.post(() -> {
                TextView tvContent = holder.getView(R.id.tv_content);
                int lineCount = tvContent.getLineCount();

                // Runs after layout: multi-line content is aligned to the top with a -4 top
                // margin, and single-line content is centred with no margin.
                LinearLayout llContent = holder.getView(R.id.ll_content);
                if (lineCount > 1) {
                    llContent.setGravity(Gravity.TOP);
                    ((ViewGroup.MarginLayoutParams) tvContent.getLayoutParams()).topMargin = -4;
                } else {
                    llContent.setGravity(Gravity.CENTER_VERTICAL);
                    ((ViewGroup.MarginLayoutParams) tvContent.getLayoutParams()).topMargin = 0;
                }
            });
        } else {
            // The image is loaded only for a non-empty URL, and the view is hidden otherwise.
            holder.setImageUrl(R.id.iv_img, bean.imgUrl)
                    .setGone(R.id.iv_img, !TextUtils.isEmpty(bean.imgUrl));

        }
        // (position + 1) % 3 == 0 picks positions 2, 5, 8 and so on. The button shows only when
        // adBanner is non-null, and for other message types btn_wechat is left untouched.
        if (msgType == NotificationType.NEWS_MOVE.getValue()) {
            if ((position + 1) % 3 == 0) {
                // Set again on each bind, so a recycled holder always uses the current banner and
                // context.
                holder.getView(R.id.btn_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.handleBannerJump(context, adBanner, BannerType.GGT);
                    }
                });

                if(adBanner!=null){
                    holder.getView(R.id.btn_wechat).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.btn_wechat).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.btn_wechat).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(MessageDetailAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(MessageDetailAdapter adapter, View view, int position);
    }

    /**
     * A view holder that caches its views by id and offers chained setters that each return the
     * holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Lookups that find nothing store null, which views.get also returns, so those ids are
         * searched again on the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        private MessageDetailAdapter adapter;

        public void setAdapter(MessageDetailAdapter adapter) {
            this.adapter = adapter;
        }

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Ids with no matching view are skipped. The click reports getLayoutPosition at the moment
         * of the tap, and nothing happens if the adapter has no child listener.
         */
        public ViewHolder addOnClickListener(@IdRes int... viewIds) {
            for (int i = 0; i < viewIds.length; i++) {
                View view = getView(viewIds[i]);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adapter.onItemChildClickListener != null) {
                                adapter.onItemChildClickListener.onItemChildClick(adapter, v, getLayoutPosition());
                            }
                        }
                    });
                }
            }
            return this;
        }

        public ViewHolder setGone(@IdRes int viewId, boolean visible) {
            View view = getView(viewId);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }

        public ViewHolder setText(@IdRes int viewId, CharSequence value) {
            TextView view = getView(viewId);
            view.setText(value);
            return this;
        }

        public ViewHolder setMaxLine(@IdRes int viewId, int lines) {
            TextView view = getView(viewId);
            view.setMaxLines(lines);
            return this;
        }

        public ViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
            ImageView view = getView(viewId);
            view.setImageResource(imageResId);
            return this;
        }

        /**
         * Leaves the ImageView as it is when the URL is empty; onBindViewHolder hides it in that
         * case.
         */
        public ViewHolder setImageUrl(@IdRes int viewId, String imgUrl) {
            ImageView iv = getView(viewId);
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideApp.with(iv).load(imgUrl).into(iv);
            }
            return this;
        }

        /**
         * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
         * where the result is assigned.
         */
        public <T extends View> T getView(@IdRes int viewId) {
            View v = views.get(viewId);
            if (v == null) {
                v = itemView.findViewById(viewId);
                views.put(viewId, v);
            }
            return (T) v;
        }
    }

}
