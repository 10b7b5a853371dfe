/*
 * Computes five lines from the N-period moving average of the quotes: two upper and two lower
 * bands at fixed ratios around it, plus the average itself. They are cached in the order U2, U1,
 * trend, L1, L2. Only the full five-argument computeIndexData does any work. The range methods are
 * empty, so updateLatest appends nothing, updateLatestQuotePrice leaves latestQuotePrice null, and
 * getLine returns plain copies of the full series. N comes from the shared HjtdConfig, whose ratio
 * field is overwritten on every computation.
 */
package com.nortevio.chart.index;

import android.graphics.Color;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 黄金通道
 * <p> Trend = MA(Close, N)
 * <p> U2 = (1 + (A/C))*Trend
 * <p> U1 = (1 + (B/D))*Trend
 * <p> L1 = (1 - (B/D))*Trend
 * <p> L2 = (1 - (A/C))*Trend
 * <p> A、B、C、D 为固定比例系数
 **/
public class HJTD extends BaseIndexLine {

    /** 指标的颜色设置 **/
    private static final int[] LINE_COLORS = {
            Color.parseColor("#2FA931"),
            Color.parseColor("#97E298"),
            Color.parseColor("#1C2D3F"),
            Color.parseColor("#FF9FA5"),
            Color.parseColor("#EB2D2D")};

    /** 指标的命名 **/
    private static final String[] LINE_NAMES = new String[]{"U2", "U1", "趋势线", "L1", "L2"};

    /**
     * Positions of the five lines, matching LINE_NAMES and LINE_COLORS.
     */
    private static final int Q2_INDEX = 0;
    private static final int Q1_INDEX = 1;
    private static final int QSX_INDEX = 2;
    private static final int K1_INDEX = 3;
    private static final int K2_INDEX = 4;

    public static final String Q2_NAME = LINE_NAMES[Q2_INDEX];
    public static final String Q1_NAME = LINE_NAMES[Q1_INDEX];
    public static final String QSX_NAME = LINE_NAMES[QSX_INDEX];
    public static final String K1_NAME = LINE_NAMES[K1_INDEX];
    public static final String K2_NAME = LINE_NAMES[K2_INDEX];


    /**
     * A, B, C and D in that order; with C and D equal to 1, the band offsets are 6.18% and 3.82%.
     */
    private static final double[] STOCK_RATIO = {0.0618, 0.0382, 1, 1};


    public HJTD() {
        super(HjtdConfig.getInstance());
    }


    /**
     * <p>Trend = MA(Close, N)
     * <p>U2 = (1 + (A/C))*Trend
     * <p>U1 = (1 + (B/D))*Trend
     * <p>L1 = (1 - (B/D))*Trend
     * <p>L2 = (1 - (A/C))*Trend
     */
    @Override
    public void computeIndexData(List<QuoteData> quotesData, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
        // An empty list returns early and keeps the previous cache.
        if (ArrayUtils.isEmpty(quotesData)) {
            return;
        }
        final IndexSetting[] indexValues = getIndexValues();
        // Writes STOCK_RATIO into the config's ratio field on every call and then reads it back,
        // so any other ratio stored there is replaced.
        HjtdConfig indexConfig = (HjtdConfig) this.indexConfig;
        indexConfig.ratio = STOCK_RATIO;
        final double[] stockRatio = indexConfig.ratio;
        final int N = indexValues[0].value;
        final double a = stockRatio[0], b = stockRatio[1], c = stockRatio[2], d = stockRatio[3];
        final int n = quotesData.size();

        float[] u2 = new float[n];
        float[] u1 = new float[n];
        float[] ma = new float[n];
        float[] l1 = new float[n];
        float[] l2 = new float[n];

        /** 数据不足N个时全部为NaN */
        if (n < N) {
            IndexUtil.setNaN(u2, 0, n);
            IndexUtil.setNaN(u1, 0, n);
            IndexUtil.setNaN(ma, 0, n);
            IndexUtil.setNaN(l1, 0, n);
            IndexUtil.setNaN(l2, 0, n);
        } else {
            // From here, ma is replaced by the array from MA.computeIndexData; e.g. an average of
            // 100 gives U2 106.18, U1 103.82, L1 96.18 and L2 93.82.
            IndexUtil.setNaN(u2, 0, N);
            IndexUtil.setNaN(u1, 0, N);
            ma = MA.computeIndexData(quotesData, N);
            IndexUtil.setNaN(l1, 0, N);
            IndexUtil.setNaN(l2, 0, N);

            // A/C and B/D are converted to float once and reused for every index.
            float _a = (float) (a / c), _b = (float) (b / d);

            // Starts at N-1, the first index with a full average, overwriting any NaN placed
            // there.
            for (int i = N - 1; i < n; i++) {
                u2[i] = (1 + _a) * ma[i];
                u1[i] = (1 + _b) * ma[i];
                l1[i] = (1 - _b) * ma[i];
                l2[i] = (1 - _a) * ma[i];
            }
        }

        List<IndexLineData> lineDatas = new ArrayList<>();
        // Colors come from the fixed LINE_COLORS, not from getLineColors, so the theme does not
        // affect these lines.
        lineDatas.add(new IndexLineData(LINE_NAMES[Q2_INDEX], u2, LINE_COLORS[Q2_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[Q1_INDEX], u1, LINE_COLORS[Q1_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[QSX_INDEX], ma, LINE_COLORS[QSX_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[K1_INDEX], l1, LINE_COLORS[K1_INDEX]));
        lineDatas.add(new IndexLineData(LINE_NAMES[K2_INDEX], l2, LINE_COLORS[K2_INDEX]));

        // Key and data are stored only after all five arrays are ready.
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = lineDatas;
    }



    /**
     * Returns a single theme color, which this class does not use for its five lines.
     */
    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    /**
     * Left empty, so newly appended quotes add no points until the next full computation.
     */
    @Override
    protected void computeIndexData(List<QuoteData> quotesData, int low, int high) {

    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quotesData, int low, int high) {

    }


}
