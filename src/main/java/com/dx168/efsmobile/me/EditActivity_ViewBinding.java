/*
 * Connects EditActivity's annotated fields and click handlers to the views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id, fails if one is
 * missing or has the wrong type, and assigns it to the activity's field. For each clickable row it
 * installs a debouncing listener that forwards to onViewClicked or onClick between tracing enter
 * and exit calls. Each clickable view is also kept in a field of its own so that unbind can remove
 * its listener; unbind then nulls the activity's fields and may run only once.
 */
package com.dx168.efsmobile.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.me.widget.MeItemLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private EditActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View rlAvatarView;

  private View rlNicknameView;

  private View rlPhoneView;

  private View rlResetPwdView;

  private View rlUnsubscribeView;

  private View ivTitleLeftImageView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    // Reused for each lookup in turn.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onViewClicked'");
    target.rlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'rlAvatar'", MeItemLayout.class);
    rlAvatarView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tracing enter and exit calls bracket the handler call.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickName' and method 'onViewClicked'");
    target.rlNickName = Utils.castView(view, R.id.rl_nickname, "field 'rlNickName'", MeItemLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", MeItemLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // rlWx is bound as a field only and gets no click listener.
    target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", MeItemLayout.class);
    // The reset-password and unsubscribe rows have no activity field; only their click listeners
    // are bound.
    view = Utils.findRequiredView(source, R.id.rl_reset_pwd, "method 'onViewClicked'");
    rlResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unsubscribe, "method 'onViewClicked'");
    rlUnsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left_image, "method 'onClick'");
    ivTitleLeftImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, EditActivity code that runs late sees null views, which is why onResume checks
    // rlPhone.
    target.ivAvatar = null;
    target.pbLoading = null;
    target.rlAvatar = null;
    target.rlNickName = null;
    target.rlPhone = null;
    target.rlWx = null;

    rlAvatarView.setOnClickListener(null);
    rlAvatarView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlResetPwdView.setOnClickListener(null);
    rlResetPwdView = null;
    rlUnsubscribeView.setOnClickListener(null);
    rlUnsubscribeView = null;
    ivTitleLeftImageView.setOnClickListener(null);
    ivTitleLeftImageView = null;
  }
}
