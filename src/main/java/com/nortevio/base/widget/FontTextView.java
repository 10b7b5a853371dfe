/*
 * Text view that applies a DIN font at construction, routing every constructor through
 * loadTypeface. A view built in code passes normal style and gets the regular font; inflated views
 * read textStyle, where a missing attribute falls back to bold and so to the medium font.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        loadTypeface(context, Typeface.NORMAL);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.BOLD);
        loadTypeface(context, style);
    }

    /**
     * Only the exact bold value picks medium; italic or bold|italic get the regular font.
     */
    private void loadTypeface(Context context, int textStyle) {
        if (Typeface.BOLD == textStyle) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        } else {
            setTypeface(FontCustomUtil.getDinRegularFont(context));
        }
    }

}
