/*
 * Row for a plate ranking: the plate index and its leading stock, with names, rates and last
 * prices read from annotated JSON keys, plus unannotated quote fields that setters update. Every
 * numeric value starts as NaN and each name as "--", so a row shows placeholders until data
 * arrives. subScribed is a plain flag kept through its accessor pair.
 */
package com.nortevio.data.javabean;

import com.google.gson.annotations.SerializedName;

public class PlateRankBean {
    /**
     * PlateEi and TopEi arrive as ints and are kept apart from the string codes plateCode and
     * topCode.
     */
    @SerializedName("PlateEi")
    private int plateEi;//指数代码
    @SerializedName("TopEi")
    private int topEi;//龙头股代码
    /**
     * The NaN default lets callers tell a missing rate from a real 0; check Double.isNaN before
     * formatting.
     */
    @SerializedName("PlateRate")
    private double plateRate = Double.NaN;//指数涨跌
    @SerializedName("TopRate")
    private double topRate = Double.NaN;//领涨股涨幅
    @SerializedName("TopLsPri")
    private double topLsPri = Double.NaN;//领涨股最新价
    @SerializedName("PlateName")
    private String plateName = "--";//指数名称
    @SerializedName("TopSecurityName")
    private String topName = "--";//领涨股票名称
    private String plateCode;//指数代码
    private String topCode;//股票代码
    private boolean subScribed;
    //行情自顶入推送
    private double Z = Double.NaN;//昨收
    private double D = Double.NaN;//涨跌
    private double P = Double.NaN;//涨跌幅
    private double amount = Double.NaN;//成交额

    /**
     * These three flow fields are package-private, unlike the rest, so code in this package can
     * read or write them without the accessors.
     */
    double FlowMainIn = Double.NaN;  // 主力流入
    double FlowMainOut = Double.NaN; // 主力流出
    double FlowMainNetIn = Double.NaN; // 主力净流入
    private double plateLsPri = Double.NaN;//最新点位
    private double zhangsu = Double.NaN;//涨速

    public int getPlateEi() {
        return plateEi;
    }

    public void setPlateEi(int plateEi) {
        this.plateEi = plateEi;
    }

    /**
     * topEi has no setter, so only deserialization fills it.
     */
    public int getTopEi() {
        return topEi;
    }

    public double getTopLsPri() {
        return topLsPri;
    }

    public void setTopLsPri(double topLsPri) {
        this.topLsPri = topLsPri;
    }

    /**
     * The float overload widens to double, so 10.1f is stored as 10.100000381469727, not 10.1.
     */
    public void setTopLsPri(float topLsPri) {
        this.topLsPri = topLsPri;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getTopName() {
        return topName;
    }

    public void setTopName(String topName) {
        this.topName = topName;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public boolean isSubScribed() {
        return subScribed;
    }

    public void setSubScribed(boolean subScribed) {
        this.subScribed = subScribed;
    }

    public double getZ() {
        return Z;
    }

    public void setZ(double z) {
        Z = z;
    }

    public double getD() {
        return D;
    }

    public void setD(double d) {
        D = d;
    }

    public double getP() {
        return P;
    }

    public void setP(double p) {
        P = p;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getFlowMainIn() {
        return FlowMainIn;
    }

    public void setFlowMainIn(double flowMainIn) {
        FlowMainIn = flowMainIn;
    }

    public double getFlowMainOut() {
        return FlowMainOut;
    }

    public void setFlowMainOut(double flowMainOut) {
        FlowMainOut = flowMainOut;
    }

    public double getFlowMainNetIn() {
        return FlowMainNetIn;
    }

    public void setFlowMainNetIn(double flowMainNetIn) {
        FlowMainNetIn = flowMainNetIn;
    }

    public double getPlateLsPri() {
        return plateLsPri;
    }

    public void setPlateLsPri(double plateLsPri) {
        this.plateLsPri = plateLsPri;
    }

    public double getZhangsu() {
        return zhangsu;
    }

    public void setZhangsu(double zhangsu) {
        this.zhangsu = zhangsu;
    }

    public double getPlateRate() {
        return plateRate;
    }

    public void setPlateRate(double plateRate) {
        this.plateRate = plateRate;
    }

    public double getTopRate() {
        return topRate;
    }

    public void setTopRate(double topRate) {
        this.topRate = topRate;
    }
}
