/*
 * Connects a ChangeNicknameActivity to its views. Clicks on the toolbar's right action call
 * saveNickname, clicks on the clear icon call clearInput, and edits to the nickname field call
 * onNicknameChange, while the loading bar, toolbar and status text are bound only as fields. Each
 * click runs between NBSActionInstrumentation enter and exit calls. unbind clears the fields and
 * detaches the listeners, and it throws if it is called again.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
  private ChangeNicknameActivity target;

  /**
   * Kept so unbind can clear the click listener on this view after the activity's field is nulled.
   */
  private View view2131690218;

  private View view2131689895;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind.
   */
  private TextWatcher view2131689895TextWatcher;

  private View view2131689896;

  @UiThread
  public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target) {
    // Uses the window's decor view as the root, so a view anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNicknameActivity_ViewBinding(final ChangeNicknameActivity target, View source) {
    this.target = target;

    View view;
    // These three views are required but get no listeners.
    target.loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'loading'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.common_toolbar_right_text_action, "field 'toolbarRight' and method 'saveNickname'");
    target.toolbarRight = Utils.castView(view, R.id.common_toolbar_right_text_action, "field 'toolbarRight'", TextView.class);
    view2131690218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.saveNickname();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'nicknameEdit' and method 'onNicknameChange'");
    target.nicknameEdit = Utils.castView(view, R.id.et_nickname, "field 'nicknameEdit'", EditText.class);
    view2131689895 = view;
    // The watcher ignores its arguments; onNicknameChange reads the text from nicknameEdit itself.
    view2131689895TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNicknameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689895TextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_nicknameClear, "field 'nicknameClear' and method 'clearInput'");
    target.nicknameClear = Utils.castView(view, R.id.iv_nicknameClear, "field 'nicknameClear'", ImageView.class);
    view2131689896 = view;
    // Debounced, so a quick double tap on the clear icon calls clearInput only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.clearInput();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNicknameActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.toolbar = null;
    target.toolbarRight = null;
    target.tvStatus = null;
    target.nicknameEdit = null;
    target.nicknameClear = null;

    // Views are detached through the binding's own references because the activity's fields were
    // nulled just above.
    view2131690218.setOnClickListener(null);
    view2131690218 = null;
    ((TextView) view2131689895).removeTextChangedListener(view2131689895TextWatcher);
    view2131689895TextWatcher = null;
    view2131689895 = null;
    view2131689896.setOnClickListener(null);
    view2131689896 = null;
  }
}
