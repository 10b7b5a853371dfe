/*
 * Default dialog returned by Builder.create(), needing no extra view setup, with a null-safe
 * showing check.
 */
package com.dx168.efsmobile.widgets.dialog;

import android.view.View;

/**
 * 公用弹窗。
 */
public class MessageDialog extends FuturesBaseDialog {

    @Override
    protected void initView(View contentView) {}

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
