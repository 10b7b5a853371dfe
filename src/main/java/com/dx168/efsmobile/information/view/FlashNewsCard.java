/*
 * Renders one flash-news item as a card: a formatted time, HTML-styled body text and up to two
 * stock quote rows. The constructor inflates the card layout into the view itself and binds its
 * child views. feedData then fills those views. destroy releases both quote views and unbinds,
 * after which the bound fields are null.
 */
package com.dx168.efsmobile.information.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortevio.base.widget.FontTextView;
import com.nortevio.data.BriefStockBean;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.share.ShareProxy;
import com.dx168.efsmobile.widgets.quote.SimpleQuoteView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FlashNewsCard extends RelativeLayout {
    @BindView(R.id.tv_date) FontTextView tvTime;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.sqv_1) SimpleQuoteView sqv1;
    @BindView(R.id.sqv_2) SimpleQuoteView sqv2;
    @BindView(R.id.ll_sqv) LinearLayout sqvLayout;
    private Unbinder bind;

    public FlashNewsCard(Context context) {
        this(context, null);
    }

    public FlashNewsCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashNewsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_flash_card, this, true);
        bind = ButterKnife.bind(this);
    }


    public void feedData(String title, String content, long time, ArrayList<BriefStockBean> stockList) {
        // A non-positive time falls back to the current clock, so a missing timestamp shows the
        // present moment rather than the epoch.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time > 0 ? time : System.currentTimeMillis()));
        // Content wins over title, and a fixed fallback text is used when both are empty; newlines
        // become <br /> so that Html.fromHtml keeps the line breaks.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(ShareProxy.trimPlus(content.replace("\n", "<br />"))));
        } else if (!TextUtils.isEmpty(title)) {
            tvContent.setText(Html.fromHtml(ShareProxy.trimPlus(title.replace("\n", "<br />"))));
        } else {
            tvContent.setText(Html.fromHtml(ShareProxy.trimPlus("阅读，开启智慧投资之旅")));
        }
        // Only the first two stocks are shown and any further ones are ignored. With exactly one
        // stock, the second row is hidden.
        if (stockList != null && stockList.size() > 0) {
            sqvLayout.setVisibility(View.VISIBLE);
            feedSqvData(sqv1, stockList.get(0));
            if (stockList.size() > 1) {
                feedSqvData(sqv2, stockList.get(1));
            } else {
                sqv2.setVisibility(GONE);
            }
        } else {
            sqvLayout.setVisibility(View.GONE);
            sqv1.setVisibility(GONE);
            sqv2.setVisibility(GONE);
        }
    }

    private void feedSqvData(SimpleQuoteView sqv, BriefStockBean briefStockBean) {
        sqv.feedData(briefStockBean.getStockName(), briefStockBean.getMarketId(), briefStockBean.getStockCode());
        sqv.setVisibility(VISIBLE);
    }

    /**
     * The null checks let destroy run more than once. bind is nulled after unbinding because a
     * second unbind on the same binding throws.
     */
    public void destroy() {
        if (sqv1 != null) {
            sqv1.release();
        }
        if (sqv2 != null) {
            sqv2.release();
        }
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }
}
