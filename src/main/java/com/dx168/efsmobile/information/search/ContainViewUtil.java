/*
 * Colors the first occurrence of a search key inside a text. It can write the result straight into
 * a TextView, or return a span description for TextTagManager to apply later.
 */
package com.dx168.efsmobile.information.search;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dx168.efsmobile.information.common.TextTagManager;

import java.util.Arrays;
import java.util.List;

public class ContainViewUtil {

    /**
     * Only the first match is colored. For text "abcab" and key "ab", indexStart is 0 and end is
     * 2, so the second "ab" stays plain. An empty key, empty text or no match sets the text
     * unchanged. With the exclusive-exclusive flag, characters inserted at either edge of the span
     * do not take the color.
     */
    public  static void setCatain(String text, String key, TextView view, int color) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text) || !text.contains(key)) {
            view.setText(text);
            return;
        } else {
            int indexStart = text.indexOf(key);
            int end = indexStart + key.length();

            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            builder.setSpan(colorSpan, indexStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(builder);
            return;
        }
    }

    /**
     * Returns null rather than an empty list when there is nothing to highlight. Otherwise it
     * returns a fixed-size list holding one span for the first match, computed the same way as in
     * setCatain.
     */
    public  static List<TextTagManager.SpanBuild> getTextTagManagerSpanBuild(String text, String key, int color) {

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(text) || !text.contains(key)) {
            return null;
        } else {
            int indexStart = text.indexOf(key);
            int end = indexStart + key.length();
            TextTagManager.SpanBuild build = new TextTagManager.SpanBuild(indexStart, end,
                    new ForegroundColorSpan(color));
            return Arrays.asList(build);
        }
    }
}
