/*
 * Binds the twelve views of a collapsed quote row (name, code, price, change, volume, checkbox,
 * badges, arrow and tip) onto a GroupViewHolder, and clears them again on unbind. The constructor
 * looks up each view by id in the inflated row and stores it in the matching holder field. unbind
 * drops the reference to the holder, then nulls every field, so the views can be released with the
 * row. A binding can be unbound only once; a second unbind call throws IllegalStateException.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

import me.grantland.widget.AutofitTextView;

public class CustomExpandableListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is the only state the repeated-unbind check
   * looks at.
   */
  private CustomExpandableListAdapter.GroupViewHolder target;

  @UiThread
  public CustomExpandableListAdapter$GroupViewHolder_ViewBinding(
      CustomExpandableListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a layout lacking any of these ids, or holding a view of another
    // class, fails while the row is being bound, not later when the field is used.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'rootLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_quote_name, "field 'name'", TextView.class);
    // nickName, price, range and vol are bound as AutofitTextView, so the layout must declare that
    // class for these ids.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickName'", AutofitTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_quote_price, "field 'price'", AutofitTextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.tv_quote_range, "field 'range'", AutofitTextView.class);
    target.vol = Utils.findRequiredViewAsType(source, R.id.tv_quote_vol, "field 'vol'", AutofitTextView.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.cb_quote_layout, "field 'checkLayout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.cb_quote, "field 'check'", CheckBox.class);
    target.tvIcComment = Utils.findRequiredViewAsType(source, R.id.tv_ic_comment, "field 'tvIcComment'", TextView.class);
    target.tvIcAiSimilarKline = Utils.findRequiredViewAsType(source, R.id.tv_ic_ai_similar_kline, "field 'tvIcAiSimilarKline'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowIv'", ImageView.class);
    target.tvOptionalTip = Utils.findRequiredViewAsType(source, R.id.tv_optional_tip, "field 'tvOptionalTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomExpandableListAdapter.GroupViewHolder target = this.target;
    // The check runs before any field is touched, so a failed second unbind leaves nothing half
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field order matches the constructor; every field bound above must also be nulled here.
    target.rootLayout = null;
    target.name = null;
    target.nickName = null;
    target.price = null;
    target.range = null;
    target.vol = null;
    target.checkLayout = null;
    target.check = null;
    target.tvIcComment = null;
    target.tvIcAiSimilarKline = null;
    target.arrowIv = null;
    target.tvOptionalTip = null;
  }
}
