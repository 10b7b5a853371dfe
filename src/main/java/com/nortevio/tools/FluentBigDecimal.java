/*
 * Mutable chained calculator: each operation replaces result and returns this, so one instance
 * accumulates values across calls. The scale and roundingMode fields are read only by div, and
 * roundingMode also by scale(int). Call with before div to change them.
 */
package com.nortevio.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 除法默认保留两位小数
 * 加减乘保留全精度
 */
public class FluentBigDecimal {

    private BigDecimal result;

    private int scale = 2;
    private RoundingMode roundingMode = RoundingMode.HALF_UP;

    public FluentBigDecimal(double value) {
        // String.valueOf keeps the decimal form, so 0.1 stays exactly 0.1.
        result = new BigDecimal(String.valueOf(value));
    }

    public FluentBigDecimal(double value, RoundingMode roundingMode) {
        result = new BigDecimal(String.valueOf(value));
        this.roundingMode = roundingMode;
    }

    public FluentBigDecimal with(int scale, RoundingMode roundingMode) {
        this.scale = scale;
        this.roundingMode = roundingMode;
        return this;
    }

    public FluentBigDecimal div(double value) {
        // Division is the only step rounded by default: new FluentBigDecimal(10).div(3).value()
        // gives 3.33. Dividing by 0 throws ArithmeticException.
        result = result.divide(new BigDecimal(String.valueOf(value)), scale, roundingMode);
        return this;
    }

    public FluentBigDecimal add(double value) {
        result = result.add(new BigDecimal(String.valueOf(value)));
        return this;
    }

    public FluentBigDecimal sub(double value) {
        result = result.subtract(new BigDecimal(String.valueOf(value)));
        return this;
    }

    public double value() {
        return result.doubleValue();
    }

    public FluentBigDecimal mul(double value) {
        result = result.multiply(new BigDecimal(String.valueOf(value)));
        return this;
    }

    public FluentBigDecimal scale(int scale) {
        // This uses the argument and roundingMode but leaves the scale field unchanged, so later
        // div calls still round to the earlier scale.
        result = result.setScale(scale, roundingMode);
        return this;
    }
}
