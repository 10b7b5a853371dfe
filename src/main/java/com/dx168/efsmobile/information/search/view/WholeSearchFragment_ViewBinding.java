package com.dx168.efsmobile.information.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.nortevio.tools.widget.SlidingTabLayout;

public class WholeSearchFragment_ViewBinding implements Unbinder {
  private WholeSearchFragment target;

  @UiThread
  public WholeSearchFragment_ViewBinding(WholeSearchFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tab = null;
  }
}
