/*
 * Contract the home screen implements so a presenter can push loaded data into it, with getContext
 * supplying the Android context the presenter needs. Each render or show method accepts one kind
 * of home-page result, such as coin store, activities, books, AI stock picks, quotes, live rooms,
 * homework, custom quotes, stock pools or stock school. The implementing view decides how to
 * display each one.
 */
package com.dx168.efsmobile.home.view;

import android.content.Context;

import com.nortevio.data.CollectCoinBean;
import com.nortevio.data.DxActivity;
import com.nortevio.data.HomeBookBean;
import com.nortevio.data.HomeLiveRoomInfo;
import com.nortevio.data.HomeStockPoolInfo;
import com.nortevio.data.HuizhuoPointViewBean;
import com.nortevio.data.LackHomeworkResult;
import com.nortevio.data.StockSchoolBean;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.quote.StockQuote;
import com.nortevio.data.trade.AiResult;
import com.nortevio.data.trade.Result;

import java.util.List;

public interface HomeView {

    Context getContext();

    void renderCoinStore(String content);

    void renderCoinStatus(CollectCoinBean data);

    void renderDxActivities(List<DxActivity> data);

    void renderHomeBooks(HomeBookBean data);

    /**
     * Receives the whole result wrapper around the AI list, not just the list.
     */
    void renderTOneStock(Result<List<AiResult>> data);

    void renderStockQuoteChanged(StockQuote quote);

    void renderHomeLiveRoom(HomeLiveRoomInfo data);

    void showAnalyzeNum(Integer total);

    void renderHuizhuoPointViews(HuizhuoPointViewBean data);

    void renderLackHomework(LackHomeworkResult data);

    void renderQuoteCustome(List<CustomeQuote> data);

    void renderStockPool(HomeStockPoolInfo quote);

    /**
     * Takes no argument, unlike the other render methods.
     */
    void renderAppConfig();

    void renderStockSchoolList(StockSchoolBean data);
}
