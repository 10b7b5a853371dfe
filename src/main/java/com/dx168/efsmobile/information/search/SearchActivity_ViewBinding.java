/*
 * Binds SearchActivity's views by id and assigns them to its fields. Text changes on the search
 * box go to afterSearchTextChanged, and clicks on the clear and cancel views go to their handlers
 * through debouncing listeners wrapped in NBS enter and exit calls. unbind reverses every binding
 * and listener. The target field doubles as the bound/unbound marker, so a second unbind throws.
 */
package com.dx168.efsmobile.information.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.widgets.AdBannerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means bindings are already cleared.
   */
  private SearchActivity target;

  /**
   * These views and the watcher are kept only so unbind can detach the listeners it attached.
   */
  private View searchEditView;
  private TextWatcher searchEditTextWatcher;
  private View clearView;
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchEdit' and method 'afterSearchTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.et_search, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterSearchTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'clearIv' and method 'clear'");
    target.clearIv = Utils.castView(view, R.id.iv_clear, "field 'clearIv'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so rapid taps run
    // clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.clear();
              NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onFinishSearch'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onFinishSearch();
              NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The banner is bound as a field only; its click handling is set by the activity.
    target.adBannerView = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBannerView'", AdBannerView.class);
  }

  /**
   * The target is cleared before anything else so that a repeated call fails fast. The activity's
   * fields are set to null, then each listener is removed from the view it was added to.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.clearIv = null;
    target.tvCancel = null;
    target.adBannerView = null;

    ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
