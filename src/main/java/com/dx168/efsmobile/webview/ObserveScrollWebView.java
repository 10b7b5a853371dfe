/*
 * A BridgeWebView that sorts each scroll change into reaching the bottom, being at the top, or
 * scrolling in between, and reports it to one optional listener.
 */
package com.dx168.efsmobile.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.obnoria.jsbridge.BridgeWebView;

public class ObserveScrollWebView extends BridgeWebView {

    public ObserveScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        // getContentHeight is unscaled, so multiplying it by getScale puts it in the same pixels
        // as getHeight plus getScrollY. For example, 1000 × 1.5 = 1500 equals 800 + 700, which
        // counts as the bottom.
        float webContentHeight = getContentHeight() * getScale();// 网页内容的高度
        float webViewCurrentHeight = getHeight() + getScrollY();// 当前webview的高度
        // The bottom test runs first and allows under one pixel of float error, so a page that
        // exactly fills the view at scroll 0 reports end, not top.
        if (Math.abs(webContentHeight - webViewCurrentHeight) < 1) {
            //已经处于底端
            listener.onPageEnd(l, t, oldl, oldt);
        } else if (getScrollY() == 0) {
            //处于顶端
            listener.onPageTop(l, t, oldl, oldt);
        } else {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(ObserveScrollWebView.OnScrollChangeListener listener) {
        this.listener = listener;
    }

}
