/*
 * The expanded flag alone decides the line limit, and applyState turns it into max lines. The
 * constructor starts collapsed and installs a click listener that toggles the flag, so any other
 * click listener set later replaces the toggle.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text collapsed to a few lines with an ellipsis; a tap expands it fully and another collapses it.
 */
public class ExpandTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        // textViewStyle as the default style keeps the normal TextView look when inflated through
        // this constructor.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        applyState();
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    /**
     * Shows new text, collapsed.
     */
    public void updateText(CharSequence text) {
        expanded = false;
        applyState();
        setText(text);
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the limit, so the end ellipsis shows only while it is limited to
        // three lines.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
