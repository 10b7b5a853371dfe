package com.dx168.efsmobile.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dx168.efsmobile.R;

/**
 * “我的”页面的设置条目：图标、标题、右侧文字/图片和箭头。标题取 android:text，图标取 android:src。
 */
public class MeItemLayout extends RelativeLayout {

    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    @BindView(R.id.v_header_divider)
    View vHeaderDivider;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_right)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRightImg;
    @BindView(R.id.v_footer_divider)
    View vFooterDivider;
    @BindView(R.id.tv_eMail_right)
    TextView tvEmailRight;

    public MeItemLayout(Context context) {
        this(context, null);
    }

    public MeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_me_item, this, true);
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        tvText.setText(a.getText(1));
        Drawable icon = a.getDrawable(0);
        a.recycle();
        if (icon != null) {
            ivIcon.setImageDrawable(icon);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    public void setContentText(String text) {
        tvText.setText(text);
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
    }

    public void setRightTextColor(@ColorRes int colorRes) {
        tvRightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTvEmailRightText(String text) {
        tvEmailRight.setText(text);
        tvEmailRight.setVisibility(VISIBLE);
    }

    public void setTvEmailRightTextColor(@ColorRes int colorRes) {
        tvEmailRight.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
