/*
 * Draws a list of count/level maps from Weex as a donut pie chart that does not respond to touch,
 * with one slice per nonzero count, colored by its level. initComponentHostView builds the chart
 * through initPieChart and stores it. Later, the datas prop runs setPieData, which reads that
 * stored chart, so the host view must exist before data arrives. The marker view set up in
 * initPieChart shows each entry as a rounded count followed by a unit character, and setPieData
 * gives it the sum of all counts.
 */
package com.obnoria.weex.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.nortevio.base.utils.FontCustomUtil;
import com.dx168.efsmobile.stock.widgets.EntryMarkerPieChat;
import com.dx168.efsmobile.stock.widgets.EntryMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.ykkg.lz.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.weex.WXSDKInstance;
import org.apache.weex.ui.action.BasicComponentData;
import org.apache.weex.ui.component.WXComponent;
import org.apache.weex.ui.component.WXComponentProp;
import org.apache.weex.ui.component.WXVContainer;

public class RiskSweepComponent extends WXComponent<View> {

    /**
     * setPieData picks one of these three colors from each map's ishigh value.
     */
    public static final String RED = "#FF4461"; //高风险
    public static final String YELLOW = "#FFC464";//中风险
    public static final String GREEN = "#56CD57";//低风险

    /**
     * Created in initComponentHostView and read by setPieData; it is null until the host view is
     * built.
     */
    private EntryMarkerPieChat chart;

    public RiskSweepComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public RiskSweepComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        chart = initPieChart(context);
        // Turns touch off for the whole chart, on top of the per-tap highlight and rotation
        // switches set in initPieChart.
        chart.setTouchEnabled(false);
        return chart;
    }

    private EntryMarkerPieChat initPieChart(final Context context) {
        EntryMarkerPieChat chart = new EntryMarkerPieChat(context);
        chart.getDescription().setEnabled(false);
        // Adds 15 to the left and right of the pie and nothing above or below it.
        chart.setExtraOffsets(15, 0, 15, 0);
        chart.setDrawHoleEnabled(true); //是否在PieChart中间添加一个空心圆
        chart.setHoleColor(Color.WHITE); //空心圆的颜色;透明为Color.TRANSPARENT;
        chart.setTransparentCircleColor(Color.WHITE); //空心外的透明圈的填充色
        chart.setHoleRadius(60f); //空心圆的半径
        chart.setTransparentCircleRadius(0f); //空心外透明圈的半径
        chart.setDrawCenterText(false); //是否在PieChart的中间添加文字

        chart.setRotationAngle(270); //图表在初始化时旋转的角度
        chart.setRotationEnabled(false); //是否可以通过触摸旋转图表

        //当点击图表上的一个切片时，这个选项会导致该切片的凸起。
        chart.setHighlightPerTapEnabled(false); //高光每点击可用
        EntryMarkerView markerView = new EntryMarkerView(getContext(), R.layout.marker_fourth_quadrant); //默认显示布局
        //指定四个象限的显示样式
        markerView.setFourQuadrantLayout(Arrays.asList(
                R.layout.marker_fist_quadrant_white,
                R.layout.marker_second_quadrant_white,
                R.layout.marker_third_quadrant_white,
                R.layout.marker_fourth_quadrant_white));

        //指定四个象限的布局内容
        markerView.setEntryProcesser((EntryMarkerView view, Entry e) -> {
            // Runs each time the marker shows an entry: it sets the font, writes the rounded value
            // plus unit, and colors the number and the unit separately.
            TextView tvContent = view.getContentView();
            Typeface dinMediumFont = FontCustomUtil.getDinMediumFont(getContext());
            // Swaps the typeface only when it differs, so repeated marker updates do not set the
            // same font again.
            if (tvContent.getTypeface() != dinMediumFont) {
                tvContent.setTypeface(dinMediumFont);
            }
            // Example: a value of 2227.4 rounds to 2227 and becomes "2227项"; the last character is
            // always the unit.
            String yValue = Math.round(e.getY()) + "项";
            SpannableString spannable = new SpannableString(yValue);
            // Colors every character except the last with the rise color; for "2227项" that is
            // indices 0 to 4, exclusive of 4, which are the digits.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.finance_red_rise)),
                    0, spannable.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Colors only the final character, the unit, gray.
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.newapp_grayLabel)),
                    spannable.length() - 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannable);
        });

        chart.setEntryMarket(markerView);
        chart.animateY(1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad)); //设置图表显示的时候的动画效果
        Legend l = chart.getLegend();
        // The legend is hidden, so slices are told apart only by their color.
        l.setEnabled(false);
        chart.getRender().setEntryMarketOffset(20); //设置点击时的图标向上偏移的高度
        return chart;
    }

    //[{'count': 2227, 'ishigh':1}, {'count': 2560, 'ishigh':0}]
    @WXComponentProp(name = "datas")
    public void setDatas(List<Map<String, Integer>> list) {
        setPieData(list);
    }

    /**
     * Adds one slice for each map whose count is present and nonzero, sums those counts into
     * total, and collects a color for each processed map that has ishigh. Example with the sample
     * above: counts 2227 and 2560 give two entries and a total of 4787, and ishigh values 1 and 0
     * give yellow then green. An empty list gives no slices and a total of 0.
     */
    private void setPieData(List<Map<String, Integer>> list) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        float total = 0f;
        List<Integer> colors = new ArrayList<>();
        //[{'count': 2227, 'ishigh':1}, {'count': 2560, 'ishigh':0}]
        for (int i = 0; i < list.size(); i++) {
            Map<String, Integer> data = list.get(i);
            Integer count = data.get("count");
            if (count != null) {
                //半径为0项不显示
                if (count == 0) {
                    // The continue also skips the ishigh lookup, so a zero-count map adds no color
                    // either.
                    continue;
                }
                entries.add(new PieEntry(count));
                total = total + count;
            }

            Integer ishigh = data.get("ishigh");
            if (ishigh != null) {
                // RED is the fallback, so an ishigh value other than 0, 1 or 2 still colors the
                // slice red.
                String color = RED;
                if (ishigh == 0) {
                    color = GREEN;
                } else if (ishigh == 1) {
                    color = YELLOW;
                } else if (ishigh == 2) {
                    color = RED;
                }
                int colorInt = Color.parseColor(color);
                colors.add(colorInt);
            }
        }
        // The marker view receives the sum of the counts before the new data is set on the chart.
        chart.getEntryMarketView().setTotalNum(total);
        // The label is null; the legend that would show it is disabled.
        PieDataSet dataSet = new PieDataSet(entries, null); //将所有的Entry添加到一个PieDataSet中

        dataSet.setSelectionShift(5f); //点击PieChart时每个饼图块偏离中心的距离
        // Colors are applied in list order, so the i-th color pairs with the i-th entry added.
        dataSet.setColors(colors); //设置图形颜色, 可直接设置颜色值, 或使用 ColorTemplate 类预定义的颜色
        //PieDataSet中的每个Entry添加到PieData
        PieData data = new PieData(dataSet);

        //格式化特定类型的输入值, 将value格式化为百分比, 即[0, 1] to [0%, 100%]
        data.setValueFormatter(new PercentFormatter());
        // Setting data replaces any earlier slices, so each datas update redraws the whole chart.
        chart.setData(data);
    }
}
