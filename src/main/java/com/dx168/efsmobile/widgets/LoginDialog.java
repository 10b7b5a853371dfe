/*
 * Builds a login prompt entirely in code: a white rounded panel with a title, a message, a
 * one-pixel divider and a row of two equal buttons. Cancel only dismisses. The login button
 * records the event given to the constructor as the login source, starts a verification chain with
 * a login validator, then dismisses. The window itself is transparent and 280dp wide, so only the
 * rounded panel shows.
 */
package com.dx168.efsmobile.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.tools.SensorsAnalyticsData;
import com.nortevio.tools.verify.VerifyInterceptor;
import com.dx168.efsmobile.utils.validator.LoginValidator;

/**
 * 提示登录的对话框：“取消”关闭，“去登录”记录来源 event 后进入登录流程并关闭。
 */
public class LoginDialog extends Dialog {

    /**
     * The source tag passed unchanged to the analytics call when login is tapped.
     */
    private final String event;

    public LoginDialog(Context context, String event) {
        super(context);
        this.event = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title has to happen before setContentView, or the window feature call
        // fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The corner radius is 8dp converted to pixels; at density 3 that is 24px.
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        TextView title = text("提示", 17, 0xFF333333);
        title.setPadding(0, (int) (20 * density), 0, 0);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView message = text("该功能需要登录后使用，是否立即登录？", 15, 0xFF666666);
        int pad = (int) (20 * density);
        message.setPadding(pad, pad, pad, pad);
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(0xFFEAEAEA);
        // The divider height is 1 raw pixel, not dp, so it stays a single pixel at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(getContext());
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        TextView cancel = text("取消", 16, 0xFF999999);
        cancel.setOnClickListener(v -> dismiss());
        // Zero width with weight 1 on both buttons splits the row in half.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView login = text("去登录", 16, 0xFFF0082C);
        login.setOnClickListener(v -> {
            // The source is recorded before the login flow starts; the dialog is dismissed only
            // after the chain has been started.
            SensorsAnalyticsData.sensorsLoginSource(getContext(), "reg_page", event);
            VerifyInterceptor.create().addValidator(LoginValidator.create(getContext())).start();
            dismiss();
        });
        buttons.addView(login, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        setContentView(root);
        if (getWindow() != null) {
            // Without a transparent window background, the default dialog background would show
            // around the rounded corners.
            getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * setTextSize(float) treats the size as sp; text is centered in its view so the buttons center
     * their labels.
     */
    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
