/*
 * Connects the dialog's two click targets to its toWechat and close methods and removes those
 * links on unbind. Lookups fail fast: findRequiredView throws if a view id isn't in the source.
 * Each looked-up view is kept in a field so unbind can clear its listener. The debouncing
 * listeners ignore rapid repeat taps, and each call is wrapped in the same analytics enter and
 * exit hooks as other clicks.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class WechatFAQDialog_ViewBinding implements Unbinder {
    private WechatFAQDialog target;

    private View view2131690301;
    private View view2131690080;

    @UiThread
    public WechatFAQDialog_ViewBinding(WechatFAQDialog target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WechatFAQDialog_ViewBinding(final WechatFAQDialog target, View source) {
        this.target = target;

        View view;
        // The description string only names the target method in the exception message when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.tv_to_wechat, "method 'toWechat'");
        view2131690301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.toWechat();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        view2131690080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener stops late clicks from calling into a dialog that is no longer
        // referenced.
        view2131690301.setOnClickListener(null);
        view2131690301 = null;
        view2131690080.setOnClickListener(null);
        view2131690080 = null;
    }
}
