/*
 * Defines a single index tab, made of a text label and an optional image inflated into the tab
 * itself. The indexType string is the key that the factory and the containers use to find the tab.
 * Selecting or deselecting the tab switches its text color between the theme's selected and
 * unselected colors.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.config.ThemeConfig;

/**
 * K线指标Tab视图，用于显示K线指标的Tab视图
 */
public class IndexTab extends RelativeLayout {
    /**
     * Bound once in the constructor from the inflated layout, so the layout must provide both ids.
     */
    private final AppCompatTextView textView;
    private final AppCompatImageView imageView;
    /**
     * Null until setIndexType is called; the factory sets it to the name the tab was created for.
     */
    private String indexType;

    public IndexTab(Context context) {
        this(context, null);
    }

    public IndexTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View inflate = LayoutInflater.from(context).inflate(R.layout.lay_index_tab, this);
        this.textView = (AppCompatTextView) inflate.findViewById(R.id.textView);
        this.imageView = (AppCompatImageView) inflate.findViewById(R.id.imageView);
    }

    public String getIndexType() {
        return indexType;
    }

    public void setIndexType(String indexType) {
        this.indexType = indexType;
    }

    @Override
    public void setSelected(boolean selected) {
        // super is called first so that isSelected reflects the new state; the color is read from
        // the current theme on each call.
        super.setSelected(selected);

        //设置指标Tab选中状态所对应的文字颜色
        DataHelper.setTextColor(textView, isSelected() ? ThemeConfig.themeConfig.indexType.text_selected_color : ThemeConfig.themeConfig.indexType.text_unselect_color);
    }

    public void setImageView(@DrawableRes int resId){
        ViewUtils.setImageResource(imageView,resId);
    }

    public void setImageViewVisibility(int visibility) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        ViewUtils.setVisibility(imageView, visibility);
    }

    //设置指标Tab文字
    public void setText(String text) {
        DataHelper.setText(textView, text);
    }

    //设置指标Tab文字大小
    public void setTextSize(float textSize) {
        // The value is passed on as given; the factory uses 10.0f for its longer labels.
        DataHelper.setTextSize(textView, textSize);
    }

}
