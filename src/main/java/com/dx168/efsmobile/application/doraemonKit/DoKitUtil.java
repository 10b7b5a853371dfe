/*
 * Overlays a full-screen scrolling text view on the top activity's content area to show debug
 * text, and returns that text view so callers can change it later, as LogBrowserKit and
 * QuoteSubCheckKit do.
 */
package com.dx168.efsmobile.application.doraemonKit;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nortevio.base.utils.SysUtils;
import com.nortevio.tools.DensityUtil;
import com.nortevio.tools.LifecycleCallBacks;

class DoKitUtil {
    static TextView showLogView(CharSequence str) {
        Activity activity = LifecycleCallBacks.getTopActivity();
        // Returns null when no activity is in front, so callers must allow for a null view.
        if (activity == null) return null;
        TextView textView = new TextView(activity);
        ScrollView scrollView = new ScrollView(activity);
        int padding = DensityUtil.convertDpToPx(activity, 16);
        // The top padding equals the status bar height, so the first line of text starts below the
        // status bar.
        textView.setPadding(padding, SysUtils.getStatusBarHeight(activity), padding, padding);
        textView.setTextColor(0xff1c2d3e);
        textView.setBackgroundColor(0xffffffff);
        // Tapping the text closes the overlay
        textView.setOnClickListener(v -> ((ViewGroup)scrollView.getParent()).removeView(scrollView));
        scrollView.setBackgroundColor(0xfff5f5f9);
        ((ViewGroup)(activity.findViewById(android.R.id.content))).addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setText(TextUtils.isEmpty(str) ? "\n空" : str);
        return textView;
    }
}
