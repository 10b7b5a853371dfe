/*
 * Static helpers that send analytics data through the SDK's shared instance, which every call
 * obtains with SensorsDataAPI.sharedInstance(context). Each helper builds a JSONObject of
 * properties and then does one of three things: registers them as super properties, sends them
 * with a named event, or starts or ends an event timer. Super properties registered by
 * sensorsSupperProperties and sensorsSupperPropertiesLogin are attached by the SDK to events sent
 * after the registration. The login helpers send an event first and only then refresh the login
 * super properties from UserHelper. Most helpers catch any exception and print its stack trace,
 * but the two track overloads skip empty event names and catch nothing.
 */
package com.nortevio.tools;

import android.content.Context;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Holds no state. Each method is independent, and the only thing shared between calls is the SDK's
 * process-wide instance and the super properties and timers it keeps.
 */
public class SensorsAnalyticsData {

    /**
     * Registers the app-wide super properties. The org and biz values are fixed strings, and app
     * comes from the app_name string resource. The caller's user type, trade account fields, sid,
     * reffer and channel values are added as given. If any step throws, for example while reading
     * the resource, the exception is only printed, and none of these properties are registered.
     */
    public static void sensorsSupperProperties(Context context, String userType, int tradeAccountType, String tradeAccount, String sid, String reffer, String channelName, boolean logcatEnable, int channel) {
        try {
            JSONObject properties = new JSONObject();
            // These two values are constants, so every event that carries super properties shares
            // the same org and biz.
            properties.put("org", "示例公司");
            properties.put("biz", "期货");
            properties.put("app", context.getResources().getString(R.string.app_name));
            //用户类型
            properties.put("user_type", userType);
            properties.put("trade_account_type", tradeAccountType);
            properties.put("trade_account", tradeAccount);

            properties.put("sid", sid);
            properties.put("reffer", reffer);
            // When logcatEnable is false the ysUserId key is left out entirely, rather than being
            // sent as an empty value. When it is true, the value is the device identifier returned
            // by TelephoneUtil.getIMEI.
            if (logcatEnable) {
                properties.put("ysUserId", TelephoneUtil.getIMEI(context));
            }
            properties.put("channel", channel);
            properties.put("channelName", channelName);
            // Registering the same key again replaces the earlier value. For example, user_type
            // set here is overwritten by a later sensorsSupperPropertiesLogin call.
            SensorsDataAPI.sharedInstance(context).registerSuperProperties(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the login-state super properties, which sensorsTrackLogin and
     * sensorsTrackLoginCallBack call after they have read the current user. Putting a null value
     * into a JSONObject removes the key, so a null userName or phone means that key is not sent at
     * all.
     */
    public static void sensorsSupperPropertiesLogin(Context context, String userType, String userStatus, String userName, String user_iphone, String nickName, String union_id) {
        try {
            JSONObject properties = new JSONObject();
            //用户类型
            properties.put("user_type", userType);
            //用户状态
            properties.put("user_status", userStatus);
            //用户名字
            properties.put("userName", userName);
            //用户手机号
            properties.put("iphone", user_iphone);
            //微信昵称
            properties.put("nickname", nickName);
            //微信unionid
            properties.put("unionid", union_id);
            SensorsDataAPI.sharedInstance(context).registerSuperProperties(properties);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends eventName with an empty property object, so the event carries only whatever super
     * properties are already registered.
     */
    public static void sensorsCommonClick(Context context, String eventName) {
        try {
            JSONObject properties = new JSONObject();
            // A null or empty eventName is passed straight to the SDK here; whatever it throws is
            // caught below and only printed.
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key is "Source" with a capital S. It differs from the lowercase keys used elsewhere, so
     * queries on the collected data must match that exact case.
     */
    public static void sensorsLoginSource(Context context, String eventName, String source) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("Source", source);
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The product_name argument is stored under the "product_id" key. isAdd is sent as a JSON
     * boolean, not as a string.
     */
    public static void sensorsAddDeleteQuote(Context context, String product_name, boolean isAdd, String eventName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_id", product_name);
            properties.put("isAdd", isAdd);
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     *
     * @param context
     * @param type
     * @param type1   登录类型
     */
    public static void sensorsTrackLogin(Context context, String type, String type1) {
        // Sends the "login" event with login_type set to type1, then registers login super
        // properties with type as user_type. Because the event is sent first, it still carries the
        // super properties from before this call. If reading UserHelper then throws, the event has
        // already been sent and the super properties are left unchanged.
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", type1);
            SensorsDataAPI.sharedInstance(context).track("login", properties);
            String nickname = UserHelper.getInstance(context).getUserInfo().getWechatNickname();
            String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid();
            // Null nickname and unionid become "" so that both keys are still sent. Passing null
            // on to sensorsSupperPropertiesLogin would instead remove those keys.
            if (nickname == null) {
                nickname = "";
            }
            if (unionid == null) {
                unionid = "";
            }
            // The user_status value is one of two fixed labels, chosen only by
            // UserHelper.isLogin() at the moment of this call.
            String isLogin = "未登录";
            if (UserHelper.getInstance(context).isLogin()) {
                isLogin = "已登录";
            }
            sensorsSupperPropertiesLogin(context, type,
                    isLogin,
                    UserHelper.getInstance(context).getUserInfo().getUsername(),
                    UserHelper.getInstance(context).getUserInfo().getPhone(), nickname, unionid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录返回埋点统计
     *
     * @param context
     * @param type
     * @param type1
     */
    public static void sensorsTrackLoginCallBack(Context context, String type, String type1) {
        // Follows the same order as sensorsTrackLogin but sends the event "login_callback". As
        // there, the event is sent before the user_status and user fields are refreshed.
        try {
            JSONObject properties = new JSONObject();
            properties.put("login_type", type1);

            SensorsDataAPI.sharedInstance(context).track("login_callback", properties);
            String nickname = UserHelper.getInstance(context).getUserInfo().getWechatNickname();
            String unionid = UserHelper.getInstance(context).getUserInfo().getUnionid();

            if (nickname == null) {
                nickname = "";
            }
            if (unionid == null) {
                unionid = "";
            }
            String isLogin = "未登录";
            if (UserHelper.getInstance(context).isLogin()) {
                isLogin = "已登录";
            }
            sensorsSupperPropertiesLogin(context, type,
                    isLogin,
                    UserHelper.getInstance(context).getUserInfo().getUsername(),
                    UserHelper.getInstance(context).getUserInfo().getPhone(), nickname, unionid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开户
     *
     * @param context
     * @param open_account_type
     */
    public static void sensorsOpenAccount(Context context, String open_account_type) {
        // Sends the "open" event with an empty property object. sensorsHomeOpenAccount and
        // sensorsMineOpenAccount send the same event name with the same empty object, so their
        // events differ only in the super properties in effect at the time.
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "open_account_callback". is_success is a boolean, account_type is an int and
     * open_account is the caller's string.
     */
    public static void sensorsOpenAccountCallBack(Context context, boolean isOpen, String phone, int account_type, String open_account_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_phone", phone);
            properties.put("is_success", isOpen);
            properties.put("account_type", account_type);
            properties.put("open_account", open_account_type);

            SensorsDataAPI.sharedInstance(context).track("open_account_callback", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "open_account_login" with the phone number and the account type as an int.
     */
    public static void sensorsOpenAccountLogin(Context context, String phone, int account_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_phone", phone);
            properties.put("account_type", account_type);
            SensorsDataAPI.sharedInstance(context).track("open_account_login", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The userInfo string is sent as one property value; its content is not parsed or checked
     * here.
     */
    public static void openAccountUploadUserInfo(Context context, String userInfo, int account_type) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("user_info", userInfo);
            properties.put("account_type", account_type);
            SensorsDataAPI.sharedInstance(context).track("open_account_user_info", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "share_app" with the share, page name, title and URL values.
     */
    public static void sensorsShare(Context context, String shareType, String share, String page_name, String share_title, String shareUrl) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("share", share);
            properties.put("page_name", page_name);
            properties.put("share_title", share_title);
            properties.put("share_url", shareUrl);
            SensorsDataAPI.sharedInstance(context).track("share_app", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The is_first_start property takes its value from the boolean isFirstStart, so it is sent as
     * true or false. The call also sends channel_id and always uses the fixed event name
     * "activate_app".
     */
    public static void sensorsAppStart(Context context, String is_first_start, boolean isFirstStart, String channel_id) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("is_first_start", isFirstStart);
            properties.put("channel_id", channel_id);
            SensorsDataAPI.sharedInstance(context).track("activate_app", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The isTrade argument is used as the event name, and account is its only property.
     */
    public static void sensorsTradeLogin(Context context, String account, String isTrade) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("account", account);
            SensorsDataAPI.sharedInstance(context).track(isTrade, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void sensorsHomeOpenAccount(Context context, String open_account_type) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sensorsMineOpenAccount(Context context, String open_account_type) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).track("open", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "select_order" with the product name and id as strings.
     */
    public static void sensorsTradeSelectOrder(Context context, String productName, String productId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", productName);
            properties.put("product_id", productId);
            SensorsDataAPI.sharedInstance(context).track("select_order", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建买单
     *
     * @param context
     * @param product_name
     * @param product_id
     * @param trade_money
     * @param trade_lot
     */
    public static void sensorsCreatePurchaseOrder(Context context, String product_name, String product_id, String trade_money, String trade_lot) {
        // trade_money is sent under "trade_price" and trade_lot under "trade_num". Both stay
        // strings, so a value such as "3" arrives as text, not as a number.
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("trade_price", trade_money);
            properties.put("trade_num", trade_lot);
            SensorsDataAPI.sharedInstance(context).track("trade_purchase", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same four keys as sensorsCreatePurchaseOrder, and only the event name "trade_sell"
     * tells the two apart.
     */
    public static void sensorsCreateSellOrder(Context context, String product_name, String product_id, String trade_money, String trade_lot) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("trade_price", trade_money);
            properties.put("trade_num", trade_lot);
            SensorsDataAPI.sharedInstance(context).track("trade_sell", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 撤销委托
     *
     * @param context
     * @param exchangeId
     * @param order_sys_id
     */
    public static void sensorsCancelOrder(Context context, String exchangeId, String order_sys_id) {
        // Sends "trade_cancel" with the exchange id and the order system id as given.
        try {
            JSONObject properties = new JSONObject();
            properties.put("exchange_id", exchangeId);
            properties.put("order_sys_id", order_sys_id);
            SensorsDataAPI.sharedInstance(context).track("trade_cancel", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 平仓
     *
     * @param context
     * @param product_name
     * @param product_id
     * @param trade_money
     * @param trade_lot
     */
    public static void sensorsCloseOrder(Context context, String product_name, String product_id, String trade_money, String trade_lot) {
        // trade_money is sent under "direction" and trade_lot under "num". This key layout is
        // shared with sensorsStopLoss and sensorsStopProfit.
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("direction", trade_money);
            properties.put("num", trade_lot);
            SensorsDataAPI.sharedInstance(context).track("close_order", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 止损
     *
     * @param context
     * @param product_name
     * @param product_id
     * @param trade_money
     * @param trade_lot
     */
    public static void sensorsStopLoss(Context context, String product_name, String product_id, String trade_money, String trade_lot) {
        // Sends "stop_loss" with the same key layout as sensorsCloseOrder.
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("direction", trade_money);
            properties.put("num", trade_lot);
            SensorsDataAPI.sharedInstance(context).track("stop_loss", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "stop_profit" with the same key layout as sensorsCloseOrder.
     */
    public static void sensorsStopProfit(Context context, String product_name, String product_id, String trade_money, String trade_lot) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("product_name", product_name);
            properties.put("product_id", product_id);
            properties.put("direction", trade_money);
            properties.put("num", trade_lot);
            SensorsDataAPI.sharedInstance(context).track("stop_profit", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转账
     *
     * @param context
     * @param bank_account
     * @param account_id
     * @param money
     */
    public static void sensorsTransferIn(Context context, String bank_account, String account_id, String money) {
        // Sends "transfer_in_confirm". The money value stays a string, exactly as the caller
        // formatted it.
        try {
            JSONObject properties = new JSONObject();
            properties.put("bank_account", bank_account);
            properties.put("account_id", account_id);
            properties.put("money", money);
            SensorsDataAPI.sharedInstance(context).track("transfer_in_confirm", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors sensorsTransferIn and differs only in the event name "transfer_out_confirm".
     */
    public static void sensorsTransferOut(Context context, String bank_account, String account_id, String money) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("bank_account", bank_account);
            properties.put("account_id", account_id);
            properties.put("money", money);
            SensorsDataAPI.sharedInstance(context).track("transfer_out_confirm", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 行情点击
     *
     * @param context
     * @param productName
     * @param eventName
     */
    public static void sensorsHJJTClick(Context context, String productName, String eventName) {
        // The caller chooses the event name, and productName is sent under the "quote_id" key.
        try {
            JSONObject properties = new JSONObject();
            properties.put("quote_id", productName);
            SensorsDataAPI.sharedInstance(context).track(eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sensorsPageScreenStart(Context context, String eventName) {
        try {
            // Starts an SDK timer keyed by eventName and measured in seconds. A later
            // trackTimerEnd with the same name, such as sensorsPageScreenEnd or one of the fixed
            // page methods below, sends that event with the elapsed duration. The names must match
            // exactly for the timing to pair up.
            SensorsDataAPI.sharedInstance(context).trackTimerBegin(eventName, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录页
     *
     * @param context
     */
    public static void sensorsLoginPageScreen(Context context) {
        // Ends the timer named "page_login". That timer is only started if a caller passed exactly
        // "page_login" to sensorsPageScreenStart earlier.
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_login", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the timer under the literal name written below, so the start call must use that exact
     * spelling.
     */
    public static void sensorsForgetPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_foerget_password", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_home" timer with no extra properties.
     */
    public static void sensorsHomePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_home", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_quote" timer with no extra properties.
     */
    public static void sensorsQuotePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_quote", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_trade" timer with no extra properties.
     */
    public static void sensorsTradePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_trade", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_live" timer with no extra properties.
     */
    public static void sensorsLivePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_live", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_mine" timer with no extra properties.
     */
    public static void sensorsMinePageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_mine", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_news_detail" timer, and the page title and URL are sent with the timed event.
     */
    public static void sensorsWebPageScreen(Context context, String title, String url) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("title", title);
            properties.put("url", url);
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_news_detail", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends the "page_im" timer with no extra properties.
     */
    public static void sensorsChatPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_im", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the "page_chart_detail" timer with no extra properties.
     */
    public static void sensorsQuoteDetailPageScreen(Context context) {
        try {
            JSONObject properties = new JSONObject();
            SensorsDataAPI.sharedInstance(context).trackTimerEnd("page_chart_detail", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates with a new empty JSONObject, so the ended event carries only the duration and the
     * super properties.
     */
    public static void sensorsPageScreenEnd(Context context, String eventName) {
        sensorsPageScreenEnd(context, eventName, new JSONObject());
    }

    /**
     * The caller's jsonObject is handed to the SDK as the event's properties.
     */
    public static void sensorsPageScreenEnd(Context context, String eventName, JSONObject jsonObject) {
        try {
            SensorsDataAPI.sharedInstance(context).trackTimerEnd(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends an event with no properties. Unlike the helpers above, this method has no try/catch,
     * so an exception from the SDK reaches the caller.
     */
    public static void track(Context context, String event) {
        // TextUtils.isEmpty is true for both null and "", so either one returns without sending
        // anything.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // sharedInstance is called twice, once for the null check and once for the call itself.
        if (SensorsDataAPI.sharedInstance(context) != null) {
            SensorsDataAPI.sharedInstance(context).track(event);
        }
    }

    /**
     * Same guards as the single-argument overload, but jsonObject is sent as the event's
     * properties.
     */
    public static void track(Context context, String event, JSONObject jsonObject) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (SensorsDataAPI.sharedInstance(context) != null) {
            SensorsDataAPI.sharedInstance(context).track(event, jsonObject);
        }
    }


    /**
     * 用户类型
     */
    public enum UserType {
        /**
         * getType returns the Chinese label, not the constant name. Renaming a constant therefore
         * leaves the label unchanged, while editing a label changes the string getType returns.
         */
        VISITOR("游客"),
        REGISTRAR("注册"),
        OPEN_ACCOUNT("开户"),
        ACTIVATION("激活");

        private String type;

        UserType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * 登录类型
     */
    public enum LoginType {
        /**
         * Like UserType, each constant holds a fixed label that getType returns. QQ's label is the
         * same text as its name.
         */
        QUICK_LOGIN("账号快捷登录"),
        WECHAT("微信登录"),
        QQ("QQ");

        private String type;

        LoginType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }


    }


}
