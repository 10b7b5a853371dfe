/*
 * Copies the four views of a course list child row into a ChildVH's fields by id, and clears those
 * fields again on unbind. The constructor must run before unbind, and unbind works only once per
 * binding.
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

public class MyCoursesAdapter$ChildVH_ViewBinding implements Unbinder {
  private MyCoursesAdapter.ChildVH target;

  @UiThread
  public MyCoursesAdapter$ChildVH_ViewBinding(MyCoursesAdapter.ChildVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type; the quoted field name is used in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursesAdapter.ChildVH target = this.target;
    // A second unbind call fails here instead of passing silently, because target was nulled by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvHint = null;
    target.ivGo = null;
    target.tvStatus = null;
  }
}
