/*
 * Edits the two integer parameters of the "BOLL" index in a settings panel, each field with its
 * own bounds: 2 to 999 for the first and 1 to 100 for the second. init binds the fields and their
 * minus and plus views, attaches bounded text watchers and click handlers, and registers an
 * observer whose confirm handler stores both values in the config from
 * IndexFactory.getIndexConfig(indexName) and then notifies onIndexSettingChangedListener. The
 * fields are loaded from the stored config at the end of init, and resetIndexSetting reloads them
 * from the defaults without saving.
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

public class BollIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    /**
     * Bounds for the first field; MinValue0 is also what an empty first field becomes on confirm.
     */
    private final int MinValue0;
    private final int MaxValue0;

    /**
     * Bounds for the second field, which has a much smaller range than the first.
     */
    private final int MinValue1;
    private final int MaxValue1;

    public BollIndexSettingAdapter(Context context) {
        super(context, "BOLL");
        MinValue0 = 2;
        MaxValue0 = 999;
        MinValue1 = 1;
        MaxValue1 = 100;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);

        // Each watcher gets its own field's bounds, maximum before minimum.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));

        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                // Blank fields fall back to their own minimums, so blank and blank is saved as 2
                // and 1 and both fields show those numbers.
                if (TextUtils.isEmpty(value0)) {
                    value0 = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(value0);
                }

                if (TextUtils.isEmpty(value1)) {
                    value1 = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(value1);
                }

                // Stores a two-entry array in field order, matching the indices read by
                // updateIndexSettingView.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(value0)), new IndexSetting(Integer.parseInt(value1))});

                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });

        // Runs last, so the freshly attached watchers also see the loaded values.
        updateIndexValuesFromConfig();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_boll;
    }

    private void initIndexSetters() {
        // Minus views pass 1 and plus views pass 2, each with the bounds of the field it steps.
        ViewUtils.setOnClickListener(ivMinus0, view -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 1));
        ViewUtils.setOnClickListener(ivPlus0, view -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 2));
        ViewUtils.setOnClickListener(ivMinus1, view -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 1));
        ViewUtils.setOnClickListener(ivPlus1, view -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Fields only; the config keeps its values until the next confirm.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least two entries; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

}
