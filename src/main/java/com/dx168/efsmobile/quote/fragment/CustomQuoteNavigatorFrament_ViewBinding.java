/*
 * Binds the fragment's tab, edit, indicator, pager and search views by resource id and sends
 * clicks on four of them to one onViewClicked(View) handler; unbind undoes all of it. The
 * constructor must run on the UI thread after the fragment's layout is inflated, because each
 * lookup fails at once when a required view is missing or has the wrong type. The view fields keep
 * the clicked views so that unbind can detach the listeners, which capture the fragment.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.LimitedViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomQuoteNavigatorFrament_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what makes a second unbind throw.
   */
  private CustomQuoteNavigatorFrament target;

  private View view2131755731;

  private View view2131758543;

  private View view2131758545;

  private View view2131758544;

  @UiThread
  public CustomQuoteNavigatorFrament_ViewBinding(final CustomQuoteNavigatorFrament target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not found in source, so a layout
    // without tab_scene fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tab_scene, "field 'tabScene' and method 'onViewClicked'");
    target.tabScene = Utils.castView(view, R.id.tab_scene, "field 'tabScene'", ImageView.class);
    view2131758543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // All four listeners call the same handler, so onViewClicked must tell the views apart by
        // v, for example by its id.
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_custom, "field 'tabCustom' and method 'onViewClicked'");
    target.tabCustom = Utils.castView(view, R.id.tab_custom, "field 'tabCustom'", TextView.class);
    view2131758545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131758544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // ivIndicator and viewPager are only looked up and cast; they get no click listener.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LimitedViewPager.class);
    // tv_search gets only a listener and no fragment field, so the fragment can reach it only
    // through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131755731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomQuoteNavigatorFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabScene = null;
    target.tabCustom = null;
    target.ivEdit = null;
    target.ivIndicator = null;
    target.viewPager = null;

    // Each listener holds the final target, so a listener left on its view would keep the fragment
    // reachable from that view.
    view2131758543.setOnClickListener(null);
    view2131758543 = null;
    view2131758545.setOnClickListener(null);
    view2131758545 = null;
    view2131758544.setOnClickListener(null);
    view2131758544 = null;
    view2131755731.setOnClickListener(null);
    view2131755731 = null;
  }
}
