/*
 * Feeds a RecyclerView grid of up to nine chosen image paths, followed by an add tile. Item count
 * and view type both come from the current list size: while fewer than nine images are held, the
 * last position is the add tile, which shows the count. At nine images the add tile is gone. Tile
 * height is computed from the screen width once, images load through Glide, and taps on an image,
 * its delete view or the add icon go to one listener together with the adapter position.
 */
package com.dx168.efsmobile.me.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortevio.tools.DensityUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ImgSelectedAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * This is the caller's list itself, not a copy, so deleteImg removes from it.
     */
    private List<String> img;
    private OnImgItemClickListener clickListener;
    /**
     * Tile height in pixels, fixed at construction.
     */
    private int imgSize;

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_ADD = 2;


    /**
     * Replaces the list and redraws every item; null is allowed and shows only the add tile.
     */
    public void setImg(List<String> img) {
        this.img = img;
        notifyDataSetChanged();
    }

    /**
     * On null this returns a fresh empty list, so items added to it do not reach the adapter.
     */
    public List<String> getImg() {
        if (img == null) {
            return new ArrayList<>();
        }
        return img;
    }

    /**
     * img must not be null, and position must index an existing image. isMax records whether the
     * last image is being removed, before the removal changes the count.
     */
    public void deleteImg(int position) {
        boolean isMax = position == getImgCount()-1;
        img.remove(position);
        notifyItemRemoved(position);
        // At 9 images there was no add tile; with 8 left it comes back at the end.
        if (getImgCount() == 8) {
            notifyItemInserted(getItemCount() - 1);
        }
        // The item that slid into position is rebound. If the last image was removed, that item is
        // the add tile itself, so the extra update below is skipped. Example: deleting index 2 of
        // 5 rebinds index 2 and then the add tile at index 4.
        notifyItemChanged(position);
        if(!isMax) {
            notifyItemChanged(getItemCount() - 1);
        }

    }

    public int getImgCount() {
        if (img == null) {
            return 0;
        } else {
            return img.size();
        }
    }

    public ImgSelectedAdapter(Activity activity) {
        this.activity = activity;
        // Three tiles per row with four 8dp gaps. Example: if the screen is 1080 px wide and 8dp
        // is 24 px, the height is (1080 - 96) / 3 = 328 px.
        imgSize = (int) ((DensityUtil.getScreenWidth(activity.getResources()) - DensityUtil.dp2px(activity.getResources(), 8) * 4) / 3f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        ViewGroup.LayoutParams layoutParams;
        if (TYPE_ADD == viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img_add, viewGroup, false);
            AddIconViewHolder addIconViewHolder = new AddIconViewHolder(view);
            holder = addIconViewHolder;
            layoutParams = addIconViewHolder.rlAddRoot.getLayoutParams();
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_img_selected, viewGroup, false);
            ImgSelectedViewHolder imgSelectedViewHolder = new ImgSelectedViewHolder(view);
            holder = imgSelectedViewHolder;
            layoutParams = imgSelectedViewHolder.ivImg.getLayoutParams();
        }
        // Both view types get this height, so the add tile matches an image tile.
        layoutParams.height = imgSize;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Positions before the add tile match list indices, so i indexes img directly.
        if(TYPE_NORMAL == getItemViewType(i)) {
            ImgSelectedViewHolder holder = (ImgSelectedViewHolder) viewHolder;
            Glide.with(activity).load(img.get(i)).apply(new RequestOptions().priority(Priority.HIGH).centerCrop()).into(holder.ivImg);
        } else if(TYPE_ADD == getItemViewType(i)) {
            AddIconViewHolder holder = (AddIconViewHolder) viewHolder;
            // The add tile shows how many images are held, through the current_count format
            // string.
            holder.tvCount.setText(activity.getString(R.string.current_count,getImgCount()));
        }
    }

    @Override
    public int getItemCount() {
        // Examples: null or empty gives 1 (only the add tile), 3 images give 4, and 9 images give
        // 9 with no add tile.
        if (img == null) {
            return 1;
        }
        if(img.isEmpty()) {
            return 1;
        }
        if (img.size() < 9) {
            return img.size() + 1;
        } else {
            return img.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a null img this returns TYPE_ADD for position 0, the only item.
        if (position == getItemCount() - 1 &&  getImgCount() < 9) {
            return TYPE_ADD;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnImgItemClickListener(OnImgItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class AddIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_add)
        ImageView ivImdAdd;
        @BindView(R.id.rl_add_root)
        RelativeLayout rlAddRoot;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public AddIconViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ivImdAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION while a layout is
                        // pending, so the listener may receive -1.
                        clickListener.onClick(view, getAdapterPosition());
                    }
                }
            });
        }
    }

    @NBSInstrumented
    class ImgSelectedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ImgSelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * One handler serves both the image and its delete view; the listener tells them apart by
         * the view passed in.
         */
        @OnClick({R.id.iv_img, R.id.iv_delete})
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public interface OnImgItemClickListener {
        void onClick(View view, int position);
    }
}
