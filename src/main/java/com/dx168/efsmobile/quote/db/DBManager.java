/*
 * Wraps ActiveAndroid queries over local tables. These hold the user's watchlist rows, per-type
 * teacher stock lists, hashes of the last news seen per stock, tracked topic ids, and per-stock
 * comment and read times. Watchlist rows are split by isCloud: 1 when a user is logged in with a
 * non-empty username, otherwise 0. Each watchlist method works out that flag itself, so reads and
 * writes use the same group. saveCustomeShare may subscribe to the quote service to fill in a
 * missing add price or name later, using the login flag captured when saving. Many methods catch
 * exceptions, print them, and return false or null.
 */
package com.dx168.efsmobile.quote.db;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.MarketUtil;
import com.nortevio.data.customequote.CustomeQuote;
import com.nortevio.data.customequote.QuoteTag;
import com.nortevio.data.customequote.StockAiInfo;
import com.nortevio.data.customequote.TeacherNewOptional;
import com.nortevio.data.customequote.TeacherOldOptional;
import com.nortevio.data.gp.FamousTeacherOptional;
import com.nortevio.data.information.TrackedHot;
import com.nortevio.data.quote.StockLastCommentModel;
import com.nortevio.tools.UserHelper;
import com.dx168.efsmobile.quote.QuoteUtil;
import com.dx168.efsmobile.utils.MD5Util;
import com.obnoria.quoteqas.service.AbstractQuoteListener;
import com.obnoria.quoteqas.service.QuoteService;
import com.obnoria.quoteqas.service.QuoteWrap;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

    /**
     * Created on the first getInstance call; the constructor ignores the context.
     */
    private static DBManager instance;

    private DBManager(Context context) {

    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context);
        }
        return instance;
    }

    /**
     * Returns the stock codes of TeacherNewOptional rows of the given type, or an empty list when
     * none match.
     */
    public List<String> queryOptionalsByType(String type) {
        List<TeacherNewOptional> oldTTeacherNewOptionals = new Select().from(TeacherNewOptional.class).where("type = ? ", type).execute();
        List<String> list = new ArrayList<>();
        if (!ArrayUtils.isEmpty(oldTTeacherNewOptionals)) {
            for (TeacherNewOptional newOptional : oldTTeacherNewOptionals) {
                list.add(newOptional.stockCode);
            }
        }
        return list;
    }

    /**
     * Queries TeacherOldOptional and returns true when no row matches, so true means the pair is
     * absent. whereArgs must give type first, then stock code.
     */
    public boolean queryNewOptional(Object... whereArgs) {
        List<TeacherOldOptional> oldTTeacherNewOptionals = new Select().from(TeacherOldOptional.class).where("type = ? and stock_code = ? ", whereArgs).execute();
        return ArrayUtils.isEmpty(oldTTeacherNewOptionals);
    }

    /**
     * Replaces every row of this type. The delete runs before the transaction begins, so it stays
     * applied even if a later insert fails and the transaction rolls back.
     */
    public void saveNewOptional(int type, List<FamousTeacherOptional> teacherOptionalList) {
        try {

            new Delete().from(TeacherNewOptional.class).where("type = ? ", type).execute();
            ActiveAndroid.beginTransaction();

            for (FamousTeacherOptional optionalList : teacherOptionalList) {
                TeacherNewOptional oldOptional = new TeacherNewOptional();
                // The type is stored as a string, matching the String argument of
                // queryOptionalsByType.
                oldOptional.type = String.valueOf(type);
                oldOptional.stockCode = optionalList.stockCode;
                oldOptional.save();
            }

            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    public List<CustomeQuote> queryCustomShares() {
        // True only when logged in with a non-empty username; this picks the cloud rows, newest
        // first.
        boolean isCount = UserHelper.getInstance().isLogin() &&
                !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername());
        return queryCustomShares(isCount, true);
    }

    public List<CustomeQuote> queryCustomShares(boolean isLogin, boolean isDesc) {

        // Filters on isCloud 1 or 0. Id DESC puts rows with higher ids first; the method returns
        // an empty list rather than null.
        List<CustomeQuote> list = new Select().from(CustomeQuote.class).where("isCloud == " + (isLogin ? "1" : "0")).orderBy("Id " + (isDesc ? "DESC" : "ASC")).execute();
        return list != null ? list : new ArrayList<>();
    }

    public ArrayList<CustomeQuote> queryCustomeSharesByGroup(QuoteTag tag) {

        List<CustomeQuote> list = null;
        // For tag codes "fu" and "gl", only rows whose innerId also appears in InstCode are
        // returned. tag.TagCode must not be null.
        if (tag.TagCode.equals("fu") || tag.TagCode.equals("gl")) {
            list = new Select().from(CustomeQuote.class).where("marketType = ? ", tag.TagCode).and("innerId in (select custom.innerId from custom inner Join InstCode on custom.innerId =InstCode.innerId)").orderBy("Id DESC").execute();

        } else {
            list = new Select().from(CustomeQuote.class).where("marketType = ? ", tag.TagCode).orderBy("Id DESC").execute();

        }

        return list != null ? (ArrayList<CustomeQuote>) list : new ArrayList<>();
    }

    /**
     * name is not used. Returns true only if the row exists for the current login group, and false
     * when no row exists or an exception occurs.
     */
    public Boolean haveCustomeShare(String code, String name, String market) {

        try {
            // Stored market ids are uppercase, so the lookup uppercases the argument too.
            market = market.toUpperCase();
            boolean islogin = UserHelper.getInstance().isLogin() &&
                    !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername());
            CustomeQuote data = new Select().from(CustomeQuote.class).where("isCloud == " + (islogin ? "1" : "0")).and("marketId = ? and stockId =?", market, code).executeSingle();
            if (data != null) {
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Boolean saveCustomeShare(String code, String name, String market, double addPrice) {
        return saveCustomeShare(code, name, market, System.currentTimeMillis(), addPrice);
    }

    /**
     * Returns false when the stock is already in the current group, true after a new row is saved,
     * and false on any exception.
     */
    public Boolean saveCustomeShare(String code, String name, String rawMarket, long addTime, double addPrice) {


        try {
            String market = rawMarket.toUpperCase();
            boolean islogin = UserHelper.getInstance().isLogin() &&
                    !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername());
            CustomeQuote data = new Select().from(CustomeQuote.class).where("isCloud == " + (islogin ? "1" : "0")).and("marketId = ? and stockId =?", market, code).executeSingle();
            if (data != null) {
                return false;

            } else {
                data = new CustomeQuote();
            }
            data.stockId = code;
            data.quoteName = name;
            data.marketId = market;
            data.isCloud = islogin ? 1 : 0;
            data.addTime = addTime;
            // A negative or NaN price, or the AHZSECTOR market, is stored as 0. For example,
            // addPrice -1 is saved as 0 and then filled from the quote feed.
            data.addPrice = market.equals("AHZSECTOR") || Double.isNaN(addPrice) || addPrice < 0 ? 0 : addPrice;
            data.save();

            // no usable add price given: take the first received last price
            if ((addPrice < 0 || Double.isNaN(addPrice))
                    && !MarketUtil.isPlateStock(market)
                    && !MarketUtil.isIndexStock(market, QuoteUtil.getStockCodeWithouPre(code))) {
                // Each listener removes itself after its first usable update. It updates the row
                // by code, market and the islogin value captured here, even if the login state has
                // changed since.
                QuoteService.getInstance().subscribe(market, code, new AbstractQuoteListener() {
                    @Override
                    public void onReceive(QuoteWrap quoteWrap) {
                        if (quoteWrap.dyna == null) return;
                        updateCustomeAddPrice(code, market, quoteWrap.dyna.getLastPrice(), islogin);
                        QuoteService.getInstance().unSubscribe(this);
                    }
                });
            }

            // With no name given, the instrument name from the first static quote data is written
            // to the stockName column.
            if (TextUtils.isEmpty(name)) {
                QuoteService.getInstance().subscribe(market, code, new AbstractQuoteListener() {
                    @Override
                    public void onReceive(QuoteWrap quoteWrap) {
                        if (quoteWrap.staticData == null) return;
                        updateCustomeName(code, market, quoteWrap.staticData.getInstrumentName(), islogin);
                        QuoteService.getInstance().unSubscribe(this);
                    }
                });
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Updates addPrice only in the rows of the isCloud group the caller passes.
     */
    private void updateCustomeAddPrice(String code, String market, double addPrice, boolean isLogin) {
        try {
            new Update(CustomeQuote.class).set("addPrice=?", addPrice).where("isCloud = " + (isLogin ? "1" : "0") + " and marketId=? and stockId=?", market, code).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uppercases the market before matching, like the save path, then sets stockName in the given
     * group.
     */
    public void updateCustomeName(String code, String market, String name, boolean isLogin) {

        try {
            market = market.toUpperCase();
            new Update(CustomeQuote.class).set("stockName=?", name).where("isCloud = " + (isLogin ? "1" : "0") + " and marketId=? and stockId=?", market, code).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes an empty alias, which the three-argument version does not use.
     */
    public Boolean deleteCustomeShare(String market, String code) {
        return deleteCustomeShare("", market, code);
    }

    @Deprecated
    public Boolean deleteCustomeShare(String alisa, String market, String code) {

        try {
            market = market.toUpperCase();
            boolean islogin = UserHelper.getInstance().isLogin() &&
                    !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername());
            // Deletes at most the single matching row in the current login group; returns false
            // when nothing matched.
            CustomeQuote data = new Select().from(CustomeQuote.class).where("isCloud == " + (islogin ? "1" : "0")).and("marketId = ? and stockId =?", market, code).executeSingle();
            if (data != null) {
                data.delete();
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }


    /**
     * Keeps one StockAiInfo per code, created on first use. Nothing happens for type 0, an empty
     * newsInfo, or a type other than 1 to 3. type chooses which MD5 column gets the hash of
     * newsInfo.
     */
    public static void clickOptional(String newsInfo, int type, String code) {
        if (type == 0) {
            return;
        }

        if (TextUtils.isEmpty(newsInfo)) {
            return;
        }

        StockAiInfo ai = new Select().from(StockAiInfo.class).where("code = ?", code).executeSingle();
        if (ai == null) {
            ai = new StockAiInfo();
            ai.code = code;
        }
        String md5Str = MD5Util.getMD5Str(newsInfo);
        // 1: ai, 2: sk, 3: xdp
        switch (type) {
            case 1:
                ai.aiMd5 = md5Str;
                break;
            case 2:
                ai.skMd5 = md5Str;
                break;
            case 3:
                ai.xdpMd5 = md5Str;
                break;
            default:
                return;
        }
        // Set on every save, so it records the latest hash update for this code.
        ai.currentTime = System.currentTimeMillis();

        ai.save();
    }

    /**
     * Removes only the watchlist rows of the current login group; the other group is kept.
     */
    public void deleteAllCustom() {
        boolean islogin = UserHelper.getInstance().isLogin() &&
                !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo().getUsername());
        new Delete().from(CustomeQuote.class).where("isCloud == " + (islogin ? "1" : "0")).execute();
    }

    /**
     * Inserts the topic id only if it is not already stored, so repeat calls store it once.
     */
    public void setTrackedInfoId(int id) {
        if (!this.hasTracked(id)) {
            new TrackedHot(id).save();
        }
    }

    public boolean hasTracked(int id) {
        try {
            // Looks up by topic_id and also checks the loaded id; any error counts as not tracked.
            TrackedHot infoId = new Select().from(TrackedHot.class).where("topic_id == " + id).executeSingle();
            if (infoId != null && infoId.id == id) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * True only when a row exists and its lastCommentTime is later than its readTime. For example,
     * last 200 and read 150 gives true; no row gives false.
     */
    public boolean hasNewStockComment(String market, String stockCode) {
        StockLastCommentModel stockLastCommentModel = getStockCommentInfo(market, stockCode);
        return stockLastCommentModel != null && (stockLastCommentModel.lastCommentTime > stockLastCommentModel.readTime);
    }

    /**
     * Creates the row on first use and stores the newest comment time. readTime is left unchanged,
     * so hasNewStockComment compares the two.
     */
    public boolean updateStockLastCommentTime(String market, String stockCode, long lastCommentTime) {
        StockLastCommentModel stockLastCommentModel = getStockCommentInfo(market, stockCode);
        try {
            if (stockLastCommentModel == null) {
                stockLastCommentModel = new StockLastCommentModel();
                stockLastCommentModel.market = market;
                stockLastCommentModel.stockCode = stockCode;
            }
            stockLastCommentModel.lastCommentTime = lastCommentTime;
            stockLastCommentModel.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Creates the row if missing and records the read time; a value at or above lastCommentTime
     * clears the new-comment state.
     */
    public boolean updateStockCommentReadTime(String market, String stockCode, long readTime) {
        StockLastCommentModel stockLastCommentModel = getStockCommentInfo(market, stockCode);
        try {
            if (stockLastCommentModel == null) {
                stockLastCommentModel = new StockLastCommentModel();
                stockLastCommentModel.market = market;
                stockLastCommentModel.stockCode = stockCode;
            }
            stockLastCommentModel.readTime = readTime;
            stockLastCommentModel.save();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null both when no row matches and when the query throws.
     */
    private StockLastCommentModel getStockCommentInfo(String market, String stockCode) {
        try {
            return new Select().from(StockLastCommentModel.class)
                    .where("market=? and stock_code=?", market, stockCode)
                    .executeSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
