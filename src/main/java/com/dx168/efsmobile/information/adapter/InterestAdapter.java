/*
 * Mixes banner rows into the parent adapter's information items in a RecyclerView. Banner data is
 * stored per SpecialType in bannerDatas. computeBannerIndex turns the banners present into adapter
 * positions in bannerIndex. Every position-based override converts an adapter position to an item
 * position by subtracting the banners in front of it. addBanner and removeBanner change the data,
 * rebuild the index and only then notify, so counts and positions agree when the RecyclerView asks
 * for them.
 */
package com.dx168.efsmobile.information.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.nortevio.data.information.InformationCommonBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.viewholder.ADBannerHolder;
import com.dx168.efsmobile.information.viewholder.AudioBannerHolder;
import com.dx168.efsmobile.information.viewholder.BooksBannerHolder;
import com.dx168.efsmobile.information.viewholder.HotTrackBannerHolder;
import com.dx168.efsmobile.information.viewholder.InterestTitleHolder;
import com.dx168.efsmobile.information.viewholder.MajorEventViewHolder;
import com.dx168.efsmobile.information.viewholder.SpecialHolderImpl;
import com.dx168.efsmobile.information.viewholder.VideoBannerHolder;

import java.util.List;
import java.util.TreeMap;

public class InterestAdapter extends ItemInformationCommonAdapter {
    private FragmentManager fragmentManager;

    private VideoBannerHolder videoBannerHolder;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Each constant pairs a view type code with the position it takes among the items before
     * earlier banners shift it. MAJOR_BANNER and INTEREST_TITLE both ask for slot 0.
     */
    public enum SpecialType {
        MAJOR_BANNER(88888,0),
        INTEREST_TITLE(99999,0),
        HOT_BANNER(201, 2),
        AD_BANNER(202, 3),
        BOOKS_BANNER(203, 5),
        VIDEO_BANNER(204, 10),
        AUDIO_BANNER(205, 15);

        private int type, position;

        SpecialType(int type, int position) {
            this.type = type;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * A TreeMap keyed by the enum iterates in declaration order, which is also the order of
     * increasing slots, so computeBannerIndex produces increasing positions.
     */
    private TreeMap<SpecialType, Object> bannerDatas = new TreeMap<>();
    private TreeMap<Integer, SpecialType> bannerIndex = new TreeMap<>();

    public InterestAdapter(Context context) {
        super(context);
    }

    public VideoBannerHolder getVideoBannerHolder() {
        return videoBannerHolder;
    }

    public void setData(List<InformationCommonBean> data) {
        setItems(data, true);
    }

    public void addData(List<InformationCommonBean> data) {
        addItems(data, true, true);
    }

    public void addBanner(SpecialType type, Object data) {
        bannerDatas.put(type, data);
        computeBannerIndex();
        // The position is read only after the index has been rebuilt with the new banner. A
        // negative result means the type has no slot.
        int position = getBannerPosition(type);
        if (position >= 0) {
            notifyItemInserted(position);
        }
    }

    public void removeBanner(SpecialType type) {
        if (!bannerDatas.containsKey(type)) return;

        // The position is read before removal, because afterwards the type is no longer in the
        // index.
        int position = getBannerPosition(type);
        bannerDatas.remove(type);
        computeBannerIndex();
        if (position >= 0) {
            notifyItemRemoved(position);
        }
    }

    public void removeAllBanners() {
        bannerDatas.clear();
        bannerIndex.clear();
        notifyDataSetChanged();
    }

    /**
     * Each banner's slot is pushed down by the number of banners placed before it. For example,
     * with MAJOR_BANNER, HOT_BANNER and VIDEO_BANNER present, the adapter positions are 0 + 0 = 0,
     * 2 + 1 = 3 and 10 + 2 = 12.
     */
    private void computeBannerIndex() {
        bannerIndex.clear();
        int beforePosition = 0;
        int count = 0;
        for (SpecialType type : bannerDatas.keySet()) {
            beforePosition = type.getPosition() + count;
            bannerIndex.put(beforePosition, type);
            count++;
        }
    }

    /**
     * Counts banners at positions strictly below currentIndex. For example, with banners at 0 and
     * 3, adapter position 5 has 2 banners before it and maps to item 3.
     */
    private int computeBannerTotalCount(int currentIndex) {
        int count = 0;
        for (Integer position : bannerIndex.keySet()) {
            if (position < currentIndex) {
                count ++;
            }
        }
        return count;
    }

    public int getVideoPosition() {
        return getBannerPosition(SpecialType.VIDEO_BANNER);
    }

    /**
     * Linear scan comparing enum identity, returning -1 when the type is absent.
     */
    public int getBannerPosition(SpecialType type) {
        for (Integer position : bannerIndex.keySet()) {
            if (bannerIndex.get(position) == type) {
                return position;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Banner view types are the SpecialType codes, and any other code is left to the parent.
        // Only the most recently created video holder is kept for getVideoBannerHolder.
        if (viewType == SpecialType.HOT_BANNER.getType()) {
            return new HotTrackBannerHolder(inflater.inflate(R.layout.item_interest_hot_banner, parent, false));
        } else if (viewType == SpecialType.AD_BANNER.getType()) {
            return new ADBannerHolder(inflater.inflate(R.layout.item_interest_ad_banner, parent, false));
        } else if(viewType == SpecialType.BOOKS_BANNER.getType()) {
            return new BooksBannerHolder(inflater.inflate(R.layout.item_interest_books_banner, parent, false));
        } else if(viewType == SpecialType.VIDEO_BANNER.getType()) {
            videoBannerHolder = new VideoBannerHolder(inflater.inflate(R.layout.item_interest_video_banner, parent, false));
            return videoBannerHolder;
        }else if(viewType == SpecialType.AUDIO_BANNER.getType()) {
            return new AudioBannerHolder(inflater.inflate(R.layout.item_interest_audio_banner, parent, false));
        }else if(viewType == SpecialType.INTEREST_TITLE.getType()) {
                return new InterestTitleHolder(inflater.inflate(R.layout.item_interest_title, parent, false));
        }else if(viewType == SpecialType.MAJOR_BANNER.getType()){
            return new MajorEventViewHolder(inflater.inflate(R.layout.item_interest_majorevent, parent, false),fragmentManager);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A banner holder gets its data by following the position to its type and then the type to
        // its stored data. Any other holder is bound with the shifted item position.
        if (holder instanceof SpecialHolderImpl) {
            ((SpecialHolderImpl) holder).feedData(bannerDatas.get(bannerIndex.get(position)));
        } else {
            super.onBindViewHolder(holder, position - computeBannerTotalCount(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (bannerIndex.containsKey(position)) {
            return bannerIndex.get(position).getType();
        }
        return super.getItemViewType(position - computeBannerTotalCount(position));
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        int bannerCount = 0;
        // a banner only counts when its slot is reachable by the items and banners before it
        for (Integer position : bannerIndex.keySet()) {
            // Example: with 2 items and banners at 0 and 3, the banner at 0 counts because 2 >= 0.
            // The banner at 3 counts because 2 + 1 >= 3. That gives 4 rows.
            if (count + bannerCount >= position) {
                bannerCount++;
            }
        }
        return count + bannerCount;
    }
}
