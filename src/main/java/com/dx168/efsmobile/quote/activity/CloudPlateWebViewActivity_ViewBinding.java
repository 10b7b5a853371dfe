/*
 * Extends the WebViewActivity binding. The base binds its own views first; then tv_right is bound
 * to tvRight and its clicks are sent to onViewClicked along with the clicked view. unbind clears
 * this class's binding and then calls the base unbind.
 */
package com.dx168.efsmobile.quote.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.webview.WebViewActivity_ViewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CloudPlateWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
    private CloudPlateWebViewActivity target;

    private View view2131689903;

    @UiThread
    public CloudPlateWebViewActivity_ViewBinding(CloudPlateWebViewActivity target) {
        // Uses the decor view as the root, so tv_right is found anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudPlateWebViewActivity_ViewBinding(final CloudPlateWebViewActivity target, View source) {
        // The base binding must run first; the base class's fields are filled before this class's
        // fields.
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131689903 = view;
        // The debouncing listener suppresses rapid repeat taps, so the quote detail page is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0,this);
                  target.onViewClicked(p0);
NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        CloudPlateWebViewActivity target = this.target;
        // A second unbind throws here, before super.unbind can run a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;

        view2131689903.setOnClickListener(null);
        view2131689903 = null;

        // Called last, so the base releases its views after this class has dropped its own.
        super.unbind();
    }
}
