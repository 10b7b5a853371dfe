/*
 * Gives Weex access to user, watchlist and risk data and passes account changes back to it. init
 * has to run first: it stores the context used by the database and update calls, and it registers
 * the instance on the bus so the @Subscribe handlers get login and CTXS user events. Three kinds
 * of callback are kept. Login status callbacks stay for good. JS callbacks are called once on the
 * next login change and then removed. Only the latest CTXS callback is kept.
 */
package com.obnoria.weex;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nortevio.data.CTXSUserInfo;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.qh.UserInfo;
import com.nortevio.data.quote.Quote;
import com.nortevio.tools.BusProvider;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.me.MeEvent;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.quote.db.DBManager;
import com.dx168.efsmobile.utils.risk.RiskDeviceHelper;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.squareup.otto.Subscribe;
import com.obnoria.weex.providers.UserInfoProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.weex.bridge.JSCallback;

@Route(path = "/yskj/weex/userinfo")
public class UserInfoProviderImpl implements UserInfoProvider {

    /**
     * Grows with every addLoginStatusCallback call; nothing here removes entries.
     */
    private List<LoginStatusCallback> loginStatusCallbackList;
    private List<JSCallback> jsCallbackList;
    /**
     * Only the most recent callback is kept; each getCtxsUserInfo call replaces the previous one.
     */
    private CtxsUserInfoCallback ctxsUserInfoCallback;
    private Observer<Boolean> riskObserver;
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        BusProvider.getInstance().register(this);
    }

    @Override
    public UserInfo getUserInfo() {
        return UserHelper.getInstance().getUserInfo();
    }

    @Override
    public void updateUserInfo(Map<String, String> map) {
        // Copies string values onto the stored UserInfo by reflection and then saves it.
        UserInfo userInfo = UserHelper.getInstance(context).getUserInfo();
        Method[] declaredMethods = UserInfo.class.getDeclaredMethods();
        Map<String, Method> methodMap = new HashMap<>();
        for (Method method : declaredMethods) {
            if (method.getName().contains("set")) {
                // Any method whose name contains "set" is keyed by its name minus the first three
                // characters, lower-cased. For example, setNickName becomes "nickname", which a
                // map key "NickName" matches.
                methodMap.put(method.getName().substring(3).toLowerCase(), method);
            }
        }
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each value goes in as a single String argument. An unknown key gives a null
                // method and throws; the catch then skips the remaining entries and the save,
                // although setters already called have changed the in-memory object.
                methodMap.get(entry.getKey().toLowerCase()).invoke(userInfo, entry.getValue());
            }
            UserHelper.getInstance(context).saveUserInfo(userInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getCtxsUserInfo(CtxsUserInfoCallback callback) {
        ctxsUserInfoCallback = callback;
        CTXSUserInfo ctxsUserInfo = UserHelper.getInstance().getCTXSUserInfo();
        // The callback is kept even when no info is available yet, so a later update event can
        // still reach it.
        if (ctxsUserInfo != null) {
            callback.invoke(ctxsUserInfo);
        }
    }

    @Override
    public void addLoginStatusCallback(LoginStatusCallback callback) {
        if (loginStatusCallbackList == null) {
            loginStatusCallbackList = new ArrayList<>();
        }
        loginStatusCallbackList.add(callback);
    }

    @Override
    public void addJsCallback(JSCallback jsCallback) {
        if (jsCallbackList == null) {
            jsCallbackList = new ArrayList<>();
        }
        jsCallbackList.add(jsCallback);
    }

    @Override
    public void fetchOptionalStock(JSCallback callback) {
        DBManager dbManager = DBManager.getInstance(context);
        List<CustomeQuote> customeQuotes = dbManager.queryCustomShares();
        List<String> stockIds = Lists.transform(customeQuotes, input -> input.stockId);
        // Stock ids are joined with commas; for example, ids "a" and "b" become "a,b".
        String resultValue = Joiner.on(",").join(stockIds);
        callback.invoke(resultValue);
    }

    @Override
    public void fetchOptionalStockDicStr(JSCallback callback) {
        // A tag with id 0 and code ALL is passed to QuoteUtil, and each returned quote becomes a
        // {market, symbol} map.
        QuoteTag allTag = new QuoteTag();
        allTag.TagID = 0L;
        allTag.TagName = "全部";
        allTag.TagCode = "ALL";
        ArrayList<Quote> quotes = QuoteUtil.convertToCustomQuote(context, allTag, false, false);
        List<ArrayMap<String, String>> optionalStocks = new ArrayList<>();
        for (Quote quote : quotes) {
            ArrayMap<String, String> optionalStock = new ArrayMap<>();
            optionalStock.put("market", quote.marketId);
            optionalStock.put("symbol", quote.quoteId);
            optionalStocks.add(optionalStock);
        }
        callback.invoke(optionalStocks);
    }

    @Override
    public void getRiskUserInfo(JSCallback callback) {
        // With a LifecycleOwner the observer stops with that lifecycle; otherwise observeForever
        // keeps only the latest callback alive, replacing the previous one.
        if (context instanceof LifecycleOwner) {
            RiskDeviceHelper.getInstance().getRiskLiveData()
                    .observe(((LifecycleOwner) context), aBoolean -> callback.invokeAndKeepAlive(aBoolean));
        } else {
            if (riskObserver != null) {
                RiskDeviceHelper.getInstance().getRiskLiveData().removeObserver(riskObserver);
            }
            // invokeAndKeepAlive lets the same JS callback receive every later risk value, not
            // just the first one.
            riskObserver = aBoolean -> callback.invokeAndKeepAlive(aBoolean);
            RiskDeviceHelper.getInstance().getRiskLiveData()
                    .observeForever(riskObserver);
        }

    }

    @Subscribe
    public void onCTXSUserUpdatekEvent(MeEvent.CTXSUserUpdateEvent event) {
        if (ctxsUserInfoCallback != null) {
            // Reads the CTXS user info again when the event arrives and pushes it to the last
            // registered callback.
            ctxsUserInfoCallback.invoke(UserHelper.getInstance().getCTXSUserInfo());
        }
    }

    @Subscribe
    public void onLoginChangeEvent(MeEvent.LoginEvent event) {
        if (loginStatusCallbackList == null || loginStatusCallbackList.isEmpty()) {
            return;
        }
        for (LoginStatusCallback loginStatusCallback : loginStatusCallbackList) {
            // Callbacks are not removed here, so each one hears every later login change.
            loginStatusCallback.onLoginStatusChange(event.isLogin);
        }
    }

    @Subscribe
    public void onLoginChangedEvent(MeEvent.LoginChangeEvent obj) {
        if (jsCallbackList == null || jsCallbackList.isEmpty()) {
            return;
        }
        // Each JS callback gets the current user info once and is then removed through the
        // iterator, which is safe while looping. A caller must register again to hear the next
        // change.
        Iterator<JSCallback> iterator = jsCallbackList.iterator();
        while (iterator.hasNext()) {
            iterator.next().invoke(UserHelper.getInstance().getUserInfo());
            iterator.remove();
        }
    }
}
