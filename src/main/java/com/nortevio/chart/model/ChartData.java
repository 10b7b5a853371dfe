/*
 * Abstract base for chart models, carrying up to four axes and a TimerAxis that subclasses and
 * renderers read through getters.
 */
package com.nortevio.chart.model;

public abstract class ChartData {

    /**
     * Both x axes and timerAxis start null, while both y axes start as empty AxisY objects, so
     * only the y-axis getters return an object before any setter is called.
     */
    protected AxisX axisXBottom;
    protected AxisY axisYLeft = new AxisY();
    protected AxisY axisYRight = new AxisY();
    protected AxisX axisXTop;
    protected TimerAxis timerAxis;

    public AxisX getAxisXBottom() {
        return axisXBottom;
    }

    public void setAxisXBottom(AxisX axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public AxisY getAxisYLeft() {
        return axisYLeft;
    }

    public void setAxisYLeft(AxisY axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    public AxisX getAxisXTop() {
        return axisXTop;
    }

    public void setAxisXTop(AxisX axisXTop) {
        this.axisXTop = axisXTop;
    }

    public AxisY getAxisYRight() {
        return axisYRight;
    }

    public void setAxisYRight(AxisY axisYRight) {
        this.axisYRight = axisYRight;
    }

    public TimerAxis getTimerAxis() {
        return timerAxis;
    }

    public void setTimerAxis(TimerAxis timerAxis) {
        this.timerAxis = timerAxis;
    }
}
