/*
 * Inflates a tab made of a title text and an underline view, and can take its title from an XML
 * attribute. setSelectState switches the tab between two looks: select colors with bold text, or
 * unselect colors with normal-weight text.
 */
package com.dx168.efsmobile.stock.finance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dx168.efsmobile.R;

/**
 * 财务详情类型切换按钮，选中时文字加粗并显示下划线颜色
 */
public class HSFinanceDetailTabButton extends LinearLayout {

    private TextView tvDetailType;
    private View vDetailLine;


    public HSFinanceDetailTabButton(Context context) {
        super(context);
        init(context, null);
    }

    public HSFinanceDetailTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HSFinanceDetailTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each call sets the text color, typeface and underline color together, so no part of the
     * previous state is left behind.
     */
    public void setSelectState(boolean isSelect) {
        if (isSelect) {
            tvDetailType.setTextColor(ContextCompat.getColor(getContext(), R.color.finance_detail_type_text_select));
            tvDetailType.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vDetailLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.finance_detail_type_line_select));
        } else {
            tvDetailType.setTextColor(ContextCompat.getColor(getContext(), R.color.finance_detail_type_text_unselect));
            tvDetailType.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            vDetailLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.finance_detail_type_line_unselect));
        }
    }

    /**
     * Every constructor routes here. Inflating with this as the parent attaches the layout's views
     * to this tab before findViewById looks them up.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.stock_detail_finance_detail_tab_button, this);
        tvDetailType = (TextView) findViewById(R.id.finance_detail_type_text);
        vDetailLine = findViewById(R.id.finance_detail_type_line);
        // Tabs built in code pass null attrs and keep whatever text the layout gives them.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FinanceDetailTab);
            // Index 0 is the first attribute of the FinanceDetailTab styleable; if it is absent,
            // getString returns null and the text is left unchanged.
            String title = array.getString(0);
            if (title != null) {
                tvDetailType.setText(title);
            }
            // The TypedArray is recycled as soon as the title has been read.
            array.recycle();
        }
    }
}
