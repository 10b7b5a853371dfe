/*
 * Builds one editable row of a warning setting from a WarningItem and lets the caller preset or
 * read its value. The item fixes the mode at construction: a non-empty valueHint gives a numeric
 * text field, otherwise non-null optionalValues give a spinner, otherwise the row is a bare on/off
 * switch. The toggle marks whether the warning is on. Every change is reported to the registered
 * CheckChangedListener and posted on the event bus as a CheckedChangeEvent. When disabled, touches
 * on the toggle, field and spinner are swallowed and a toast is shown instead.
 */
package com.dx168.efsmobile.warning.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.data.warning.WarningItem;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.ToastUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.utils.DeviceUtils;
import com.dx168.efsmobile.warning.WarningEvent;
import com.dx168.efsmobile.warning.WarningUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WarningChildView extends LinearLayout {
    /**
     * These row modes are chosen in initView and fixed afterwards; they decide which branch
     * setValue and getValue take.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_OPTIONAL = 2;
    public static final int TYPE_SWITCH = 3;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tb_switch)
    ToggleButton tbSwitch;
    @BindView(R.id.et_value)
    EditText etValue;
    @BindView(R.id.tv_et_surfix)
    TextView tvEtSurfix;
    @BindView(R.id.tv_sp_surfix)
    TextView tvSpSurfix;
    @BindView(R.id.sp_values)
    Spinner spValues;
    @BindView(R.id.sp_empty)
    Space vEmpty;

    private final WarningItem item;
    /**
     * Set just before this view changes the field's text itself, so the next onTextChanged skips
     * validation and only resets the flag.
     */
    private boolean etFlag;
    private int viewType;
    /**
     * Receives every toggle change; WarningGroupView uses it to keep its checked count.
     */
    private CheckChangedListener checkedChangedlistener;
    private int decimalNum;

    public WarningChildView(Context context, WarningItem item, int decimalNum, boolean disabled) {
        super(context);
        this.item = item;
        this.decimalNum = decimalNum;
        LayoutInflater.from(context).inflate(R.layout.item_warning_setting_child, this, true);
        ButterKnife.bind(this);
        initView(context, item, disabled);
    }

    private void initView(Context context, WarningItem item, boolean disabled) {
        tvIntroduce.setText(item.introduce);
        // Runs before the listener is attached, so the starting off state is never reported or
        // posted.
        tbSwitch.setChecked(false);
        tbSwitch.setOnCheckedChangeListener(
                (CompoundButton buttonView, boolean isChecked) -> {
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    if (checkedChangedlistener != null) {
                        checkedChangedlistener.onCheckedChanged(isChecked);
                    }
                    BusProvider.getInstance().post(new WarningEvent.CheckedChangeEvent());
                }
        );
        if (!TextUtils.isEmpty(item.valueHint)) {
            viewType = TYPE_EDIT;
            etValue.setVisibility(VISIBLE);
            etValue.setHint(item.valueHint);
            if (!TextUtils.isEmpty(item.valueSurfix)) {
                tvEtSurfix.setVisibility(VISIBLE);
                tvEtSurfix.setText(item.valueSurfix);
            }
        } else if (item.optionalValues != null) {
            viewType = TYPE_OPTIONAL;
            spValues.setVisibility(VISIBLE);
            spValues.setAdapter(new ArrayAdapter<>(context, R.layout.item_warning_setting_spinner, item.optionalValues));
            // The listener clears this tag on its first call, so exactly one callback is skipped.
            spValues.setTag(true);//when data setting, first item chosen will trigger item selected callback , set tag to skip
            if (!TextUtils.isEmpty(item.optionalSurfix)) {
                tvSpSurfix.setVisibility(VISIBLE);
                tvSpSurfix.setText(item.optionalSurfix);
            }
        } else {
            viewType = TYPE_SWITCH;
            vEmpty.setVisibility(VISIBLE);
        }

        // Each touch listener returns true and consumes the event, so the toggle, field and
        // spinner never react while disabled.
        if (disabled) {
            //disable warning set
            tbSwitch.setOnTouchListener((View v, MotionEvent event) -> showDisableAlert(event));
            etValue.setOnTouchListener((View v, MotionEvent event) -> showDisableAlert(event));
            spValues.setOnTouchListener((View v, MotionEvent event) -> showDisableAlert(event));
        } else {
            switch (viewType) {
                case TYPE_EDIT:
                    etValue.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Example: typing a lone "." sets the flag and rewrites the text to
                            // "0." with the cursor at the end. That rewrite re-enters this
                            // callback, which then only clears the flag. Any other non-empty text
                            // is checked live by WarningUtil.checkValue with its last argument
                            // false.
                            if (!etFlag) {
                                if (TextUtils.equals(s.toString(), ".")) {
                                    etFlag = true;
                                    etValue.setText("0.");
                                    etValue.setSelection(etValue.getText().length());
                                } else {
                                    if (!TextUtils.isEmpty(etValue.getText().toString())) {
                                        WarningUtil.checkValue(etValue.getText().toString(), etValue, item, false);
                                    }
                                }
                            } else {
                                // Skips exactly one programmatic change and re-arms validation for
                                // the next keystroke.
                                etFlag = !etFlag;
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    etValue.setOnFocusChangeListener((View v, boolean hasFocus) -> {
                        // When focus leaves a non-empty field, the text is reformatted by
                        // BigDecimalUtil.format to decimalNum places and checked again with the
                        // last argument true. Setting etFlag first stops the reformat from
                        // triggering the live check.
                        if (!hasFocus && !TextUtils.isEmpty(etValue.getText().toString())) {
                            etFlag = true;
                            etValue.setText(BigDecimalUtil.format(Double.parseDouble(etValue.getText().toString()), decimalNum));
                            WarningUtil.checkValue(etValue.getText().toString(), etValue, item, true);
                        }
                        // Focusing the field turns the warning on, and leaving it empty turns it
                        // off, so an empty field does not stay enabled after focus moves away.
                        tbSwitch.setChecked(hasFocus || !TextUtils.isEmpty(etValue.getText().toString()));
                    });
                    tbSwitch.setOnClickListener((View v) -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        // isChecked already holds the new state here. Switching on opens the
                        // keyboard on the field. Switching off clears the text, and if the field
                        // had focus it also hides the keyboard and drops focus.
                        if (tbSwitch.isChecked()) {
                            DeviceUtils.showInputSoftFromWindowMethod(context, etValue);
                        } else {
                            etValue.setText("");
                            if (etValue.hasFocus()) {
                                DeviceUtils.hideInputSoftFromWindowMethod(context, etValue);
                                etValue.clearFocus();
                            }
                        }

                    });
                    break;
                case TYPE_OPTIONAL:
                    spValues.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                            NBSActionInstrumentation.onItemSelectedEnter(view, position, this);
                            // The tag is true only for the load-time callback flagged in initView;
                            // any later selection turns the warning on.
                            if (spValues.getTag() != null && (boolean) spValues.getTag()) {
                                spValues.setTag(null);
                                NBSActionInstrumentation.onItemSelectedExit();
                                return;
                            }
                            tbSwitch.setChecked(true);
                            NBSActionInstrumentation.onItemSelectedExit();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Always returns true so the touch is consumed; the toast is raised only on ACTION_DOWN, so
     * one gesture gives one toast.
     */
    private boolean showDisableAlert(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ToastUtil.getInstance().showToast("请先选择预警股票");
        }
        return true;
    }

    public WarningItem getWarningItem() {
        return item;
    }

    public void setValue(String value) {
        // An empty or zero value means the warning is off, so the row keeps its unchecked state.
        // For example, "0" or "0.0" returns here, while "5" turns the switch on.
        if (TextUtils.isEmpty(value) || Float.valueOf(value) == 0) return;
        tbSwitch.setChecked(true);

        switch (viewType) {
            case TYPE_EDIT:
                etValue.setText(BigDecimalUtil.format(Double.parseDouble(value), decimalNum));
                break;
            case TYPE_OPTIONAL:
                // Selects the first option whose text equals value; if nothing matches, the
                // spinner keeps its current selection even though the switch is now on.
                for (int i = 0; i < item.optionalValues.length; i++) {
                    if (item.optionalValues[i].equals(value)) {
                        spValues.setSelection(i);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * The return type varies with mode and state, so callers must check it. A checked edit row
     * gives a Float (0f when the field is empty), a checked option row gives the selected spinner
     * item, and a checked switch row gives Integer 1. An unchecked option row gives an empty
     * string, and every other case gives Integer 0.
     */
    public Object getValue() {
        if (tbSwitch.isChecked()) {
            switch (viewType) {
                case TYPE_EDIT:
                    String editValue = etValue.getText().toString();
                    return !TextUtils.isEmpty(editValue) ? Float.valueOf(editValue) : 0f;
                case TYPE_OPTIONAL:
                    return spValues.getSelectedItem();
                case TYPE_SWITCH:
                    return 1;
            }
        } else {
            switch (viewType) {
                case TYPE_OPTIONAL:
                    return "";
            }
        }
        return 0;
    }

    public void setCheckedChangedlistener(CheckChangedListener checkedChangedlistener) {
        this.checkedChangedlistener = checkedChangedlistener;
    }

    /**
     * Called only on real transitions, because CompoundButton notifies its listener only when the
     * checked state actually changes.
     */
    public interface CheckChangedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
