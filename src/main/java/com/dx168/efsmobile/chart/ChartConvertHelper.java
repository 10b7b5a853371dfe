/*
 * Turns quote feeds into line-chart models: up/down counts, money-making effect samples, trend
 * comparisons, capital flow and alarm quotes, and per-stock change snapshots. The output is either
 * the in-house LineChartData with time-stamped DataEntry points or the charting library's LineData
 * with index-based Entry points. Each builder calls a private converter that walks the source list
 * once, applies a selector lambda to pull one field per record, and often keeps the record on the
 * point. The builder then wraps each point list in a colored line and sets axis formatters. Colors
 * are read from the shared ThemeConfig.themeConfig.polyline at call time, and the static
 * formatters are shared by every chart built here.
 */
package com.dx168.efsmobile.chart;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.formatter.DefaultYAxisValueFormatter;
import com.nortevio.chart.formatter.YAxisValueFormatter;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.AxisY;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.LineChartData;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.data.quote.MakeMoneyEffectData;
import com.nortevio.data.quote.TrendData;
import com.nortevio.data.quote.TrendDataList;
import com.nortevio.data.quote.UpAndDownTrackData;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.application.DxApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.common.base.Function;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 图表数据转换
 */
class ChartConvertHelper {

    /**
     * Alarm chart right-axis labels: the value gets two decimals and a percent sign with no
     * scaling, unlike upLeftAxisFormatter, which multiplies by 100 first.
     */
    private static YAxisValueFormatter alarmBlockRightAxisFormatter = new YAxisValueFormatter() {
        @Override
        public String format(Double v) {
            return DataHelper.format("%.02f", v) + "%";
        }
    };

    /**
     * Count-chart left-axis labels: the "%.0f" pattern drops all decimals before the 只 unit is
     * appended.
     */
    private static YAxisValueFormatter upAndDownTrackLeftAxisFormatter = new YAxisValueFormatter() {
        @Override
        public String format(Double v) {
            return DataHelper.format("%.0f只", v);
        }
    };

    /**
     * Multiplies the raw ratio by 100 before DataHelper.setRate, so a stored 0.0123 is passed as
     * 1.23. Shared by the money-making effect and trend comparison charts.
     */
    private static YAxisValueFormatter upLeftAxisFormatter = new YAxisValueFormatter() {
        @Override
        public String format(Double v) {
            return DataHelper.setRate(null, v * 100);
        }
    };

    /**
     * Right-axis labels for the capital flow chart, where only the main net inflow line is bound
     * to the right axis; the raw value goes straight to DataHelper.setWanNum.
     */
    private static YAxisValueFormatter capitalFlowRightAxisFormatter = new YAxisValueFormatter() {
        @Override
        public String format(Double v) {
            return DataHelper.setWanNum(null, v);
        }
    };

    /** 涨跌家数图表数据 */
    private static List<Entry> convertMiniUpAndDownTrackDatasToPoints(List<UpAndDownTrackData> source, Function<UpAndDownTrackData, Long> target) {
        // X is the list position, not the record time, so points are evenly spaced even if Time
        // has gaps: three records give x = 0, 1, 2. The Long from the selector is unboxed and
        // widened to float, so a null field would throw NullPointerException.
        List<Entry> apiLineDataList = new ArrayList<>(source.size());
        for (int i = 0; i < source.size(); i++) {
            UpAndDownTrackData data = source.get(i);
            Entry entry = new Entry(i, target.apply(data));
            apiLineDataList.add(entry);
        }
        return apiLineDataList;
    }

    private static List<DataEntry> convertUpAndDownTrackDatasToPoints(List<UpAndDownTrackData> source, Function<UpAndDownTrackData, Long> target) {
        // Time is in seconds and is scaled to milliseconds, so Time 60 becomes 60000. The
        // multiplier is a long literal so the product is computed in long. The whole record is
        // kept on entry.data so it travels with the point.
        List<DataEntry> apiLineDataList = new ArrayList<>(source.size());
        for (UpAndDownTrackData data : source) {
            DataEntry entry = new DataEntry<>(data.Time * 1000L, target.apply(data));
            entry.data = data;
            apiLineDataList.add(entry);
        }
        return apiLineDataList;
    }

