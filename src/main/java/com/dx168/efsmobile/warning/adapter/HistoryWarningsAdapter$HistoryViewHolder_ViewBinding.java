/*
 * Connects the fields of a history-list holder to the views in its item layout, and later releases
 * them. The constructor looks up each view by id in source and assigns it to the matching holder
 * field; unbind clears those fields and the stored target.
 */
package com.dx168.efsmobile.warning.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

public class HistoryWarningsAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private HistoryWarningsAdapter.HistoryViewHolder target;

  @UiThread
  public HistoryWarningsAdapter$HistoryViewHolder_ViewBinding(HistoryWarningsAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested class; the quoted field name goes into that error message.
    target.tvTransformTime = Utils.findRequiredViewAsType(source, R.id.tv_transform_time, "field 'tvTransformTime'", TextView.class);
    target.tvInstName = Utils.findRequiredViewAsType(source, R.id.tv_inst_name, "field 'tvInstName'", TextView.class);
    target.tvInstCode = Utils.findRequiredViewAsType(source, R.id.tv_inst_code, "field 'tvInstCode'", FontTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentValue = Utils.findRequiredViewAsType(source, R.id.tv_content_value, "field 'tvContentValue'", FontTextView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", FontTextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", FontTextView.class);
    target.tvFormatTime = Utils.findRequiredViewAsType(source, R.id.tv_format_time, "field 'tvFormatTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_info1, "field 'llInfo1'", LinearLayout.class);
    target.llInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_info2, "field 'llInfo2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryWarningsAdapter.HistoryViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the holder's references to the views.
    target.tvTransformTime = null;
    target.tvInstName = null;
    target.tvInstCode = null;
    target.tvContent = null;
    target.tvContentValue = null;
    target.tvInfo1 = null;
    target.tvValue1 = null;
    target.tvInfo2 = null;
    target.tvValue2 = null;
    target.tvFormatTime = null;
    target.tvDetail = null;
    target.llInfo1 = null;
    target.llInfo2 = null;
  }
}
