/*
 * Shows a stock's risk summary as a donut pie chart with a three-row legend, and a grouped list of
 * risk items below it. Callers pass both lists to setData, which hides each part when its list is
 * null or empty. The ratio list feeds the legend counts and the pie slices. The item list is
 * grouped by classify on an IO thread and handed to the list adapter on the main thread. The inner
 * holder owns the bound views and configures the chart and list once, at construction.
 */
package com.dx168.efsmobile.stock.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.nortevio.base.utils.CustomTypefaceSpan;
import com.nortevio.base.utils.FontCustomUtil;
import com.nortevio.data.StockRiskWrapper;
import com.nortevio.tools.DensityUtil;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.stock.adpater.RiskItemAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RiskWarnPieChart extends LinearLayout{

    /**
     * These are the values compared against a ratio's ishigh when picking slice colors;
     * setLegendData matches the same numbers 2, 1 and 0 as literals.
     */
    public final static int LEVEL_HIGH = 2;
    public final static int LEVEL_LOW = 1;
    public final static int LEVEL_NONE = 0;
    private HolderView mViewHolder;

    //显示的标签文本，%s是需要替换的数量
    private final List<String> labels = Arrays.asList("高风险 %s", "低风险 %s", "无风险 %s");
    //预定义的颜色集合
    private final List<Integer> preparedColors = Arrays.asList(
            Color.parseColor("#FF4461"),//高风险 红色
            Color.parseColor("#56CD57"),//无风险 绿色
            Color.parseColor("#FFC464") //低风险 橙色
    );

    public RiskWarnPieChart(Context context) {
        this(context,null);
    }

    public RiskWarnPieChart(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RiskWarnPieChart(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here, so the layout is inflated and the chart configured
     * however the view is created.
     */
    public RiskWarnPieChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        initView();
    }

    private void initView() {
        // The layout is attached directly to this view, so the holder binds against this
        // LinearLayout's children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_riskwarn_piechart, this, true);
        mViewHolder = new HolderView(inflate);
        mViewHolder.initView();
    }



    /**
     * 设置饼图数据
     * @param data
     */
    private void setPieData(ArrayList<StockRiskWrapper.StockRiskRatio> data) {
        // Each ratio becomes one slice in list order, and colors are collected in parallel so that
        // slice i gets colorList entry i.
        ArrayList<PieEntry> value = new ArrayList<PieEntry>();
        ArrayList<Integer> colorList = new ArrayList<>();

        float total = 0f;
        for (int i = 0; i < data.size(); i++) {
            StockRiskWrapper.StockRiskRatio item = data.get(i);
            value.add(new PieEntry(item.count));
            // For example, ishigh 2 gives red, 0 gives green, and 1 or any other value falls
            // through to orange.
            int color = item.ishigh == LEVEL_HIGH ? preparedColors.get(0)
                    : item.ishigh == LEVEL_NONE? preparedColors.get(1)
                    : preparedColors.get(2) ;
            colorList.add(color);
            //计算总和
            total += item.count;
        }
        //设置饼图中央的数字
        mViewHolder.chart.getEntryMarketView().setTotalNum(total);

        // The data set has no label, and a selection shift of 0 keeps slices from moving outward;
        // PercentFormatter formats the slice values.
        PieDataSet ds1 = new PieDataSet(value, null);
        ds1.setColors(colorList);
        ds1.setSelectionShift(0f);
        PieData data1 = new PieData(ds1);
        data1.setValueFormatter(new PercentFormatter());
        mViewHolder.chart.setData(data1);
    }

    /**
     * This runs on the caller's thread. setPieData is called once, and it rebuilds the whole
     * chart from the full list.
     */
    private void sortData(ArrayList<StockRiskWrapper.StockRiskRatio> data) {
        //整个数据集合只设置一次饼图数据
        Observable.just(data)
                .subscribe(
                        this::setPieData,
                        Throwable::printStackTrace
                );
    }

    /**
     * For each legend row, takes the count of the first ratio whose ishigh matches that row (2, 1,
     * 0), or 0 if none matches, then writes the label with the number in the DIN medium font.
     */
    public void setLegendData(ArrayList<StockRiskWrapper.StockRiskRatio> data) {
        for (int i = 0;i < labels.size();i++) {
            int count = 0;
            for (int j = 0;j < data.size();j++) {
                StockRiskWrapper.StockRiskRatio ratio = data.get(j);
                if (i == 0 && ratio.ishigh == 2) {
                    count = ratio.count;
                    break;
                }else if (i == 1 && ratio.ishigh == 1){
                    count = ratio.count;
                    break;
                }else if (i == 2 && ratio.ishigh == 0){
                    count = ratio.count;
                    break;
                }
            }

            String label = String.format(labels.get(i), count);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(label);
            // The span starts at the length minus the digit count, so only the number is restyled;
            // for example, count 12 gives "高风险 12" with the last two characters spanned.
            ssb.setSpan(new CustomTypefaceSpan(FontCustomUtil.getDinMediumFont(getContext())),ssb.length() - String.valueOf(count).length(),ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mViewHolder.legendTvs.get(i).setText(ssb);
        }
    }


    /**
     * 将接口返回的数据转为表格上的大数据集合
     * @param data
     */
    private void converRiskItemtData(ArrayList<StockRiskWrapper.StockRiskItem> data) {
        //接口返回的是平铺的数据
        //先将类别去重，再按类别把item分组填充
        ArrayList<Integer> classifies = new ArrayList<>();

        // The collect state factory runs at subscription, on the IO thread. It fills classifies
        // with each distinct classify in first-seen order and makes one empty group per entry, so
        // group i belongs to classifies i. For example, items with classify 3, 1, 3, 2 give
        // classifies [3, 1, 2] and groups [[first, third], [second], [fourth]].
        Observable.from(data)
                .subscribeOn(Schedulers.io())
                .collect(
                    () -> {
                        for (StockRiskWrapper.StockRiskItem item : data) {
                            if (!classifies.contains(item.classify)) {
                                classifies.add(item.classify);
                            }
                        }

                        ArrayList<ArrayList<StockRiskWrapper.StockRiskItem>> bigList = new ArrayList<>(classifies.size());
                        for (int i = 0; i < classifies.size(); i++) {
                            bigList.add(new ArrayList<>());
                        }
                        return bigList;
                    },
                    ((bigList,item) -> {
                        // The accumulator appends the item to the group at the index where its
                        // classify was recorded.
                        for (int i = 0; i < classifies.size(); i++) {
                            if (classifies.get(i) == item.classify) {
                                bigList.get(i).add(item);
                                break;
                            }
                        }
                    })
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setRiskItemData,
                        Throwable::printStackTrace
                );
    }

    private void setRiskItemData(ArrayList<ArrayList<StockRiskWrapper.StockRiskItem>> data) {
        // Visibility follows the grouped result, so the list hides again if grouping yields no
        // groups.
        mViewHolder.rlRiskItem.setVisibility(data.size() > 0 ? VISIBLE : GONE);
        mViewHolder.outerAdapter.setDatas(data);
    }


    /**
     * The legend is filled before the pie, and both run on the calling thread. The item list is
     * grouped asynchronously, so rlRiskItem becomes visible at once and its adapter data arrives
     * later.
     */
    public void setData(ArrayList<StockRiskWrapper.StockRiskRatio> ratioList, ArrayList<StockRiskWrapper.StockRiskItem> itemList){
        //数据为空时，图表不展示
        boolean ret = ratioList != null && ratioList.size() > 0;
        mViewHolder.chart.setVisibility(ret ? VISIBLE : GONE);
        mViewHolder.consLegend.setVisibility(ret ? VISIBLE : GONE);
        if (ret) {
            setLegendData(ratioList);
            sortData(ratioList);
        }

        //填充项目
        if (itemList != null && itemList.size() > 0) {
            mViewHolder.rlRiskItem.setVisibility(VISIBLE);
            converRiskItemtData(itemList);
        }else {
            mViewHolder.rlRiskItem.setVisibility(GONE);
        }
    }

    public void setOnHelpClickListener(OnClickListener l) {
        View view = findViewById(R.id.iv_help);
        view.setOnClickListener(l);
    }

    /**
     * Holds the bound child views and the outer list adapter. ButterKnife fills the view fields in
     * the constructor, so initView can only configure them after construction.
     */
    class HolderView {
        @BindView(R.id.entryMarketPieChart) EntryMarkerPieChat chart;
        @BindView(R.id.cons_legend) ConstraintLayout consLegend;
        @BindView(R.id.rl_risk_item) RecyclerView rlRiskItem;
        @BindViews({R.id.tv_high_risk,R.id.tv_lower_risk,R.id.tv_no_risk}) List<TextView> legendTvs;

        /**
         * These field initializers use the outer view's context, which is available because the
         * outer constructor has already called super.
         */
        private final int dp7 = DensityUtil.convertDpToPx(getContext(), 7);
        private final int dp16 = DensityUtil.convertDpToPx(getContext(), 16);

        private RiskItemAdapter outerAdapter;


        public HolderView(View view) {
            ButterKnife.bind(this,view);
        }
        public void initView(){
            initPieChart();
            initRiskItemRV();
        }

        private void initRiskItemRV() {
            rlRiskItem.setLayoutManager(new LinearLayoutManager(getContext()));
            // Adds dp16 of space below every row.
            rlRiskItem.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.bottom = dp16;
                }
            });
            outerAdapter = new RiskItemAdapter(getContext());
            rlRiskItem.setAdapter(outerAdapter);
        }

        private void initPieChart() {
            chart.getDescription().setEnabled(false);
            // Offsets are left, top, right, bottom; the negative top offset pulls the chart
            // upward.
            chart.setExtraOffsets( 20.f, -20.f, 20.f, 0.f);
            //transparentCircleColor控制偏移半径的填充颜色
            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(Color.WHITE);
            chart.setTransparentCircleColor(Color.WHITE);
            // A hole at 60% of the radius with a zero-width transparent ring gives a plain white
            // donut.
            chart.setHoleRadius(60f);
            chart.setTransparentCircleRadius(0f);
            //setDrawCenterText控制是否对中间圆内的文字进行绘制，这里设为false
            chart.setDrawCenterText(false);
            //setRotationEnabled控制旋转，这里设为false
            chart.setRotationEnabled(false);
            //rotationAngle控制 PieChart 起始角度，270°时从12点方向开始
            chart.setRotationAngle(270f);
            //设置点击时不高亮
            chart.setHighlightPerTapEnabled(false);

            //将标识自定义布局给拿过来
            EntryMarkerView marker = new EntryMarkerView(getContext(), R.layout.marker_fourth_quadrant);
            // The marker text is the slice value rounded, followed by "项". For example, 4.6 shows
            // "5项" with "5" in the rise red and "项" in gray. The font is reset only when it
            // differs.
            marker.setEntryProcesser((view, ous)-> {
                TextView contentView = view.getContentView();
                Typeface dinMediumFont = FontCustomUtil.getDinMediumFont(getContext());
                if (contentView.getTypeface() != dinMediumFont) {
                    contentView.setTypeface(dinMediumFont);
                }
                SpannableString spannableString = new SpannableString((Math.round(ous.getY())) + "项");
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.finance_red_rise)),0,spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newapp_grayLabel)),spannableString.length()-1,spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentView.setText(spannableString);
            });
            chart.setEntryMarket(marker);
            // Animates the slices growing along Y over 1400 ms with an ease-in-out curve.
            chart.animateY(1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad));

            chart.getLegend().setEnabled(false);//不显示图例
            chart.getRender().setEntryMarketOffset(dp7);
        }

    }

}
