/*
 * Shows a five-level order book, with sell prices and volumes above, buy prices and volumes below,
 * and a weight bar between them. Prices are formatted against a previous price. A nonzero value
 * given to setPrePrice is kept in the view and written into every QuoteGradeData passed in later,
 * replacing that object's own prePrice. Text is updated through post, so the update runs later on
 * the view's message queue. swtichTradeGrade toggles between showing all levels and only level
 * one.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.PercentView;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.QuoteGradeData;

public class QuoteGradeView extends LinearLayout {

  private LinearLayout llSell5;
  private LinearLayout llSell4;
  private LinearLayout llSell3;
  private LinearLayout llSell2;
  private LinearLayout llBuy5;
  private LinearLayout llBuy4;
  private LinearLayout llBuy3;
  private LinearLayout llBuy2;
  private TextView tvSellPrice5;
  private TextView tvSellPrice4;
  private TextView tvSellPrice3;
  private TextView tvSellPrice2;
  private TextView tvSellPrice1;
  private TextView tvSellVolume5;
  private TextView tvSellVolume4;
  private TextView tvSellVolume3;
  private TextView tvSellVolume2;
  private TextView tvSellVolume1;
  private PercentView percentView;
  private TextView tvBuyPrice5;
  private TextView tvBuyPrice4;
  private TextView tvBuyPrice3;
  private TextView tvBuyPrice2;
  private TextView tvBuyPrice1;
  private TextView tvBuyVolume5;
  private TextView tvBuyVolume4;
  private TextView tvBuyVolume3;
  private TextView tvBuyVolume2;
  private TextView tvBuyVolume1;
  /**
   * Zero means no previous price has been set, and in that case each data object's own prePrice is
   * used.
   */
  private float prePrice;
  private QuoteGradeData data;
  /**
   * Starts false, so all five levels show until the first toggle.
   */
  private boolean showOneGrade;


  public QuoteGradeView(Context context) {
    this(context, null);
  }

  public QuoteGradeView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuoteGradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is attached to this view, so the findViewById calls in initView search the
    // inflated rows.
    LayoutInflater.from(context).inflate(R.layout.widget_quote_grade, this, true);
    initView();
  }

  public boolean isShowOneGrade() {
    return showOneGrade;
  }

  private void initView() {
    llSell5 = (LinearLayout) findViewById(R.id.ll_sell5);
    llSell4 = (LinearLayout) findViewById(R.id.ll_sell4);
    llSell3 = (LinearLayout) findViewById(R.id.ll_sell3);
    llSell2 = (LinearLayout) findViewById(R.id.ll_sell2);
    llBuy5 = (LinearLayout) findViewById(R.id.ll_buy5);
    llBuy4 = (LinearLayout) findViewById(R.id.ll_buy4);
    llBuy3 = (LinearLayout) findViewById(R.id.ll_buy3);
    // Rows exist only for levels 2 to 5, because level 1 is never hidden.
    llBuy2 = (LinearLayout) findViewById(R.id.ll_buy2);
    //卖价
    tvSellPrice5 = (TextView) findViewById(R.id.tv_sell_price5);
    tvSellPrice4 = (TextView) findViewById(R.id.tv_sell_price4);
    tvSellPrice3 = (TextView) findViewById(R.id.tv_sell_price3);
    tvSellPrice2 = (TextView) findViewById(R.id.tv_sell_price2);
    tvSellPrice1 = (TextView) findViewById(R.id.tv_sell_price1);
    tvSellVolume5 = (TextView) findViewById(R.id.tv_sell_volume5);
    tvSellVolume4 = (TextView) findViewById(R.id.tv_sell_volume4);
    tvSellVolume3 = (TextView) findViewById(R.id.tv_sell_volume3);
    tvSellVolume2 = (TextView) findViewById(R.id.tv_sell_volume2);
    tvSellVolume1 = (TextView) findViewById(R.id.tv_sell_volume1);
    percentView = (PercentView) findViewById(R.id.percentView);
    //买价
    tvBuyPrice5 = (TextView) findViewById(R.id.tv_buy_price5);
    tvBuyPrice4 = (TextView) findViewById(R.id.tv_buy_price4);
    tvBuyPrice3 = (TextView) findViewById(R.id.tv_buy_price3);
    tvBuyPrice2 = (TextView) findViewById(R.id.tv_buy_price2);
    tvBuyPrice1 = (TextView) findViewById(R.id.tv_buy_price1);
    tvBuyVolume5 = (TextView) findViewById(R.id.tv_buy_volume5);
    tvBuyVolume4 = (TextView) findViewById(R.id.tv_buy_volume4);
    tvBuyVolume3 = (TextView) findViewById(R.id.tv_buy_volume3);
    tvBuyVolume2 = (TextView) findViewById(R.id.tv_buy_volume2);
    tvBuyVolume1 = (TextView) findViewById(R.id.tv_buy_volume1);
  }

  public void setData(QuoteGradeData data) {
    // Null is ignored, and the last data stays on screen.
    if (data == null) return;
    this.data = data;
    if (prePrice != 0) {
      // The caller's object is modified in place, because this view keeps a reference to it
      // instead of a copy.
      this.data.prePrice = prePrice;
    }
    updateData();
  }

  public void setPrePrice(float prePrice) {
    // Zero is ignored, so a previous price once set cannot be cleared back to zero through this
    // method.
    if(prePrice == 0) return;
    this.prePrice = prePrice;
    // Without data yet, the price is only stored and is applied by the next setData.
    if (data == null) return;
    data.prePrice = prePrice;
    updateData();
  }

  private void updateData() {
    // The posted block reads data when it runs, so a newer setData made before then is the one
    // shown.
    post(() -> {
      //卖档
      DataHelper.setValueNum(tvSellPrice5, data.sellPrice5, data.prePrice, true);
      DataHelper.setValueNum(tvSellPrice4, data.sellPrice4, data.prePrice, true);
      DataHelper.setValueNum(tvSellPrice3, data.sellPrice3, data.prePrice, true);
      DataHelper.setValueNum(tvSellPrice2, data.sellPrice2, data.prePrice, true);
      DataHelper.setValueNum(tvSellPrice1, data.sellPrice1, data.prePrice, true);
      DataHelper.setVolume(tvSellVolume5, data.sellVolume5);
      DataHelper.setVolume(tvSellVolume4, data.sellVolume4);
      DataHelper.setVolume(tvSellVolume3, data.sellVolume3);
      DataHelper.setVolume(tvSellVolume2, data.sellVolume2);
      DataHelper.setVolume(tvSellVolume1, data.sellVolume1);
      //占比
      if (data.np == 0 && data.wp == 0) {
        ViewUtils.setVisibility(percentView, GONE);
      } else {
        ViewUtils.setVisibility(percentView, VISIBLE);
        percentView.setWeight(data.wp, data.np);
      }
      //买档
      DataHelper.setValueNum(tvBuyPrice5, data.buyPrice5, data.prePrice, true);
      DataHelper.setValueNum(tvBuyPrice4, data.buyPrice4, data.prePrice, true);
      DataHelper.setValueNum(tvBuyPrice3, data.buyPrice3, data.prePrice, true);
      DataHelper.setValueNum(tvBuyPrice2, data.buyPrice2, data.prePrice, true);
      DataHelper.setValueNum(tvBuyPrice1, data.buyPrice1, data.prePrice, true);
      DataHelper.setVolume(tvBuyVolume5, data.buyVolume5);
      DataHelper.setVolume(tvBuyVolume4, data.buyVolume4);
      DataHelper.setVolume(tvBuyVolume3, data.buyVolume3);
      DataHelper.setVolume(tvBuyVolume2, data.buyVolume2);
      DataHelper.setVolume(tvBuyVolume1, data.buyVolume1);
    });
  }

  public void swtichTradeGrade() {
    showOneGrade = !showOneGrade;

    // One-grade mode hides sell rows 5 to 2 and buy rows 2 to 5, leaving only the best bid and
    // ask. Each call flips the mode.
    if (showOneGrade){
      ViewUtils.setVisibility(llSell5, GONE);
      ViewUtils.setVisibility(llSell4, GONE);
      ViewUtils.setVisibility(llSell3, GONE);
      ViewUtils.setVisibility(llSell2, GONE);
      ViewUtils.setVisibility(llBuy2, GONE);
      ViewUtils.setVisibility(llBuy3, GONE);
      ViewUtils.setVisibility(llBuy4, GONE);
      ViewUtils.setVisibility(llBuy5, GONE);
    }else {
      ViewUtils.setVisibility(llSell5, VISIBLE);
      ViewUtils.setVisibility(llSell4, VISIBLE);
      ViewUtils.setVisibility(llSell3, VISIBLE);
      ViewUtils.setVisibility(llSell2, VISIBLE);
      ViewUtils.setVisibility(llBuy2, VISIBLE);
      ViewUtils.setVisibility(llBuy3, VISIBLE);
      ViewUtils.setVisibility(llBuy4, VISIBLE);
      ViewUtils.setVisibility(llBuy5, VISIBLE);
    }
  }
}
