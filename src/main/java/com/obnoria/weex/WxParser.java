/*
 * Static helpers with no shared state: one turns a JSON array of stock objects into BriefStockBean
 * entries, and the other packs share arguments into a ShareData.
 */
package com.obnoria.weex;

import android.text.TextUtils;

import com.nortevio.data.BriefStockBean;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.share.ShareData;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WxParser {

    /**
     * Returns null for empty input or when parsing fails before the list is made, but an empty
     * list for "[]"; an exception inside the loop returns the entries added before it.
     */
    public static ArrayList<BriefStockBean> parseNews24StockList(String json) {
        ArrayList<BriefStockBean> list = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<LinkedTreeMap>>() {
                }.getType();
                // Each element is read as a generic map, so a stockCode that is not a JSON string
                // fails the cast and is caught below.
                List<LinkedTreeMap> stockList = (List<LinkedTreeMap>) NBSGsonInstrumentation.fromJson(gson, json, type);
                if (stockList != null) {
                    list = new ArrayList<BriefStockBean>();
                    for (LinkedTreeMap obj : stockList)
                    {
                        BriefStockBean bean = new BriefStockBean();
                        String stockCode = (String) obj.get("stockCode");
                        String stockName = (String) obj.get("stockName");
                        // QuoteUtil splits the full stockCode into a market type and the code with
                        // its prefix removed.
                        bean.stockType = QuoteUtil.getMarketWithCode(stockCode);
                        bean.stockCode = QuoteUtil.getStockCodeWithouPre(stockCode);
                        bean.stockName = stockName;
                        list.add(bean);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The arguments are reordered to match the ShareData constructor, which takes link, content,
     * title and thumbnail in that order.
     */
    public static ShareData buildShareData(String title,String linkUrl,String thumbnailUrl,String content){
        return new ShareData(linkUrl, content, title, thumbnailUrl);
    }
}
