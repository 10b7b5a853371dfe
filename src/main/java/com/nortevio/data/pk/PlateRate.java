/*
 * Holds the leading rising plate and the leading falling plate, each a Plate with code, name and
 * rise rate, all read-only.
 */
package com.nortevio.data.pk;

public class PlateRate {
    private Plate top;//领涨板块
    private Plate down;//领跌板块

    /**
     * Plate is an inner, non-static class, so creating one in code needs an enclosing PlateRate
     * instance.
     */
    public class Plate{
        private String inst;//行情编码
        private String name;//板块名称
        private float rate;//板块涨幅

        public String getInst() {
            return inst;
        }

        public String getName() {
            return name;
        }

        public float getRate() {
            return rate;
        }
    }

    public Plate getTop() {
        return top;
    }

    public Plate getDown() {
        return down;
    }
}