    /** 涨跌家数图 */
    static LineChartData<DataEntry> createUpAndDownTrackLineData(List<UpAndDownTrackData> source) {
        // Builds four lines from the same source, one converter pass per field. All four share
        // identical x values because each pass reads the same Time values in the same order.
        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;

        List<Line<DataEntry>> lines = new ArrayList<>();

        //涨
        List<DataEntry> upPoints = convertUpAndDownTrackDatasToPoints(source, data -> data.UpNum);
        Line<DataEntry> upLine = new Line<>(upPoints, Label.UPANDDOWNTRACK_UP);
        upLine.setColor(polyline.upAndDownTrackUp);
        lines.add(upLine);

        //跌
        List<DataEntry> downPoints = convertUpAndDownTrackDatasToPoints(source, data -> data.DownNum);
        Line<DataEntry> downLine = new Line<>(downPoints, Label.UPANDDOWNTRACK_DOWN);
        downLine.setColor(polyline.upAndDownTrackDown);
        lines.add(downLine);

        //不限
        List<DataEntry> unknowNumPoints = convertUpAndDownTrackDatasToPoints(source, data -> data.NonDailyLimitNum);
        Line<DataEntry> unknowNumLine = new Line<>(unknowNumPoints, Label.UPANDDOWNTRACK_NONDAILYLIMIT);
        unknowNumLine.setColor(polyline.upAndDownTrackNonDailyLimit);
        lines.add(unknowNumLine);

        //开板
        List<DataEntry> openBoardNumPoints = convertUpAndDownTrackDatasToPoints(source, data -> data.StockFriedNum);
        Line<DataEntry> openBoardNumLine = new Line<>(openBoardNumPoints, Label.UPANDDOWNTRACK_STOCKFRIED);
        openBoardNumLine.setColor(polyline.upAndDownTrackStockFried);
        lines.add(openBoardNumLine);

        // Only the left axis is styled here, with the whole-number count formatter and the theme's
        // label color.
        LineChartData<DataEntry> chartData = new LineChartData<>(lines, 2);
        AxisY leftAxis = chartData.getAxisYLeft();
        leftAxis.setFormatter(upAndDownTrackLeftAxisFormatter);
        leftAxis.setLabelColor(polyline.axis_label_color);
        return chartData;
    }

    /** 涨跌停迷你图 */
    static LineData createMiniUpAndDownTrackLineData(List<UpAndDownTrackData> source) {
        // Mini version: only the up and down limit lines, with index-based x. Each line is filled,
        // and its line and value text use the same theme color.
        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;
        List<ILineDataSet> lines = new ArrayList<>();

        LineDataSet upLine = getLineData(convertMiniUpAndDownTrackDatasToPoints(source, data -> data.UpNum),
                "涨停", polyline.upAndDownTrackUp, polyline.upAndDownTrackUp);
        upLine.setDrawFilled(true);
        // The fill drawable is loaded through the application context because no Context is passed
        // into this helper.
        upLine.setFillDrawable(ContextCompat.getDrawable(DxApplication.getApplication(), R.drawable.bg_up_fill_alpha));
        lines.add(upLine);

        LineDataSet downLine = getLineData(convertMiniUpAndDownTrackDatasToPoints(source, data -> data.DownNum),
                "跌停", polyline.upAndDownTrackDown, polyline.upAndDownTrackDown);
        downLine.setDrawFilled(true);
        downLine.setFillDrawable(ContextCompat.getDrawable(DxApplication.getApplication(), R.drawable.bg_down_fill_alpha));
        lines.add(downLine);

        return new LineData(lines);
    }

