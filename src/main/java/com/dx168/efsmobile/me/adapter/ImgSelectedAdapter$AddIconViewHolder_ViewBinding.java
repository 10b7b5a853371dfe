/*
 * Connects the add tile's holder to its inflated views: the constructor looks up three required
 * views by id under the given root and stores them in the holder's fields, and unbind later clears
 * those fields.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class ImgSelectedAdapter$AddIconViewHolder_ViewBinding implements Unbinder {
  private ImgSelectedAdapter.AddIconViewHolder target;

  @UiThread
  public ImgSelectedAdapter$AddIconViewHolder_ViewBinding(ImgSelectedAdapter.AddIconViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the quoted text names the
    // field in that error.
    target.ivImdAdd = Utils.findRequiredViewAsType(source, R.id.iv_img_add, "field 'ivImdAdd'", ImageView.class);
    target.rlAddRoot = Utils.findRequiredViewAsType(source, R.id.rl_add_root, "field 'rlAddRoot'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgSelectedAdapter.AddIconViewHolder target = this.target;
    // A second unbind throws, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImdAdd = null;
    target.rlAddRoot = null;
    target.tvCount = null;
  }
}
