/*
 * Fills TextViews for one SysAlarm: its name, and a value whose format depends on the rule
 * subtype, each optionally colored. Callers chain calls from with(). setTextColor reads the colors
 * each time a view is filled, so setCustomColor must come before the handle methods to affect
 * them. A null alarm or view leaves the view untouched.
 */
package com.obnoria.quoteqas.util;

import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.tools.BigDecimalUtil;
import com.alvelor.quote.Sysalarm;
import com.obnoria.quoteqas.data.AlarmColorType;
import com.obnoria.quoteqas.data.AlarmType;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmViewHelper {
    private static final String TAG = "AlarmViewHelper";
    private static final String DEFAULT = "--";

    /**
     * Indexed 0 for positive, 1 for negative and 2 for default; setTextColor picks from it.
     */
    private int[] colors;
    private Sysalarm.SysAlarm alarmData;

    public static AlarmViewHelper with(Sysalarm.SysAlarm alarmData) {
        return new AlarmViewHelper(alarmData);
    }

    private AlarmViewHelper(Sysalarm.SysAlarm alarmData) {
        this.alarmData = alarmData;
        this.colors = new int[]{
                -1046484,
                -13653711,
                -14007975
        };
    }

    /**
     * Replaces the three colors in place and returns this for chaining.
     */
    public AlarmViewHelper setCustomColor(@ColorInt int positive, @ColorInt int negative, @ColorInt int defaultColor) {
        colors[0] = positive;
        colors[1] = negative;
        colors[2] = defaultColor;
        return this;
    }

    public AlarmViewHelper handleAlarmNameView(TextView tv, boolean isIncludeColor) {
        if (checkNull(alarmData) || checkNull(tv)) {
            return this;
        }
        // Falls back to "--" when the name is empty.
        tv.setText(TextUtils.isEmpty(alarmData.getRuleSubTypeName()) ? DEFAULT : alarmData.getRuleSubTypeName());
        if (isIncludeColor) {
            AlarmType alarmType = AlarmType.getFromType(alarmData.getRuleSubType());
            // Subtypes not known to AlarmType are colored like a quote, by the sign of the last
            // change.
            AlarmColorType colorType = alarmType == null ? AlarmColorType.QUOTE : alarmType.getColorType();
            setTextColor(tv, colorType);
        }
        return this;
    }

    public AlarmViewHelper handleTypeValueView(TextView view, boolean isIncludeColor) {
        if (checkNull(alarmData) || checkNull(view)) {
            return this;
        }
        AlarmType alarmType = AlarmType.getFromType(alarmData.getRuleSubType());
        // An unknown subtype shows "--" and gets no color.
        if (alarmType == null) {
            view.setText(DEFAULT);
            return this;
        }
        String content = alarmData.getAlarmContent();
        AlarmColorType colorType;
        try {
            switch (alarmType) {
                case ALARM_7:
                case ALARM_8:
                case ALARM_9:
                case ALARM_10:
                    double price = alarmData.getLastPrice();
                    // Price-type alarms show the last price to two decimals, or "--" when the
                    // price is zero or negative.
                    view.setText(price <= 0 ? DEFAULT : BigDecimalUtil.format(price, 2));
                    if (!isIncludeColor) {
                        return this;
                    }
                    setTextColor(view, AlarmColorType.QUOTE);
                    break;
                case ALARM_21:
                case ALARM_22:
                case ALARM_39:
                case ALARM_40:
                case ALARM_41:
                case ALARM_42:
                case ALARM_43:
                case ALARM_44:
                case ALARM_45:
                case ALARM_46:
                case ALARM_50:
                case ALARM_51:
                    // The change is stored as a fraction and scaled to percent before DataHelper
                    // formats it, so 0.0312 becomes 3.12.
                    double zdf = alarmData.getLastUpDown() * 100;
                    DataHelper.setRateWithSymbol(view, zdf, 0.0, false);
                    if (!isIncludeColor) {
                        return this;
                    }
                    setTextColor(view, AlarmColorType.QUOTE);
                    break;
                case ALARM_47:
                case ALARM_48:
                case ALARM_49:
                    // Volume-surge alarms carry a JSON body, and the shown value is the 3-minute
                    // average volume over the preceding 12-minute average: 900 / 300 gives "3倍".
                    // If either average is 0, the view shows "--".
                    JSONObject json = new JSONObject(content);
                    int averageLastTime = json.getInt("PRE_MIN12_AVG_VOL");
                    int average3min = json.getInt("MIN3_AVG_VOL");
                    if (average3min == 0 || averageLastTime == 0) {
                        view.setText(DEFAULT);
                    } else {
                        double ratio = (double) average3min / averageLastTime;
                        view.setText(BigDecimalUtil.format(ratio, 0) + "倍");
                    }
                    if (!isIncludeColor) {
                        return this;
                    }
                    colorType = AlarmType.getFromType(alarmData.getRuleSubType()).getColorType();
                    setTextColor(view, colorType);
                    break;
                case ALARM_37:
                case ALARM_38:
                    JSONObject json2 = new JSONObject(content);
                    // Single-trade volume alarms show TICK_VOL formatted by DataHelper with "手"
                    // appended, or "--" when it is 0.
                    int vol = json2.getInt("TICK_VOL");
                    if (vol == 0) {
                        view.setText(DEFAULT);
                    } else {
                        view.setText(DataHelper.setVolume(null, vol) + "手");
                    }
                    if (!isIncludeColor) {
                        return this;
                    }
                    colorType = AlarmType.getFromType(alarmData.getRuleSubType()).getColorType();
                    setTextColor(view, colorType);
                    break;
                // Other known subtypes leave the view's text as it was.
                default:
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON body shows "--" instead of a partial value.
            view.setText(DEFAULT);
            e.printStackTrace();
        }
        return this;
    }

    private void setTextColor(TextView view, AlarmColorType colorType) {
        // QUOTE becomes a concrete color from the sign of lastUpDown: 0 gives default, above 0
        // gives positive, below 0 gives negative.
        if (colorType == AlarmColorType.QUOTE) {
            if (alarmData.getLastUpDown() == 0) {
                colorType = AlarmColorType.DEFAULT;
            } else {
                colorType = alarmData.getLastUpDown() > 0 ? AlarmColorType.POSITIVE : AlarmColorType.NEGATIVE;
            }
        }

        int textColor;
        if (colorType == AlarmColorType.POSITIVE) {
            textColor = colors[0];
        } else if (colorType == AlarmColorType.NEGATIVE) {
            textColor = colors[1];
        } else if (colorType == AlarmColorType.DEFAULT) {
            textColor = colors[2];
        } else {
            // Any other color type leaves the view's current color unchanged.
            return;
        }
        view.setTextColor(textColor);
    }

    private boolean checkNull(Object obj) {
        return obj == null;
    }
}
