/*
 * Shows a transparent, titleless dialog that copies a contact ID string resource to the clipboard
 * as soon as it is created. It then offers one button to jump to the messaging app through
 * NavigateUtil and one to close. ButterKnife.bind links the @OnClick methods through the matching
 * binding class.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx168.efsmobile.R;
import com.dx168.efsmobile.chat.NavigateUtil;

public class WechatFAQDialog extends Dialog {
    public WechatFAQDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明背景
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the window background lets the layout's own shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_wechat_faq);
        // Binding must follow setContentView, because the click targets are looked up in the
        // inflated window.
        ButterKnife.bind(this);

        // 微信号拷贝到剪切板
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", getContext().getResources().getString(R.string
                .contact_wx_id));
        cmb.setPrimaryClip(mClipData);
    }

    @OnClick(R.id.tv_to_wechat)
    void toWechat() {
        NavigateUtil.jumpToWechat(getContext());
        // The dialog closes right after the jump call, whatever that call did.
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
