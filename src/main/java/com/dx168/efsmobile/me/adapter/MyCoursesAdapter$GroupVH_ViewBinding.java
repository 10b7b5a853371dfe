/*
 * Copies the three views of a course list group header into a GroupVH's fields by id, and nulls
 * those fields again on unbind. Unbind may be called only once per binding.
 */
package com.dx168.efsmobile.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class MyCoursesAdapter$GroupVH_ViewBinding implements Unbinder {
  private MyCoursesAdapter.GroupVH target;

  @UiThread
  public MyCoursesAdapter$GroupVH_ViewBinding(MyCoursesAdapter.GroupVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the header row or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
    target.ivHandle = Utils.findRequiredViewAsType(source, R.id.iv_handle, "field 'ivHandle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesAdapter.GroupVH target = this.target;
    // The binding keeps its holder only until unbind; a repeated call finds target already null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHandle = null;
    target.ivHandle = null;
  }
}
