/*
 * Holds one alert record for an instrument, identified by UID. Equality and hashing use UID alone,
 * so sets and maps treat two records with the same UID as one. The natural ordering sorts by
 * AlarmTime, newest first.
 */
package com.nortevio.chart.entity;

import android.support.annotation.NonNull;

public class AbnormalBean implements Comparable<AbnormalBean> {
    public String Market;
    public String UID;
    public String Instrument;
    public String RuleId;
    public long AlarmTime;
    public long QuoteTime;
    public String RuleSubType;
    public double LastPrice;
    public double LastUpDown;
    public String RuleContent;
    public String Org;
    public String RuleType;
    public long TradeDay;

    public String Name;
    public String InstName;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbnormalBean) {
            AbnormalBean temp = (AbnormalBean) o;
            // UID must be non-null on this object, here and in hashCode.
            return UID.equals(temp.UID);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return UID.hashCode();
    }

    @Override
    public int compareTo(@NonNull AbnormalBean bean) {
        // The operands are swapped, so larger alarm times sort first: 200 comes before 100.
        return Long.compare(bean.AlarmTime, AlarmTime);
    }
}
