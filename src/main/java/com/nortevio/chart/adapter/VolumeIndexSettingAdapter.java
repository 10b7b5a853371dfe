/*
 * Provides the settings panel for the volume index ("成交量"), which has three integer parameters,
 * each edited in a text field between a minus button and a plus button. init binds the views,
 * attaches a MyTextWatcher to each field, wires the buttons to fixInvalidData, registers a confirm
 * observer and then fills the fields from the stored config. On confirm, any empty field falls
 * back to MinValue, and the three values are written to the config for indexName before the change
 * listener is told. Reset fills the fields with the config's defaults.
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

public class VolumeIndexSettingAdapter extends IndexSettingBaseAdapter {

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0; //参数0
    private AppCompatImageView ivPlus0;

    private AppCompatEditText mEtIndexValue1; //参数1
    private AppCompatEditText mEtIndexValue2; //参数2
    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;

    /**
     * These bounds are shared by the text watchers and the button handlers, so both paths work
     * with 2 to 999. The watcher takes them as (max, min) and fixInvalidData as (min, max).
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    public VolumeIndexSettingAdapter(Context context) {
        super(context, "成交量");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_volume;
    }

    @Override
    protected void init() {
        // indexSettingView is expected to be inflated from getLayoutRes by the time init runs.
        // Each id must exist in that layout, or the later calls on these fields fail.
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);
        ivMinus1 = indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = indexSettingView.findViewById(R.id.iv_plus1);
        ivMinus2 = indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = indexSettingView.findViewById(R.id.iv_plus2);

        // The order of the constructor arguments is max then min, the reverse of the order used in
        // the click handlers below.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }

            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // An empty field is replaced by MinValue both in the saved value and in the view,
                // so the two stay in step. For example, fields "5", "" and "10" save {5, 2, 10},
                // and the middle field then shows "2".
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

                //保存参数,刷新图表
                IndexSetting[] settings = new IndexSetting[3];
                // Non-empty text reaches Integer.parseInt unchecked, so by this point it must hold
                // a decimal integer that fits in an int.
                settings[0] = new IndexSetting(Integer.parseInt(value0));
                settings[1] = new IndexSetting(Integer.parseInt(value1));
                settings[2] = new IndexSetting(Integer.parseInt(value2));
                // This replaces the whole stored array. The listener is notified only after the
                // save, so it can read the new values.
                IndexFactory.getIndexConfig(indexName).setIndexValues(settings);
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }
        });
        // This runs last, after the watchers and the observer are in place, so the loaded text
        // also passes through each field's watcher.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Each minus button passes code 1 and each plus button passes code 2, along with its own
        // field and the shared bounds.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2));
        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // This only shows the defaults. The stored config changes only when confirm is clicked
        // later.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    @Override
    public void updateIndexValuesFromConfig() {
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

    /**
     * The array needs at least three entries; a shorter one throws ArrayIndexOutOfBoundsException
     * at the first missing index.
     */
    private void updateIndexSettingView(IndexSetting[] settings) {
        mEtIndexValue0.setText(String.valueOf(settings[0].value));
        mEtIndexValue1.setText(String.valueOf(settings[1].value));
        mEtIndexValue2.setText(String.valueOf(settings[2].value));
    }
}
