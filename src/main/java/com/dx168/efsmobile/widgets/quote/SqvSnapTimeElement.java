/*
 * Shows the quote snapshot time in the view with id sqv_tv_snap_time, formatted with the pattern
 * given to the constructor. It resets to the placeholder on default refresh and whenever a quote
 * carries no positive time. It needs no work for start, stop, feed or release.
 */
package com.dx168.efsmobile.widgets.quote;

import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DateUtil;
import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * 快照时间
 */

public class SqvSnapTimeElement implements SqvCustomizeElement {
    protected TextView tvSnapTime;
    protected String formatPattern;

    /**
     * 行情时间元素
     * @param formatPattern 行情时间的格式化模式
     */
    public SqvSnapTimeElement(String formatPattern) {
        this.formatPattern = formatPattern;
    }

    @Override
    public void init(View view) {
        // Stays null when the layout lacks this id, and every later hook then does nothing.
        tvSnapTime = (TextView) view.findViewById(R.id.sqv_tv_snap_time);
    }

    @Override
    public void refreshDefaultStatus() {
        if(tvSnapTime != null) {
            tvSnapTime.setText(SimpleQuoteView.DEFAULT_TEXT);
        }
    }

    @Override
    public void onQuoteUpdate(QuoteWrap quoteWrap) {
        if(tvSnapTime == null) {
            return;
        }
        if(quoteWrap != null && quoteWrap.dyna != null && quoteWrap.dyna.getTime() > 0) {
            // The time is multiplied by 1000 before formatting, so a time of 90 is passed to
            // DateUtil as 90000.
            tvSnapTime.setText(DateUtil.getDateToString(quoteWrap.dyna.getTime() * 1000L, formatPattern));
            return;
        }
        // A null quote, a missing dynamic part, or a time of zero or less brings back the
        // placeholder.
        refreshDefaultStatus();
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void release(String stockName, String marketType, String stockCode) {

    }

    @Override
    public void feedData(String stockName, String marketType, String stockCode) {

    }
}
