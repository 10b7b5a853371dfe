package com.dx168.efsmobile.me.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx168.efsmobile.R;
import com.obnoria.signin.SignInActivity;

/**
 * 金币不足提示：“去赚金币”打开签到任务页，关闭按钮关闭。
 */
public class CoinInsufficientDialog extends Dialog {

    public CoinInsufficientDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coin_insufficient);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_get_coin)
    void getCoin() {
        getContext().startActivity(new Intent(getContext(), SignInActivity.class));
        dismiss();
    }

    @OnClick(R.id.iv_close)
    void close() {
        dismiss();
    }
}
