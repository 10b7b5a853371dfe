/*
 * Binds CustomNewsFragment's pager and radio group from the inflated view, then clears them again.
 * The constructor looks up each view by id and type, and unbind nulls both fields once.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class CustomNewsFragment_ViewBinding implements Unbinder {
  private CustomNewsFragment target;

  @UiThread
  public CustomNewsFragment_ViewBinding(CustomNewsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // error names the field.
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news_content, "field 'vpNews'", ViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.vpNews = null;
    target.radioGroup = null;
  }
}
