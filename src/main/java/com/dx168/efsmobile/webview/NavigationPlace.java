/*
 * Maps integer navigation codes to named constants in two parallel ways. Gson matches the text in
 * each @SerializedName when it reads or writes the enum, and fromValue matches the int passed to
 * the constructor. Each constant carries the same number in both places, so a code sent as JSON
 * text and one passed as an int resolve to the same constant. Codes are sparse and not all in
 * ascending order, and neither lookup depends on declaration order. An unknown int falls back to
 * None rather than null.
 */
package com.dx168.efsmobile.webview;

import com.google.gson.annotations.SerializedName;

public enum NavigationPlace {
    /**
     * When adding a constant, keep the annotation text and the constructor argument equal. Gson
     * reads only the first and fromValue only the second, so a mismatch would make the two paths
     * disagree.
     */
    @SerializedName("0")
    None(0),
    @SerializedName("1")
    Chat(1),
    @SerializedName("2")
    Activity(2),
    @SerializedName("3")
    Article(3),
    @SerializedName("4")
    Lotto(4),
    @SerializedName("5")
    OpenAccount(5),
    @SerializedName("6")
    OpenAccountWithType(6),
    /**
     * No constant uses 7 (nor 13), so fromValue(7) scans every constant and returns None.
     */
    @SerializedName("8")
    Live(8),
    @SerializedName("9")
    HJJT(9),
    @SerializedName("10")
    JumpToDownloadApp(10),
    @SerializedName("11")
    BindPhoneSuccess(11),
    @SerializedName("12")
    GoBackNeedCloseWeb(12),
    @SerializedName("14")
    SHARE(14),
    /**
     * Deprecated only marks it for the compiler; Gson and fromValue still resolve 15 to JumpWeb.
     */
    @SerializedName("15")
    @Deprecated
    JumpWeb(15),
    @SerializedName("16")
    ShareWX(16),
    @SerializedName("17")
    ShareWXMoment(17),
    @SerializedName("18")
    ShareQQ(18),
    @SerializedName("19")
    ShareCard(19),
    @SerializedName("20")
    BuildShare(20),
    @SerializedName("40")
    REGISTER_SUCCESS(40),
    @SerializedName("101")
    APPREGISTER(101),
    @SerializedName("102")
    Quote(102),
    @SerializedName("103")
    Login(103),
    @SerializedName("104")
    BindPhone(104),
    @SerializedName("105")
    GO_CHAT(105),
    @SerializedName("108")
    Register(108),
    @SerializedName("109")
    LIVE_TAB(109),
    @SerializedName("120")
    USStockOpenAccount(120),
    @SerializedName("140")
    H5Verify(140),
    @SerializedName("141")
    WxDialog(141),
    @SerializedName("201")
    IdCardFront(201),
    @SerializedName("202")
    IdCardBack(202),
    @SerializedName("301")
    CLOUD_CHART_IN_PLATE(301),//板块云
    @SerializedName("302")
    CLOUD_CHART_STOCK_DETAIL(302),//个股云
    @SerializedName("303")
    ADD_CUSTOM(303),//新增自选
    @SerializedName("304")
    ADD_LOCAL_CUSTOM(304),//新增本地自选
    @SerializedName("311")
    WECHAT_PAY(311),
    @SerializedName("312")
    TO_WECHAT(312),
    /**
     * 666 sits between 312 and 313 in declaration order, which is harmless because fromValue
     * compares values, not positions.
     */
    @SerializedName("666")
    TO_WECHAT_NEW(666),
    @SerializedName("313")
    STOCK_POOL(313),//股票池
    @SerializedName("314")
    JOIN_CLASS(314),//加入班级
    @SerializedName("315")
    WX_SERVICE(315),//跳转到微信
    @SerializedName("316")
    LIVE_ENTER(316),
    @SerializedName("320")
    GO_LOGIN(320),
    @SerializedName("321")
    LIVE_RESOURCES(321),
    @SerializedName("322")
    ARTICLE_RESOURCES(322),
    @SerializedName("323")
    H5_ABTEST(323),
    @SerializedName("324")
    H5_STOCK_POOL(324),
    @SerializedName("325")
    DOWNLOAD_IMG(325),
    @SerializedName("326")
    GO_BACK(326),
    @SerializedName("327")
    CHANGE_STATUSBAR_COLOR(327),
    @SerializedName("328")
    JUMP_ARTICLE(328),
    @SerializedName("329")
    JUMP_PLAYBACK_DETAIL(329),
    @SerializedName("350")
    SchemeJump(350),
    @SerializedName("400")
    RESET_PWD_SUCCESS(400),
    @SerializedName("401")
    USER_SERVICE_AGREEMENT(401),
    @SerializedName("402")
    DISCLAIMER(402),
    @SerializedName("403")
    PRIVACY(403),
    /**
     * H5任务
     */
    @SerializedName("450")
    TASK_CALLBACK(450),
    /**
     * H5签到
     */
    @SerializedName("452")
    SIGN_IN(452),
    /**
     * 跳转微信小程序
     */
    @SerializedName("454")
    MINI_PROGRAM_HZYD(454),
    /**
     * 进入股票详情
     */
    @SerializedName("455")
    STOCK_DETAIL(455),

