/*
 * Related sectors: general sectors as plain strings and defined sectors with code, market, name
 * and int type. Both rate fields start as NaN rather than 0.
 */
package com.nortevio.data.quote;

import java.util.List;

public class RelateBlock {

    public List<String> GenerSectors;
    public List<DefSectorsBean> DefSectors;

    public static class DefSectorsBean {
        public String SectorCode;
        public String SectorMarket;
        public String SectorName;
        public int SectorType;
        public double upDropPercent = Double.NaN;
        public double upDropSpeed = Double.NaN;

    }
}
