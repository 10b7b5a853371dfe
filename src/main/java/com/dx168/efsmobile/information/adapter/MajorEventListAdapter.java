/*
 * Shows a news list in which the first three positions use a big-image layout with their own
 * ViewHolder. All later positions are created and bound by the parent adapter, and then their date
 * line is overwritten. The inner ViewHolder caches looked-up views and offers chained setters for
 * text, a tagged title, an image and click handling. A click on a big item's title or image logs
 * an analytics event and opens the article through the adapter's getData.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.data.information.InformationCommonBean;
import com.nortevio.tools.GlideApp;
import com.nortevio.tools.SensorsAnalyticsData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.common.TextTagManager;
import com.dx168.efsmobile.utils.DateUtil;
import com.dx168.efsmobile.utils.DefaultDrawableCreator;
import com.dx168.efsmobile.webview.ArticleWebViewActivity;

public class MajorEventListAdapter extends ItemInformationCommonAdapter {
    public static final int TYPE_BIG_IMAGE = 2;

    public MajorEventListAdapter(Context context) {
        super(context);
        setSensorFromKey("zx_break_page_article");
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 always use the big layout, whatever their data looks like.
        if (position < 3) return TYPE_BIG_IMAGE;
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BIG_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_major_event_big_image, parent, false);
            // The click listeners read the holder's adapter field, so the holder must be linked to
            // this adapter before it can be clicked.
            return new ViewHolder(view).setAdapter(this);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_BIG_IMAGE) {
            InformationCommonBean bean = mItems.get(position);
            ((ViewHolder) holder).setImage(R.id.iv_img, bean.thumbnailUrl)
                    .setTag(R.id.tv_title, bean.title, bean.articleType)
                    .setText(R.id.tv_time, DateUtil.formatTime(bean.showTime))
                    .addOnClickListener(R.id.tv_title, R.id.iv_img);
        } else {
            super.onBindViewHolder(holder, position);
            InformationCommonBean bean = mItems.get(position);
            // A showTime of 0 counts as unset and falls back to createTime.
            long time = bean.showTime == 0 ? bean.createTime : bean.showTime;
            ((TextView) holder.itemView.findViewById(R.id.tv_datetime_readnum_1))
                    .setText(DateUtil.formatTime(time));
        }
    }

    public boolean hasData() {
        // True when at least one item is loaded.
        return mItems.isEmpty() ? false : true;
    }

    public InformationCommonBean getData(int position) {
        return mItems.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are cached by id, so each id is searched in the item view only once per holder
         * while the lookup succeeds.
         */
        private final SparseArray<View> views = new SparseArray<>();
        private MajorEventListAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ViewHolder setAdapter(MajorEventListAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public <T extends View> T getView(@IdRes int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked. If the caller's target type does not match the real view, a
            // ClassCastException is thrown where the result is assigned.
            return (T) view;
        }

        public ViewHolder setText(@IdRes int viewId, CharSequence text) {
            TextView view = getView(viewId);
            view.setText(text);
            return this;
        }

        public ViewHolder setTag(@IdRes int viewId, String text, int type) {
            TextView view = getView(viewId);
            // Uses the same articleType-to-icon table as the pager. A result of 0 means the title
            // gets no tag.
            int iconRes = MajorEventAdapter.ICONS.get(type);
            TextTagManager.TagBuild tagBuild = iconRes == 0 ? null : new TextTagManager.TagBuild().setBgDrawable(iconRes);
            TextTagManager.setTag(view, text, 2, null, tagBuild, false, null);
            return this;
        }

        public ViewHolder setImage(@IdRes int viewId, String url) {
            ImageView view = getView(viewId);
            DefaultDrawableCreator.getInstance().get(view, drawable -> {
                // An empty URL shows the default drawable directly. Otherwise Glide loads the URL
                // and uses the default as placeholder and error image.
                if (TextUtils.isEmpty(url)) {
                    view.setImageDrawable(drawable);
                } else {
                    GlideApp.with(view.getContext()).load(url)
                            .placeholder(drawable).error(drawable).into(view);
                }
            });
            return this;
        }

        public ViewHolder addOnClickListener(@IdRes int... ids) {
            for (int id : ids) {
                View view = getView(id);
                if (view != null) {
                    if (!view.isClickable()) {
                        view.setClickable(true);
                    }
                    view.setOnClickListener(v -> {
                        // The position is read when the click happens, so it reflects where the
                        // row sits at that moment rather than where it was when bound.
                        int position = getLayoutPosition();
                        InformationCommonBean bean = adapter.getData(position);
                        switch (v.getId()) {
                            // Only the image and title ids act. Any other id passed in gets a
                            // listener that does nothing.
                            case R.id.iv_img:
                            case R.id.tv_title:
                                Context context = v.getContext();
                                SensorsAnalyticsData.track(context, "zx_break_page_article");
                                context.startActivity(ArticleWebViewActivity.buildIntent(context, bean.id, 1));
                                break;
                        }
                    });
                }
            }
            return this;
        }
    }
}
