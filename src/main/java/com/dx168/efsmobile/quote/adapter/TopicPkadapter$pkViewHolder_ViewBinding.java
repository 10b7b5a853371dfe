/*
 * Fills the fields of TopicPkadapter.pkViewHolder from an inflated viewpoint item when
 * ButterKnife.bind runs, and clears them again in unbind(). Every view is required, so a missing
 * id raises an exception when the holder is created.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.base.widget.FontTextView;
import com.dx168.efsmobile.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicPkadapter$pkViewHolder_ViewBinding implements Unbinder {
  private TopicPkadapter.pkViewHolder target;

  /**
   * Each field is taken from source by its id. The class argument must match both the field type
   * and the widget in the layout.
   */
  @UiThread
  public TopicPkadapter$pkViewHolder_ViewBinding(TopicPkadapter.pkViewHolder target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This is an untyped lookup because vLine is declared as a plain View.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvFabulousNum = Utils.findRequiredViewAsType(source, R.id.tv_fabulous_num, "field 'tvFabulousNum'", FontTextView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicPkadapter.pkViewHolder target = this.target;
    // After the first unbind() target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvContent = null;
    target.vLine = null;
    target.tvFabulousNum = null;
    target.ivFabulous = null;
    target.tvTime = null;
  }
}
