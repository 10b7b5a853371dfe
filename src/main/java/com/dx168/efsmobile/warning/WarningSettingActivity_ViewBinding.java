/*
 * Binds viewPager and tabLayout under a root view and hooks the back icon to onBackClicked, with
 * tracing calls around the click. unbind clears both fields and detaches the click listener.
 */
package com.dx168.efsmobile.warning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.tools.widget.SlidingTabLayout;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WarningSettingActivity_ViewBinding implements Unbinder {
  private WarningSettingActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View iconBackView;

  @UiThread
  public WarningSettingActivity_ViewBinding(WarningSettingActivity target) {
    // Uses the window's decor view, so the ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningSettingActivity_ViewBinding(final WarningSettingActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // Throws if icon_back is absent. The message names onBackClicked as the method that needs it.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClicked'");
    iconBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningSettingActivity target = this.target;
    // target is nulled first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
