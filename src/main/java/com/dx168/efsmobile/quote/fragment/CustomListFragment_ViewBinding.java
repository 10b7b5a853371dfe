/*
 * Connects CustomListFragment to its layout. The table view, empty layout, title row, title text
 * and two toggle images are looked up by id and stored in the fragment's fields. Three clickable
 * views are wired to its onViewClicked through debouncing listeners wrapped in tracing hooks.
 * unbind clears the fields and listeners once, and throws if it is called again.
 */
package com.dx168.efsmobile.quote.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.excel.ExcelLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CustomListFragment_ViewBinding implements Unbinder {
  private CustomListFragment target;

  /**
   * Kept so unbind can detach their listeners. tvAddCustomView is held only here, because the
   * fragment has no field for that view.
   */
  private View ivLandToggleView;
  private View ivPortToggleView;
  private View tvAddCustomView;

  @UiThread
  public CustomListFragment_ViewBinding(final CustomListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that need no
    // listener.
    target.exlCustomList = Utils.findRequiredViewAsType(source, R.id.exl_custom, "field 'exlCustomList'", ExcelLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.rlExlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlExlTitle'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_land_toggle, "field 'ivLandToggle' and method 'onViewClicked'");
    target.ivLandToggle = Utils.castView(view, R.id.iv_land_toggle, "field 'ivLandToggle'", ImageView.class);
    ivLandToggleView = view;
    // Both toggles and the add button share onViewClicked, which has to branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_port_toggle, "field 'ivPortToggle' and method 'onViewClicked'");
    target.ivPortToggle = Utils.castView(view, R.id.iv_port_toggle, "field 'ivPortToggle'", ImageView.class);
    ivPortToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the handler method is bound for this view, so it is looked up without a cast or a field
    // assignment.
    view = Utils.findRequiredView(source, R.id.tv_add_custom, "method 'onViewClicked'");
    tvAddCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exlCustomList = null;
    target.emptyLayout = null;
    target.rlExlTitle = null;
    target.ivLandToggle = null;
    target.ivPortToggle = null;
    target.tvTitle = null;

    // Detaching each listener releases the target captured by the anonymous listener.
    ivLandToggleView.setOnClickListener(null);
    ivLandToggleView = null;
    ivPortToggleView.setOnClickListener(null);
    ivPortToggleView = null;
    tvAddCustomView.setOnClickListener(null);
    tvAddCustomView = null;
  }
}