    /**
     * Same seconds-to-milliseconds scaling as the up/down converter, but the selector yields Float
     * values from MakeMoneyEffectData.
     */
    private static List<DataEntry> convertMakeMoneyEffectDatasToPoints(List<MakeMoneyEffectData> source, Function<MakeMoneyEffectData, Float> target) {
        List<DataEntry> lineDateList = new ArrayList<>(source.size());
        for (MakeMoneyEffectData data : source) {
            DataEntry entry = new DataEntry<>(data.Time * 1000L, target.apply(data));
            entry.data = data;
            lineDateList.add(entry);
        }
        return lineDateList;
    }

    /**
     * Uses TradeTime, also in seconds, scaled to milliseconds; the TrendData record is attached to
     * each point.
     */
    private static List<DataEntry> convertTrendVsDatasToPoints(List<TrendData> source, Function<TrendData, Float> target) {
        List<DataEntry> lineDateList = new ArrayList<>(source.size());
        for (TrendData data : source) {
            DataEntry entry = new DataEntry<>(data.TradeTime * 1000L, target.apply(data));
            entry.data = data;
            lineDateList.add(entry);
        }
        return lineDateList;
    }

    /**
     * Single filled LimitUp line whose color and fill follow the sign of percentChange. -0.0f
     * compares equal to 0 and takes the neutral branch. NaN fails both tests and falls into the
     * last branch.
     */
    static LineData createMiniMakeMoneyEffectLineData(LineChart chart, List<MakeMoneyEffectData> source, float percentChange) {
        List<ILineDataSet> lines = new ArrayList<>();

        List<Entry> upPoints = convertMiniMakeMoneyEffectDatasToPoints(source, data -> data.LimitUp);
        @ColorInt int color;
        if (percentChange == 0) {
            color = 0xFF2A4159;
        } else if(percentChange > 0){
            color = 0xFFF0082C;
        } else {
            color = 0xFF2FA931;
        }
        LineDataSet upLine = getLineData(upPoints, "昨涨停", color, color);
        upLine.setDrawFilled(true);
        // Fill reaches down to the chart's current left-axis minimum, read at draw time, instead
        // of to zero. Any exception falls back to 0. Because the chart is captured, the returned
        // LineData is meant to be set on that same chart.
        upLine.setFillFormatter((dataSet, dataProvider) -> {
            try {
                return chart.getAxisLeft().getAxisMinimum();
            } catch (Exception e) {
                e.printStackTrace();
                return 0f;
            }
        });
        // Uses the same three-way test as the color above, so the fill always matches the line
        // color.
        int drawableRes;
        if (percentChange == 0) {
            drawableRes = R.drawable.bg_default_fill_alpha;
        } else if(percentChange > 0){
            drawableRes = R.drawable.bg_up_fill_alpha;
        } else {
            drawableRes = R.drawable.bg_down_fill_alpha;
        }
        upLine.setFillDrawable(ContextCompat.getDrawable(DxApplication.getApplication(), drawableRes));
        lines.add(upLine);

        return new LineData(lines);
    }

    /**
     * Index-based x like the up/down mini converter; the Float from the selector is unboxed, so a
     * null field would throw.
     */
    private static List<Entry> convertMiniMakeMoneyEffectDatasToPoints(List<MakeMoneyEffectData> source, Function<MakeMoneyEffectData, Float> target) {
        List<Entry> apiLineDataList = new ArrayList<>(source.size());
        for (int i = 0; i < source.size(); i++) {
            MakeMoneyEffectData data = source.get(i);
            Entry entry = new Entry(i, target.apply(data));
            apiLineDataList.add(entry);
        }
        return apiLineDataList;
    }

    /**
     * Shared styling for the mini charts: straight segments, 1.5 width, and no value labels or
     * point circles. Note that valueTextColor comes before color in the parameter list; every
     * caller here passes the same color for both.
     */
    private static LineDataSet getLineData(List<Entry> points, String label, @ColorInt int valueTextColor, @ColorInt int color) {
        LineDataSet d = new LineDataSet(points, label);
        d.setColor(color);
        d.setValueTextColor(valueTextColor);
        d.setMode(LineDataSet.Mode.LINEAR);
        d.setDrawValues(false);
        d.setDrawCircles(false);
        d.setLineWidth(1.5f);
        return d;
    }

