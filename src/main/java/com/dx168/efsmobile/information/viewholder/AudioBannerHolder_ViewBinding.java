/*
 * Connects AudioBannerHolder's five annotated view fields to views found by id in the item layout,
 * and unbind sets them back to null. ButterKnife.bind in the holder's constructor runs this before
 * initView, so the listeners are attached to views that are already assigned.
 */
package com.dx168.efsmobile.information.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.card.CardView;

public class AudioBannerHolder_ViewBinding implements Unbinder {
  private AudioBannerHolder target;

  @UiThread
  public AudioBannerHolder_ViewBinding(AudioBannerHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class, so a layout change shows up at bind time instead of as a later null field.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.cardRoot = Utils.findRequiredViewAsType(source, R.id.card_root, "field 'cardRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvIntroduce = null;
    target.cardRoot = null;
  }
}
