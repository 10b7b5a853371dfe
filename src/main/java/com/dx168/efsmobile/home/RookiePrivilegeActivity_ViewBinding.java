/*
 * Connects RookiePrivilegeActivity to views in its layout: the constructor copies four required
 * views into the activity's fields and gives two views click listeners that call onMoreClick and
 * onBackClick, wrapped in NBS click tracking. unbind undoes all of this, and because it nulls
 * target it can succeed only once.
 */
package com.dx168.efsmobile.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RookiePrivilegeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RookiePrivilegeActivity target;

  private View view2131690061;

  private View view2131689853;

  @UiThread
  public RookiePrivilegeActivity_ViewBinding(RookiePrivilegeActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RookiePrivilegeActivity_ViewBinding(final RookiePrivilegeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // error message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rookie_privilege_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rookie_privilege_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.iv_stockSchool = Utils.findRequiredViewAsType(source, R.id.iv_stockSchool, "field 'iv_stockSchool'", ImageView.class);
    target.rookieBannerView = Utils.findRequiredViewAsType(source, R.id.rookie_banner_view, "field 'rookieBannerView'", AdBannerView.class);
    view = Utils.findRequiredView(source, R.id.rookie_privilege_more_tv, "method 'onMoreClick'");
    view2131690061 = view;
    // DebouncingOnClickListener drops a click that comes before the previous debounced click has
    // been let through, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onMoreClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onBackClick();
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RookiePrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.iv_stockSchool = null;
    target.rookieBannerView = null;

    // Detaching the listeners drops their reference to the activity; the stored views are needed
    // only for this.
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
  }
}
