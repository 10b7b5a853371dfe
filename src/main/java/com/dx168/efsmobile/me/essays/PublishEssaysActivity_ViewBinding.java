/*
 * Connects PublishEssaysActivity to its layout views. The constructor looks up the image list,
 * content editor, progress bar and two text views in the given root view and stores them in the
 * activity's fields. It also gives the publish, scope and cancel views click listeners that all
 * route to the activity's one onClick. unbind undoes this by clearing the fields and listeners,
 * and it works only once per binding.
 */
package com.dx168.efsmobile.me.essays;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PublishEssaysActivity_ViewBinding implements Unbinder {
  private PublishEssaysActivity target;

  private View tvTitlePublishView;

  private View scopePublishView;

  /**
   * Kept so that unbind can detach the listener. The cancel view has no activity field, so this is
   * the binding's only reference to it.
   */
  private View tvTitleCancelView;

  @UiThread
  public PublishEssaysActivity_ViewBinding(PublishEssaysActivity target) {
    // Binding against the window's decor view needs the activity's content to be set already,
    // since a required lookup that finds nothing throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEssaysActivity_ViewBinding(final PublishEssaysActivity target, View source) {
    this.target = target;

    View view;
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.etPublishContent = Utils.findRequiredViewAsType(source, R.id.et_publish_content, "field 'etPublishContent'", EditText.class);
    // The view is looked up once and then cast, so the stored field and the view that gets the
    // listener are the same object.
    view = Utils.findRequiredView(source, R.id.tv_title_publish, "field 'tvTitlePublish' and method 'onClick'");
    target.tvTitlePublish = Utils.castView(view, R.id.tv_title_publish, "field 'tvTitlePublish'", TextView.class);
    tvTitlePublishView = view;
    // The debouncing listener swallows rapid repeat taps. Each handled tap calls the activity's
    // onClick between the instrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.scope_publish, "field 'tvScopePublish' and method 'onClick'");
    target.tvScopePublish = Utils.castView(view, R.id.scope_publish, "field 'tvScopePublish'", TextView.class);
    scopePublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.pbTitlePublishing = Utils.findRequiredViewAsType(source, R.id.pb_title_publishing, "field 'pbTitlePublishing'", ProgressBar.class);
    // Only a listener is bound here. All three listeners call the same onClick, so the passed view
    // is the only thing that tells the sources apart.
    view = Utils.findRequiredView(source, R.id.tv_title_cancel, "method 'onClick'");
    tvTitleCancelView = view;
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
    PublishEssaysActivity target = this.target;
    // target is set to null right after this check, so a second unbind throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;
    target.etPublishContent = null;
    target.tvTitlePublish = null;
    target.tvScopePublish = null;
    target.pbTitlePublishing = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    tvTitlePublishView.setOnClickListener(null);
    tvTitlePublishView = null;
    scopePublishView.setOnClickListener(null);
    scopePublishView = null;
    tvTitleCancelView.setOnClickListener(null);
    tvTitleCancelView = null;
  }
}
