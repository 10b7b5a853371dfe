/*
 * Edits the three integer parameters of the ENE index through three text fields, each with its own
 * minus and plus buttons and a text watcher that receives that field's bounds. init looks up the
 * views, wires the watchers and buttons, registers the confirm observer and then fills the fields
 * from the stored config, so the views must be found before anything else touches them. On confirm
 * the three texts become an IndexSetting array in field order and the change listener is told the
 * index name. Reset and refresh both write into the fields through updateIndexSettingView.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexConfig;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

public class EneIndexSettingAdapter extends IndexSettingBaseAdapter {

    /**
     * Bounds for field 0. The same pair goes to its text watcher and to its minus and plus
     * handlers, so changing a value here changes both. Fields 1 and 2 share the narrower 2..120
     * range.
     */
    private final int MinValue0 = 2;
    private final int MaxValue0 = 999;

    private final int MinValue1 = 2;
    private final int MaxValue1 = 120;

    private final int MinValue2 = 2;
    private final int MaxValue2 = 120;

    private AppCompatImageView ivMinus0;
    private AppCompatImageView ivPlus0;
    private AppCompatEditText mEtIndexValue0;

    private AppCompatImageView ivMinus1;
    private AppCompatImageView ivPlus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivMinus2;
    private AppCompatImageView ivPlus2;
    private AppCompatEditText mEtIndexValue2;

    /**
     * Registers the adapter under the name "ENE", which is the key later passed to
     * IndexFactory.getIndexConfig.
     */
    public EneIndexSettingAdapter(Context context) {
        super(context, "ENE");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.widget_index_setting_ene;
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

        // Each watcher takes the maximum before the minimum, the reverse of the argument order
        // used with fixInvalidData below.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue0, MinValue0, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue1, MinValue1, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue2, MinValue2, mEtIndexValue2));

        initIndexSetters();
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String s = mEtIndexValue0.getText().toString();
                String s1 = mEtIndexValue1.getText().toString();
                String s2 = mEtIndexValue2.getText().toString();
                // An empty field falls back to its minimum, and the text is written back so the
                // field shows the value that gets stored. For example, a cleared field 1 is saved
                // as 2.
                if (TextUtils.isEmpty(s)) {
                    s = String.valueOf(MinValue0);
                    mEtIndexValue0.setText(s);
                }
                if (TextUtils.isEmpty(s1)) {
                    s1 = String.valueOf(MinValue1);
                    mEtIndexValue1.setText(s1);
                }
                if (TextUtils.isEmpty(s2)) {
                    s2 = String.valueOf(MinValue2);
                    mEtIndexValue2.setText(s2);
                }
                // The array order must match the field order 0, 1, 2, because
                // updateIndexSettingView reads the entries back by the same positions.
                IndexConfig indexConfig = IndexFactory.getIndexConfig(indexName);
                indexConfig.setIndexValues(new IndexSetting[]{new IndexSetting(Integer.parseInt(s)),
                        new IndexSetting(Integer.parseInt(s1)), new IndexSetting(Integer.parseInt(s2))});

                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {
            }
        });

        // This runs last, after the views are found, so the fields show the current config as soon
        // as the view is built.
        updateIndexValuesFromConfig();
    }

    // Last argument: 1 decrements, 2 increments the value
    private void initIndexSetters() {
        // Each button passes its own field's bounds, so field 0 steps within 2..999 while fields 1
        // and 2 stay within 2..120.
        ViewUtils.setOnClickListener(ivMinus0, view -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 1));
        ViewUtils.setOnClickListener(ivPlus0, view -> fixInvalidData(mEtIndexValue0, MinValue0, MaxValue0, 2));

        ViewUtils.setOnClickListener(ivMinus1, view -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 1));
        ViewUtils.setOnClickListener(ivPlus1, view -> fixInvalidData(mEtIndexValue1, MinValue1, MaxValue1, 2));

        ViewUtils.setOnClickListener(ivMinus2, view -> fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, 1));
        ViewUtils.setOnClickListener(ivPlus2, view -> fixInvalidData(mEtIndexValue2, MinValue2, MaxValue2, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the factory defaults in the fields without writing them to the config. They are
        // only stored if confirm is pressed afterwards.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getDefaultIndexValues());
    }

    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Needs an array with at least three entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Reads the values last stored through setIndexValues, so reopening the view after a
        // confirm shows what was confirmed.
        updateIndexSettingView(IndexFactory.getIndexConfig(indexName).getIndexValues());
    }

}
