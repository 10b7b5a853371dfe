/*
 * A LinearLayout subclass whose three constructors chain down to the superclass and add no
 * behaviour.
 */
package com.obnoria.weex.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AudioTimeView extends LinearLayout {

  public AudioTimeView(Context context) {
    this(context, null);
  }

  public AudioTimeView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AudioTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
