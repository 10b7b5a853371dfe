/*
 * One product's data: its code and name come from the capitalised JSON keys Inst and Name, and the
 * rise, plate and market-gauge blocks are nested objects matched by field name. Any block absent
 * from the input comes back null from its getter.
 */
package com.nortevio.data.pk;

import com.google.gson.annotations.SerializedName;

public class PkProduct {
    @SerializedName("Inst")
    private String inst;//合约代码
    @SerializedName("Name")
    private String name;//产品名称
    private IndexRate indexRate;
    private PlateRate plateRate;
    private MarketVane marketVane;

    public String getInst() {
        return inst;
    }

    public String getName() {
        return name;
    }

    public IndexRate getIndexRate() {
        return indexRate;
    }

    public PlateRate getPlateRate() {
        return plateRate;
    }

    public MarketVane getMarketVane() {
        return marketVane;
    }
}
