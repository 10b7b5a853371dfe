/*
 * Connects the views of a ProfessorAnalyseViewHolder to its fields and its click handler, and
 * releases them again on unbind. The constructor looks up each required view by id in source and
 * stores it in the matching field. It also wires cl_root so that a debounced click calls
 * showDetail, wrapped in NBSActionInstrumentation enter and exit calls. unbind may run once per
 * binding: it clears the fields and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.dx168.efsmobile.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TeacherAnalyseAdapter$ProfessorAnalyseViewHolder_ViewBinding implements Unbinder {
  private TeacherAnalyseAdapter.ProfessorAnalyseViewHolder target;

  /**
   * Kept so unbind can remove the click listener installed on cl_root.
   */
  private View clRootView;

  @UiThread
  public TeacherAnalyseAdapter$ProfessorAnalyseViewHolder_ViewBinding(TeacherAnalyseAdapter.ProfessorAnalyseViewHolder target,
      View source) {
    this.target = target;

    target.ivMsjpLqzfNum = Utils.findRequiredViewAsType(source, R.id.iv_msjp_lqzf_num, "field 'ivMsjpLqzfNum'", ImageView.class);
    target.tvMsjpLqzfNum = Utils.findRequiredViewAsType(source, R.id.tv_msjp_lqzf_num, "field 'tvMsjpLqzfNum'", TextView.class);
    target.mAuthorPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_author_photo, "field 'mAuthorPhotoIv'", ImageView.class);
    target.mAuthorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mAuthorNameTv'", TextView.class);
    target.mAuthorTagTv = Utils.findRequiredViewAsType(source, R.id.tv_author_tag, "field 'mAuthorTagTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mReadNumTv = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mReadNumTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    View view;
    // The description string is what Utils puts in its error if the view is missing; here it names
    // the showDetail handler rather than a field.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'showDetail'");
    clRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.showDetail();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAnalyseAdapter.ProfessorAnalyseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // touching views that are already released.
    this.target = null;

    target.ivMsjpLqzfNum = null;
    target.tvMsjpLqzfNum = null;
    target.mAuthorPhotoIv = null;
    target.mAuthorNameTv = null;
    target.mAuthorTagTv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mReadNumTv = null;
    target.mBottomLine = null;

    clRootView.setOnClickListener(null);
    clRootView = null;
  }
}
