/*
 * Provides the settings panel for the WR index, which has one integer parameter edited in a text
 * field between a minus button and a plus button. init binds the views, attaches a MyTextWatcher,
 * wires both buttons to fixInvalidData, registers a confirm observer and then fills the field from
 * the stored config. On confirm an empty field falls back to MinValue, the value is saved as a
 * one-element array and the change listener is told. Reset fills the field with the config's
 * defaults.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

public class WrIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0; //参数值0
    private AppCompatImageView ivPlus0;

    private final int MinValue = 2;
    /**
     * The upper bound of 100 is tighter than the volume panel's 999, while the lower bound is the
     * same 2.
     */
    private final int MaxValue = 100;

    public WrIndexSettingAdapter(Context context) {
        super(context, "WR");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_wr;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        // The watcher takes (max, min), while fixInvalidData below takes (min, max).
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }

            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // An empty field saves 2 and also shows "2", while "14" saves 14. Non-empty text
                // goes straight to Integer.parseInt, so it must be a decimal integer.
                String value0 = mEtIndexValue0.getText().toString();
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(value0);
                }

                //保存参数,刷新图表
                IndexSetting[] settings = new IndexSetting[1];
                settings[0] = new IndexSetting(Integer.parseInt(value0));
                // The stored array is replaced by this single entry before the listener is
                // notified.
                IndexFactory.getIndexConfig(indexName).setIndexValues(settings);
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }
        });
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Minus passes code 1 and plus passes code 2, both with the same field and bounds.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // The defaults are only shown here; nothing is saved until confirm.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * The array needs at least one entry, or an ArrayIndexOutOfBoundsException is thrown.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
