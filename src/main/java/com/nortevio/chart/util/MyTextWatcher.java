/*
 * Clamps integer input of an AppCompatEditText. The constructor sets the field's focus-change
 * listener, which applies both bounds when focus leaves, and onTextChanged caps the value at the
 * max while typing.
 */
package com.nortevio.chart.util;

import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigInteger;

/**
 * Keeps an integer input in [mRangeMin, mRangeMax]: the max is enforced while typing, both on
 * losing focus.
 */
public class MyTextWatcher implements TextWatcher {

    private AppCompatEditText mEditText;
    private int mRangeMax;
    private int mRangeMin;

    public MyTextWatcher(int max, int min, AppCompatEditText editText) {
        mRangeMax = max;
        mRangeMin = min;
        mEditText = editText;

        //失去焦点时校验最小值
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                //手动清空edittext的输入值后，限制最小值的格式化输入
                if (TextUtils.isEmpty(mEditText.getText())) {
                    // A field left empty becomes the minimum.
                    mEditText.setText(String.valueOf(mRangeMin));
                    return;
                }

                // BigInteger parses digit strings of any length, so values beyond int range still
                // compare without overflow.
                BigInteger num = new BigInteger(mEditText.getText().toString());
                if (num.compareTo(BigInteger.valueOf(mRangeMin)) < 0) {
                    mEditText.setText(String.valueOf(mRangeMin));
                } else if (num.compareTo(BigInteger.valueOf(mRangeMax)) > 0) {
                    mEditText.setText(String.valueOf(mRangeMax));
                }
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String temp = s.toString();

        // Texts over four characters skip the check, which keeps parseInt within int range; such
        // values are left to the focus check.
        if (temp.length() > 4) return;

        if (TextUtils.isEmpty(temp)) return;

        //一旦值大于最大值  强制设置成最大值
        if (Integer.parseInt(temp) > mRangeMax) {
            // When setText leads back into this method, the new text equals the max and passes the
            // check, so it does not loop.
            mEditText.setText(String.valueOf(mRangeMax));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
