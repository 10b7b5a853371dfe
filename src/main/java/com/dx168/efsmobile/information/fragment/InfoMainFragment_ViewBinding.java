/*
 * Connects InfoMainFragment to the views in its layout and sends clicks on four of those views to
 * the fragment's onViewClicked; unbind later undoes all of it. The constructor looks up each
 * required view in source, casts it to the field's type and stores it on target. For each
 * clickable view it also keeps its own reference, so unbind can remove the listener even when
 * target has no field for that view. unbind can run only once: it clears target first and throws
 * if called again.
 */
package com.dx168.efsmobile.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.ActivityBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class InfoMainFragment_ViewBinding implements Unbinder {
  private InfoMainFragment target;

  /**
   * These four View fields hold the views that got click listeners; unbind needs them to detach
   * the listeners, because three of these views are not stored anywhere on target.
   */
  private View view2131689949;

  private View view2131690616;

  private View view2131690655;

  private View view2131690661;

  @UiThread
  public InfoMainFragment_ViewBinding(final InfoMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or if the view is not of
    // the given class; the quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    // iv_avatar is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    view2131689949 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the instrumentation sees where the click
        // starts and ends; if onViewClicked throws, the exit call is not reached.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_reddot, "field 'ivRedDot'", ImageView.class);
    target.activityBannerView = Utils.findRequiredViewAsType(source, R.id.activity_banner_view, "field 'activityBannerView'", ActivityBannerView.class);
    target.rlInterestTitle = Utils.findRequiredViewAsType(source, R.id.rl_interest_title, "field 'rlInterestTitle'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.rcInstrest = Utils.findRequiredViewAsType(source, R.id.rc_instrest, "field 'rcInstrest'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivGoTop = Utils.findRequiredViewAsType(source, R.id.iv_go_top, "field 'ivGoTop'", AppCompatImageView.class);
    // This view is only a click target with no field on target. It and the next two views share
    // onViewClicked, which gets the clicked view p0 to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onViewClicked'");
    view2131690616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    view2131690655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view2131690661 = view;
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
    InfoMainFragment target = this.target;
    // A second unbind, or one after the bindings were cleared, fails fast here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.progressWidget = null;
    target.ivAvatar = null;
    target.ivRedDot = null;
    target.activityBannerView = null;
    target.rlInterestTitle = null;
    target.ivRefresh = null;
    target.rcInstrest = null;
    target.appBarLayout = null;
    target.ivGoTop = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131690616.setOnClickListener(null);
    view2131690616 = null;
    view2131690655.setOnClickListener(null);
    view2131690655 = null;
    view2131690661.setOnClickListener(null);
    view2131690661 = null;
  }
}
