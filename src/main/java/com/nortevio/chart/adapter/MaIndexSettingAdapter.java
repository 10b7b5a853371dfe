/*
 * Drives a settings panel for the MA index with seven rows, each made of a numeric field, minus
 * and plus buttons, and an on/off toggle. init binds the views, attaches a range-bounded text
 * watcher to each field, wires the step buttons, registers a confirm observer, and finally fills
 * the rows from the stored config. On confirm, the seven fields and toggles are read in row order,
 * packed into an IndexSetting array and written to the config that IndexFactory returns for
 * indexName, after which an optional listener is notified. Reset and refresh both paint the view
 * through updateIndexSettingView, which maps array slot k onto row k.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.widget.ToggleButton;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.index.IndexSetting;
import com.nortevio.chart.util.MyTextWatcher;

public class MaIndexSettingAdapter extends IndexSettingBaseAdapter {
    /**
     * Lower bound for every field; it is also the text written into a field left empty when
     * confirm is pressed.
     */
    private final int MinValue = 1;

    /**
     * Upper bound for every field, handed to both the text watchers and the step buttons, so typed
     * and stepped values share the range 1 to 999.
     */
    private final int MaxValue = 999;

    /**
     * The seven groups below share a suffix: the views ending in k form one row, and that row maps
     * to IndexSetting[k] on save and on display.
     */
    private AppCompatImageView ivMinus0;
    private AppCompatEditText mEtIndexValue0;
    private AppCompatImageView ivPlus0;
    private ToggleButton mTgSwitch0;

    private AppCompatImageView ivMinus1;
    private AppCompatEditText mEtIndexValue1;
    private AppCompatImageView ivPlus1;
    private ToggleButton mTgSwitch1;

    private AppCompatImageView ivMinus2;
    private AppCompatEditText mEtIndexValue2;
    private AppCompatImageView ivPlus2;
    private ToggleButton mTgSwitch2;

    private AppCompatImageView ivMinus3;
    private AppCompatEditText mEtIndexValue3;
    private AppCompatImageView ivPlus3;
    private ToggleButton mTgSwitch3;

    private AppCompatImageView ivMinus4;
    private AppCompatEditText mEtIndexValue4;
    private AppCompatImageView ivPlus4;
    private ToggleButton mTgSwitch4;

    private AppCompatImageView ivMinus5;
    private AppCompatEditText mEtIndexValue5;
    private AppCompatImageView ivPlus5;
    private ToggleButton mTgSwitch5;

    private AppCompatImageView ivMinus6;
    private AppCompatEditText mEtIndexValue6;
    private AppCompatImageView ivPlus6;
    private ToggleButton mTgSwitch6;

    /**
     * Passes "MA" to the base class, which uses it to identify this index's configuration.
     */
    public MaIndexSettingAdapter(Context context) {
        super(context, "MA");
    }

    @Override
    protected int getLayoutRes() {
        // This layout has to define all 28 ids looked up in init; findViewById returns null for a
        // missing id, and the later listener and setText calls would then throw.
        return R.layout.widget_index_setting_ma;
    }

    @Override
    protected void init() {
        // Relies on indexSettingView already holding the inflated layout, so init must run only
        // after the base has inflated getLayoutRes.
        ivMinus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus0);
        mEtIndexValue0 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_0);
        ivPlus0 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus0);
        mTgSwitch0 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_0);
        ivMinus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus1);
        mEtIndexValue1 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_1);
        ivPlus1 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus1);
        mTgSwitch1 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_1);
        ivMinus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus2);
        mEtIndexValue2 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_2);
        ivPlus2 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus2);
        mTgSwitch2 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_2);
        ivMinus3 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus3);
        mEtIndexValue3 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_3);
        ivPlus3 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus3);
        mTgSwitch3 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_3);
        ivMinus4 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus4);
        mEtIndexValue4 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_4);
        ivPlus4 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus4);
        mTgSwitch4 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_4);
        ivMinus5 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus5);
        mEtIndexValue5 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_5);
        ivPlus5 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus5);
        mTgSwitch5 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_5);
        ivMinus6 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_minus6);
        mEtIndexValue6 = (AppCompatEditText) indexSettingView.findViewById(R.id.et_index_value_6);
        ivPlus6 = (AppCompatImageView) indexSettingView.findViewById(R.id.iv_plus6);
        mTgSwitch6 = (ToggleButton) indexSettingView.findViewById(R.id.tb_switch_6);

        // Watchers are added before updateIndexValuesFromConfig runs at the end of init, so values
        // loaded from the config also pass through them; note the argument order is max first,
        // then min.
        mEtIndexValue0.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue0));
        mEtIndexValue1.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue1));
        mEtIndexValue2.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue2));
        mEtIndexValue3.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue3));
        mEtIndexValue4.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue4));
        mEtIndexValue5.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue5));
        mEtIndexValue6.addTextChangedListener(new MyTextWatcher(MaxValue, MinValue, mEtIndexValue6));

        // Step buttons are wired before the initial values are loaded, so they are live as soon as
        // the panel shows.
        initIndexSetters();
        // Settings are written to the config only from this observer's confirm path; stepping,
        // typing, reset and cancel alone never persist anything.
        registerObserver(new IndexSettingObserver() {
            @Override
            public void onConfirmClicked(IndexSettingBaseAdapter adapter) {
                String indexValueStr0 = mEtIndexValue0.getText().toString();
                String indexValueStr1 = mEtIndexValue1.getText().toString();
                String indexValueStr2 = mEtIndexValue2.getText().toString();
                String indexValueStr3 = mEtIndexValue3.getText().toString();
                String indexValueStr4 = mEtIndexValue4.getText().toString();
                String indexValueStr5 = mEtIndexValue5.getText().toString();
                String indexValueStr6 = mEtIndexValue6.getText().toString();

                // An empty field is replaced by "1" both in the local string and on screen, so the
                // saved value matches what the user sees and parseInt below never receives an
                // empty string.
                if (TextUtils.isEmpty(indexValueStr0)) {
                    indexValueStr0 = String.valueOf(MinValue);
                    mEtIndexValue0.setText(indexValueStr0);
                }
                if (TextUtils.isEmpty(indexValueStr1)) {
                    indexValueStr1 = String.valueOf(MinValue);
                    mEtIndexValue1.setText(indexValueStr1);
                }
                if (TextUtils.isEmpty(indexValueStr2)) {
                    indexValueStr2 = String.valueOf(MinValue);
                    mEtIndexValue2.setText(indexValueStr2);
                }
                if (TextUtils.isEmpty(indexValueStr3)) {
                    indexValueStr3 = String.valueOf(MinValue);
                    mEtIndexValue3.setText(indexValueStr3);
                }
                if (TextUtils.isEmpty(indexValueStr4)) {
                    indexValueStr4 = String.valueOf(MinValue);
                    mEtIndexValue4.setText(indexValueStr4);
                }
                if (TextUtils.isEmpty(indexValueStr5)) {
                    indexValueStr5 = String.valueOf(MinValue);
                    mEtIndexValue5.setText(indexValueStr5);
                }
                if (TextUtils.isEmpty(indexValueStr6)) {
                    indexValueStr6 = String.valueOf(MinValue);
                    mEtIndexValue6.setText(indexValueStr6);
                }
                // Parsing happens after all seven blanks have been filled, so each string here
                // holds at least the MinValue text.
                final int value0 = Integer.parseInt(indexValueStr0);
                final int value1 = Integer.parseInt(indexValueStr1);
                final int value2 = Integer.parseInt(indexValueStr2);
                final int value3 = Integer.parseInt(indexValueStr3);
                final int value4 = Integer.parseInt(indexValueStr4);
                final int value5 = Integer.parseInt(indexValueStr5);
                final int value6 = Integer.parseInt(indexValueStr6);
                // Array slots follow row order and pair each value with its toggle state; for
                // example, if row 2 shows "20" and its toggle is on, slot 2 becomes
                // IndexSetting(20, true).
                IndexFactory.getIndexConfig(indexName).setIndexValues(new IndexSetting[]{
                        new IndexSetting(value0, mTgSwitch0.isChecked()),
                        new IndexSetting(value1, mTgSwitch1.isChecked()),
                        new IndexSetting(value2, mTgSwitch2.isChecked()),
                        new IndexSetting(value3, mTgSwitch3.isChecked()),
                        new IndexSetting(value4, mTgSwitch4.isChecked()),
                        new IndexSetting(value5, mTgSwitch5.isChecked()),
                        new IndexSetting(value6, mTgSwitch6.isChecked())
                });

                // The listener is optional and is called only after the new array has been stored,
                // so anything it triggers reads the updated values for indexName.
                if (onIndexSettingChangedListener != null) {
                    onIndexSettingChangedListener.onIndexSettingChanged(indexName);
                }
            }

            // Cancel does nothing here, so edited text and toggles remain in the view until a
            // refresh or reset repaints them.
            @Override
            public void onCancelClicked(IndexSettingBaseAdapter adapter) {

            }
        });
        updateIndexValuesFromConfig();
    }

    // Last argument of fixInvalidData: 1 decreases the value, 2 increases it.
    private void initIndexSetters() {
        // Both buttons of a row act on that row's field with the same bounds; only the final mode
        // argument differs.
        ViewUtils.setOnClickListener(ivMinus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus0, v -> fixInvalidData(mEtIndexValue0, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus1, v -> fixInvalidData(mEtIndexValue1, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus2, v -> fixInvalidData(mEtIndexValue2, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus3, v -> fixInvalidData(mEtIndexValue3, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus3, v -> fixInvalidData(mEtIndexValue3, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus4, v -> fixInvalidData(mEtIndexValue4, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus4, v -> fixInvalidData(mEtIndexValue4, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus5, v -> fixInvalidData(mEtIndexValue5, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus5, v -> fixInvalidData(mEtIndexValue5, MinValue, MaxValue, 2));

        ViewUtils.setOnClickListener(ivMinus6, v -> fixInvalidData(mEtIndexValue6, MinValue, MaxValue, 1));
        ViewUtils.setOnClickListener(ivPlus6, v -> fixInvalidData(mEtIndexValue6, MinValue, MaxValue, 2));
    }

    @Override
    protected void resetIndexSetting() {
        // Shows the defaults in the view without writing them to the config, so they take effect
        // only if the user then confirms.
        final IndexSetting[] defaultIndexSettings = IndexFactory.getIndexConfig(indexName).getDefaultIndexValues();
        updateIndexSettingView(defaultIndexSettings);
    }

    @Override
    public void updateIndexValuesFromConfig() {
        // Called at the end of init and available to callers, so the panel can be repainted
        // whenever the stored values change elsewhere.
        final IndexSetting[] curIndexSettings = IndexFactory.getIndexConfig(indexName).getIndexValues();
        updateIndexSettingView(curIndexSettings);
    }

    /**
     * Expects at least seven entries; a shorter array throws ArrayIndexOutOfBoundsException
     * partway through, after some fields are already updated, while entries past index 6 are
     * ignored.
     */
    private void updateIndexSettingView(IndexSetting[] indexSettings) {
        // Each setText call fires the row's text watcher, since the watchers were attached earlier
        // in init.
        mEtIndexValue0.setText(String.valueOf(indexSettings[0].value));
        mEtIndexValue1.setText(String.valueOf(indexSettings[1].value));
        mEtIndexValue2.setText(String.valueOf(indexSettings[2].value));
        mEtIndexValue3.setText(String.valueOf(indexSettings[3].value));
        mEtIndexValue4.setText(String.valueOf(indexSettings[4].value));
        mEtIndexValue5.setText(String.valueOf(indexSettings[5].value));
        mEtIndexValue6.setText(String.valueOf(indexSettings[6].value));

        // Toggle states are applied after all values, so a failure while setting text leaves every
        // toggle unchanged.
        mTgSwitch0.setChecked(indexSettings[0].enable);
        mTgSwitch1.setChecked(indexSettings[1].enable);
        mTgSwitch2.setChecked(indexSettings[2].enable);
        mTgSwitch3.setChecked(indexSettings[3].enable);
        mTgSwitch4.setChecked(indexSettings[4].enable);
        mTgSwitch5.setChecked(indexSettings[5].enable);
        mTgSwitch6.setChecked(indexSettings[6].enable);
    }
}
