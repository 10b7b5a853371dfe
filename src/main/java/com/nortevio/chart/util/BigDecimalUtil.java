/*
 * Performs double arithmetic and rounding through BigDecimal. The arithmetic methods build each
 * operand from its decimal string form, so 0.1 + 0.2 gives 0.3. The format and scale methods build
 * from the exact binary value instead.
 */
package com.nortevio.chart.util;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * Rounds half up to scale digits and returns the decimal text. Because the exact binary double
     * is used, a value such as 2.675, which is stored slightly below that, rounds to 2.67.
     */
    public static String format(double val, int scale) {
        return new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double scale(double val, int scale) {
        return new BigDecimal(val).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub(double val, double subVal) {
        return new BigDecimal(String.valueOf(val)).subtract(new BigDecimal(String.valueOf(subVal))).doubleValue();
    }

    public static double div(double val, double divisor, int scale) {
        return new BigDecimal(String.valueOf(val)).divide(new BigDecimal(String.valueOf(divisor)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * With no scale, BigDecimal.divide throws ArithmeticException when the quotient has no finite
     * decimal form, for example 1 / 3. A zero divisor throws in both overloads.
     */
    public static double div(double val, double divisor) {
        return new BigDecimal(String.valueOf(val)).divide(new BigDecimal(String.valueOf(divisor))).doubleValue();
    }

    public static double mul(double val, double multiplicand) {
        return new BigDecimal(String.valueOf(val)).multiply(new BigDecimal(String.valueOf(multiplicand))).doubleValue();
    }

    /**
     * Null or empty input returns 0.0 rather than the empty product 1. Otherwise the product
     * starts at 1 and multiplies in each value in decimal-string form.
     */
    public static double mul(double... multiplicand) {
        if (multiplicand == null) {
            return 0.0;
        }
        if (multiplicand.length == 0) {
            return 0.0;
        }

        BigDecimal result = new BigDecimal(1);
        for (double num : multiplicand) {
            result = result.multiply(new BigDecimal(String.valueOf(num)));
        }
        return result.doubleValue();
    }

    /**
     * Null or empty input returns 0.0. Otherwise the values are summed from their decimal string
     * forms.
     */
    public static double add(double... multiplicand) {
        if (multiplicand == null) {
            return 0.0;
        }
        if (multiplicand.length == 0) {
            return 0.0;
        }

        BigDecimal result = new BigDecimal(0);
        for (double num : multiplicand) {
            result = result.add(new BigDecimal(String.valueOf(num)));
        }
        return result.doubleValue();
    }

}
