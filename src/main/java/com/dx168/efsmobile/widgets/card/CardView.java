/*
 * A FrameLayout drawn as a white card with 6dp rounded corners, unless a background was already
 * set from XML or a style. On API 21 and above it adds a 2dp elevation and clips its children to
 * its outline.
 */
package com.dx168.efsmobile.widgets.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container drawn as a white rounded card with a light elevation shadow; children are clipped to
 * the rounded outline.
 */
public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // A background from attributes or a style is kept, and only its absence triggers the white
        // rounded default.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(6 * density);
            setBackground(bg);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setElevation(2 * density);
            // The outline comes from the background, so children are clipped to the rounded shape
            // only when that background supplies a rounded outline.
            setClipToOutline(true);
        }
    }
}
