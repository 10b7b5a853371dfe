/*
 * Turns a plain string into TextView text with clickable ranges. from() starts a parameter object.
 * Each addItem call adds a range, found either by matching text or by explicit indices, with a
 * listener: either a custom one or one that opens a URL in WebViewActivity. into() then applies
 * every range as a ClickableSpan, using one shared colour and underline setting. Text matching
 * moves forward through the string, so items must be added in text order.
 */
package com.dx168.efsmobile.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dx168.efsmobile.webview.WebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HyperlinkHelper {

    public static final String TAG = "HyperlinkHelper";

    public static HyperlinkParam from(String originStr) {
        HyperlinkParam hyperlinkParam = new HyperlinkParam();
        hyperlinkParam.originStr = originStr;

        return hyperlinkParam;
    }

    public static class HyperlinkParam {

        String originStr = "";
        /**
         * The index where the next text match starts searching. Only the text-based addItem calls
         * move it.
         */
        int matchLastIndex = 0;
        int hyperlinkColor = Color.BLUE;
        boolean showUnderline = true;

        /**
         * Each entry maps a half-open [start, end) range to its click listener.
         */
        List<Pair<Pair<Integer, Integer>, HyperlinkListener>> hyperlinkItem = new ArrayList<>();

        /**
         * The colour and the underline flag are read when each span draws, so they apply to every
         * link, whether they are set before or after an addItem call.
         */
        public HyperlinkParam setColor(@ColorInt int color) {
            hyperlinkColor = color;
            return this;
        }

        public HyperlinkParam showUnderline(boolean showUnderline) {
            this.showUnderline = showUnderline;
            return this;
        }

        // 仅根据文本和Url添加超链接
        public HyperlinkParam addItem(String matchStr, String url) {
            // For the text "A and A", two addItem("A", ...) calls give the ranges (0,1) and then
            // (6,7). A match that is not found adds nothing.
            Pair<Integer, Integer> index = calculateIndex(originStr, matchStr);
            if (index != null) {
                hyperlinkItem.add(new Pair<>(index, generateListener(url)));
            }
            return this;
        }

        // 根据文本和自定义的Listener添加超链接
        public HyperlinkParam addItem(String matchStr, HyperlinkListener listener) {
            Pair<Integer, Integer> index = calculateIndex(originStr, matchStr);
            if (index != null) {
                hyperlinkItem.add(new Pair<>(index, listener));
            }
            return this;
        }

        // 通过下标和Url添加超链接
        public HyperlinkParam addItem(int startPosition, int endPosition, String url) {
            boolean isValid = isIndexValid(originStr, startPosition, endPosition);
            if (isValid) {
                hyperlinkItem.add(new Pair<>(new Pair<>(startPosition, endPosition), generateListener(url)));
            }
            return this;
        }

        // 通过下标和自定义Listener添加超链接
        public HyperlinkParam addItem(int startPosition, int endPosition, HyperlinkListener listener) {
            // A null listener is accepted. Clicking that range then only runs the tracking calls.
            boolean isValid = isIndexValid(originStr, startPosition, endPosition);
            if (isValid) {
                hyperlinkItem.add(new Pair<>(new Pair<>(startPosition, endPosition), listener));
            }
            return this;
        }

        public void into(TextView textView) {
            if (textView == null) return;

            SpannableStringBuilder builder = new SpannableStringBuilder(originStr);
            for (Pair<Pair<Integer, Integer>, HyperlinkListener> item : hyperlinkItem) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The listener is taken from the item captured for this span, so each
                        // range calls its own listener.
                        if (item.second != null) {
                            item.second.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(hyperlinkColor);
                        ds.setUnderlineText(showUnderline);
                    }
                }, item.first.first, item.first.second, 0);
            }

            // LinkMovementMethod is what sends taps to the ClickableSpans. The transparent
            // highlight removes the press background.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
            textView.setHighlightColor(Color.TRANSPARENT);
        }

        // 根据网页链接打开
        private HyperlinkListener generateListener(String url) {
            return new HyperlinkListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (v != null && v.getContext() != null) {
                        Context context = v.getContext();
                        context.startActivity(WebViewActivity.buildIntent(context, url));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            };
        }

        private boolean isIndexValid(String originStr, int startPosition, int endPosition) {
            // The range is half-open. For a string of length 5, (0,5) is valid, while (2,2) and
            // (3,6) are rejected.
            return !TextUtils.isEmpty(originStr) && startPosition < endPosition && startPosition >= 0 && endPosition <= originStr.length();
        }

        // 匹配字符串对应的下标
        private Pair<Integer, Integer> calculateIndex(String originStr, String matchStr) {
            if (TextUtils.isEmpty(originStr)) return null;
            if (TextUtils.isEmpty(matchStr)) return null;
            int findIndex = originStr.indexOf(matchStr, matchLastIndex);
            if (findIndex < 0) return null;
            // The next search starts after this match, so occurrences cannot overlap. In "aaa",
            // two matches of "aa" give (0,2), and the second search from index 2 finds nothing.
            matchLastIndex = findIndex + matchStr.length();
            return new Pair<>(findIndex, findIndex + matchStr.length());
        }
    }

    public interface HyperlinkListener {
        void onClick(View v);
    }
}
