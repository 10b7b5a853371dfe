/*
 * Formats numbers, percentages, money, volumes and dates into display strings and writes them into
 * TextViews. Most public setters are thin wrappers that pick a decimal count, a placeholder style
 * and a format type, then delegate to the nine-argument setNum. That method parses the input into
 * a BigDecimal, rounds it half-up, builds text by textType, optionally colors it red, green or
 * default against a reference value, and returns the string it set. Missing input shows a
 * placeholder chosen by noDataType or hides the parent view. Colors resolved from resources are
 * cached statically by resource id.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import org.joda.time.DateTime;

public class DataHelper {

    /**
     * Format types that select the branch in the nine-argument setNum; any other value falls
     * through to plain fixed-decimal formatting.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MONEY = 1;
    public static final int TYPE_NUM = 2;
    public static final int TYPE_PERCENET = 3;
    public static final int TYPE_WAN_NUM = 4;
    public static final int TYPE_NUM_WITH_STOCK = 5;
    public static final int TYPE_NUM_WITH_SYMBOL = 6;//自带正负号的数字
    public static final int TYPE_PERCENET_WITH_SYMBOL = 7;   //自带正负号的百分比
    public static final int TYPE_DEFAULT_WITH_SYMBOL = 8;
    public static final int TYPE_WAN_NUM_WITH_UNIT = 9;
    /**
     * No-data styles: GONE hides the parent view, BLANK shows an empty string, NODATA__ shows the
     * dash placeholder and NODATA_NODATA shows the no-data text. An unknown value leaves the text
     * null.
     */
    public static final int NODATA_GONE = -1;
    public static final int NODATA_BLANK = 0;
    public static final int NODATA__ = 1;
    public static final int NODATA_NODATA = 2;

    private static final String NODATA_TEXT__ = "--";
    private static final String NODATA_TEXT_BLANK = "";
    private static final String NODATA_TEXT_NODATA = "暂无数据";

    /**
     * Half-up rounding for display, e.g. the string 1.005 at two places becomes 1.01.
     */
    private static final RoundingMode ROUND_HU = RoundingMode.HALF_UP;

    private static final int DECIMAL_NUM = 2;

    /**
     * Color ints keyed by resource id and shared statically, so the context of the first lookup
     * decides the value every later caller receives.
     */
    private static final SparseIntArray colorMap = new SparseIntArray();

    @ColorInt
    public static int getColor(Context context, @ColorRes int resId) {
        // A stored 0 looks the same as a miss, so a color that resolves to 0 (fully transparent)
        // is looked up again on every call.
        int color = colorMap.get(resId);
        if (color == 0) {
            color = ContextCompat.getColor(context, resId);
            colorMap.put(resId, color);
        }
        return color;
    }

    /**
     * 计算涨跌与百分比
     *
     * @param lastPrice 现价
     * @param cost      比较的价格
     */
    private static String calculatePercent(double lastPrice, double cost) {
        // Computes (last - cost) * 100 / cost rounded half-up to two places; e.g. last 11 and cost
        // 10 give "10.00". If either input is 0 the result is an empty string, which setNum then
        // treats as missing data.
        if (lastPrice != 0 && cost != 0) {
            BigDecimal bl100 = new BigDecimal("100");
            BigDecimal bigLast = new BigDecimal(lastPrice);
            BigDecimal bigCost = new BigDecimal(cost);
            return bigLast.subtract(bigCost).multiply(bl100).divide(bigCost, DECIMAL_NUM, ROUND_HU).toString();
        }
        return "";
    }

    /**
     * 计算涨跌与百分比
     *
     * @param lastPrice 现价
     * @param cost      比较的价格
     */
    public static double calculatePercentValue(double lastPrice, double cost) {
        // Returns 0 when either price is 0; e.g. last 9.5 and cost 10 give -5.0.
        double percent = 0;
        if (lastPrice != 0) {
            if (cost == 0) return 0;

            BigDecimal bl100 = new BigDecimal("100");
            BigDecimal bigLast = new BigDecimal(lastPrice);
            BigDecimal bigCost = new BigDecimal(cost);
            percent = bigLast.subtract(bigCost).multiply(bl100).divide(bigCost, DECIMAL_NUM, RoundingMode.HALF_UP).doubleValue();
        }
        return percent;
    }

    /**
     * 格式化时间
     */
    public static String setDate(TextView textView, DateTime dateTime, String pattern) {
        // A null date becomes an empty string, which setText then replaces with the dash
        // placeholder.
        return setText(textView, dateTime == null ? "" : dateTime.toString(pattern));
    }

    /**
     * 格式化文本
     */
    public static String setText(TextView textView, Object text, int noDataType) {
        // The TextView also serves as the parent view, so NODATA_GONE hides the TextView itself.
        return setText(textView, textView, text, noDataType);
    }

    public static String setText(TextView textView, Object text) {
        return setText(textView, textView, text, NODATA__);
    }

    /**
     * Only Number and String inputs produce text; null and any other type are treated as missing,
     * just like an empty string. parentView is made visible first, so an earlier GONE state is
     * undone once data arrives.
     */
    public static String setText(TextView textView, View parentView, Object text, int noDataType) {
        String str = null;
        if (text instanceof Number) {
            str = String.valueOf(text);
        } else if (text instanceof String) {
            str = String.valueOf(text);
        }
        ViewUtils.setVisibility(parentView, View.VISIBLE);
        if (TextUtils.isEmpty(str)) {
            switch (noDataType) {
                case NODATA_BLANK:
                    str = "";
                    break;
                case NODATA__:
                    str = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    str = NODATA_TEXT_NODATA;
                    break;
                case NODATA_GONE:
                    // Hides the parent but leaves str null, so the TextView receives null text and
                    // null is returned.
                    ViewUtils.setVisibility(parentView, View.GONE);
                    break;
                default:
                    break;
            }
        }
        if (textView != null) textView.setText(str);
        return str;
    }

    /**
     * 格式化带小数位的文本，保留2位小数
     */
    public static String setNum(TextView textView, Object text) {
        return setNum(textView, text, 0.0, false);
    }

    public static String setValueNum(TextView textView, double value) {
        // A value of exactly 0 is passed as an empty string, so it shows the dash placeholder
        // rather than 0.00.
        return setNum(textView, value == 0 ? "" : value, 0.0, false);
    }

    public static String setNum(TextView textView, Object text, double refValue, boolean isUseColor) {
        // The trailing 2 is formatNum's mode, which enables the 亿 tier; every wrapper in this
        // class passes 2.
        return setNum(textView, textView, text, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_DEFAULT, 2);
    }

    public static String setNumWithSymbol(TextView textView, Object text, double refValue, boolean isUseColor) {
        return setNum(textView, textView, text, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_NUM_WITH_SYMBOL, 2);
    }

    /**
     * 格式化带小数位的文本，自己定义小数位
     */
    public static String setNum(TextView textView, Object text, int precision, double refValue, boolean isUseColor) {
        return setNum(textView, textView, text, precision, refValue, isUseColor, NODATA__, TYPE_DEFAULT, 2);
    }

    public static String setValueNum(TextView textView, double value, double refValue, boolean isUseColor) {
        // Zero becomes the dash placeholder, but it can still be colored against refValue as
        // missing data, which always gets the default color.
        return setNum(textView, textView, value == 0 ? "" : value, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_DEFAULT, 2);
    }

    public static String setValueNumWithSymbol(TextView textView, double value, double refValue, boolean isUseColor) {
        return setNum(textView, textView, value == 0 ? "" : value, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_NUM_WITH_SYMBOL, 2);
    }

    /**
     * 格式化percent,默认保留两位小数,自带%
     */
    public static String setRate(TextView textView, Object text) {
        // No scaling to percent happens here: an input of 12.345 shows 12.35%, so the value is
        // expected already in percent units.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_PERCENET, 2);
    }

    public static String setRate(TextView textView, Object text, int precision) {
        // Precision drives both the rounding and the digits shown, e.g. precision 0 turns 12.5
        // into 13%.
        return setNum(textView, textView, text, precision, 0.0, false, NODATA__, TYPE_PERCENET, 2);
    }

    /**
     * 格式化percent 默认采用红绿方式比较
     */
    public static String setRate(TextView textView, Object text, double refValue, boolean isUseColor) {
        return setNum(textView, textView, text, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_PERCENET, 2);
    }

    public static String setRateWithSymbol(TextView textView, Object text, double refValue, boolean isUseColor) {
        return setNum(textView, textView, text, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_PERCENET_WITH_SYMBOL, 2);
    }

    /**
     * 格式化money,保留两位小数,自带元
     */
    public static String setMoney(TextView textView, Object text) {
        // Money uses formatNum's 万 and 亿 scaling before the 元 suffix, so 12345.678 shows 1.23万元.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_MONEY, 2);
    }

    /**
     * 格式化wannum,默认保留两位小数
     */
    public static String setWanNum(TextView textView, Object text) {
        // Divides by ten thousand and shows the quotient with no unit suffix, e.g. 123456 becomes
        // 12.35.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_WAN_NUM, 2);
    }

    /**
     * 格式化wannum,默认保留两位小数,默认采用红绿方式比较
     */
    public static String setWanNum(TextView textView, Object text, double refValue, boolean isUseColor) {
        // With coloring on, the comparison uses the undivided value against refValue, not the
        // divided number that is displayed.
        return setNum(textView, textView, text, DECIMAL_NUM, refValue, isUseColor, NODATA__, TYPE_WAN_NUM, 2);
    }


    /**
     * 格式化文本,默认保留两位小数
     */
    public static String setFormatNum(TextView textView, Object text) {
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_NUM, 2);
    }

    /**
     * 格式化文本,自定义小数位
     */
    public static String setFormatNum(TextView textView, Object text, int precision) {
        // Precision only applies below 1万; larger values always show two decimals followed by 万 or
        // 亿.
        return setNum(textView, textView, text, precision, 0.0, false, NODATA__, TYPE_NUM, 2);
    }

    //设置double的数据
    public static String setValueFormatNum(TextView textView, double text, int precision) {
        // A value of exactly 0 becomes an empty string and shows the dash placeholder.
        return setNum(textView, textView, text == 0 ? "" : text, precision, 0.0, false, NODATA__, TYPE_NUM, 2);
    }

    /**
     * 格式化0到亿的文本,自定义小数位
     */
    public static String setFormatBigNum(TextView textView, Object text, int precision) {
        return setNum(textView, textView, text, precision, 0.0, false, NODATA__, TYPE_NUM, 2);
    }


    /**
     * 格式化0到亿的文本,默认保留两位小数
     */
    public static String setFormatBigNum(TextView textView, Object text) {
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_NUM, 2);
    }

    /**
     * 格式化为万或亿单位的文本
     */
    public static String setFormatBigWanNum(TextView textView, Object text) {
        // Always shows a unit, even for small values, e.g. 500 becomes 0.05万.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_WAN_NUM_WITH_UNIT, 2);
    }

    public static String setFormatBigWanNumWithColor(TextView textView, Object text) {
        // Colors against a reference of 0.0, so positive values are red, negative values green and
        // zero default.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, true, NODATA__, TYPE_WAN_NUM_WITH_UNIT, 2);
    }

    /**
     * 格式化0到亿的文本,默认保留两位小数，自动模式,最后一位带股。
     */
    public static String setFormatBigNumWithStock(TextView textView, Object text) {
        // Scales like TYPE_NUM and then appends 股, e.g. 1500000 becomes 150.00万股.
        return setNum(textView, textView, text, DECIMAL_NUM, 0.0, false, NODATA__, TYPE_NUM_WITH_STOCK, 2);
    }

    /**
     * 格式化文本
     *
     * @param textView     显示的textview
     * @param text         显示文本
     * @param decimalNum   文本保留的小数位数
     * @param refValue     相比较的参照值
     * @param needRedGreen 是否需要需要红绿字体
     * @param noDataType   没有数据的样式
     * @param textType     格式化的样式
     * @return 显示的文本
     */
    public static String setNum(TextView textView,
                                View parentView,
                                Object text,
                                int decimalNum,
                                double refValue,
                                boolean needRedGreen,
                                int noDataType,
                                int textType,
                                int formatDecimal_mode) {

        // Empty strings, NaN floats and doubles, null, and types other than Number and String
        // leave num null. An unparsable string throws NumberFormatException inside the try, which
        // is printed and also leaves num null; parentView is the view that NODATA_GONE hides and
        // that every call first makes visible.
        BigDecimal num = null;
        try {
            if (!"".equals(text)
                    && !((text instanceof Float) && Float.isNaN((Float) text))
                    && !((text instanceof Double) && Double.isNaN((Double) text))) {
                if (text instanceof BigDecimal) {
                    num = (BigDecimal) text;
                } else if (text instanceof Number) {
                    // Parsing through String.valueOf keeps the shortest decimal form, so 0.1
                    // becomes 0.1 rather than the exact binary expansion that new
                    // BigDecimal(double) would give.
                    num = new BigDecimal(String.valueOf(text));
                } else if (text instanceof String) {
                    num = new BigDecimal((String) text);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = null;
        ViewUtils.setVisibility(parentView, View.VISIBLE);
        if (num == null) {  //显示没有数据的样式
            switch (noDataType) {
                case NODATA_BLANK:
                    str = "";
                    break;
                case NODATA__:
                    str = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    str = NODATA_TEXT_NODATA;
                    break;
                case NODATA_GONE:
                    ViewUtils.setVisibility(parentView, View.GONE);
                    break;
                default:
                    break;
            }
        } else {            //显示有数据的样式
            // Rounding to decimalNum happens once here for every branch. Branches that later call
            // formatF with 2 round again, e.g. decimalNum 3 and 12345.6785 give 12345.679 here and
            // then 1.23万 in TYPE_NUM.
            num = num.setScale(decimalNum, ROUND_HU);
            switch (textType) {
                case TYPE_MONEY:
                    str = formatNum(num.floatValue(), formatDecimal_mode, decimalNum) + "元";
                    break;
                case TYPE_NUM: //大于等于1万小于1亿，表示为**万，大于等于1亿， 表示为**亿
                    str = formatNum(num.doubleValue(), formatDecimal_mode, decimalNum);
                    break;
                case TYPE_PERCENET:
                    // The number is shown as given plus a percent sign, with no multiplication by
                    // 100.
                    str = formatF(num.doubleValue(), decimalNum) + "%";
                    break;
                case TYPE_WAN_NUM:
                    double b = num.doubleValue() / 10000;
                    str = formatF(b, decimalNum);
                    break;
                case TYPE_NUM_WITH_STOCK:
                    str = formatNum(num.doubleValue(), formatDecimal_mode, decimalNum) + "股";
                    break;
                case TYPE_NUM_WITH_SYMBOL: //大于等于1万小于1亿，表示为**万，大于等于1亿， 表示为**亿
                    str = formatNum(num.doubleValue(), formatDecimal_mode, decimalNum);
                    // Only strictly positive values get a plus sign; zero shows unsigned and
                    // negatives keep the minus from formatting, e.g. 2.5 shows +2.50.
                    if (num.compareTo(BigDecimal.ZERO) > 0) str = "+" + str;
                    break;
                case TYPE_PERCENET_WITH_SYMBOL:
                    str = formatF(num.doubleValue(), decimalNum) + "%";
                    if (num.compareTo(BigDecimal.ZERO) > 0) str = "+" + str;
                    break;
                case TYPE_DEFAULT_WITH_SYMBOL:
                    str = formatF(num.doubleValue(), decimalNum);
                    if (num.compareTo(BigDecimal.ZERO) > 0) str = "+" + str;
                    break;
                case TYPE_WAN_NUM_WITH_UNIT:
                    // Ignores both decimalNum and formatDecimal_mode, because formatMinWanNum
                    // always uses two places.
                    str = formatMinWanNum(num.doubleValue());
                    break;
                default:
                    str = formatF(num.doubleValue(), decimalNum);
                    break;
            }
        }
        // Coloring needs both a TextView and needRedGreen; a NaN refValue forces the default
        // color.
        if (textView != null && needRedGreen) { //判断颜色
            int textColorId;
            if (Double.isNaN(refValue)) {
                textColorId = getColor(textView.getContext(), R.color.common_quote_default);
            } else {
                // The reference is rounded to the same scale, so values that display as equal also
                // compare as equal; e.g. num 10.00 against ref 10.004 compares 0 and gets the
                // default color.
                BigDecimal refPrice = new BigDecimal(refValue).setScale(decimalNum, ROUND_HU);
                // Missing data compares as equal, so it always gets the default color.
                int compare = num != null ? num.compareTo(refPrice) : 0;
                int textColor = R.color.common_quote_default;
                if (compare > 0) {
                    textColor = R.color.common_quote_red;
                } else if (compare < 0) {
                    textColor = R.color.common_quote_green;
                }
                textColorId = getColor(textView.getContext(), textColor);
            }
            textView.setTextColor(textColorId);
        }

        // Under NODATA_GONE str is still null, so the hidden TextView receives null text.
        if (textView != null) textView.setText(str);
        return str;
    }

    /**
     * Mode 2 adds the 亿 tier, while any other mode stops at 万. At or above ten thousand the
     * decimals are fixed at two regardless of decimalNum; e.g. 123456789 in mode 2 becomes
     * 12345.6789, then 1.23456789, and shows 1.23亿.
     */
    public static String formatNum(double text, int mode, int decimalNum) {
        if (mode == 2) {  //支持亿单位的格式化
            if (Math.abs(text) >= 100000000) {   //大于等于1亿
                text = text / 10000;
                if (Math.abs(text) >= 10000) {
                    text = text / 10000;
                    return formatF(text, 2) + "亿";
                } else {
                    return formatF(text, 2) + "万";
                }
            } else if (Math.abs(text) >= 10000) { //大于等于1万小于1亿
                text = text / 10000;
                return formatF(text, 2) + "万";
            } else {  //小于1万，按指定小数位
                return formatF(text, decimalNum);
            }
        } else {
            // Without the 亿 tier, 123456789 becomes 12345.68万.
            if (Math.abs(text) >= 10000) { //大于等于1万
                text = text / 10000;
                return formatF(text, 2) + "万";
            } else {  //小于1万，按指定小数位
                return formatF(text, decimalNum);
            }
        }

    }

    //普通格式化
    public static String formatMinWanNum(double text) {
        // Below one 亿 the value is always divided into 万, however small, e.g. -3000 gives -0.30万,
        // while 250000000 gives 2.50亿.
        if (Math.abs(text) >= 100000000) {   //大于等于1亿
            text = text / 10000;
            if (Math.abs(text) >= 10000) {
                text = text / 10000;
                return formatF(text, 2) + "亿";
            } else {
                return formatF(text, 2) + "万";
            }
        } else { //小于1亿
            text = text / 10000;
            return formatF(text, 2) + "万";
        }
    }


    /**
     * Builds a pattern such as %1$.2f for n = 2 and formats it with the device's default locale,
     * so the decimal separator follows that locale. Any formatting exception, such as one caused
     * by a negative n, yields an empty string.
     */
    private static String formatF(double w, int n) {
        try {
            String fmt = "%1$.#f".replace("#", "" + n);
            return String.format(Locale.getDefault(), fmt, w);
        } catch (Exception e) {
            return "";
        }
    }

    public static void setCompoundDrawablesLeft(TextView textView, @DrawableRes int drawableId) {
        if (textView == null) return;
        Drawable drawable = null;
        if (drawableId != 0) {
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with whatever bounds the drawable already has. A drawableId of 0 clears the left
            // drawable.
            drawable = textView.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Mirrors the left variant, but places the drawable on the right and clears the other three
     * sides.
     */
    public static void setCompoundDrawablesRight(TextView textView, @DrawableRes int drawableId) {
        if (textView == null) return;
        Drawable drawable = null;
        if (drawableId != 0) {
            drawable = textView.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    public static void setTextColorResId(TextView textView, @ColorRes int resId) {
        if (textView == null) return;
        // Resolves the color through the shared cache, so the first context used for a resource id
        // decides its value.
        textView.setTextColor(getColor(textView.getContext(), resId));
    }

    public static void setTextColor(TextView textView, @ColorInt int color) {
        if (textView == null) return;
        textView.setTextColor(color);
    }

    public static void setTextSize(TextView textView, float size) {
        if (textView == null) return;
        textView.setTextSize(size);
    }

    /**
     * Shows buyPrice minus sellPrice with a sign, e.g. buy 12.5 and sell 10 give +2.50. If either
     * price is 0 the empty string shows the dash placeholder.
     */
    public static String setProfitLoss(TextView textView, double buyPrice, double sellPrice, double refValue, boolean needRedGreen) {
        String price = "";
        if (buyPrice != 0 && sellPrice != 0) {
            price = String.valueOf(buyPrice - sellPrice);
        }
        return setNum(textView, textView, price, DECIMAL_NUM, refValue, needRedGreen, NODATA__, TYPE_NUM_WITH_SYMBOL, 2);
    }

    /**
     * Shows the signed percent change of buyPrice over sellPrice, e.g. buy 11 and sell 10 give
     * +10.00%; if either price is 0 the dash placeholder is shown.
     */
    public static String setProfitLossPercent(TextView textView, double buyPrice, double sellPrice, double refValue, boolean needRedGreen) {
        String price = "";
        if (buyPrice != 0 && sellPrice != 0) {
            price = calculatePercent(buyPrice, sellPrice);
        }
        return setNum(textView, textView, price, DECIMAL_NUM, refValue, needRedGreen, NODATA__, TYPE_PERCENET_WITH_SYMBOL, 2);
    }

    public static void setCharSequence(TextView textView, CharSequence charSequence) {
        if (textView == null) {
            return;
        }
        textView.setText(charSequence);
    }


    public static String setVolume(TextView textView, long volume) {
        // Defaults to dividing the volume by 100 first.
        return setVolume(textView, volume, true);
    }

    // 成交量，isDividedBy100为true时先除以100
    public static String setVolume(TextView textView, long volume, boolean isDividedBy100) {
        String value;
        if (isDividedBy100) {
            // Integer division truncates toward zero, e.g. 12345 becomes 123.
            volume = volume / 100;
        }
        // After the optional division, values below ten thousand show as a plain integer, values
        // below one 亿 in 万, and larger ones in 亿; e.g. 123456700 divided by 100 becomes 1234567
        // and shows 123.46万.
        if (Math.abs(volume) < 10000) {
            value = String.valueOf(volume);
        } else if (Math.abs(volume) < 100000000) {
            value = formatF(volume / 10000f, 2) + "万";
        } else {
            value = formatF(volume / 100000000f, 2) + "亿";
        }
        if (textView != null) {
            ViewUtils.setVisibility(textView, View.VISIBLE);
            textView.setText(value);
        }
        return value;
    }

    public static String setAmount(TextView textView, double amount) {
        String value;
        // NaN shows the dash placeholder. Values below ten thousand use Double.toString with no
        // rounding, so 100 shows 100.0 and 1234.5 shows 1234.5, while larger values are scaled to
        // 万 or 亿 with two decimals.
        if (Double.isNaN(amount)) {
            value = NODATA_TEXT__;
        } else if (Math.abs((amount)) < 10000) {
            value = String.valueOf(amount);
        } else if (Math.abs((amount)) < 100000000) {
            value = formatF(amount / 10000, 2) + "万";
        } else {
            value = formatF(amount / 100000000, 2) + "亿";
        }
        if (textView != null) {
            ViewUtils.setVisibility(textView, View.VISIBLE);
            textView.setText(value);
        }
        return value;
    }


    public static String format(String format, Object... args) {
        try {
            // Locale-aware String.format that returns an empty string instead of throwing when the
            // pattern or the arguments do not match.
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatString(String string) {
        // Replaces each backslash with 、; null or empty input gives an empty string.
        return TextUtils.isEmpty(string) ? "" : string.replace("\\", "、");
    }

    /**
     * 将字符串转化成double，失败时返回0
     */
    public static double handleBigStringToDoubleValue(String netPositionStr) {
        // Empty, null or unparsable input all yield 0, so the result cannot distinguish a real
        // zero from a failure.
        double handleDoubleValue = 0;
        if (!TextUtils.isEmpty(netPositionStr)) {
            try {
                handleDoubleValue = Double.parseDouble(netPositionStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return handleDoubleValue;
    }

}
