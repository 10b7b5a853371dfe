/*
 * Finds five views of TopicPkActivity by id under the source view and assigns them to its fields.
 * The one-argument constructor searches the window's decor view. The findRequired lookups throw
 * when an id is missing, so a layout change surfaces at bind time. unbind nulls every bound field
 * and then the target, which makes a second unbind throw IllegalStateException.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicPkActivity_ViewBinding implements Unbinder {
  private TopicPkActivity target;

  @UiThread
  public TopicPkActivity_ViewBinding(TopicPkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicPkActivity_ViewBinding(TopicPkActivity target, View source) {
    this.target = target;

    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.ivAddViewpoint = Utils.findRequiredViewAsType(source, R.id.iv_add_viewpoint, "field 'ivAddViewpoint'", ImageView.class);
    // Plain findRequiredView does no cast, so this view is bound without checking its class.
    target.llAnnounce = Utils.findRequiredView(source, R.id.ll_announce, "field 'llAnnounce'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // This ProgressWidget is the com.nortevio.base.widget one, not the trade holding widget used by
    // StockRankActivity.
    target.mProgressWidget = Utils.findRequiredViewAsType(source, R.id.mProgressWidget, "field 'mProgressWidget'", ProgressWidget.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TopicPkActivity target = this.target;
    // Same guard as the other bindings: a cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopic = null;
    target.ivAddViewpoint = null;
    target.llAnnounce = null;
    target.mSmartRefreshLayout = null;
    target.mProgressWidget = null;
  }
}
