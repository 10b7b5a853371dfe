/*
 * Connects TopicPkShareHelper's annotated fields to the card's child views. The constructor looks
 * up each view by id as a required view of the expected type, so a layout without one of these ids
 * fails at bind time. unbind clears the target and all seven fields and can be called only once.
 */
package com.dx168.efsmobile.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.information.view.TopicPkProgressView;

public class TopicPkShareHelper_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a second call is detected.
   */
  private TopicPkShareHelper target;

  /**
   * View lookups must run on the UI thread.
   */
  @UiThread
  public TopicPkShareHelper_ViewBinding(TopicPkShareHelper target, View source) {
    this.target = target;

    target.tvPkTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_title, "field 'tvPkTitle'", TextView.class);
    target.tvParticipate = Utils.findRequiredViewAsType(source, R.id.tv_participate, "field 'tvParticipate'", TextView.class);
    target.ivPkOver = Utils.findRequiredViewAsType(source, R.id.iv_pk_over, "field 'ivPkOver'", ImageView.class);
    target.topicPkProgressView = Utils.findRequiredViewAsType(source, R.id.topicPkProgressView, "field 'topicPkProgressView'", TopicPkProgressView.class);
    target.tvExtraShare = Utils.findRequiredViewAsType(source, R.id.tv_extra_share, "field 'tvExtraShare'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQr'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPkShareHelper target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the helper's references to the card's views once the binding is
    // released.
    target.tvPkTitle = null;
    target.tvParticipate = null;
    target.ivPkOver = null;
    target.topicPkProgressView = null;
    target.tvExtraShare = null;
    target.ivQr = null;
    target.tvRemark = null;
  }
}
