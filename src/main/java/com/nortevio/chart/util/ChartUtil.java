/*
 * Turns lists of QuoteData into chart models for a time-sharing view: a close line with an
 * optional average-price line, bottom time axes for one-day and five-day layouts, and volume bars.
 * Price lines go through convertQuotesToPoints. It stamps each point with its time, its source
 * quote and a flag where the trading day changes, and then the points are wrapped in Line objects
 * and an AvgLineChartData whose axes get formatters and colors. The volume builders turn
 * consecutive cumulative volumes into per-point amounts. They keep the previous quote in the
 * static fields tempData and temp5Data, which each call resets before its single pass. Every color
 * is read from ThemeConfig.themeConfig.kline.
 */
package com.nortevio.chart.util;

import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.data.LineDataSet;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.formatter.VolumeYAxisValueFormatter;
import com.nortevio.chart.formatter.XAxisValueFormatter;
import com.nortevio.chart.formatter.YAxisValueFormatter;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisX;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.model.TimerAxis;
import com.nortevio.chart.model.VolumeChartData;
import com.nortevio.chart.model.VolumeDataEntry;
import com.nortevio.chart.model.XAxisValue;
import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class ChartUtil {
    /**
     * Minimum gap in minutes between a regular 8-hour label and the end time in
     * createBottomAxisOfAvg; a label closer to the end than this is dropped, along with any later
     * ones.
     */
    private static int ninetyMinutes = 90;
    /**
     * Previous quote during createVolumeLineData's pass. It is a static field because the lambda
     * reassigns it for each element, which a captured local variable could not be.
     */
    private static QuoteData tempData;
    /**
     * Same role for createVolumeLineData5, where it is also replaced with a fresh QuoteData
     * whenever the trading day changes.
     */
    private static QuoteData temp5Data = new QuoteData();
    /**
     * Right-axis labels: the value passed through the "%.02f" pattern with a percent sign
     * appended.
     */
    private static YAxisValueFormatter rightAxisFormatter = new YAxisValueFormatter() {
        @Override
        public String format(Double value) {
            return DataHelper.format("%.02f", value) + "%";
        }
    };
    /**
     * Bottom-axis labels as hour and minute, e.g. 09:30; a null time gives an empty label.
     */
    private static XAxisValueFormatter avgAxisValueFormatter = new XAxisValueFormatter() {
        @Override
        public String format(DateTime value) {
            return value == null ? "" : value.toString("HH:mm");
        }
    };

    /**
     * Creates a thin line data set (width 1) with circles and circle holes turned off and the
     * theme's highlight color; the circle size of 2 only matters if circles are enabled later.
     */
    public static LineDataSet newLineDataSet(List<Entry> entryList
            , YAxis.AxisDependency axisDependency, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entryList, label);
        dataSet.setAxisDependency(axisDependency);
        dataSet.setDrawCircles(false);
        dataSet.setCircleSize(2);
        dataSet.setLineWidth(1);
        dataSet.setDrawCircleHole(false);
        dataSet.setColor(color);
        dataSet.setHighLightColor(ThemeConfig.themeConfig.kline.high_light_color);
        return dataSet;
    }

    /**
     * Line order is AVG first (only when showAvgLine is true), then CLOSE. Code that reads lines by
     * position depends on this order. fillClosePath only sets fill on the close line, and
     * decimalDigits sets the left-axis scale.
     */
    public static AvgLineChartData<DataEntry> createAvgLineData(boolean showAvgLine, boolean fillClosePath,
                                                                List<QuoteData> quoteDataList, int decimalDigits, float prePrice) {
        ThemeConfig.Kline config = ThemeConfig.themeConfig.kline;
        List<Line<DataEntry>> lines = new ArrayList<>();
        // Close points use each quote's price as the y value.
        List<DataEntry> closePoints = convertQuotesToPoints(quoteDataList, quoteData -> quoteData.getPrice());
        Line<DataEntry> closeLine = new Line<>(closePoints, Label.CLOSE);
        closeLine.setColor(config.close_line_color);
        closeLine.setFillPath(fillClosePath);
        if (showAvgLine) {
            // Holds the last valid average. Quotes with zero amount or zero volume repeat it
            // instead of dividing by zero, and prePrice is the value used until the first valid
            // quote.
            AtomicReference<Float> lastAvgPrice = new AtomicReference<>(Float.valueOf(prePrice));
            List<DataEntry> avgPoints = convertQuotesToPoints(quoteDataList, quoteData -> {
                if (quoteData == null || quoteData.getAmount() == 0 || quoteData.getVolume() == 0) {
                    return lastAvgPrice.get();
                }
                // The cast keeps the division in floating point, e.g. amount 1000 and volume 50
                // give 20.0, which also becomes the fallback for following zero quotes.
                float amount = quoteData.getAmount() / ((float) quoteData.getVolume());
                lastAvgPrice.set(amount);
                return amount;
            });
            Line<DataEntry> avgLine = new Line<>(avgPoints, Label.AVG);
            avgLine.setColor(config.avg_line_color);
            lines.add(avgLine);
        }
        // The close line is added after the optional average line, so it is always the last line
        // in the list.
        lines.add(closeLine);

        AvgLineChartData<DataEntry> avgLineChartData = new AvgLineChartData<>(lines, decimalDigits, prePrice);
        AxisY axisYLeft = avgLineChartData.getAxisYLeft();
        // The up and below colors for the left axis are set separately from its plain label color.
        axisYLeft.setFormatter(DefaultYAxisValueFormatter.DEFAULT_FORMATTER.withScale(decimalDigits));
        axisYLeft.setLabelColor(config.axis_label_color);
        axisYLeft.setLabelColorUp(config.axis_label_color_up);
        axisYLeft.setLabelColorBelow(config.axis_label_color_below);
        AxisY axisYRight = avgLineChartData.getAxisYRight();
        // The right axis gets the percent formatter and only the plain label color.
        axisYRight.setFormatter(rightAxisFormatter);
        axisYRight.setLabelColor(config.axis_label_color);
        return avgLineChartData;
    }

    /**
     * A single filled close line colored by comparing latestPrice with prePrice: above uses the
     * increasing color, below the decreasing color, equal the immobile color.
     */
    public static AvgLineChartData<DataEntry> createSimpleAvgLineData(List<QuoteData> list, int decimalDigits, float latestPrice, float prePrice) {
        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        // Unlike createAvgLineData, this builds no average line and sets no axis formatters or
        // label colors.
        ArrayList lines = new ArrayList();
        List<DataEntry> closePoints = convertQuotesToPoints(list, quoteData -> quoteData.getPrice());
        Line line = new Line(closePoints, Label.CLOSE);
        // e.g. latestPrice 10.5 against prePrice 10.2 picks the increasing color, while 10.2
        // against 10.2 keeps the immobile color.
        int lineColor = kline.candle_immobile_color;
        if (latestPrice > prePrice) {
            lineColor = kline.candle_weex_increasing_color;
        } else if (latestPrice < prePrice) {
            lineColor = kline.candle_decreasing_color;
        }
        line.setColor(lineColor);
        line.setFillPath(true);
        lines.add(line);
        return new AvgLineChartData(lines, decimalDigits, prePrice);
    }

    /**
     * Maps each quote, in list order, to a DataEntry at its time in milliseconds with the y value
     * from function, so the result has the same size as the input. Every quote needs a non-null
     * time and trading day.
     */
    private static List<DataEntry> convertQuotesToPoints(List<QuoteData> quoteDataList, Function<QuoteData, Float> function) {
        List<DataEntry> result = new ArrayList<>(quoteDataList.size());
        // Trading day of the previous quote. Starting at 0 means the first entry is flagged unless
        // its trading day is the epoch itself; trading days D1, D1, D2 flag the entries true,
        // false, true.
        long mark = 0 ;
        for (QuoteData quoteData : quoteDataList) {
            DataEntry dataEntry = new DataEntry(quoteData.getTime().getMillis(), function.apply(quoteData));
            long tradingDay = quoteData.getTradingDay().getMillis();
            if (mark != tradingDay){
                dataEntry.crossTradeDate = true;
            }
            mark = tradingDay;
            // The point carries its source quote.
            dataEntry.data = quoteData;
            result.add(dataEntry);
        }
        return result;
    }

    /**
     * Builds the one-day bottom axis. Without rest times, labels fall every 8 hours from the open
     * time. With rest times, labels mark the first start, each boundary between neighbouring
     * ranges and the last end.
     */
    public static AxisX createBottomAxisOfAvg(TimerAxis timerAxis) {
        AxisX axisX = new AxisX();
        // Every label text below comes from axisX.format, which is called after this formatter is
        // set.
        axisX.setFormatter(avgAxisValueFormatter);
        List<XAxisValue> list = new ArrayList<>();
        axisX.setValues(list);
        axisX.setLabelColor(ThemeConfig.themeConfig.kline.bottom_axis_label_color);
        if (timerAxis.getRestTimeList().isEmpty()) {
            DateTime openTime = timerAxis.getOpenTime();
            DateTime endTime = timerAxis.getEndTime();
            // Example: open 09:00 and end 15:00 is 360 minutes, not a multiple of 480, so a 15:00
            // label is added first and sits ahead of the regular labels in the list.
            if (Minutes.minutesBetween(openTime, endTime).getMinutes() % 480 != 0) {
                //时长不是8小时的整数倍时  单独标出结束时间
                list.add(new XAxisValue(axisX.format(endTime), endTime));
            }
            DateTime temp = openTime;

            // For open 00:00 and end 24:00 (1440 minutes) the labels are 00:00, 08:00, 16:00 and,
            // since temp then equals the end, 24:00. For open 09:00 and end 15:00 only 09:00 is
            // added, because 17:00 is already past the end.
            while (temp.isBefore(endTime) || temp.isEqual(endTime)) {
                if (!temp.isEqual(endTime)) {
                    //距结束不足90分钟的标签不再添加
                    if (temp.plusMinutes(ninetyMinutes).isAfter(endTime)) {
                        // e.g. temp 16:00 with end 17:00: 17:30 is past the end, so there is no
                        // label at 16:00 and none after it.
                        break;
                    }
                }
                list.add(new XAxisValue(axisX.format(temp), temp));
                temp = temp.plusHours(8);
            }
        } else {
            List<TimerAxis.RestTime> restTimeList = timerAxis.getRestTimeList();
            // Example with ranges 09:30–11:30 and 13:00–15:00: the labels are "09:30", then
            // "11:30/13:00" placed at 11:30, then "15:00".
            DateTime startDate = restTimeList.get(0).getStartTime();
            list.add(new XAxisValue(axisX.format(startDate), startDate));
            // One joined label per gap between neighbouring ranges, so n ranges give n − 1 joined
            // labels plus the first start and the last end.
            int fregamentNumber = restTimeList.size() - 1;
            for (int i = 0; i < fregamentNumber; i++) {
                TimerAxis.RestTime restTime = restTimeList.get(i);
                DateTime endTime = restTime.getEndTime();
                DateTime nextStartTime = restTimeList.get(i + 1).getStartTime();
                String label = axisX.format(endTime) + "/" + axisX.format(nextStartTime);
                list.add(new XAxisValue(label, endTime));
            }
            DateTime endDate = restTimeList.get(restTimeList.size() - 1).getEndTime();
            list.add(new XAxisValue(axisX.format(endDate), restTimeList.get(restTimeList.size() - 1).getEndTime()));
        }

        return axisX;
    }

    /**
     * Five-day axis: one "MM/dd" label per timestamp, in the given order, then blank labels up to
     * five in total. time holds seconds, hence the multiplication by 1000. A null or empty list
     * leaves the axis with no values, and more than five timestamps get no padding.
     */
    public static AxisX createBottomAxisOfAvg5d(List<Long> time) {//   x坐标轴的显示  5日
        AxisX axisX = new AxisX();

        List<XAxisValue> list = new ArrayList<>();

        if (!ArrayUtils.isEmpty(time)) {

            for (long d : time) {
                DateTime dateTime = new DateTime(d*1000);
                list.add(new XAxisValue(dateTime.toString("MM/dd")));
            }
            int allSize = 5;
            int currSize = ArrayUtils.getSize(list);
            //例如  一周3天有数据，会让2天留白，不让这三天均分屏幕
            for (int i = currSize; i < allSize; i++) {
                list.add(new XAxisValue(""));
            }
        }

        axisX.setValues(list);
        axisX.setLabelColor(ThemeConfig.themeConfig.kline.bottom_axis_label_color);


        return axisX;
    }


    /**
     * A null or empty list gives a VolumeChartData with a null line list. Each bar is the quote's
     * volume minus the previous quote's, clamped at 0: volumes 100 then 250 give a bar of 150, and
     * 250 then 240 give 0 rather than -10.
     */
    public static VolumeChartData createVolumeLineData(List<QuoteData> data) {

        if (ArrayUtils.isEmpty(data)) {
            return new VolumeChartData(null);
        }

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<Line<VolumeDataEntry>> volumes = new ArrayList<>();
        tempData = new QuoteData();
        // toList() runs the transform at once and in list order, so tempData always holds the
        // element just before the current one.
        List<VolumeDataEntry> volumeDataEntryList = FluentIterable.from(data).transform(quoteData -> {
            float vol = quoteData.getVolume() - tempData.getVolume();
            int color = kline.candle_immobile_color;
            // A previous price of 0 keeps the immobile color. Otherwise a rise over the previous
            // price uses the increasing color and a fall uses the decreasing color.
            if (tempData.getPrice() != 0) {
                float diff = quoteData.getPrice() - tempData.getPrice();
                if (diff > 0) {
                    color = kline.candle_increasing_color;
                } else if (diff < 0) {
                    color = kline.candle_decreasing_color;
                }
            }
            tempData = quoteData;
            VolumeDataEntry volumeDataEntry = new VolumeDataEntry(quoteData.getTime().getMillis(), vol < 0 ? 0 : vol);
            volumeDataEntry.lineColor = color;
            volumeDataEntry.data = quoteData;
            return volumeDataEntry;
        }).toList();
        volumes.add(new Line(volumeDataEntryList, Label.VOLUME));
        final VolumeChartData volumeChartData = new VolumeChartData(volumes);
        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setLabelColor(kline.axis_label_color);
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        return volumeChartData;
    }

    /**
     * Works like createVolumeLineData, except that the baseline resets at each trading-day change,
     * differences are not clamped, and the line gets the volume line color.
     */
    public static VolumeChartData createVolumeLineData5(List<QuoteData> data) {

        if (ArrayUtils.isEmpty(data)) {
            return new VolumeChartData(null);
        }

        ThemeConfig.Kline kline = ThemeConfig.themeConfig.kline;
        List<Line<VolumeDataEntry>> volumes = new ArrayList<>();
        temp5Data = new QuoteData();
        List<VolumeDataEntry> volumeDataEntryList = FluentIterable.from(data).transform(quoteData -> {
            // Trading days are compared as yyyyMMdd text, and a null on either side also resets.
            // The first quote of each day is therefore diffed against a fresh QuoteData instead of
            // the previous day's last quote.
            if (temp5Data.getTradingDay()==null||quoteData.getTradingDay() == null|| !TextUtils.equals(quoteData.getTradingDay().toString("yyyyMMdd"),temp5Data.getTradingDay().toString("yyyyMMdd"))){
                temp5Data = new QuoteData();
            }

            // If a quote's cumulative volume is smaller than the previous quote's within the same
            // day, the bar is negative.
            long vol = quoteData.getVolume() - temp5Data.getVolume();
            int color = kline.candle_immobile_color;
            if (temp5Data.getPrice() != 0) {
                float diff = quoteData.getPrice() - temp5Data.getPrice();
                if (diff > 0) {
                    color = kline.candle_increasing_color;
                } else if (diff < 0) {
                    color = kline.candle_decreasing_color;
                }
            }

            temp5Data = quoteData;

            VolumeDataEntry volumeDataEntry = new VolumeDataEntry(quoteData.getTime().getMillis(), vol );
            volumeDataEntry.lineColor = color;
            volumeDataEntry.data = quoteData;
            return volumeDataEntry;
        }).toList();
        Line<VolumeDataEntry> volumeDataEntryLine = new Line<>(volumeDataEntryList, Label.VOLUME);
        volumeDataEntryLine.setColor(kline.volume_line_color);
        volumes.add(volumeDataEntryLine);
        final VolumeChartData volumeChartData = new VolumeChartData(volumes);
        AxisY axisYLeft = volumeChartData.getAxisYLeft();
        axisYLeft.setLabelColor(kline.axis_label_color);
        axisYLeft.setFormatter(VolumeYAxisValueFormatter.DEFAULT_FORMATTER);
        return volumeChartData;
    }
}
