/*
 * Gives an AppCompat edit text a DIN font chosen once in the constructor: medium when the XML
 * textStyle equals bold, regular for any other value, including bold|italic. Both shorter
 * constructors chain here, the two-argument one passing the platform editTextStyle so default edit
 * text styling still applies.
 */
package com.nortevio.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.nortevio.base.utils.FontCustomUtil;

/** 自定义字体的EditText */
public class FontEditText extends AppCompatEditText {

  public FontEditText(Context context) {
    this(context, null);
  }

  public FontEditText(Context context, AttributeSet attrs) {
    //.set style of edittext to default
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int style = attrs != null
        ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
            "textStyle", Typeface.BOLD)
        : Typeface.NORMAL;
    if (Typeface.BOLD == style) {
      setTypeface(FontCustomUtil.getDinMediumFont(context));
    } else {
      setTypeface(FontCustomUtil.getDinRegularFont(context));
    }
  }
}
