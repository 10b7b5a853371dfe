/*
 * Binds the views of one task-list row to the fields of a TaskAdapter.TaskViewHolder and clears
 * them again. The constructor looks up each view in the row by id, casting it to the field's
 * widget type. unbind nulls the stored holder and every field, so a holder can be unbound only
 * once.
 */
package com.obnoria.signin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ykkg.lz.R;

public class TaskAdapter$TaskViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private TaskAdapter.TaskViewHolder target;

  @UiThread
  public TaskAdapter$TaskViewHolder_ViewBinding(TaskAdapter.TaskViewHolder target, View source) {
    this.target = target;

    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'headerLayout'", LinearLayout.class);
    target.taskHeader = Utils.findRequiredViewAsType(source, R.id.task_header, "field 'taskHeader'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, so a second call fails at the check above
    // instead of repeating the work.
    this.target = null;

    target.headerLayout = null;
    target.taskHeader = null;
    target.ivIcon = null;
    target.tvCoin = null;
    target.title = null;
    target.description = null;
    target.divider = null;
  }
}
