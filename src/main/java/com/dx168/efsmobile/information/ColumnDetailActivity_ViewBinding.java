/*
 * Wires ColumnDetailActivity's annotated view fields and click handler to the views under a root
 * view, and undoes this in unbind. The constructor finds each required view by id, which fails if
 * one is missing, and stores it in the target's field. Four clickable views get a debouncing
 * listener that forwards to target.click inside the agent's click hooks, and they are also kept in
 * fields so unbind can remove those listeners. unbind nulls every bound field and may be called
 * only once.
 */
package com.dx168.efsmobile.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the already-cleared flag.
   */
  private ColumnDetailActivity target;

  private View view2131689912;

  private View view2131689914;

  private View view2131689853;

  private View view2131689916;

  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target) {
    // Uses the window's decor view as root, so this must run after setContentView, or the lookups
    // find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailActivity_ViewBinding(final ColumnDetailActivity target, View source) {
    this.target = target;

    View view;
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.columnNameTv = Utils.findRequiredViewAsType(source, R.id.tv_columnName, "field 'columnNameTv'", TextView.class);
    target.introduceTv = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'introduceTv'", TextView.class);
    target.thumbnailIntroduceTv = Utils.findRequiredViewAsType(source, R.id.tv_thumbnailIntroduce, "field 'thumbnailIntroduceTv'", TextView.class);
    // This view is both a field and a click target, so it is found as a plain View first and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_thumbnailIntroduce, "field 'thumbnailIntroduceLayout' and method 'click'");
    target.thumbnailIntroduceLayout = Utils.castView(view, R.id.ll_thumbnailIntroduce, "field 'thumbnailIntroduceLayout'", LinearLayout.class);
    view2131689912 = view;
    // The debouncing listener drops a second click until the main thread resets it, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.click(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "field 'introduceLayout' and method 'click'");
    target.introduceLayout = Utils.castView(view, R.id.ll_introduce, "field 'introduceLayout'", LinearLayout.class);
    view2131689914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.click(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'recyclerView'", RecyclerView.class);
    target.trueNameTv = Utils.findRequiredViewAsType(source, R.id.tv_columnName_true, "field 'trueNameTv'", TextView.class);
    target.detailRl = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'detailRl'", RelativeLayout.class);
    // The back button is only a click target, so it is kept here but has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.click(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closeIntroduce, "method 'click'");
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.click(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    // A second unbind throws instead of failing quietly on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.columnNameTv = null;
    target.introduceTv = null;
    target.thumbnailIntroduceTv = null;
    target.thumbnailIntroduceLayout = null;
    target.introduceLayout = null;
    target.smartRefreshLayout = null;
    target.progressWidget = null;
    target.recyclerView = null;
    target.trueNameTv = null;
    target.detailRl = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity through
    // target.
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
  }
}
