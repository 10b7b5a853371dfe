/*
 * Drives a CCI settings panel with one numeric parameter, kept between 2 and 999, and links it to
 * the shared index config. init looks up the minus/plus buttons and the edit field, then registers
 * an observer. On confirm, the observer writes the field's value into IndexFactory's config for
 * this index and notifies the change listener. The field is filled from the stored config at the
 * end of init and from the config defaults on reset. Both paths go through updateIndexSettingView,
 * which reads only the first IndexSetting.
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

public class CciIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * Lower bound for the field; also the value used when the field is empty on confirm.
     */
    private final int MinValue = 2;
    private final int MaxValue = 999;

    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;

    private AppCompatEditText mEtIndexValue0;

    public CciIndexSettingAdapter(Context context) {
        super(context, "CCI");
    }


    @Override
    protected void init() {
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);

        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        // The watcher takes the upper bound before the lower one, matching its constructor's
        // argument order.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                // An empty field falls back to MinValue: a cleared field becomes "2" and is shown
                // again, so the view and the config agree. Non-empty text goes to Integer.parseInt
                // unchanged.
                String indexValue0 = mEtIndexValue0.getText().toString();
                if (TextUtils.isEmpty(indexValue0)) {
                    indexValue0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValue0);
                }
                // Replaces the whole stored array with a single-element array holding the
                // confirmed value.
                IndexFactory.getIndexConfig(indexName)
                        .setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(indexValue0))});

                // The listener is optional, so the config is still saved when nobody is listening.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel leaves both the field and the stored config as they are.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });

        // Runs after the listeners are attached, so the panel first shows the saved value rather
        // than the layout default.
        updateIndexValuesFromConfig();
    }

    private void initIndexSetters() {
        ViewUtils.setOnClickListener(ivMinus0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus passes 1 and plus passes 2 to the base-class helper, together with the
                // same 2..999 bounds.
                fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1);
            }
        });

        ViewUtils.setOnClickListener(ivPlus0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2);
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_cci;
    }

    @Override
    protected void resetIndexSetting() {
        IndexSetting[] defaultValue = IndexFactory.getIndexConfig(indexName).getDefaultIndexValues();
        updateIndexSettingView(defaultValue);
    }

    @Override
    public void updateIndexValuesFromConfig() {
        IndexSetting[] indexSettings = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(indexSettings);
    }

    /**
     * Expects the array to hold at least one element; any entries past index 0 are ignored.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
    }
}
