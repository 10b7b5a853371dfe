/*
 * Binds the RSI settings panel: three numeric fields, each with a minus and a plus icon, are
 * filled from the RSI entry of IndexFactory's config and written back to it on confirm. init wires
 * the views, text watchers, step handlers and confirm observer, then loads the stored values. Each
 * field is held to the range 2 to 999. Reset only puts the defaults into the fields; the config
 * changes only on confirm, after which the change listener receives the index name.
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

/**
 * Description: rsi指标设置
 * <p>
 */
public class RsiIndexSettingAdapter extends IndexSettingBaseAdapter {
    private final int MinValue = 2;
    private final int MaxValue = 999;
    /**
     * The three period fields; their order 0, 1, 2 matches the order of the IndexSetting array
     * read from and written to the config.
     */
    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;

    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;

    public RsiIndexSettingAdapter(Context context) {
        super(context, "RSI");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_rsi;
    }

    @Override
    protected void init() {
        // Views are looked up in indexSettingView, so this must run after the base class has
        // inflated the layout from getLayoutRes.
        ivMinus0 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0));
        mEtIndexValue0 = ((AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0));
        ivPlus0 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0));

        ivMinus1 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1));
        mEtIndexValue1 = ((AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1));
        ivPlus1 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1));

        ivMinus2 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2));
        mEtIndexValue2 = ((AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2));
        ivPlus2 = ((AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2));

        // MyTextWatcher takes the maximum before the minimum, the reverse of the argument order in
        // the fixInvalidData calls below.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // A field left empty is saved as 2, and that 2 is written back into the field so
                // the panel shows what was stored.
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();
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

                // All three stored values are replaced before the listener is called, so a
                // listener that rereads the config sees the new periods. Text that
                // Integer.parseInt cannot read would throw here.
                IndexFactory.getIndexConfig(indexName)
                        .setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(value0)),
                                new IndexSetting(Integer.parseInt(value1)), new IndexSetting(Integer.parseInt(value2))});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel writes nothing to the config.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Runs last, after the watchers are attached, so the loaded values also pass through them.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Each row's minus icon passes mode 1 and its plus icon mode 2 to the base class helper,
        // always with the 2 to 999 range and that row's own field.
        ViewUtils.setOnClickListener(ivMinus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the defaults without saving them; they reach the config only if confirm is then
        // pressed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Reads indexes 0 to 2, so an array with fewer than three settings throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexValues = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexValues);
    }

}
