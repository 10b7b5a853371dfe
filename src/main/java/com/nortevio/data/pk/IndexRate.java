/*
 * Holds three float rise figures for one product, over seven, five and three days, each read and
 * written through its own getter and setter with no checks or conversion.
 */
package com.nortevio.data.pk;

public class IndexRate {
    private float sevenDay;//7日涨幅
    private float fiveDay;//五日涨幅
    private float threeDay;//3日涨幅

    public float getSevenDay() {
        return sevenDay;
    }

    public void setSevenDay(float sevenDay) {
        this.sevenDay = sevenDay;
    }

    public float getFiveDay() {
        return fiveDay;
    }

    public void setFiveDay(float fiveDay) {
        this.fiveDay = fiveDay;
    }

    public float getThreeDay() {
        return threeDay;
    }

    public void setThreeDay(float threeDay) {
        this.threeDay = threeDay;
    }
}
