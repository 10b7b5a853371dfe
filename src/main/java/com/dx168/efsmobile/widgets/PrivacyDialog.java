/*
 * Dialog that shows a scrollable privacy notice with policy links and reports the user's agree or
 * decline choice. onCreate inflates the layout and arms a scroll listener that turns on the
 * confirm button once the text is scrolled to the bottom. show applies the stored title, button
 * texts and linked content each time the dialog is displayed. Cancel dismisses the dialog before
 * notifying OnDialogClickListener, while confirm only notifies it, so closing on agreement is up
 * to the listener.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.HyperlinkHelper;
import com.dx168.efsmobile.utils.Util;
import com.dx168.efsmobile.webview.UrlUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.belromex.library.provider.PageDomain;
import com.belromex.library.provider.pageConfig.PageDomainType;

@NBSInstrumented
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    protected NestedScrollView scrollView;
    protected ImageView tipView;
    protected TextView titleView;
    protected TextView contentTopView;
    protected TextView confirmView;
    protected TextView cancelView;
    /**
     * Stored until show copies them into the views, so setters called before the first show are
     * not lost even though the views do not exist yet.
     */
    protected String title = "提示";
    protected String confirm = "我已阅读并同意";
    protected String cancel = "不同意";
    /**
     * Format string for the notice body; show substitutes the value of Util.getEmail into it with
     * String.format.
     */
    protected String contentTop = "";
    OnDialogClickListener onDialogClickListener;

    public PrivacyDialog(Context context) {
        this(context, R.style.trade_dialog);
    }

    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privac);
        scrollView = findViewById(R.id.scroll);
        tipView = findViewById(R.id.tip_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentTopView = findViewById(R.id.content_top);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Enable confirm once the content has been scrolled to the bottom
                if (scrollY + v.getMeasuredHeight() == v.getChildAt(0).getMeasuredHeight()) {
                    confirmView.setEnabled(true);
                    tipView.setVisibility(View.GONE);
                    confirmView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_quote_red));
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Analytics and performance instrumentation wrap the click handling; the enter and exit
        // calls bracket the whole branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_cancel) {
            // Dismisses before the listener runs, so the listener sees an already closed dialog.
            onCancelClick();
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancelClick(this);
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirmClick(this);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Overridable hook for the cancel button; the default just closes the dialog.
     */
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views are only non-null after it;
        // texts are reapplied on every show, picking up any setter changes made since.
        super.show();
        titleView.setText(title);
        confirmView.setText(confirm);
        cancelView.setText(cancel);

        String privacy = getContext().getResources().getString(R.string.page_privacy);
        String protocol = getContext().getResources().getString(R.string.page_protocol);
        String collectList = getContext().getResources().getString(R.string.page_personal_info_collect_list);
        String collectDetail = getContext().getResources().getString(R.string.page_third_party_info_collect_detail);

        // Each link target comes from PageDomain for its page type and passes through
        // UrlUtil.appendServerId before use.
        String privacyUrl = UrlUtil.appendServerId(PageDomain.get(PageDomainType.PRIVACY));
        String protocolUrl = UrlUtil.appendServerId(PageDomain.get(PageDomainType.USER_SERVICE_AGREEMENT));
        String collectUrl = UrlUtil.appendServerId(PageDomain.get(PageDomainType.PERSONAL_INFO_COLLECT_LIST));
        String detailUrl = UrlUtil.appendServerId(PageDomain.get(PageDomainType.THIRD_PARTY_INFO_COLLECT));

        // Labels from string resources are paired with their URLs and rendered into contentTopView
        // in the red quote color with underlines; a format string without a placeholder simply
        // ignores the email argument.
        HyperlinkHelper.from(String.format(contentTop, Util.getEmail(getContext())))
                .setColor(getContext().getResources().getColor(R.color.common_quote_red))
                .showUnderline(true)
                .addItem(privacy, privacyUrl)
                .addItem(privacy, privacyUrl)
                .addItem(protocol, protocolUrl)
                .addItem(collectList, collectUrl)
                .addItem(collectDetail, detailUrl)
                .addItem(privacy, privacyUrl)
                .addItem(collectList, collectUrl)
                .addItem(collectDetail, detailUrl)
                .addItem(protocol, protocolUrl).into(contentTopView);
    }

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument lands here and is
     * only stored until the next show.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmText(String confirm) {
        this.confirm = confirm;
    }

    public void setCancelText(String cancel) {
        this.cancel = cancel;
    }

    public String getContentTop() {
        return contentTop;
    }

    public void setContentTop(String contentTop) {
        this.contentTop = contentTop;
    }

    public interface OnDialogClickListener {
        void onCancelClick(DialogInterface dialog);

        void onConfirmClick(DialogInterface dialog);
    }
}
