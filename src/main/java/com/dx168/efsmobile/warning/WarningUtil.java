/*
 * Turns stored warning-history records into display text and checks a user-entered alert threshold
 * against the latest quote. formatHistoryWarning builds a HistoryWarning.FormatInfo from the
 * record's trigger time, type, presets and prices, and stores it back on the record; the history
 * adapter then reads it field by field. checkValue reads the static quote, which must be assigned
 * before the call, validates the typed value for the given warning type, and shows a toast with
 * either an error or a computed hint.
 */
package com.dx168.efsmobile.warning;

import android.text.format.DateUtils;
import android.widget.EditText;

import com.nortevio.data.warning.HistoryWarning;
import com.nortevio.data.warning.WarningItem;
import com.nortevio.tools.BigDecimalUtil;
import com.nortevio.tools.ToastUtil;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.text.SimpleDateFormat;

/**
 * 预警通用工具
 */

public class WarningUtil {
    //最新行情
    public static QuoteWrap quote;

    //生成历史预警的展示信息
    public static void formatHistoryWarning(HistoryWarning historyWarning) {
        HistoryWarning.FormatInfo formatInfo = new HistoryWarning.FormatInfo();
        // triTime is multiplied by 1000L, so it is held in seconds; each SimpleDateFormat here
        // uses the device's default time zone and locale.
        formatInfo.formatTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(historyWarning.triTime * 1000L);
        // The short label takes one of three forms: HH:mm for today, 昨天 plus HH:mm for yesterday,
        // and a full date otherwise.
        if (DateUtils.isToday(historyWarning.triTime * 1000L)) {
            formatInfo.transformTime = new SimpleDateFormat("HH:mm").format(historyWarning.triTime * 1000L);
        } else if (DateUtils.isToday(historyWarning.triTime * 1000L + 24 * 3600 * 1000L)) {//昨天
            formatInfo.transformTime = "昨天"+" "+new SimpleDateFormat("HH:mm").format(historyWarning.triTime * 1000L);
        } else {
            formatInfo.transformTime = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(historyWarning.triTime * 1000L);
        }

        WarningItem item = WarningItem.getItemByType(historyWarning.type);
        // Announcement warnings show the record's own text and an empty value, and info1 and info2
        // are not assigned on this path; the adapter hides an info row whose label is empty.
        if (item == WarningItem.ANNOUNCE_WARNING) {
            formatInfo.content = historyWarning.content;
            formatInfo.contentValue = "";
        } else {
            if (item == WarningItem.DAY_MAX_PRICE) {
                formatInfo.content = item.introduce;
                formatInfo.contentValue = "";
            } else if (item != null) {
                formatInfo.content = item.introduce + "您预设的";
                // N-day volume alerts show preset2 followed by optionalSurfix; every other known
                // type shows preset1 passed to BigDecimalUtil.format with 2 digits, followed by
                // valueSurfix.
                if (item == WarningItem.N_DAY_VOLUME_MAX) {
                    formatInfo.contentValue = "" + historyWarning.preset2 + item.optionalSurfix;
                } else {
                    formatInfo.contentValue = BigDecimalUtil.format(historyWarning.preset1, 2) + item.valueSurfix;
                }
            } else {
                // For an unrecognised type, the record's own content text is used and contentValue
                // is not assigned.
                formatInfo.content = historyWarning.content;
            }
            // Every non-announcement record, including unknown types, gets two info rows: the
            // latest price and a second figure chosen by type.
            formatInfo.info1 = "最新价：";
            formatInfo.value1 = BigDecimalUtil.format(historyWarning.lastPrice, 2);
            if (item == WarningItem.N_DAY_VOLUME_MAX) {
                formatInfo.info2 = "成交量：";
                formatInfo.value2 = BigDecimalUtil.format(historyWarning.addition, 2);
            } else {
                formatInfo.info2 = "涨跌幅：";
                // addition is multiplied by 100 before the % sign is added, so it holds a ratio:
                // 0.0523 becomes 5.23%.
                formatInfo.value2 = BigDecimalUtil.format(historyWarning.addition * 100, 2) + "%";
            }
        }
        // Replaces any earlier formatInfo, so calling this on each bind keeps the relative time
        // label current.
        historyWarning.formatInfo = formatInfo;
    }


    //检查自己输入的档位价格是否符合规则
       //目标价   目标价>最新价=>较最新价涨X%
                   //0<目标价<最新价=>较最新价跌X%
       //最大涨幅 0<最大涨幅<100 目标价
       //最小跌幅 0<最小跌幅<100  目标价

