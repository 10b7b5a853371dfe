/*
 * Plain holder of one sector's fund-flow figures: exchange and instrument codes, a name, main
 * inflow and outflow, total and big inflow, and change. Each field has a getter and a setter that
 * store values as given, with no derivation or checks. The doubles default to 0.0 and the strings
 * to null.
 */
package com.nortevio.data.quote;

public class PlateFund {

    private String ExchCode;
    private String InstCode;
    private String Name;
    private double MainIn;
    private double MainOut;
    private double TotalIn;
    private double BigIn;
    private double UpDown;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getExchCode() {
        return ExchCode;
    }

    public void setExchCode(String exchCode) {
        ExchCode = exchCode;
    }

    public String getInstCode() {
        return InstCode;
    }

    public void setInstCode(String instCode) {
        InstCode = instCode;
    }

    public double getBigIn() {
        return BigIn;
    }

    public void setBigIn(double bigIn) {
        BigIn = bigIn;
    }

    public double getUpDown() {
        return UpDown;
    }

    public void setUpDown(double upDown) {
        UpDown = upDown;
    }

    public double getTotalIn() {
        return TotalIn;
    }

    public void setTotalIn(double totalIn) {
        TotalIn = totalIn;
    }

    public double getMainIn() {
        return MainIn;
    }

    public void setMainIn(double mainIn) {
        MainIn = mainIn;
    }

    public double getMainOut() {
        return MainOut;
    }

    public void setMainOut(double mainOut) {
        MainOut = mainOut;
    }

}