    @SerializedName("456")
    RESERVATION_SUCCESS(456),
    @SerializedName("457")
    TEACHER_VIEW_HEIGHT(457),
    /**
     * 小程序跳转
     */
    @SerializedName("460")
    LAUNCH_MINI_PROGRAM(460),

    /**
     * 小程序跳转
     */
    @SerializedName("461")
    LAUNCH_HZXGB(461),

    /**
     * 关闭web
     */
    @SerializedName("480")
    FINISH_WEB(480),
    /**
     * 策略研报
     */
    @SerializedName("500")
    TradeStrategy(500),

    /**
     * JSBridge
     */
    @SerializedName("705") OPEN_URL(705),

    /**
     * 机会拉动页
     */
    @SerializedName("801") JHLD_PAGE(801),
    /**
     * 妙方机会页
     */
    @SerializedName("802") MSJD_PAGE(802),

    /**
     * 症结详情
     */
    @SerializedName("803") TOPIC_PK_DETAIL_PAGE(803),
    /**
     * 发现tab
     */
    @SerializedName("806") TAB_DISCOVER(806),

    /**
     * 涨跌预警设置
     */
    @SerializedName("901")
    WARNING_SETTING(901),
    /**
     * 涨跌追踪
     */
    @SerializedName("902")
    UP_DOWN_TRACK(902),
    /**
     * 区间涨跌
     */
    @SerializedName("903")
    INTERVAL_UP_DOWN(903),
    /**
     * 期货K线买卖点
     */
    @SerializedName("905")
    FUTURE_KLINE_POOL(905),
    /**
     * 妙方信号
     */
    @SerializedName("906")
    MAGIC_SIGNAL_POOL(906),
    /**
     * 黄金买卖点
     */
    @SerializedName("907")
    GOLD_BS_POOL(907),
    /**
     * 形态
     */
    @SerializedName("908")
    MORPHOLOGY(908),


    /**
     * 显示dialog_compliance
     */
    @SerializedName("909")
    SHOW_DIALOG_COMPLIANCE(909),

    /**
     * 跳转weex页面
     */
    @SerializedName("910")
    WEEX_PAGE(910),

    @SerializedName("950") CMFB_DETAIL(950),

    @SerializedName("951") FUTHER_KLINE_DETAIL(951),

    /*
       打开券商研报
     */
    @SerializedName("952") STOCK_REPORT_DETAIL(952),

    /*
        打开新闻详情
     */
    @SerializedName("953") STOCK_NEWS_DETAIL(953),

    /**
     * 悬浮工具栏点击
     */
    @SerializedName("954")
    TOOLBAR_INTERACT(954),

    /**
     * app升级更新
     */
    @SerializedName("1000")
    UpdateAPP(1000),

    @SerializedName("5001")
    BuyBid(5001),

    @SerializedName("5002")
    SellBid(5002),

    /**
     * 转账
     */
    @SerializedName("5004")
    Transfer(5004),

    /**
     * 跳登录页面
     */
    @SerializedName("20000")
    TradeLogin(20000),

    /**
     * 返回到开户页面
     */
    @SerializedName("20001")
    BackToOpenAccount(20001),

    /**
     * 返回到首页
     */
    @SerializedName("20002")
    JumpToHome(20002),

    /**
     * 变更手机号成功
     */
    @SerializedName("20003") ChangePhoneSuccess(20003),

    /**
     * The semicolon after this last constant ends the list; new constants go before it.
     */
    @SerializedName("100000")
    LiveTv(100000);


    /**
     * Numeric code given to the constructor, set once per constant and read by getValue and
     * fromValue.
     */
    private int value;

    NavigationPlace(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over values() that returns the first constant whose code equals value. For
     * example, fromValue(455) stops at STOCK_DETAIL, while fromValue(-1) matches nothing and
     * returns None. That is the same result as fromValue(0), so a caller cannot tell an unknown
     * code from an explicit 0.
     */
    public static NavigationPlace fromValue(int value) {
        for (NavigationPlace navigationPlace : NavigationPlace.values()) {
            if (value == navigationPlace.getValue()) {
                return navigationPlace;
            }
        }
        return NavigationPlace.None;
    }
}