    /** 赚钱效应走势图 */
    static LineChartData<DataEntry> createMakeMoneyEffectLineData(List<MakeMoneyEffectData> source) {
        // Plots LimitUp and SsciUp on a shared time axis. The left axis scales values by 100
        // through upLeftAxisFormatter.
        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;
        List<Line<DataEntry>> lines = new ArrayList<>();
        List<DataEntry> upPoints = convertMakeMoneyEffectDatasToPoints(source, data -> data.LimitUp);

        Line<DataEntry> upLine = new Line<>(upPoints, Label.MAKEMONEYEFFECT_LIMITUP);
        upLine.setColor(polyline.makeMoneyEffectLimitUp);
        lines.add(upLine);

        List<DataEntry> downPoints = convertMakeMoneyEffectDatasToPoints(source, data -> data.SsciUp);
        Line<DataEntry> downLine = new Line<>(downPoints, Label.MAKEMONEYEFFECT_SSCIUP);
        downLine.setColor(polyline.makeMoneyEffectSsciUp);
        lines.add(downLine);

        LineChartData<DataEntry> chartData = new LineChartData<>(lines, 2);
        AxisY leftAxis = chartData.getAxisYLeft();
        leftAxis.setFormatter(upLeftAxisFormatter);
        leftAxis.setLabelColor(polyline.axis_label_color);
        return chartData;
    }

    /**
     * Treats the first TrendDataList as the market and the last as the stock. A missing list or an
     * empty Detail skips that line, so the chart may hold zero, one or two lines. When the first
     * and last elements are the same object, both lines plot the same data.
     */
    static LineChartData<DataEntry> createTrendVsLineData(List<TrendDataList> source) {

        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;
        List<Line<DataEntry>> lines = new ArrayList<>();

        TrendDataList marketList = ArrayUtils.getFirstData(source);
        List<TrendData> marketChartData = null;
        if (marketList != null) {
            marketChartData = marketList.Detail;
        }

        if (!ArrayUtils.isEmpty(marketChartData)) {
            // new BigDecimal(double) throws NumberFormatException on NaN, so NaN is passed through
            // as Float.NaN instead. Other values are converted exactly and then rounded to float.
            List<DataEntry> upPoints = convertTrendVsDatasToPoints(marketChartData, data -> !Double.isNaN(data.TimeUpDown) ? new BigDecimal(data.TimeUpDown).floatValue() : Float.NaN);
            Line<DataEntry> upLine = new Line<>(upPoints, Label.TRENDVS_MARKET);
            upLine.setColor(polyline.trendVsMarket);
            lines.add(upLine);
        }

        TrendDataList stockList = ArrayUtils.getLastData(source);
        List<TrendData> stockChartData = null;
        if (stockList != null) {
            stockChartData = stockList.Detail;
        }

        if (!ArrayUtils.isEmpty(stockChartData)) {
            List<DataEntry> downPoints = convertTrendVsDatasToPoints(stockChartData, data -> !Double.isNaN(data.TimeUpDown) ? new BigDecimal(data.TimeUpDown).floatValue() : Float.NaN);
            Line<DataEntry> downLine = new Line<>(downPoints, Label.TRENDVS_STOCK);
            downLine.setColor(polyline.trendVsStock);
            lines.add(downLine);
        }

        LineChartData<DataEntry> chartData = new LineChartData<>(lines, 2);
        AxisY leftAxis = chartData.getAxisYLeft();
        leftAxis.setFormatter(upLeftAxisFormatter);
        leftAxis.setLabelColor(polyline.axis_label_color);
        return chartData;
    }