    public static boolean checkValue(final String inputText, final EditText editText, WarningItem warningItem, boolean hasHint) {
        // Returns false for unparseable input or a broken rule, and true otherwise, including for
        // warning types not listed in the switch; hasHint decides whether errors clear the
        // EditText and whether a valid value gets a hint toast.
        if(null!=quote){
            double lastPrice=quote.getLastPrice();
            double inputValue;
            try {
                // A parse failure returns false with no toast and leaves the text as typed; an
                // empty string fails here too.
                inputValue=Double.parseDouble(inputText);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // A null warningItem makes this switch throw NullPointerException.
            switch (warningItem){
                case PRICE_2_MAX: //目标价须高于最新价
                case BUY_ONE_PRICE_MAX:
                    // Upper-target price types: the value must be above the latest price and below
                    // 100000; a value equal to the latest price is rejected.
                    if( inputValue<= lastPrice){
                        ToastUtil.getInstance().showToast("目标价必须高于最新价");
                        // With hasHint the rejected text is cleared; without it the text is kept.
                        // Both paths return false after the toast.
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue>=100000){
                        ToastUtil.getInstance().showToast("目标价过高");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        // Percent distance from the latest price: latest 10 and target 11 give
                        // |11-10|/10*100 = 10.
                        double percent=Math.abs((inputValue - lastPrice))/lastPrice*100.0;
                        String percentStr= BigDecimalUtil.format(percent,2);
                        ToastUtil.getInstance().showToast("较最新价涨 " +percentStr+ "%");
                        return true;
                    }
                    // A valid value without hasHint cancels any visible toast and falls through to
                    // the final return true.
                    ToastUtil.getInstance().cancel();
                    break;
                case PRICE_2_MIN://目标价须低于最新价
                case SELL_ONE_PRICE_MIN:
                    // Lower-target price types: the value must lie strictly between 0 and the
                    // latest price.
                    if( inputValue>= lastPrice){
                        ToastUtil.getInstance().showToast("目标价必须低于最新价");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue<=0){
                        ToastUtil.getInstance().showToast("目标价不能为0");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        double percent=Math.abs((inputValue - lastPrice))/lastPrice*100.0;
                        String percentStr= BigDecimalUtil.format(percent,2);
                        ToastUtil.getInstance().showToast("较最新价跌 " +percentStr+ "%");
                        return true;
                    }
                    ToastUtil.getInstance().cancel();
                    break;
                // Percent inputs must lie strictly between 0 and 100; the hint turns the percent
                // into a price based on the previous close.
                case MAX_IN_CREASE: //最大涨幅，计算股价
                    if( inputValue>=100){
                        ToastUtil.getInstance().showToast("目标涨幅过大");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue<=0){
                        ToastUtil.getInstance().showToast("目标涨幅不能为0");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        // A previous close of 20 and an input of 5 give 20*1.05 = 21, formatted
                        // with the quote's own decimal count.
                        double percent= 1+inputValue/100;
                        double p= quote.getPreClosePrice().doubleValue()*percent;
                        String pStr= BigDecimalUtil.format(p,quote.getDecimalNum());
                        ToastUtil.getInstance().showToast("股价 " +pStr);
                        return true;
                    }
                    ToastUtil.getInstance().cancel();
                    break;
                // Same bounds as MAX_IN_CREASE, but the hint price is based on the latest price
                // instead of the previous close.
                case THREE_MINUTE_MAX_INCRE:
                    if( inputValue>=100){
                        ToastUtil.getInstance().showToast("目标涨幅过大");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue<=0){
                        ToastUtil.getInstance().showToast("目标涨幅不能为0");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        double percent= 1+inputValue/100;
                        double p= lastPrice*percent;
                        String pStr= BigDecimalUtil.format(p,quote.getDecimalNum());
                        ToastUtil.getInstance().showToast("股价 " +pStr);
                        return true;
                    }
                    ToastUtil.getInstance().cancel();
                    break;
                case MIN_DECLINES://最小跌幅
                    if( inputValue>=100){
                        ToastUtil.getInstance().showToast("目标跌幅过大");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue<=0){
                        ToastUtil.getInstance().showToast("目标跌幅不能为0");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        // A decline uses 1 minus the percent: a previous close of 20 and an input
                        // of 5 give 20*0.95 = 19.
                        double percent= 1-inputValue/100;
                        double p= quote.getPreClosePrice().doubleValue()*percent;
                        String pStr= BigDecimalUtil.format(p,quote.getDecimalNum());
                        ToastUtil.getInstance().showToast("股价 " +pStr);
                        return true;
                    }
                    ToastUtil.getInstance().cancel();
                    break;
                // Mirrors MIN_DECLINES but projects the decline from the latest price.
                case THREE_MINUTE_MIN_IDEC:
                    if( inputValue>=100){
                        ToastUtil.getInstance().showToast("目标跌幅过大");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(inputValue<=0){
                        ToastUtil.getInstance().showToast("目标跌幅不能为0");
                        if(hasHint) {
                            editText.setText("");
                            return false;
                        }
                        return false;
                    }else if(hasHint) {
                        double percent= 1-inputValue/100;
                        double p= lastPrice*percent;
                        String pStr= BigDecimalUtil.format(p,quote.getDecimalNum());
                        ToastUtil.getInstance().showToast("股价 " +pStr);
                        return true;
                    }
                    ToastUtil.getInstance().cancel();
                    break;
            }
        }
        return true;
    }



}
