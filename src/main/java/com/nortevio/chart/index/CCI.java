/*
 * Computes the CCI line from each quote's typical price (high+low+close)/3. It takes an N-period
 * moving average of that price and the mean absolute deviation of the last N typical prices from
 * the average, then CCI = (typical - average)/deviation/0.015. The public five-argument
 * computeIndexData builds the whole series and records the cache key. updateLatest and
 * updateLatestQuotePrice reach commonComputeIndexData, which recomputes only indices low to high-1
 * into arrays indexed from zero. N comes from the shared CciConfig, default 14.
 */
package com.nortevio.chart.index;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 顺势指标CCI
 * <p>
 * CCI指标又名商品路径指数。该指标属于超买超卖类指标中较特殊的一种。
 * 是在MA:移动平均线、MD:平均偏差、N:周期的基础上进行的计算。
 * </p>
 */
public class CCI extends BaseIndexLine {
    /**
     * Position of the only line in indexData and latestQuotePrice.
     */
    private static final int CCI_INDEX = 0;
    /**
     * CCI指标的命名
     **/
    private static final String[] LINE_NAMES = {"CCI"};

    CCI() {
        super(CciConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        return new int[]{ThemeConfig.themeConfig.kline.index_a};
    }

    @Override
    protected void computeIndexData(List<QuoteData> quotesData, int low, int high) {
        if (ArrayUtils.isEmpty(quotesData)) {
            return;
        }
        float[] values = commonComputeIndexData(quotesData,low,high);
        // Appends the values for indices low to high-1 to the single cached line.
        indexData.get(CCI_INDEX).addLatest(values);
    }

    @Override
    protected void computeIndexDataOfQuotePrice(List<QuoteData> quotesData, int low, int high) {
        if (ArrayUtils.isEmpty(quotesData)) {
            return;
        }
        float[] values = commonComputeIndexData(quotesData,low,high);
        // Called with low = size-1, so values holds one element, the CCI of the last quote.
        latestQuotePrice = new float[LINE_NAMES.length];
        latestQuotePrice[CCI_INDEX] = values[0];
    }

    /**
     * Returns the sum of typical prices just before low that the range average continues from.
     * When low is greater than days it sums bars low-days to low-1, otherwise bars 0 to low-1, and
     * it returns 0 when low is 0. E.g. days 14 and low 20 sum bars 6 to 19.
     */
    private static float computeSumToIndex(List<QuoteData> quotesData,int low,int days){
        float sum = 0;
        if(low == 0){
            QuoteData quote = quotesData.get(0);
            /** 典型价：(最高价+最低价+收盘价) / 3 **/
            sum = (quote.getClose() + quote.getHigh() + quote.getLow())/3;
            return 0;
        }
        int n = 0;
        if(low -1 >= days){
            n = low - days;
        }
        for(int i = n;i < low; i++){
            QuoteData quote = quotesData.get(i);
            sum += (quote.getClose() + quote.getHigh() + quote.getLow())/3;
        }
        return sum;
    }

    public static float[] computeIndexData(List<QuoteData> quotesData,int days,int low,int high){
        // ret[j] belongs to quote i = low + j. Bar i is added and bar i-days removed, so the sum
        // spans bars i-days+1 to i; e.g. days 14, low 20: bars 6-19 plus 20 minus 6 gives 7-20.
        // Indices below days-1 get NaN.
        float[] ret = new float[high -low];
        float sum = computeSumToIndex(quotesData,low,days);
        for (int i = low, j=0; i < high; i++, j++) {
            QuoteData quote = quotesData.get(i);
            /** 典型价：(最高价+最低价+收盘价) / 3 **/
            sum += (quote.getClose() + quote.getHigh() + quote.getLow())/3;

            /** 最近的days个指数之和 **/
            if(i < days-1){
                ret[j] = Float.NaN;
            }else{
                int t = i - days;
                if(t >= 0){
                    QuoteData tmpQuote = quotesData.get(t);
                    sum = sum - (tmpQuote.getClose() + tmpQuote.getHigh() + tmpQuote.getLow())/3;
                }

                /** 最近的days个指数之和的移动平均 **/
                ret[j] = sum/days;
            }

        }
        return ret;
    }

    /**
     * @param quotesData K线数据
     * @param days N日CCI指标的天数
     * @return 计算得到N日指数平均值
     */
    public static float[] computeIndexData(List<QuoteData> quotesData, final int days) {
        // The running sum holds exactly the last days bars from index days-1 on; e.g. with days 3,
        // ret[2] averages bars 0-2, and ret[3] adds bar 3 and drops bar 0.
        final int n = quotesData.size();
        float[] ret = new float[n];
        float sum = 0;

        for (int i = 0; i < n; i++) {
            QuoteData quote = quotesData.get(i);
            /** 典型价：(最高价+最低价+收盘价) / 3 **/
            sum += (quote.getClose() + quote.getHigh() + quote.getLow())/3;

            /** 最近的days个指数之和 **/
            if(i < days-1){
                ret[i] = Float.NaN;
            }else{
                int t = i - days;
                if(t >= 0){
                    QuoteData tmpQuote = quotesData.get(t);
                    sum = sum - (tmpQuote.getClose() + tmpQuote.getHigh() + tmpQuote.getLow())/3;
                }

                /** 最近的days个指数之和的移动平均 **/
                ret[i] = sum/days;
            }
        }
        return ret;
    }

    
    /**
     * 计算公式：（当日最高价+当日最低价+当日收市价）/3；
     * 计算n日内（当日及之前n-1天）的平均值，在和当日价比较，
     * （当日价-平均值）/（0.015*平均绝对偏差值）
     */
    @Override
    public void computeIndexData(List<QuoteData> quotes, String market, String contractCode, LineType lineType , KlineServiceType klineServiceType) {
        // An empty list returns without touching the previous cache or key.
        if (ArrayUtils.isEmpty(quotes)) {
            return;
        }
        IndexSetting[] indexValues = getIndexValues();
        // isComputed does not compare N, so cached data stays in use after this setting changes
        // until the next full computation.
        final int n = indexValues[CCI_INDEX].value;
        float[] ma = computeIndexData(quotes, n);
        float[] md = computeMD(quotes, ma, n);

        float[] cci = new float[quotes.size()];
        IndexUtil.setNaN(cci, 0, Math.min(n, quotes.size()));

        // Starts at N-1, the first index with a full window in ma and md. A zero deviation, as
        // with N equal typical prices, divides by zero and gives an infinite or NaN float rather
        // than an exception.
        for (int i = n - 1; i < cci.length; i++) {
            QuoteData quote = quotes.get(i);
            final float currentClose = (quote.getHigh() + quote.getLow() + quote.getClose())/3;
            cci[i] = ((currentClose - ma[i])/md[i])/0.015f;
        }
        List<IndexLineData> lineDatas = new ArrayList<>(LINE_NAMES.length);
        // The line name carries the period, e.g. CCI14.
        lineDatas.add(new IndexLineData(LINE_NAMES[CCI_INDEX] + n, cci, getLineColors()[CCI_INDEX]));
        // The key is stored only here, together with the new data, so later calls with other
        // arguments find isComputed false.
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
        this.klineServiceType = klineServiceType;
        this.indexData = lineDatas;
    }

    /**
     * Applies the same formula as the full computation, but ma, md and cci are indexed by j = i -
     * low, and quotes below N-1 get NaN.
     */
    private float[] commonComputeIndexData(List<QuoteData> quotesData, int low, int high) {
        IndexSetting[] indexValues = getIndexValues();
        final int n = indexValues[CCI_INDEX].value;
        float[] ma = computeIndexData(quotesData, n,low,high);
        float[] md = computeMD(quotesData, ma,n, low,high);
        float[] cci = new float[high -low];

        for(int i = low,j=0; i < high; i++,j++) {
        	if(i < n - 1){
        		cci[j] = Float.NaN;
        	}else{
        		QuoteData quote = quotesData.get(i);
	            final float currentClose = (quote.getHigh() + quote.getLow() + quote.getClose())/3;
	            cci[j] = ((currentClose - ma[j])/md[j])/0.015f;
        	}
        }
        return cci;
    }

    /**
     * Computes the mean absolute deviation for each i from low to high-1 over bars i-N+1 to i,
     * measured against ma[j], the range average at the same position; each point costs N steps.
     */
    private float[] computeMD(List<QuoteData> quotesData, float[] ma, final int n, final int low, final int high){
    	float[] md = new float[high - low];
    	int startIndex = n - 1;
    	
    	for(int i = low ,j = 0; i < high; i++,j++) {
    		if(i < startIndex){
    			md[j] = Float.NaN;
    		}else{
    			float sum = 0;
    			for(int k = i - startIndex; k <= i; k++){
    				QuoteData quote = quotesData.get(k);
    	        	sum += Math.abs(ma[j] - (quote.getHigh() + quote.getLow() + quote.getClose())/3);
    			}
    			md[j] = sum/n;
    		}
    	}
    	return md;
    }
    
    
    /**
     * Computes the whole-series deviation: for i from N-1, the mean of |ma[i] - typical| over bars
     * i-N+1 to i. Entries below N-1 stay 0 and are never read.
     */
    private float[] computeMD(List<QuoteData> quotes, float[] ma, final int n){
    	float[] md = new float[quotes.size()];
    	int startIndex = n - 1;
    	
    	for(int i = startIndex ; i < quotes.size(); i++) {
    		float sum = 0;
    		for(int j = i - startIndex; j <= i; j++){
    			QuoteData quote = quotes.get(j);
	        	sum += Math.abs(ma[i] - (quote.getHigh() + quote.getLow() + quote.getClose())/3);
    		}
    		md[i] = sum/n;
    	}
    	return md;
    }


   
}
