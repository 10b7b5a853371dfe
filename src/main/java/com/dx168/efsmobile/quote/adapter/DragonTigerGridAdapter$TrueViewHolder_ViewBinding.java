/*
 * Looks up the grid cell's name, change-rate and root views by resource id and stores them in the
 * holder's fields, then nulls those fields on unbind. Unbind works once per instance: it clears
 * its own target first, so a second call throws.
 */
package com.dx168.efsmobile.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class DragonTigerGridAdapter$TrueViewHolder_ViewBinding implements Unbinder {
  private DragonTigerGridAdapter.TrueViewHolder target;

  @UiThread
  public DragonTigerGridAdapter$TrueViewHolder_ViewBinding(DragonTigerGridAdapter.TrueViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. A layout lacking any of these three ids therefore fails as soon as the holder is
    // built.
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvPlateRange = Utils.findRequiredViewAsType(source, R.id.tv_plate_range, "field 'tvPlateRange'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DragonTigerGridAdapter.TrueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGroupName = null;
    target.tvPlateRange = null;
    target.llRoot = null;
  }
}