    /**
     * QuoteData time is already in milliseconds via getMillis(), so there is no ×1000 here, unlike
     * the other time-based converters.
     */
    private static List<DataEntry> convertCapitalFlowDatasToPoints(List<QuoteData> source, Function<QuoteData, Float> target) {
        List<DataEntry> lineDateList = new ArrayList<>(source.size());
        for (QuoteData data : source) {
            DataEntry entry = new DataEntry<>(data.getTime().getMillis(), target.apply(data));
            entry.data = data;
            lineDateList.add(entry);
        }
        return lineDateList;
    }

    /** 资金流向图 */
    static LineChartData<DataEntry> createCapitalFlowLineData(List<QuoteData> source, float basePrice) {
        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;
        List<Line<DataEntry>> lines = new ArrayList<>();
        List<DataEntry> upPoints = convertCapitalFlowDatasToPoints(source, data -> data.getMainNetInFlow());
        Line<DataEntry> upLine = new Line<>(upPoints, Label.CAPITALFLOW_TOTAL_IN);
        // Only this line is bound to the right axis; the price line keeps the default dependency.
        upLine.setAxisDependency(YAxis.AxisDependency.RIGHT);
        upLine.setColor(polyline.capitalFlowTotalIn);
        lines.add(upLine);

        List<DataEntry> pricePoints = convertCapitalFlowDatasToPoints(source, data -> data.getPrice());
        Line<DataEntry> priceLine = new Line<>(pricePoints, Label.CAPITALFLOW_PRICE);
        priceLine.setColor(polyline.capitalFlowPrice);
        lines.add(priceLine);

        AvgLineChartData<DataEntry> chartData = new AvgLineChartData<>(lines, 2, basePrice);

        AxisY leftAxis = chartData.getAxisYLeft();
        leftAxis.setFormatter(DefaultYAxisValueFormatter.DEFAULT_FORMATTER.withScale(2));
        leftAxis.setLabelColor(polyline.axis_label_color);
        leftAxis.setLabelColorUp(polyline.axis_label_color);
        leftAxis.setLabelColorBelow(polyline.axis_label_color);

        AxisY rightAxis = chartData.getAxisYRight();
        rightAxis.setFormatter(capitalFlowRightAxisFormatter);
        rightAxis.setLabelColor(polyline.axis_label_color);
        rightAxis.setLabelColorUp(polyline.axis_label_color);
        rightAxis.setLabelColorBelow(polyline.axis_label_color);

        return chartData;
    }

    /**
     * Like the capital flow converter, but it builds AlarmDataEntry points that also carry the
     * record's alarm data alongside the record itself.
     */
    private static List<AlarmDataEntry> convertAlarmDatasToPoints(List<QuoteData> source, Function<QuoteData, Float> target) {
        List<AlarmDataEntry> lineDateList = new ArrayList<>(source.size());
        for (QuoteData data : source) {
            AlarmDataEntry entry = new AlarmDataEntry(data.getTime().getMillis(), target.apply(data));
            entry.data = data;
            entry.alarmData = data.getAlarmData();
            lineDateList.add(entry);
        }
        return lineDateList;
    }

    /** 异动图表 */
    static LineChartData<DataEntry> createAlarmLineData(List<QuoteData> source, float basePrice) {
        // One price line only. Left labels have two decimals, right labels use the percent
        // formatter, and both axes use distinct up and below label colors from the theme.
        ThemeConfig.Polyline polyline = ThemeConfig.themeConfig.polyline;
        List<Line<DataEntry>> lines = new ArrayList<>();

        List pricePoints = convertAlarmDatasToPoints(source, data -> data.getPrice());
        Line<DataEntry> priceLine = new Line<>(pricePoints, Label.ALARM);
        priceLine.setColor(polyline.alarmIndex);
        lines.add(priceLine);

        AvgLineChartData<DataEntry> chartData = new AvgLineChartData<>(lines, 2, basePrice);

        AxisY leftAxis = chartData.getAxisYLeft();
        leftAxis.setFormatter(DefaultYAxisValueFormatter.DEFAULT_FORMATTER.withScale(2));
        leftAxis.setLabelColor(polyline.axis_label_color);
        leftAxis.setLabelColorUp(polyline.axis_label_color_up);
        leftAxis.setLabelColorBelow(polyline.axis_label_color_below);

        AxisY rightAxis = chartData.getAxisYRight();
        rightAxis.setFormatter(alarmBlockRightAxisFormatter);
        rightAxis.setLabelColor(polyline.axis_label_color);
        rightAxis.setLabelColorUp(polyline.axis_label_color_up);
        rightAxis.setLabelColorBelow(polyline.axis_label_color_below);

        return chartData;
    }

