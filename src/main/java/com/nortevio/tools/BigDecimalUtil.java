/*
 * Decimal arithmetic and display helpers over double values. The arithmetic helpers build each
 * BigDecimal from String.valueOf(double), so 0.1 becomes exactly 0.1 rather than its binary
 * expansion. format, scale and formatWithType use new BigDecimal(double) instead, which carries
 * the binary value into rounding. The amount formatters choose a unit by magnitude, dividing by
 * 10^4 for 万 or 10^8 for 亿, and pass the result to format.
 */
package com.nortevio.tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalUtil {

    public static String format(double value, int scale) {
        // The double constructor keeps the exact binary value: 2.675 is stored as 2.67499999…, so
        // format(2.675, 2) returns "2.67".
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return decimal.toString();
    }


    public static double scale(double value, int scale) {
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return decimal.doubleValue();
    }

    public static String formatWithoutZero(double value) {
        // "#.##" keeps at most two decimals and drops trailing zeros, using DecimalFormat's
        // default HALF_EVEN rounding and the default locale's separator: 3.10 gives "3.1" and 3.0
        // gives "3".
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

    /**
     * type goes straight to setScale as a legacy rounding constant such as BigDecimal.ROUND_DOWN;
     * a value outside those constants throws IllegalArgumentException.
     */
    public static String formatWithType(double value, int scale, int type) {
        BigDecimal decimal = new BigDecimal(value);
        decimal = decimal.setScale(scale, type);
        return decimal.toString();
    }

    /**
     * 保留一位小数   当value = 2.0 add = 1.1  返回 0.9
     */
    public static double sub(double value, double add) {
        // String.valueOf yields the shortest decimal form, so 2.0 minus 1.1 is exactly 0.9 before
        // the one-place HALF_UP rounding.
        BigDecimal decimal1 = new BigDecimal(String.valueOf(value));
        BigDecimal decimal2 = new BigDecimal(String.valueOf(add));
        return decimal1.subtract(decimal2).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double sub(int scale, double value, double add) {
        BigDecimal decimal1 = new BigDecimal(String.valueOf(value));
        BigDecimal decimal2 = new BigDecimal(String.valueOf(add));
        return decimal1.subtract(decimal2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double div(double up, double down, int scale) {
        BigDecimal decimal1 = new BigDecimal(String.valueOf(up));
        BigDecimal decimal2 = new BigDecimal(String.valueOf(down));
        // The quotient is rounded HALF_UP at scale, so div(1, 3, 2) gives 0.33; a down of 0 throws
        // ArithmeticException.
        return decimal1.divide(decimal2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double mul(double value, double add) {
        BigDecimal decimal1 = new BigDecimal(String.valueOf(value));
        BigDecimal decimal2 = new BigDecimal(String.valueOf(add));
        // The product is not rounded; precision is lost only in the final conversion back to
        // double.
        return decimal1.multiply(decimal2).doubleValue();
    }

    /**
     * The rounding direction depends on mul. For mul >= 1 the product is truncated toward zero:
     * (1.25, 2, 1) gives 2.5. For mul < 1 it is rounded away from zero: (1.25, 0.5, 1) turns 0.625
     * into 0.7.
     */
    public static double mulRoundDown(double value, double mul, int localValue) {
        if (mul >= 1) {
            BigDecimal decimal1 = new BigDecimal(String.valueOf(value));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(mul));
            return decimal1.multiply(decimal2).setScale(localValue, BigDecimal.ROUND_DOWN).doubleValue();
        } else {
            BigDecimal decimal1 = new BigDecimal(String.valueOf(value));
            BigDecimal decimal2 = new BigDecimal(String.valueOf(mul));
            return decimal1.multiply(decimal2).setScale(localValue, BigDecimal.ROUND_UP).doubleValue();
        }
    }

    public static double mul(double... vars) {
        // Null or empty input returns 0.0, not the seed value 1 used by the loop below.
        if (vars == null || vars.length == 0) return 0.0d;
        BigDecimal value = new BigDecimal(1);
        for (double var : vars) {
            BigDecimal temp = new BigDecimal(String.valueOf(var));
            value = value.multiply(temp);
        }
        return value.doubleValue();
    }

    public static double add(double... vars) {
        if (vars == null || vars.length == 0) return 0d;
        BigDecimal value = new BigDecimal(0);
        for (double var : vars) {
            BigDecimal temp = new BigDecimal(String.valueOf(var));
            value = value.add(temp);
        }
        return value.doubleValue();
    }

    public static double add(int localValue, double... vars) {
        if (vars == null || vars.length == 0) return 0d;
        BigDecimal value = new BigDecimal(0);
        for (double var : vars) {
            BigDecimal temp = new BigDecimal(String.valueOf(var));
            value = value.add(temp);
        }
        // The sum is rounded only once, at the end, HALF_UP to localValue places: add(1, 0.05,
        // 0.1) turns 0.15 into 0.2.
        return value.setScale(localValue, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatBigDecimalAmount(double value) {
        return formatBigDecimalAmount(value, 2);
    }

    public static String formatBigDecimalAmount(double value, int scale) {
        // Below 10^4 in magnitude, the int cast drops the fraction toward zero and ignores scale:
        // 9999.9 gives "9999" and -12.7 gives "-12". Larger values are divided first: 12345
        // becomes 1.2345, shown as "1.23万".
        if (Math.abs(value) < Math.pow(10, 4)) {
            return String.valueOf((int) value);
        } else if (Math.abs(value) < Math.pow(10, 8)) {
            return BigDecimalUtil.format(value / Math.pow(10, 4), scale) + "万";
        } else {
            return BigDecimalUtil.format(value / Math.pow(10, 8), scale) + "亿";
        }
    }

    /**
     * Unlike formatBigDecimalAmount, small values keep significantDigits decimal places instead of
     * being cut to an int. significantDigits is passed to format as the scale.
     */
    public static String formatOriginAmount(double value, int significantDigits) {
        if (Math.abs(value) < Math.pow(10, 4)) {
            return BigDecimalUtil.format(value, significantDigits);
        } else if (Math.abs(value) < Math.pow(10, 8)) {
            return BigDecimalUtil.format(value / Math.pow(10, 4), significantDigits) + "万";
        } else {
            return BigDecimalUtil.format(value / Math.pow(10, 8), significantDigits) + "亿";
        }
    }

    public static String formatAssetDecimal(double value, int significantDigits, int type) {
        // Type 1 gives a plain rounded value. Type 2 appends "%" without multiplying by 100, so
        // (0.5, 1, 2) gives "0.5%". Type 3 uses the same 万/亿 bands as formatOriginAmount. Any
        // other type returns Double's unrounded text.
        switch (type) {
            case 1:
                return BigDecimalUtil.format(value, significantDigits);
            case 2:
                return BigDecimalUtil.format(value, significantDigits) + "%";
            case 3:
                if (Math.abs(value) < Math.pow(10, 4)) {
                    return BigDecimalUtil.format(value, significantDigits);
                } else if (Math.abs(value) < Math.pow(10, 8)) {
                    return BigDecimalUtil.format(value / Math.pow(10, 4), significantDigits) + "万";
                } else {
                    return BigDecimalUtil.format(value / Math.pow(10, 8), significantDigits) + "亿";
                }
            default:
                return String.valueOf(value);
        }
    }
}
