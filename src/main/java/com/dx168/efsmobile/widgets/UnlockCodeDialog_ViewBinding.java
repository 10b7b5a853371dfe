/*
 * Wires UnlockCodeDialog's fields and click handling to its layout. The constructor looks up each
 * required view, stores it in the dialog's fields, and gives the four clickable views debounced
 * listeners that forward to target.onClick. unbind() reverses this by nulling the dialog's fields
 * and removing the listeners, and it may run only once.
 */
package com.dx168.efsmobile.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UnlockCodeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind call is detected.
     */
    private UnlockCodeDialog target;

    /**
     * These four view fields keep the clickable views so unbind() can detach their listeners.
     */
    private View view2131691308;

    private View view2131691309;

    private View view2131690080;

    private View view2131691311;

    @UiThread
    public UnlockCodeDialog_ViewBinding(UnlockCodeDialog target) {
        // Searches under the dialog window's decor view, so the content view must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockCodeDialog_ViewBinding(final UnlockCodeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing, and castView
        // checks the type; the same view serves as both the codeEt field and a click source.
        target.codeEt = Utils.castView(view = Utils.findRequiredView(source, R.id.et_code, "field 'codeEt' and method 'onClick'"), R.id.et_code, "field 'codeEt'", EditText.class);
        view2131691308 = view;
        // The debouncing listener drops a click that follows too quickly after the previous one,
        // so a fast double tap on unlock is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.button = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'button' and method 'onClick'"), R.id.btn_unlock, "field 'button'", Button.class);
        view2131691309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // progressBar and container get no listener, so unbind() only nulls them.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'progressBar'", ProgressBar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'container'", RelativeLayout.class);
        // iv_close and tv_apply have no field in the dialog; they are kept here only for their
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131690080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
        view2131691311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockCodeDialog target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEt = null;
        target.button = null;
        target.progressBar = null;
        target.container = null;

        view2131691308.setOnClickListener(null);
        view2131691308 = null;
        view2131691309.setOnClickListener(null);
        view2131691309 = null;
        view2131690080.setOnClickListener(null);
        view2131690080 = null;
        view2131691311.setOnClickListener(null);
        view2131691311 = null;
    }
}
