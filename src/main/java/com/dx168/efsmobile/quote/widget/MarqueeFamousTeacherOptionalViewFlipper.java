/*
 * Cycles through FamousTeacherOptional entries one row at a time, each row showing the stock name,
 * latest value and profit or loss percent. setData replaces the list and calls start, which shows
 * the first entry and, when there are two or more, loads the animations and begins flipping. Each
 * time an incoming row finishes animating, the listener fills the next entry into a reused child,
 * so no more than three child views ever exist. updateView changes only the stored entries, and
 * the new numbers show when an entry is next drawn.
 */
package com.dx168.efsmobile.quote.widget;

import android.content.Context;
import android.support.annotation.AnimRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.data.gp.FamousTeacherOptional;
import com.nortevio.data.quote.StockQuote;
import com.dx168.efsmobile.R;
import com.sunfusheng.marqueeview.Utils;

import java.util.ArrayList;
import java.util.List;

public class MarqueeFamousTeacherOptionalViewFlipper extends ViewFlipper {

    @AnimRes
    private int inAnimResId = R.anim.anim_bottom_in;
    @AnimRes
    private int outAnimResId = R.anim.anim_top_out;

    /**
     * Index into datas of the entry prepared most recently; it wraps to 0 past the end.
     */
    private int position;

    private List<FamousTeacherOptional> datas = new ArrayList<>();

    public MarqueeFamousTeacherOptionalViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<FamousTeacherOptional> data) {
        // A null or empty list is ignored, and the current rows keep running.
        if (Utils.isEmpty(data)) return;
        this.datas = data;
        start(inAnimResId, outAnimResId);
    }

    private void start(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        // Removing children and animations resets the flipper, so a new list starts from its first
        // entry.
        removeAllViews();
        clearAnimation();
        position = 0;

        addView(createView(datas.get(position)));
        // A single entry gets no animation and no flipping, so it stays on screen unchanged.
        if (datas.size() > 1) {
            setInAndOutAnimation(inAnimResId, outAnimResId);
            startFlipping();
        }

        if (getInAnimation() != null) {
            // Once each incoming row finishes, the next entry is prepared in the child that will
            // be flipped in after it.
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    position = position + 1;
                    // Wraps around: with three entries, position 2 becomes 3 and resets to 0.
                    if (position >= datas.size()) position = 0;
                    View view = createView(datas.get(position));
                    // A reused child already has a parent, so only a newly inflated view is added.
                    if (view.getParent() == null) {
                        addView(view);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation animation) {

                }
            });
        }
    }

    private View createView(FamousTeacherOptional data) {
        // Reuses the child after the one shown, modulo 3; showing child 2 reuses child 0.
        // getChildAt returns null while fewer children exist, which triggers inflation, so at most
        // three views are created.
        View view = getChildAt((getDisplayedChild() + 1) % 3);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_famous_teacher_optional_a, null);
        }

        TextView tvNewOptional = (TextView) view.findViewById(R.id.tv_new_optional);
        ViewUtils.setVisibility(tvNewOptional, data.isNewOptional ? View.VISIBLE : View.GONE);

        TextView tvName = ((TextView) view.findViewById(R.id.tv_name));
        TextView tvLatestValue = ((TextView) view.findViewById(R.id.tv_latest_value));
        TextView tvProfitLossPercent = ((TextView) view.findViewById(R.id.tv_profit_loss_percent));

        DataHelper.setText(tvName, data.stockName);
        // A zero previous close falls back to the chosen price; preClosePrice 0 with chosenPrice
        // 10.5 uses 10.5 as the reference for lastPrice.
        double preClose = data.preClosePrice == 0 ? data.chosenPrice : data.preClosePrice;
        DataHelper.setValueNum(tvLatestValue, data.lastPrice, preClose, true);

        DataHelper.setRateWithSymbol(tvProfitLossPercent, data.range, 0.0, true);

        view.setTag(data);
        return view;
    }

    /**
     * 设置出入动画
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void updateView(StockQuote stockQuote) {
        if (ArrayUtils.isEmpty(datas)) return;
        for (FamousTeacherOptional optional : datas) {
            // Only the first entry whose stockCode equals the quote id is updated.
            if (TextUtils.equals(stockQuote.quoteId, optional.stockCode)) {
                optional.lastPrice = stockQuote.LsPri;
                optional.preClosePrice = stockQuote.PreClPri;
                // The range is measured against chosenPrice, not against the previous close.
                optional.range = DataHelper.calculatePercentValue(stockQuote.LsPri, optional.chosenPrice);
                break;
            }
        }
    }

}
