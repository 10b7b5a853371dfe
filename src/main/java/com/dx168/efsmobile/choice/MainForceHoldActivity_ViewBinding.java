/*
 * Binds the activity's views and click handlers by id, as ButterKnife.bind expects. The
 * constructor looks up each required view, casts it and stores it in the target's fields. It
 * routes clicks on the submit icon and the lock overlay to target.onClick through debouncing
 * listeners wrapped in instrumentation. unbind reverses this by clearing those fields and
 * detaching both listeners, and it may run only once.
 */
package com.dx168.efsmobile.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.base.widget.ProgressWidget;
import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MainForceHoldActivity_ViewBinding implements Unbinder {
  private MainForceHoldActivity target;

  /**
   * Kept so unbind can detach the listeners after the target's fields are cleared.
   */
  private View ivCommitClickView;
  private View constraintClickView;

  @UiThread
  public MainForceHoldActivity_ViewBinding(MainForceHoldActivity target) {
    // Searches from the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainForceHoldActivity_ViewBinding(final MainForceHoldActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, naming the quoted field in the message.
    target.rcStocks = Utils.findRequiredViewAsType(source, R.id.rc_stocks, "field 'rcStocks'", RecyclerView.class);
    target.progressWidget = Utils.findRequiredViewAsType(source, R.id.progress_widget, "field 'progressWidget'", ProgressWidget.class);
    // Looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onClick'");
    target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    ivCommitClickView = view;
    // The debouncing listener suppresses repeated clicks in quick succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.layout, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.constraint, "field 'constraint' and method 'onClick'");
    // Stored as a plain View, so no cast is needed.
    target.constraint = view;
    constraintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainForceHoldActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcStocks = null;
    target.progressWidget = null;
    target.ivCommit = null;
    target.editText = null;
    target.scrollView = null;
    target.constraint = null;

    // Detaching the listeners drops their references to the activity.
    ivCommitClickView.setOnClickListener(null);
    ivCommitClickView = null;
    constraintClickView.setOnClickListener(null);
    constraintClickView = null;
  }
}
