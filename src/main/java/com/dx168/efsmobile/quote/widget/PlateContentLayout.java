/*
 * Lays out up to nine PlateContentItem views in a three-by-three grid of inflated rows. Items in a
 * row are separated by one-pixel vertical dividers, and horizontal dividers are shown as the
 * second and third rows fill. The constructor caches the rows and dividers, and init prepares a
 * nine-slot item cache and shared layout params. setContentData fills the grid in list order,
 * reusing cached items and adding only those not already in their row. A listener stored through
 * setPlateItemClickListener reaches items only during setContentData, so it must be set before
 * that call.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nortevio.data.javabean.PlateRankBean;
import com.dx168.efsmobile.R;

import java.util.List;

public class PlateContentLayout extends LinearLayout {
    LinearLayout contentLl01;
    LinearLayout contentLl02;
    LinearLayout contentLl03;
    View separatorHorizView_01;
    View separatorHorizView_02;

    /**
     * Indexed by list position. Items are created lazily and kept across calls, so the same views
     * are reused on every refresh.
     */
    private PlateContentItem[] contentItems;

    private LinearLayout.LayoutParams lpSeparator;
    private LinearLayout.LayoutParams lpItem;
    private PlateContentItem.PlateItemClickListener plateItemClickListener;

    public PlateContentLayout(Context context) {
        this(context, null);
    }

    public PlateContentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlateContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.plate_content_custom, this);
        contentLl01 = (LinearLayout) view.findViewById(R.id.ll_content_01);
        contentLl02 = (LinearLayout) view.findViewById(R.id.ll_content_02);
        contentLl03 = (LinearLayout) view.findViewById(R.id.ll_content_03);
        separatorHorizView_01 = view.findViewById(R.id.separator_horiz_01);
        separatorHorizView_02 = view.findViewById(R.id.separator_horiz_02);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        contentItems = new PlateContentItem[9];
        // Dividers are 1 pixel wide and as tall as their row.
        lpSeparator = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        // Zero width with weight 1 splits a row's width equally among its items, giving three
        // items a third each. One instance is shared by every item.
        lpItem = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpItem.weight = 1;
    }

    /**
     * The list must hold at most nine entries, because index i addresses contentItems directly.
     * Entry i goes to row i / 3, e.g. entry 4 lands in the second row after entry 3 and a divider.
     */
    public void setContentData(List<PlateRankBean> list) {
        // With fewer than nine entries, all three rows lose their items and dividers.
        // Those rows are then rebuilt from scratch below.
        if (list.size() < 9) {
            // Clearing also detaches the cached items from their old rows, so they can be added
            // again below; a view that still has a parent cannot be added to another.
            contentLl01.removeAllViews();
            contentLl02.removeAllViews();
            contentLl03.removeAllViews();
        }
        // For example, with a list of five, row one gets items 0 to 2 with two dividers, row two
        // gets items 3 and 4 with one divider and the first horizontal divider is shown, and row
        // three stays empty.
        for (int i = 0; i < list.size(); i++) {
            PlateRankBean plateRankBean = list.get(i);
            if (contentItems[i] == null) {
                contentItems[i] = new PlateContentItem(getContext());
            }
            contentItems[i].setData(plateRankBean);
            contentItems[i].setLayoutParams(lpItem);
            // A null listener leaves each item with whatever listener it received on an earlier
            // call.
            if (plateItemClickListener != null) {
                contentItems[i].setPlateItemClickListener(plateItemClickListener);
            }
            switch (i) {
                case 0:
                    // Each case adds its item only if it is not already a child. With a full
                    // nine-entry list nothing is cleared, so a repeat call only refreshes the data
                    // in place. The first item of a row gets no leading divider.
                    if ( ! (-1 != contentLl01.indexOfChild(contentItems[i]))) {
                        contentLl01.addView(contentItems[i]);
                    }
                    break;
                case 1:
                    if ( ! (-1 != contentLl01.indexOfChild(contentItems[i]))) {
                        // Later items in a row are each preceded by a new divider, giving the
                        // order item, divider, item, divider, item.
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl01.addView(separatorVertView);
                        contentLl01.addView(contentItems[i]);
                    }
                    break;
                case 2:
                    if ( ! (-1 != contentLl01.indexOfChild(contentItems[i]))) {
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl01.addView(separatorVertView);
                        contentLl01.addView(contentItems[i]);
                    }
                    break;
                case 3:
                    if ( ! (-1 != contentLl02.indexOfChild(contentItems[i]))) {
                        // Made visible when the second row receives its first item, which happens
                        // for lists of four or more.
                        separatorHorizView_01.setVisibility(VISIBLE);
                        contentLl02.addView(contentItems[i]);
                    }
                    break;
                case 4:
                    if ( ! (-1 != contentLl02.indexOfChild(contentItems[i]))) {
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl02.addView(separatorVertView);
                        contentLl02.addView(contentItems[i]);
                    }
                    break;
                case 5:
                    if ( ! (-1 != contentLl02.indexOfChild(contentItems[i]))) {
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl02.addView(separatorVertView);
                        contentLl02.addView(contentItems[i]);
                    }
                    break;
                case 6:
                    if ( ! (-1 != contentLl03.indexOfChild(contentItems[i]))) {
                        // Likewise for the divider above the third row, which is reached when the
                        // list has seven or more entries.
                        separatorHorizView_02.setVisibility(VISIBLE);
                        contentLl03.addView(contentItems[i]);
                    }
                    break;
                case 7:
                    if ( ! (-1 != contentLl03.indexOfChild(contentItems[i]))) {
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl03.addView(separatorVertView);
                        contentLl03.addView(contentItems[i]);
                    }
                    break;
                case 8:
                    if ( ! (-1 != contentLl03.indexOfChild(contentItems[i]))) {
                        View separatorVertView = new View(getContext());
                        separatorVertView.setLayoutParams(lpSeparator);
                        separatorVertView.setBackgroundResource(R.color.gray_ef);
                        contentLl03.addView(separatorVertView);
                        contentLl03.addView(contentItems[i]);
                    }
                    break;
            }

        }
    }

    public void setPlateItemClickListener(PlateContentItem.PlateItemClickListener plateItemClickListener) {
        // Only stored here; items receive it on the next setContentData call.
        this.plateItemClickListener = plateItemClickListener;
    }
}
