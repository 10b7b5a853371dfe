/*
 * Backs an editing panel for three whole-number MACD parameters, each with an input field and
 * minus and plus buttons, bounded to 2..999. init binds the views from the base class's inflated
 * layout, attaches the text watchers and button handlers, registers a confirm observer and then
 * loads the stored values. On confirm the three fields are written to the shared index config for
 * indexName and the change listener is told. Reset only displays the config's defaults without
 * storing them.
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

public class MacdIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * These bounds are shared by the text watchers, the buttons and the blank-field fallback on
     * confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;

    public MacdIndexSettingAdapter(Context context) {
        super(context, "MACD");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_macd;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);

        ivMinus1 = indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = indexSettingView.findViewById(R.id.iv_plus1);

        ivMinus2 = indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = indexSettingView.findViewById(R.id.iv_plus2);

        // MyTextWatcher takes the maximum before the minimum, the reverse of fixInvalidData's
        // argument order.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String ivInputValue0 = mEtIndexValue0.getText().toString();
                String ivInputValue1 = mEtIndexValue1.getText().toString();
                String ivInputValue2 = mEtIndexValue2.getText().toString();
                // A blank field becomes the minimum and is written back, so an empty first field
                // stores 2 and shows "2"; without this, Integer.parseInt would throw on the blank
                // text.
                if (TextUtils.isEmpty(ivInputValue0)) {
                    ivInputValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(ivInputValue0);
                }
                if (TextUtils.isEmpty(ivInputValue1)) {
                    ivInputValue1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(ivInputValue1);
                }
                if (TextUtils.isEmpty(ivInputValue2)) {
                    ivInputValue2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(ivInputValue2);
                }

                // The array order 0, 1, 2 matches the field order and is the order
                // updateIndexSettingView reads back.
                IndexSetting indexSetting0 = new IndexSetting(Integer.parseInt(ivInputValue0));
                IndexSetting indexSetting1 = new IndexSetting(Integer.parseInt(ivInputValue1));
                IndexSetting indexSetting2 = new IndexSetting(Integer.parseInt(ivInputValue2));
                // Stored before the listener runs, so a listener that reads the config for
                // indexName sees the new values.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{indexSetting0, indexSetting1, indexSetting2});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel takes no action here, so edited fields keep their text until values are
            // reloaded.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs after the fields are looked up and the watchers attached, so the loaded values pass
        // through the watchers too.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Minus buttons pass 1 and plus buttons pass 2 to the base class's fixInvalidData,
        // together with the field and its bounds.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the defaults in the fields only; they reach the config only when confirm is
        // clicked.
        IndexSetting[] defaultIndexSettings = IndexFactory.getIndexConfig(indexName).getDefaultIndexValues();
        updateIndexSettingView(defaultIndexSettings);
    }

    /**
     * Expects at least three settings and fills fields 0, 1 and 2 from indexes 0, 1 and 2.
     */
    private void updateIndexSettingView(IndexSetting[] indexSetting) {
        mEtIndexValue0.setText(String.valueOf(indexSetting[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSetting[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSetting[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexSetting = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexSetting);
    }
}
