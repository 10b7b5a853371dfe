/*
 * Backs an editing panel for the single OBV parameter: one whole-number field with minus and plus
 * buttons, bounded to 2..999. init binds the views, attaches the watcher and button handlers,
 * registers a confirm observer and then loads the stored value. Confirm writes a one-element array
 * to the config for indexName and then tells the change listener. Reset only displays the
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

public class ObvIndexSettingAdapter extends IndexSettingBaseAdapter {

    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;


    public ObvIndexSettingAdapter(Context context) {
        super(context, "OBV");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_obv;
    }

    @Override
    protected void init() {
        ivMinus0 = indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = indexSettingView.findViewById(R.id.iv_plus0);

        // The watcher's argument order is maximum, then minimum.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        initIndexSetters();

        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String ivInputValue0 = mEtIndexValue0.getText().toString();
                // Blank text falls back to the minimum 2, which is also shown in the field, so
                // parseInt always receives a number here.
                if (TextUtils.isEmpty(ivInputValue0)) {
                    ivInputValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(ivInputValue0);

                }

                IndexSetting indexSetting0 = new IndexSetting(Integer.parseInt(ivInputValue0));
                // Saved before the listener is told, so it reads the new value when it queries the
                // config.
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{indexSetting0});
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        // Called last, after the field exists and its watcher is attached.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        // Minus passes 1 and plus passes 2 to fixInvalidData, along with the bounds.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Displays the defaults without saving them; confirm stores them.
        IndexSetting[] defaultIndexSettings = IndexFactory.getIndexConfig(indexName).getDefaultIndexValues();
        updateIndexSettingView(defaultIndexSettings);
    }

    private void updateIndexSettingView(IndexSetting[] indexSetting) {
        // Reads only the first setting of the array.
        mEtIndexValue0.setText(String.valueOf(indexSetting[0].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexSetting = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexSetting);
    }
}
