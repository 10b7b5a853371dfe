/*
 * Binds the seven view fields of a search-history row holder to views found by id in the row's
 * root view, and clears them again on unbind. The constructor fills the holder's fields, and
 * unbind releases them.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class SearchHistoryAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is nulled on unbind and also serves as the marker that bindings are
   * still active.
   */
  private SearchHistoryAdapter.SearchViewHolder target;

  @UiThread
  public SearchHistoryAdapter$SearchViewHolder_ViewBinding(SearchHistoryAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row layout with the given view type. The quoted
    // field name is only used in the error raised when it does not.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'productNameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
    target.typeIv = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'typeIv'", ImageView.class);
    target.collectIv = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'collectIv'", ImageView.class);
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'collectLayout'", LinearLayout.class);
    target.tvAdded = Utils.findRequiredViewAsType(source, R.id.tv_added, "field 'tvAdded'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.SearchViewHolder target = this.target;
    // A second unbind finds target already null and throws, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameTv = null;
    target.idTv = null;
    target.typeIv = null;
    target.collectIv = null;
    target.collectLayout = null;
    target.tvAdded = null;
    target.ivAdd = null;
  }
}
