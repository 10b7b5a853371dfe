/*
 * Adds an add-to or remove-from favourites toggle to a SimpleQuoteView, using the view with id
 * sqv_btn_custom. On feedData it reads the stored favourite state from DBManager, shows it, and
 * keeps it in the view's tag. A click saves or deletes the entry, posts a
 * CustomCategoriesChangeEvent on the event bus, and calls onAdd or onDelete. Subclasses draw the
 * two states in updateView and can block adding or deleting. The element registers on the bus in
 * init and unregisters in release.
 */
package com.dx168.efsmobile.widgets.quote;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;

import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.tools.BusProvider;
import com.dx168.efsmobile.R;
import com.dx168.efsmobile.quote.Event;
import com.dx168.efsmobile.quote.db.DBManager;
import com.obnoria.quoteqas.service.QuoteWrap;

/**
 * 带添加/取消自定义功能的扩展元素
 */

public abstract class SqvAddCustomElement<T extends View> implements SqvCustomizeElement {
    /**
     * Must be present in the layout as a T, because feedData, release and refreshDefaultStatus use
     * it without a null check.
     */
    protected T customView;
    protected Context context;
    private String mStockName;
    /**
     * Reset to NaN on each feedData and set from quote updates; it is stored with a new favourite.
     */
    private double lastPrice;

    @CallSuper
    @Override
    public void init(View view) {
        customView = (T) view.findViewById(R.id.sqv_btn_custom);
        this.context = view.getContext();
        //注册事件总线
        BusProvider.getInstance().register(this);
    }

    @CallSuper
    @Override
    public void feedData(String stockName, String marketType, String stockCode) {
        mStockName = stockName;
        // A favourite saved before any quote arrives stores NaN as its price.
        lastPrice = Double.NaN;
        //先同步获取收藏状态并设置默认状态
        boolean alreadyCustom = DBManager.getInstance(context).haveCustomeShare(marketType + stockCode, "cn", marketType);

        customView.setVisibility(View.VISIBLE);
        updateView(customView, alreadyCustom);
        // The tag holds the current favourite state as a Boolean, and the click handler reads and
        // updates it.
        customView.setTag(alreadyCustom);
        customView.setOnClickListener(v -> {
            boolean lastStatus = (Boolean) customView.getTag();
            // A click that is not yet a favourite, with adding allowed, takes the add path; a
            // favourite with deleting allowed takes the delete path; all other cases do nothing.
            // For example, SqvHotCustomElement blocks deletion, so clicking an item that is
            // already followed has no effect.
            if (lastStatus || !canAddCustom()) {
                if (!lastStatus || !canDeleteCustom()) {
                    return;
                }
                //相对添加来说，删除的逻辑要简单些，故省略更多的判空等操作。
                CustomeQuote customeQuote = new CustomeQuote().setInnerId(0).setStockName(mStockName).setStockCodeAndMaret(stockCode, marketType).setDecimalDigits(2);
                DBManager.getInstance(context).deleteCustomeShare(marketType, marketType + stockCode);
                BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(false, customeQuote));
                customView.setTag(false);
                onDelete();
                return;
            }
            // Saves the name and last price taken from the latest quote, then notifies bus
            // listeners that a favourite was added.
            DBManager.getInstance(context).saveCustomeShare(marketType + stockCode, mStockName, marketType, lastPrice);//需要设置（从行情）获得的最新价
            CustomeQuote customeQuote = new CustomeQuote().setInnerId(0).setStockName(mStockName).setStockCodeAndMaret(stockCode, marketType).setDecimalDigits(2);
            BusProvider.getInstance().post(new Event.CustomCategoriesChangeEvent(true, customeQuote));
            customView.setTag(true);
            onAdd();
        });
    }

    @CallSuper
    protected void onAdd() {
        updateView(customView, true);
    }

    @CallSuper
    protected void onDelete() {
        updateView(customView, false);
    }

    /**
     * Draws the toggle for the given state; it is called from feedData, onAdd and onDelete.
     */
    protected abstract void updateView(T customView, boolean alreadyCustom);

    protected boolean canAddCustom() {
        return true;
    }

    protected boolean canDeleteCustom() {
        return true;
    }

    @CallSuper
    @Override
    public void release(String stockName, String marketType, String stockCode) {
        // The toggle is hidden and the element stops receiving bus events until init registers it
        // again.
        customView.setVisibility(View.INVISIBLE);
        //注销事件总线
        BusProvider.getInstance().unregister(this);
    }

    @CallSuper
    @Override
    public void onQuoteUpdate(QuoteWrap quoteWrap) {
        // Keeps the newest name and price so a later click saves current values.
        mStockName = quoteWrap.getInstrumentName();
        lastPrice = quoteWrap.dyna.getLastPrice();
    }

    @Override
    public void refreshDefaultStatus() {
        customView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }
}
