/*
 * ButterKnife binding that finds tag_text in the given view and assigns it to the adapter's own
 * tagText field. unbind clears that field and throws IllegalStateException if the binding was
 * already cleared.
 */
package com.dx168.efsmobile.information.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;

public class SearchTopicAdapter_ViewBinding implements Unbinder {
  private SearchTopicAdapter target;

  @UiThread
  public SearchTopicAdapter_ViewBinding(SearchTopicAdapter target, View source) {
    this.target = target;

    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagText = null;
  }
}
