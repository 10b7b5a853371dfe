/*
 * Wires PublishDiscussActivity to its layout. The constructor looks up the four views the activity
 * uses and stores them in its package-private fields. It also sets click listeners on the publish
 * and cancel views that forward to the activity's onClick between tracing calls. unbind reverses
 * this by clearing the fields and listeners, and it may run once only.
 */
package com.dx168.efsmobile.me.essays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PublishDiscussActivity_ViewBinding implements Unbinder {
  private PublishDiscussActivity target;

  private View publishClickView;
  private View cancelClickView;

  @UiThread
  public PublishDiscussActivity_ViewBinding(PublishDiscussActivity target) {
    // With no source view given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDiscussActivity_ViewBinding(final PublishDiscussActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is missing from the
    // layout or has the wrong view type.
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = Utils.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'", TextView.class);
    publishClickView = view;
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap on publish reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.pbTitlePublishing = Utils.findRequiredViewAsType(source, R.id.pb_title_publishing, "field 'pbTitlePublishing'", ProgressBar.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "method 'onClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDiscussActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPublishContent = null;
    target.tvTitlePublish = null;
    target.pbTitlePublishing = null;
    target.tvTextLength = null;

    // The listeners hold the target, so removing them lets the activity be released.
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