    /**
     * Keeps only wraps with a non-null dyna that has an up/down value. Values just past ±0.1 are
     * clamped and those further out are dropped: 0.103 becomes 0.10, 0.11 is skipped, -0.104
     * becomes -0.1. X is the current list size, so kept points get consecutive x with no gaps
     * where points were dropped.
     */
    public static LineData createStockSceneLineData(QuoteWrap[] quoteWrapList) {

        List<Entry> pricePoints = new ArrayList<>();

        for (QuoteWrap wrap : quoteWrapList) {
            if (wrap != null && wrap.dyna != null && wrap.dyna.hasUpdown()) {
                float updown = (float) wrap.dyna.getUpdown();
                // Bands: (0.1, 0.105] is clamped to 0.10, and anything above 0.105 is dropped; the
                // negative side below mirrors this.
                if (updown > 0.1f) {
                    if (updown > 0.105f) {
                        continue;
                    }
                    updown = 0.10f;
                }
                if (updown < -0.1f) {
                    if (updown < -0.105f) {
                        continue;
                    }
                    updown = -0.1f;
                }
                // The wrap is stored as entry data, so each point refers back to its quote.
                Entry entry = new Entry(pricePoints.size(), updown, wrap);
                pricePoints.add(entry);
            }
        }

        // Exactly two points get padded. A copy of the first is kept at its old x, both originals
        // shift right by one, and a copy of the last is appended, so x = 0, 1 becomes 0, 1, 2, 3.
        // The copies carry no wrap. Zero or one point, or three or more points, are left as is.
        if (pricePoints.size() < 3 && pricePoints.size() > 1) {
            Entry firstEntry = pricePoints.get(0);
            Entry firstNewEntry = new Entry(firstEntry.getX(), firstEntry.getY());

            for (Entry entry : pricePoints) {
                entry.setX(entry.getX() + 1);
            }

            Entry lastEntry = pricePoints.get(pricePoints.size() - 1);
            Entry lastNewEntry = new Entry(lastEntry.getX() + 1, lastEntry.getY());

            pricePoints.add(0, firstNewEntry);
            pricePoints.add(lastNewEntry);
        }

        // The label text equals CustomSceneChart.CUSTOM_LABLE.
        LineDataSet priceLine = new LineDataSet(pricePoints, "custom");
        priceLine.setColor(Color.parseColor("#2184FF"));
        priceLine.setHighLightColor(Color.parseColor("#6A788F"));
        priceLine.setHighlightLineWidth(0.5f);
        priceLine.setValueTextColor(Color.parseColor("#6A788F"));
        priceLine.setMode(LineDataSet.Mode.LINEAR);
        priceLine.setDrawValues(false);
        priceLine.setDrawCircles(false);
        priceLine.setLineWidth(1f);

        priceLine.setDrawFilled(true);
        priceLine.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#332184FF"),Color.parseColor("#33F6F9FF")}));
        // Fill reaches the left-axis minimum, which CustomSceneChart fixes at -0.1, so the area
        // fills to the chart bottom. There is no try/catch here, unlike the money-effect fill.
        priceLine.setFillFormatter((dataSet, dataProvider) -> dataProvider.getAxis(YAxis.AxisDependency.LEFT).getAxisMinimum());

        List<ILineDataSet> lines = new ArrayList<>();
        lines.add(priceLine);

        return new LineData(lines);
    }
}
