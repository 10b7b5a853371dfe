/*
 * Edits the three integer parameters of the "BIAS" index in a settings panel. init binds three
 * EditText fields, each with a minus and plus image view, and gives every field a MyTextWatcher
 * with the bounds 2 and 999. It then registers an observer whose confirm handler writes the field
 * values into the config from IndexFactory.getIndexConfig(indexName) and notifies
 * onIndexSettingChangedListener. Fields are filled from that config at the end of init, and
 * resetIndexSetting refills them from its defaults. Every view lookup goes through
 * indexSettingView, so that view must exist before init runs.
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

public class BiasIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatEditText mEtIndexValue0;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;
    /**
     * Bounds shared by all three fields, used by the text watchers and the step buttons; MinValue
     * also fills a field left empty at confirm time.
     */
    private final int MinValue;
    private final int MaxValue;

    public BiasIndexSettingAdapter(Context context) {
        super(context, "BIAS");
        MinValue = 2;
        MaxValue = 999;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_bias;
    }

    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);

        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);

        // MyTextWatcher takes the maximum first and the minimum second, the reverse of the order
        // fixInvalidData receives them.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));

        initIndexSetters();

        // Cancel is a no-op, so field edits reach the config only through onConfirmClicked.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String value0 = mEtIndexValue0.getText().toString();
                String value1 = mEtIndexValue1.getText().toString();
                String value2 = mEtIndexValue2.getText().toString();
                // An empty field is replaced by MinValue both in the saved value and on screen, so
                // blank, 6, 12 is stored as 2, 6, 12 and the first field then shows 2.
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

                // The array order matches fields 0, 1, 2, and updateIndexSettingView reads it back
                // by the same indices.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(value0)), new IndexSetting(Integer.parseInt(value1)), new IndexSetting(Integer.parseInt(value2))});

                // The listener is optional; the config is updated even when none is set.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });

        // Filling the fields after the watchers are attached means these setText calls also pass
        // through the watchers.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Each minus view passes 1 and each plus view passes 2 to fixInvalidData, together with
        // the shared bounds and its own field.
        ViewUtils.setOnClickListener(ivMinus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, view -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus1, view -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus2, view -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Only the fields change; the defaults reach the config only if the user then confirms.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    /**
     * Expects at least three entries; a shorter array throws ArrayIndexOutOfBoundsException at the
     * missing index.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Public so callers can resync the fields with the stored config; init calls it once after
        // setup.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }
}
