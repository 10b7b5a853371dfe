/*
 * Settings panel for the KDJ index with three integer fields, each with minus and plus buttons
 * that step it within 2 to 999 through fixInvalidData. init is called once from the base initView.
 * It looks up the views, attaches a MyTextWatcher bound to the same limits to each field, wires
 * the step buttons, registers a confirm observer and fills the fields from the current index
 * config. Reset only refills the fields from the defaults. The config changes only when confirm
 * runs the observer, which writes the three values into the config and then tells the
 * settings-changed listener.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

public class KDJIndexSettingAdapter extends IndexSettingBaseAdapter {
    /**
     * Bounds shared by the text watchers, the step buttons and the empty-field fallback on
     * confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivPlus2;

    public KDJIndexSettingAdapter(Context context) {
        super(context, "KDJ");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_kdj;
    }

    @Override
    protected void init() {
        // indexSettingView is already inflated here because the base initView calls init only
        // after inflating the layout.
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        initIndexSetters();
        // Registered once, since init runs once per adapter; the base class fires it before saving
        // the config to preferences.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();
                // An empty field becomes MinValue both in the stored setting and on screen; a
                // cleared first field with the others at 9 and 3 is stored as 2, 9, 3.
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(value0);
                }
                if (TextUtils.isEmpty(value1)) {
                    value1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(value1);
                }
                if (TextUtils.isEmpty(value2)) {
                    value2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(value2);
                }
                // The new array replaces the config values that the base confirm handler then
                // persists, and the listener is told only afterwards so it sees the updated
                // config.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[] {
                        new IndexSetting(Integer.parseInt(value0)),
                        new IndexSetting(Integer.parseInt(value1)),
                        new IndexSetting(Integer.parseInt(value2))
                });
                if (onIndexSettingChangedListener != null) onIndexSettingChangedListener.onIndexSettingChanged(indexName);
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });
        // Fields start from the current config, not from the defaults.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, TYPE_PLUS));
        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_MINUS));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, TYPE_PLUS));
    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields change; the config keeps its old values until confirm is pressed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexValues) {
        // Expects at least three settings, mapped by position to the three fields; a shorter array
        // throws ArrayIndexOutOfBoundsException.
        mEtIndexValue0.setText(String.valueOf(indexValues[0].value));
        mEtIndexValue1.setText(String.valueOf(indexValues[1].value));
        mEtIndexValue2.setText(String.valueOf(indexValues[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
