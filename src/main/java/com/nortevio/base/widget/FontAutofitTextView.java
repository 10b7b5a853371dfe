/*
 * Sets a DIN font on an auto-fitting text view once, at construction: the medium font when the XML
 * textStyle attribute equals bold, otherwise the regular one. With attributes present but no
 * textStyle, the bold default applies, while views built in code (null attrs) get the regular
 * font.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

import me.grantland.widget.AutofitTextView;

public class FontAutofitTextView extends AutofitTextView{

    public FontAutofitTextView(Context context) {
        this(context, null);
    }

    public FontAutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int style = attrs != null
                ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.BOLD)
                : Typeface.NORMAL;
        if (Typeface.BOLD == style) {
            setTypeface(FontCustomUtil.getDinMediumFont(context));
        } else {
            setTypeface(FontCustomUtil.getDinRegularFont(context));
        }
    }
}
