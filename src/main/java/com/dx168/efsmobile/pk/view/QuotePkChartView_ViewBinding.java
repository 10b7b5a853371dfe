/*
 * The ButterKnife binding for QuotePkChartView: the constructor finds each of the ten annotated
 * child views by id in the source view and assigns it to the target's field. unbind sets those
 * fields back to null.
 */
package com.dx168.efsmobile.pk.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class QuotePkChartView_ViewBinding implements Unbinder {
  private QuotePkChartView target;

  @UiThread
  public QuotePkChartView_ViewBinding(QuotePkChartView target) {
    // With one argument, the target view serves as its own root for the lookups.
    this(target, target);
  }

  @UiThread
  public QuotePkChartView_ViewBinding(QuotePkChartView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if an id is missing or has
    // another type, so the layout must contain all ten ids with matching classes.
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top_1, "field 'tvTop1'", TextView.class);
    target.linechart1 = Utils.findRequiredViewAsType(source, R.id.linechart_1, "field 'linechart1'", PkLineChart.class);
    target.tvBottomLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_1, "field 'tvBottomLeft1'", TextView.class);
    target.tvBottomCenter1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_center_1, "field 'tvBottomCenter1'", TextView.class);
    target.tvBottomRight1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_1, "field 'tvBottomRight1'", TextView.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top_2, "field 'tvTop2'", TextView.class);
    target.linechart2 = Utils.findRequiredViewAsType(source, R.id.linechart_2, "field 'linechart2'", PkLineChart.class);
    target.tvBottomLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_left_2, "field 'tvBottomLeft2'", TextView.class);
    target.tvBottomCenter2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_center_2, "field 'tvBottomCenter2'", TextView.class);
    target.tvBottomRight2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_right_2, "field 'tvBottomRight2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotePkChartView target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references the target holds to its child views.
    target.tvTop1 = null;
    target.linechart1 = null;
    target.tvBottomLeft1 = null;
    target.tvBottomCenter1 = null;
    target.tvBottomRight1 = null;
    target.tvTop2 = null;
    target.linechart2 = null;
    target.tvBottomLeft2 = null;
    target.tvBottomCenter2 = null;
    target.tvBottomRight2 = null;
  }
}
