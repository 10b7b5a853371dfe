/*
 * Holds the tracking keys that the class's own doc ties to the sensors tracking library, as static
 * constants with no methods. Callers read the fields directly and never need an instance. Most
 * String values equal their field names, but a few differ in prefix, case or wording, so it is the
 * literal, not the identifier, that callers receive. Each String and int field set from a literal
 * is a compile-time constant that javac copies into every class that uses it, so a changed value
 * reaches a caller only after that caller is recompiled. The one piece of runtime state is the
 * non-final currentTab.
 */
package com.dx168.efsmobile.utils;

/**
 * sensors 埋点库帮助类
 */
public class SensorHelper {

    /**
     * 功能更多-今日关注-问财常用语点击
     */
    public static final String home_top_gmxt = "home_top_gmxt";
    /**
     * 功能更多-今日关注-交易底部icon点击
     */
    public static final String home_bottom_gmxt = "home_bottom_gmxt";
    /**
     * 功能更多-今日关注-问财常用语-第一个提问
     */
    public static final String home_top_go_typeA = "home_top_go_typeA";
    /**
     * 功能更多-今日关注-问财常用语-第二个提问
     */
    public static final String home_top_go_typeB = "home_top_go_typeB";
    /**
     * 功能更多-今日关注-问财常用语-第一个提问-一键清空
     */
    public static final String home_top_clear_typeA = "home_top_clear_typeA";
    /**
     * 功能更多-今日关注-问财常用语-第二个提问-一键清空
     */
    public static final String home_top_clear_typeB = "home_top_clear_typeB";
    /**
     * 首页-交易页-底部标签点击
     */
    public static final String home_bottom_msjp_article = "home_bottom_msjp_article";
    /**
     * 交易页顶部Banner打点
     */
    public static final String mket_banner = "mket_banner";
    /**
     * 交易页顶部Banner点击打点
     */
    public static final String mket_banner_click = "mket_banner_click";

    //交易页
    public static final String mket_page = "mket_page";
    /**
     * Each value in this trading-page group matches its field name exactly. Callers get the
     * literal, not the identifier, so renaming a field leaves their text unchanged, while editing
     * a literal changes it for every caller at once.
     */
    public static final String mket_tab = "mket_tab";
    public static final String mket_index = "mket_index";
    public static final String mket_turnover = "mket_turnover";
    /**
     * Several keys come in pairs where the second adds the suffix all: turnover here, the
     * industry, concept and region keys, the five stock rankings below, and mket_qr with
     * mket_qrall much later. Each half of a pair is its own string, so one never stands in for the
     * other.
     */
    public static final String mket_turnoverall = "mket_turnoverall";
    // 交易页-板块x5
    public static final String mket_industry = "mket_industry";
    public static final String mket_concept = "mket_concept";
    public static final String mket_region = "mket_region";
    public static final String mket_qr = "mket_qr";
    /**
     * mket_changemarket has no all partner, unlike the industry, concept and region keys around
     * it.
     */
    public static final String mket_changemarket = "mket_changemarket";
    public static final String mket_industryall = "mket_industryall";
    public static final String mket_conceptall = "mket_conceptall";
    public static final String mket_regionall = "mket_regionall";
    // 交易页-个股x5
    public static final String mket_amplitude = "mket_amplitude";
    /**
     * Declaration order here has no effect: every field is set from a literal and none reads
     * another, so fields can be moved or regrouped without changing any value.
     */
    public static final String mket_tradingvolume = "mket_tradingvolume";
    public static final String mket_fastincrease = "mket_fastincrease";
    public static final String mket_increase = "mket_increase";
    public static final String mket_decrease = "mket_decrease";
    public static final String mket_amplitudeall = "mket_amplitudeall";
    public static final String mket_tradingvolumeall = "mket_tradingvolumeall";
    public static final String mket_fastincreaseall = "mket_fastincreaseall";
    public static final String mket_increaseall = "mket_increaseall";
    public static final String mket_decreaseall = "mket_decreaseall";
    // 首页-交易页点击Tab打点
    public static final String home_Tab = "home_Tab";
    /**
     * home_punch shares its second word with the punch_ keys below, but only the literal decides
     * which key a caller uses; the comment headings group nothing at runtime.
     */
    public static final String home_punch = "home_punch";
    // 大盘研讨
    public static final String dpyt_page = "dpyt_page";
    /**
     * The dpyt_ keys pair page and back actions for a list page and a detail page. dpyt_area,
     * dpyt_industry and dpyt_concept are declared much further down with the same prefix, so
     * finding every dpyt_ key needs a search of the whole class.
     */
    public static final String dpyt_back = "dpyt_back";
    public static final String dpyt_detail_page = "dpyt_detail_page";
    public static final String dpyt_detail_back = "dpyt_detail_back";
    public static final String dpyt_list = "dpyt_list";
    // 市场雷达
    public static final String mket_kc_tab = "mket_kc_tab";
    /**
     * Eleven keys share the mket_kc_ prefix, from mket_kc_tab to mket_kc_about. Each is a
     * standalone constant, so adding or removing one needs no change to the others.
     */
    public static final String mket_kc_zsb = "mket_kc_zsb";
    public static final String mket_kc_hsb = "mket_kc_hsb";
    public static final String mket_kc_dfb = "mket_kc_dfb";
    public static final String mket_kc_lbb = "mket_kc_lbb";
    public static final String mket_kc_zfb = "mket_kc_zfb";
    public static final String mket_kc_fs = "mket_kc_fs";
    public static final String mket_kc_kl = "mket_kc_kl";
    public static final String mket_kc_amplitude = "mket_kc_amplitude";
    public static final String mket_kc_more = "mket_kc_more";
    public static final String mket_kc_about = "mket_kc_about";
    /**
     * Unlike most fields, the five viptq_ fields here hold values that begin with bmhome_:
     * viptq_cmfb yields bmhome_viptq_cmfb. A caller comparing against the bare text viptq_cmfb
     * will not match the value this field supplies.
     */
    public static final String viptq_cmfb = "bmhome_viptq_cmfb";
    public static final String viptq_jhld = "bmhome_viptq_jhld";
    public static final String viptq_msjp = "bmhome_viptq_msjp";
    public static final String viptq_wlkx = "bmhome_viptq_wlkx";
    public static final String viptq_ssljzf = "bmhome_viptq_ssljzf";
    /**
     * The punch_ keys split into punch_task_ subkeys and plain ones such as punch_coin and
     * punch_page. my_punch in the profile section is a separate key with its own literal.
     */
    public static final String punch_task_tgfs = "punch_task_tgfs";
    public static final String punch_task_notice = "punch_task_notice";
    public static final String punch_task_close = "punch_task_close";
    public static final String punch_coin = "punch_coin";
    public static final String punch_banner = "punch_banner";
    public static final String punch_page = "punch_page";
    public static final String punch_task_qkk = "punch_task_qkk";
    public static final String punch_banner_mall = "punch_banner_mall";

    // 板块联动
    public static final String mket_plate_tab = "mket_plate_tab";
    /**
     * plate_mainfunds has no mket_ prefix even though it is declared among the mket_ keys. Its
     * value still matches its name, so callers get plate_mainfunds exactly.
     */
    public static final String plate_mainfunds = "plate_mainfunds";
    public static final String mket_platemove = "mket_platemove";
    public static final String mket_moremove = "mket_moremove";
    public static final String mket_platemove_picture = "mket_platemove_picture";
    // 板块联动-个股异动
    public static final String mket_stock_tab = "mket_stock_tab";
    /**
     * mket_stockmove and its _more and _stock variants form a small family on one stem. Each value
     * is complete text, and none is built by concatenation at runtime.
     */
    public static final String mket_stockmove = "mket_stockmove";
    public static final String mket_stockmove_more = "mket_stockmove_more";
    public static final String mket_stockmove_stock = "mket_stockmove_stock";
    /**
     * Mixed case is kept as written: mket_AI yields mket_AI, and string comparison does not fold
     * case, so a lower-case spelling would be a different key.
     */
    public static final String mket_AI = "mket_AI";
    public static final String mket_dpyt = "mket_dpyt";
    public static final String mket_fundsflows = "mket_fundsflows";
    public static final String mket_lhb = "mket_lhb";
    // 前景展望柱入口
    public static final String mket_qjzf_back = "mket_qjzf_back";
    /**
     * mket_qjzf_back is declared before its base key mket_qjzf. The order does not matter because
     * each field is initialized from its own literal.
     */
    public static final String mket_qjzf = "mket_qjzf";
    public static final String mket_warm = "mket_warm";
    // 前景展望柱
    public static final String page_Search = "page_Search";
    /**
     * page_Search keeps an upper-case S, so it differs from every lower-case search key in this
     * class, such as home_search or stock_search.
     */
    public static final String page_qsqnxgc = "page_qsqnxgc";
    public static final String page_jjldxgc = "page_jjldxgc";
    // 资金流向
    public static final String fundsflows_page = "fundsflows_page";
    /**
     * The ten fundsflows_ keys all equal their names. fundsflows_A keeps its single upper-case
     * letter, and fundsflows_dpyt repeats a stem used by the dpyt_ keys without being tied to them
     * in code.
     */
    public static final String fundsflows_back = "fundsflows_back";
    public static final String fundsflows_industry = "fundsflows_industry";
    public static final String fundsflows_concept = "fundsflows_concept";
    public static final String fundsflows_area = "fundsflows_area";
    public static final String fundsflows_dpyt = "fundsflows_dpyt";
    public static final String fundsflows_stock = "fundsflows_stock";
    public static final String fundsflows_zx = "fundsflows_zx";
    public static final String fundsflows_A = "fundsflows_A";
    public static final String fundsflows_refresh = "fundsflows_refresh";

    /**
     * zx_search1 and zx_search2 differ only in their trailing digit. They are separate constants,
     * not an indexed series, so a third one would need a new field.
     */
    public static final String zx_search1 = "zx_search1";
    public static final String zx_search2 = "zx_search2";
    // 个股详情
    public static final String stock_page = "stock_page";
    /**
     * The stock_ detail keys are the largest group here. Every value equals its name except
     * stock_risk_tree below, whose value is stock_sl.
     */
    public static final String stock_search = "stock_search";
    public static final String stock_share = "stock_share";
    public static final String stock_minute = "stock_minute";
    public static final String stock_time = "stock_time";
    /**
     * The period keys spell each interval into the text, from 5 to 240 minutes plus day, 5-day,
     * week, month, year and season. There is no numeric parameter, so a new period needs a new
     * field.
     */
    public static final String stock_5minutes = "stock_5minutes";
    public static final String stock_15minutes = "stock_15minutes";
    public static final String stock_30minutes = "stock_30minutes";
    public static final String stock_60minutes = "stock_60minutes";
    public static final String stock_120minutes = "stock_120minutes";
    public static final String stock_180minutes = "stock_180minutes";
    public static final String stock_240minutes = "stock_240minutes";
    public static final String stock_day = "stock_day";
    public static final String stock_5day = "stock_5day";
    public static final String stock_week = "stock_week";
    public static final String stock_month = "stock_month";
    public static final String stock_year = "stock_year";
    public static final String stock_season = "stock_season";
    public static final String stock_news = "stock_news";
    public static final String stock_finance = "stock_finance";
    public static final String stock_report = "stock_report";
    public static final String stock_report_click = "stock_report_click";
    public static final String stock_announce = "stock_announce";
    public static final String stock_capital = "stock_capital";
    public static final String stock_banner = "stock_banner";
    public static final String stock_brief = "stock_brief";
    public static final String stock_expand = "stock_expand";
    public static final String stock_warning = "stock_warning";
    public static final String stock_add = "stock_add";
    public static final String stock_delete = "stock_delete";
    public static final String stock_change = "stock_change";
    public static final String stock_capital_help = "stock_capital_help";
    public static final String stock_viceindex_change = "stock_viceindex_change";
    public static final String stock_mainindex_change = "stock_mainindex_change";
    public static final String stock_morefunction = "stock_morefunction";
    public static final String stock_morekline = "stock_morekline";
    public static final String stock_switch_screen = "stock_switch_screen";
    /**
     * Field name and value differ here: stock_risk_tree supplies stock_sl. Text matching
     * stock_risk_tree will not match this value, and stock_sl_question, declared later, shares the
     * stock_sl stem.
     */
    public static final String stock_risk_tree = "stock_sl";//个股详情-风险树
    public static final String stock_index_set = "stock_index_set";
    public static final String stock_wlkx = "stock_wlkx";
    /**
     * Stock_Tab starts with a capital S and so differs from every lower-case stock_ key, because
     * equality on these strings is exact.
     */
    public static final String Stock_Tab = "Stock_Tab";
    // 价格预警
    public static final String warn_save = "warn_save";
    // 我的预警
    public static final String SCAN_MY_WARNING = "SCAN_MY_WARNING";
    /**
     * SCAN_MY_WARNING is upper case in both name and value, while my_warning beside it is lower
     * case. They are distinct keys, and so are SCAN_WARNING_SETTING and zx_set_risktip below.
     */
    public static final String my_warning = "my_warning";
    // 预警设置
    public static final String SCAN_WARNING_SETTING = "SCAN_WARNING_SETTING";
    /**
     * zx_set_risktip sits under the same heading as SCAN_WARNING_SETTING but uses the lower-case
     * zx_ style. The heading is only a comment and ties nothing together in code.
     */
    public static final String zx_set_risktip = "zx_set_risktip";
    // 新版家园
    public static final String zx_news = "zx_news";
    public static final String my_notice = "my_notice";

    /**
     * android_zx_size puts a platform word into its value. It is a plain string with no platform
     * check in this class, so any caller can read it.
     */
    public static final String android_zx_size = "android_zx_size";
    // 个股诊断销售区打点
    public static final String stock_diag = "stock_diag";


    // 这个启动广告下垮图片点击
    public static final String app_advertisement = "app_advertisement";
    /**
     * startad, startad_click and startad_skip share one stem, while app_advertisement just above
     * uses a different one. Each of the four is independent text.
     */
    public static final String startad = "startad";
    public static final String startad_click = "startad_click";
    public static final String startad_skip = "startad_skip";

    //我的-服务与支持-问题反馈
    public static final String my_feedback = "my_feedback";
    //我的-服务与支持-问题反馈
    public static final String my_feedback_type = "my_feedback_type";
    //我的-服务与支持-问题反馈-内容
    public static final String my_feedback_ac = "my_feedback_ac";
    //我的-服务与支持-问题反馈-按钮
    public static final String my_feedback_acph = "my_feedback_acph";
    //我的-服务与支持-问题反馈-图片
    public static final String my_feedback_pic = "my_feedback_pic";

    //我的-设置设置
    public static final String my_set = "my_set";
    /**
     * my_coin is declared under the settings heading but has no link to my_set in code. Only the
     * shared my_ prefix relates the profile keys.
     */
    public static final String my_coin = "my_coin";
    //我的-资料编辑
    public static final String my_name = "my_name";
    public static final String my_edit = "my_edit";
    public static final String my_undoh = "my_undoh";
    //打卡-banner
    public static final String my_punch = "my_punch";
    //我的-设置-账号绑定
    public static final String my_set_accountbind = "my_set_accountbind";
    //我的-设置-微信绑定
    public static final String my_set_wxbind = "my_set_wxbind";
    //我的-设置-手机绑定
    public static final String my_set_phonebind = "my_set_phonebind";
    //我的-设置-关于我们，推送功能
    public static final String my_set_gywm_tsgn = "my_set_gywm_tsgn";

    //点击banner获取信息
    public static final String HomePage_Banner = "home_tab_Banner";
    //兑奖点击
    public static final String HomePage_Banner_Register = "home_tab_Banner_Register";
    //大神传家弹窗-关闭
    public static final String Home_fxcg_close = "Home_fxcg_close";

    /**
     * The three home_index_ keys differ in suffix case: home_index_AI ends in capitals while the
     * other two are lower case, and each value keeps its case exactly.
     */
    public static final String home_index_AI = "home_index_AI";
    public static final String home_index_force = "home_index_force";
    public static final String home_index_future = "home_index_future";

    /**
     * lz_feedback is separate from the my_feedback family above; the two share only the word
     * feedback.
     */
    public static final String lz_feedback = "lz_feedback";
    //个股详情+->切换到横屏
    public static final String zx_landscreen = "zx_landscreen";

    //启动弹窗轮播图点击
    public static final String app_popup = "app_popup";
    // 分享
    public static final String share = "share";
    // 个股详情我的关注切换到横屏
    public static final String zx_verticalscape = "zx_verticalscape";

    /**
     * Register is a single capitalized word used as a value, and Register_Done extends it, whereas
     * Register_From on the next line holds a much shorter value.
     */
    public static final String Register = "Register";
    /**
     * Register_From is one of the few fields whose value is not its own name: it yields from.
     * Callers see only the text, so any other constant given the literal from would be
     * indistinguishable from this one.
     */
    public static final String Register_From = "from";
    public static final String Register_Done = "Register_Done";
    /**
     * Home_vip_share begins with a capital H and so never equals a home_ key, even where the
     * remaining words match.
     */
    public static final String Home_vip_share = "Home_vip_share";
    //登录渠道选择埋点
    public static final String login_other = "login_other";
    /**
     * These login keys come in two pairs, wx_login and wx_logingg, each with a _certain variant.
     * Each of the four is its own literal, so sharing a prefix does not make one match another.
     */
    public static final String wx_login = "wx_login";
    public static final String wx_logingg = "wx_logingg";
    public static final String wx_login_certain = "wx_login_certain";
    public static final String wx_logingg_certain = "wx_logingg_certain";
    //登录成功并返回用户信息
    public static final String login_SIMphone = "login_SIMphone";
    /**
     * LOGIN_SUCCESS yields the camel-case value loginSuccess, unlike the snake case most keys use.
     * Case and spelling must match exactly wherever the value is compared.
     */
    public static final String LOGIN_SUCCESS="loginSuccess";

    // 文章名称&文章ID
    public static final String article_id = "articleId";
    /**
     * Just above, article_id supplies articleId in camel case, while article_fontsize_set keeps
     * snake case. The two styles sit side by side and are not interchangeable.
     */
    public static final String article_fontsize_set = "article_fontsize_set";
    //T+n-tab-全部模板
    public static final String cmfb_page = "cmfb_page";
    // 开户来源
    public static final String OPEN_ACCOUNT_FROM = "open_account_from";

    //交易中心个股诊断--
    // 个股诊断 模块入口
    public static final String Mine_AiTest ="Mine_AiTest";
    // 个股诊断
    public static final String AIStock_AiTest ="AIStock_AiTest";
    //个股诊断备注--可打可不打
    public static final String Ss_hotsearch ="Ss_hotsearch";
    //个股诊断备注--可打可不打
    public static final String Ss_SearchStock ="Ss_SearchStock";
    //个股诊断备注--可打可不打
    public static final String Ss_ListAdd ="Ss_ListAdd";
    /**
     * The three Apage_ keys start with a capital A. Apage_backno_check and Apage_backyes_check
     * differ only in their middle word, so a typo there gives the other existing key instead of a
     * compile error.
     */
    public static final String Apage_zg_resultbanner ="Apage_zg_resultbanner";
    public static final String Apage_backno_check ="Apage_backno_check";
    public static final String Apage_backyes_check ="Apage_backyes_check";


    //交易中心脑图页面--
    //脑图
    public static final String Bhome_bannerdj ="Bhome_bannerdj";
    //article
    public static final String Bpage_article ="Bpage_article";
    //脑图
    public static final String Bpage_more ="Bpage_more";
    //banner
    public static final String Bpage_bannerdj ="Bpage_bannerdj";
    /**
     * mypage_bannerdj sits among the B-prefixed keys but has its own lower-case stem.
     * Bhome_bannerdj, Bpage_bannerdj and this one are three separate values.
     */
    public static final String mypage_bannerdj ="mypage_bannerdj";
    //脑图
    public static final String Bpage ="Bpage";


    //市场回顾
    public static final String home_report = "home_report";
    //宣布·买卖
    public static final String home_adalert = "home_adalert";
    //宣布·买卖-点击
    public static final String home_adalert_click = "home_adalert_click";
    /**
     * home_notice with home_notice_detail, and home_my_task with home_my_warning, share stems,
     * while the Home_smyl_ pair below them starts with a capital H and so differs from every home_
     * key.
     */
    public static final String home_notice = "home_notice";
    public static final String home_notice_detail = "home_notice_detail";
    public static final String home_my_task = "home_my_task";
    public static final String home_my_warning = "home_my_warning";
    public static final String Home_smyl_pyq = "Home_smyl_pyq";
    public static final String Home_smyl_wxhy = "Home_smyl_wxhy";
    /**
     * notice_ keys often pair a base key with a _click version, as with notice_dmhf_click here and
     * the notice_sign pair below. More such pairs appear near the end of the class, sometimes
     * declared far from their base key.
     */
    public static final String notice_page = "notice_page";
    public static final String notice_dmhf_click = "notice_dmhf_click";
    //私信-开户
    public static final String notice_sign ="notice_sign";
    //私信-开户-去点击
    public static final String notice_sign_click ="notice_sign_click";
    /**
     * sign_task_Syspush has an upper-case letter inside its last word, and the value is passed
     * exactly as written.
     */
    public static final String sign_task_Syspush= "sign_task_Syspush";
    public static final String notice_announcement ="notice_announcement";
    //今日通知点的轮播图
    public static final String zx_bannerdj ="zx_bannerdj";
    /**
     * zx_gsjb_dj shares the zx_gsjb_ stem with zx_gsjb_page, zx_gsjb_click and others near the end
     * of the class. They are separate keys declared far apart.
     */
    public static final String zx_gsjb_dj ="zx_gsjb_dj";
    public static final String zb_zb_zksp ="zb_zb_zksp";
    public static final String notice_warn ="notice_warn";
    public static final String notice_warn_click ="notice_warn_click";
    //滑动
    public static final String Zxqj_slidecard ="Zxqj_slidecard";
    //点击
    public static final String Zxqj_clickcrd ="Zxqj_clickcrd";


    //常用字段--------------------------------------------
    public static final String market_type = "marketType";
    /**
     * authtype and back have no section prefix. Like market_type above them, their values are
     * short generic words rather than the section_action form that most keys follow.
     */
    public static final String authtype = "authtype";
    public static final String back = "back";
    /**
     * HOME_PAGE_LOGIN_SOURCE supplies sy_login, and TRIGGER_LOGIN_PAGE_SOURCE on the next line
     * supplies location. Neither value can be inferred from its identifier, so look them up here.
     */
    public static final String HOME_PAGE_LOGIN_SOURCE = "sy_login";
    public static final String TRIGGER_LOGIN_PAGE_SOURCE = "location";
    public static final String article_yclzf = "article_yclzf";
    /**
     * The chyvideo_ and notice_ keys that follow sit under the common-fields heading, but they use
     * the ordinary event naming rather than the short generic values above.
     */
    public static final String chyvideo_page = "chyvideo_page";
    public static final String chyvideo_page_like = "chyvideo_page_like";
    public static final String chyvideo_share = "chyvideo_share";
    public static final String notice_course_click = "notice_course_click";
    public static final String notice_live = "notice_live";
    public static final String notice_live_click = "notice_live_click";
    public static final String zx_dsj_xh = "zx_dsj_xh";
    public static final String notice_gsjb_click = "notice_gsjb_click";
    public static final String notice_gsjb = "notice_gsjb";


    /**
     * my_course stands apart from the earlier my_ profile keys. The blank lines and headings
     * around it group nothing in code.
     */
    public static final String my_course="my_course";
    //关于我们-隐私协议-同意
    public static final String privacy_accept="privacy_accept";
    //关于我们-隐私协议-不同意
    public static final String privacy_refuse="privacy_refuse";

    /**
     * 股票类型:个股类型
     */
    public static final String stock_code = "code";

    //打码与详情页面细化需求
    //文章列表（独家）
    public static final String zx_cnxh_article = "zx_cnxh_article";
    //点评文章详情页
    public static final String zx_cnxh_article_comment = "zx_cnxh_article_comment";
    //脑图列表（独家）
    public static final String zx_cnxh_book = "zx_cnxh_book";
    //脑图列表（独家）—脑图详情
    public static final String zx_cnxh_book_more = "zx_cnxh_book_more";
    //音频列表（独家）
    public static final String zx_cnxh_listen = "zx_cnxh_listen";
    //音频列表页（独家）
    public static final String zx_cnxh_listen_more = "zx_cnxh_listen_more";
    //荣誉资质（独家）
    public static final String zx_cnxh_ryzz = "zx_cnxh_ryzz";
    //视频列表（独家）
    public static final String zx_cnxh_video = "zx_cnxh_video";
    //名师1v1（独家）
    public static final String zx_column_dscl = "zx_column_dscl";
    //名师1v1（独家）-第三方-咨询专家--嗨聊
    public static final String zx_column_dscl_page = "zx_column_dscl_page";
    //股神传家（独家）
    public static final String zx_column_gsxt = "zx_column_gsxt";
    //股神传家（独家）-第三方
    public static final String zx_column_zfjx_page = "zx_column_gsxt_page";
    //交割情报（独家）
    public static final String zx_column_jgqb = "zx_column_jgqb";
    //交割情报（独家）
    public static final String zx_column_hqbb_page = "zx_column_jgqb_page";
    //市场日记（独家）
    public static final String zx_column_scrd = "zx_column_scrd";
    //市场日记（独家）-第三方radio
    public static final String zx_column_scrd_page = "zx_column_scrd_page";
    //私董疑难（独家）
    public static final String zx_column_sdyb = "zx_column_sdyb";
    //私董疑难（独家）-第三方radio
    public static final String zx_column_sdyb_page = "zx_column_sdyb_page";
    //独家视角-第三方
    public static final String zx_column_open = "zx_column_open";
    public static final String zx_colunm_article = "zx_colunm_article";
    //爆料页点击弹窗
    public static final String zx_topic = "zx_topic";
    /**
     * android_push_click and push_click are two distinct keys, one with a platform word in its
     * text. Nothing in this class chooses between them.
     */
    public static final String android_push_click = "android_push_click";
    public static final String push_click = "push_click";
    public static final String zx_empty = "zx_empty";
    public static final String zx_yd = "zx_yd";
    //资讯---打码与支持设置提醒-开启按钮--打点
    public static final String zx_caution="zx_caution";


    /**
     * These _click keys pair with base keys declared elsewhere: notice_announcement_click with
     * notice_announcement near notice_sign. The two halves of a pair can sit far apart in this
     * class.
     */
    public static final String notice_article = "notice_article";
    public static final String notice_article_click = "notice_article_click";
    public static final String notice_announcement_click = "notice_announcement_click";
    /**
     * sqjz_xhc shares its sqjz_ prefix with sqjz_vip_xhyj near the end and with the notice_sqjz
     * pair. No code links them.
     */
    public static final String sqjz_xhc = "sqjz_xhc";

    //添加&取消关注点击打点修改
    public static final String zx_stock = "zx_stock";
    /**
     * Five stock_financial_ page keys start here. More with _tab and _more suffixes are declared
     * near the end, all in the same snake case.
     */
    public static final String stock_financial_mainpage = "stock_financial_mainpage";
    public static final String stock_financial_profitpage = "stock_financial_profitpage";
    public static final String stock_financial_debtpage = "stock_financial_debtpage";
    public static final String stock_financial_cashpage = "stock_financial_cashpage";
    public static final String stock_financial_compare = "stock_financial_compare";
    //个股交易页诊断-购买VIP逻辑
    public static final String stock_viptactics_bdw = "stock_viptactics_bdw";
    //个股交易页诊断-购买VIP逻辑
    public static final String stock_viptactics_bs = "stock_viptactics_bs";
    //个股交易页诊断-购买VIP逻辑
    public static final String stock_viptactics_cmfb = "stock_viptactics_cmfb";
    //个股交易页诊断-购买VIP逻辑
    public static final String stock_viptactics_hjtd = "stock_viptactics_hjtd";
    //个股交易页诊断-购买VIP逻辑
    public static final String stock_viptactics_sqjz = "stock_viptactics_sqjz";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_articlelist = "zx_today_articlelist";
    /**
     * zx_today_list sits inside the zx_today_ run, and like the others its value equals its name.
     * The heading repeated above its neighbours is only a comment.
     */
    public static final String zx_today_list = "zx_today_list";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_more = "zx_today_more";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_morelist= "zx_today_morelist";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_befor_page= "zx_today_befor_page";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_between_page= "zx_today_between_page";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_after_page= "zx_today_after_page";
    //资讯点击宣布切换为今日打点
    public static final String zx_today_banner_dj= "zx_today_banner_dj";
    //资讯点击宣布切换为今日打点
    public static final String news_page= "news_page";
    //资讯点击宣布切换为今日打点
    public static final String news_costom= "news_costom";
    /**
     * news_Tab keeps a capital T, unlike news_rec_tab and the other lower-case tab keys, so the
     * two spellings are separate values.
     */
    public static final String news_Tab = "news_Tab";
    public static final String news_24 = "news_24";
    public static final String news_rec_tab = "news_rec_tab";
    //策略助手------------------------------------------------------------
    //策略助手tab点击
    public static final String mket_qrall= "mket_qrall";
    //搜索点击
    public static final String mket_search= "mket_search";
    //个人版块切换点击
    public static final String mket_my= "mket_my";
    //点评点击
    public static final String mket_Acomment= "mket_Acomment";
    public static final String mket_message = "mket_message";

    /**
     * mket_xtxg is a single key, while the xtxg_ keys below split into a home set and a detail
     * set. xtxg_home_stocklist_add extends xtxg_home_stocklist by one word and is still a separate
     * value.
     */
    public static final String mket_xtxg = "mket_xtxg";

    public static final String xtxg_home_page = "xtxg_home_page";
    public static final String xtxg_home_stocklist = "xtxg_home_stocklist";
    public static final String xtxg_home_stocklist_add = "xtxg_home_stocklist_add";
    public static final String xtxg_home_hot = "xtxg_home_hot";

    public static final String xtxg_detail_page = "xtxg_detail_page";
    public static final String xtxg_detail_stocklist = "xtxg_detail_stocklist";

    /**
     * Each reg_ key holds its full text. reg_page, reg_obtainyzm, reg_importyzm, reg_confirm and
     * reg_phone share only the prefix, and zqxy_page beside them has its own stem.
     */
    public static final String zqxy_page = "zqxy_page";//证券协议-结算协议
    public static final String reg_page = "reg_page";//账户开户
    public static final String reg_obtainyzm = "reg_obtainyzm";//获取验证码
    public static final String reg_importyzm = "reg_importyzm";//输入验证码
    public static final String reg_confirm = "reg_confirm";//提交
    public static final String reg_phone = "reg_phone";//获取手机号

    /**
     * marketview_newzt, marketview_newzb and marketview_newdt differ only in their last two
     * letters. A slip in the literal gives another existing key rather than an error, because the
     * compiler checks field names, not values.
     */
    public static final String marketview_newzt = "marketview_newzt";
    public static final String marketview_newzb = "marketview_newzb";
    public static final String marketview_newdt = "marketview_newdt";
    public static final String marketview_page = "marketview_page";//大盘-心绪-进入
    public static final String marketview_refresh = "marketview_refresh";//大盘-心绪-刷新
    public static final String marketview_back = "marketview_back";//大盘-心绪-退出
    public static final String marketview_ztzz_more = "marketview_ztzz_more";//策略助手-新增涨停追踪--更多
    /**
     * The mket_marketview_ keys reuse marketview as a middle word, but they have no link in code
     * to the marketview_ keys above. Each is matched by its whole text.
     */
    public static final String mket_marketview = "mket_marketview";
    public static final String mket_marketview_zdt = "mket_marketview_zdt";
    public static final String mket_marketview_zxzt = "mket_marketview_zxzt";
    public static final String mket_marketview_zzt = "mket_marketview_zzt";


    /**
     * Five htpkxq_ keys follow. htpkxq_bjgd_fban has two words after the prefix, while the other
     * four have one.
     */
    public static final String htpkxq_lczd = "htpkxq_lczd";
    public static final String htpkxq_dsxkp = "htpkxq_dsxkp";
    public static final String htpkxq_gxskp = "htpkxq_gxskp";
    public static final String htpkxq_bjgd_fban = "htpkxq_bjgd_fban";
    public static final String htpkxq_xsmkp = "htpkxq_xsmkp";
    /**
     * home_block is the stem of five longer keys, and home_block_legal_close adds one more word to
     * home_block_legal.
     */
    public static final String home_block = "home_block";
    public static final String home_block_enter = "home_block_enter";
    public static final String home_block_request = "home_block_request";
    public static final String home_block_input = "home_block_input";
    public static final String home_block_legal = "home_block_legal";
    public static final String home_block_legal_close = "home_block_legal_close";
    /**
     * notice_course here and notice_course_click, declared near the chyvideo keys, form a pair
     * declared apart, as do notice_system and notice_system_click beside it.
     */
    public static final String notice_course = "notice_course";
    public static final String notice_system = "notice_system";
    public static final String notice_system_click = "notice_system_click";
    /**
     * zx_stock_click extends zx_stock, declared a little earlier. The two are separate values, so
     * using one never counts as the other.
     */
    public static final String zx_stock_click="zx_stock_click";

    /**
     * notice_task and notice_task_click are the base key and its _click version, declared together
     * here.
     */
    public static final String notice_task="notice_task";
    public static final String notice_task_click="notice_task_click";


    public static final String news_vedio_tab = "news_vedio_tab";
    public static final String news_vedio_play = "news_vedio_play";
    /**
     * The news_report_ keys nest three levels: a top tab, tabs for each section, and zone clicks.
     * profit1, profit7 and profit30 each come as a _tab and _artzone pair.
     */
    public static final String news_report_tab = "news_report_tab";//资讯研报总tab点击
    public static final String news_report_new_tab = "news_report_new_tab";//最新研报tab点击
    public static final String news_report_new_artzone = "news_report_new_artzone";//最新研报文章点击
    public static final String news_report_profit_tab = "news_report_profit_tab";//盈利预测tab点击
    public static final String news_report_profit1_tab = "news_report_profit1_tab";//盈利预测-1日内；
    public static final String news_report_profit1_artzone = "news_report_profit1_artzone";//盈利预测-1日内文章点击；
    public static final String news_report_profit7_tab = "news_report_profit7_tab";//盈利预测-7日内
    public static final String news_report_profit7_artzone = "news_report_profit7_artzone";//盈利预测-7日内文章点击
    public static final String news_report_profit30_tab = "news_report_profit30_tab";//盈利预测-30日内
    public static final String news_report_profit30_artzone = "news_report_profit30_artzone";//盈利预测-30日内文章点击
    public static final String news_report_org_tab = "news_report_org_tab";//机构研报
    public static final String news_report_org_orgzone = "news_report_org_orgzone";//机构研报-机构区域点击（原点击研究区域、投行区域、类型分类）
    public static final String news_report_org_artdetail = "news_report_org_artdetail";//机构研报-文章详情点击（原点击文章/阅读全文）
    /**
     * The home_search_ keys give topic, stock and article three keys each: a list key, a dj key
     * and a _more key, such as home_search_topic, home_search_topicdj and home_search_topic_more.
     */
    public static final String home_search = "home_search";
    public static final String home_search_back = "home_search_back";
    public static final String home_search_clear = "home_search_clear";
    public static final String home_search_all = "home_search_all";
    public static final String home_search_topic = "home_search_topic";
    public static final String home_search_topicdj = "home_search_topicdj";
    public static final String home_search_topic_more = "home_search_topic_more";
    public static final String home_search_stock = "home_search_stock";
    public static final String home_search_stockdj = "home_search_stockdj";
    public static final String home_search_stock_more = "home_search_stock_more";
    public static final String home_search_article = "home_search_article";
    public static final String home_search_articledj = "home_search_articledj";
    public static final String home_search_article_more = "home_search_article_more";
    /**
     * search_banner and search_click have no home_ prefix, so they stay separate from the
     * home_search_ family above.
     */
    public static final String search_banner = "search_banner";
    public static final String search_click = "search_click";
    /**
     * The hsplate_ keys reuse several fundsflows_ suffixes (page, back, refresh, industry,
     * concept, area, dpyt), but they are separate values, and neither set is built from the other.
     */
    public static final String hsplate_page = "hsplate_page";//横屏大盘盘面
    public static final String hsplate_back = "hsplate_back";//横屏大盘盘面
    public static final String hsplate_refresh = "hsplate_refresh";//横屏大盘盘面
    public static final String hsplate_industry = "hsplate_industry";//横屏大盘盘面
    public static final String hsplate_concept = "hsplate_concept";//横屏大盘盘面
    public static final String hsplate_area = "hsplate_area";//横屏大盘盘面
    public static final String hsplate_dpyt = "hsplate_dpyt";//横屏大盘盘面
    public static final String hsplate_list_click = "hsplate_list_click";//横屏大盘-列表点击


    /**
     * stock_announce_title and stock_news_title extend stock_announce and stock_news from the
     * detail group, and they are distinct strings.
     */
    public static final String stock_announce_title = "stock_announce_title";//个股公告点击次数
    public static final String stock_news_title = "stock_news_title";//个股新闻点击次数
    public static final String news_topic_tab = "news_topic_tab";//热点专题tab点击

    /**
     * zx_weekly_share1 ends in a digit, and no zx_weekly_share2 is declared, so the digit does not
     * index a series in this class.
     */
    public static final String zx_weekly_share1 = "zx_weekly_share1";

    //首页-更多点击
    public static final String home_page = "home_page";
    /**
     * home_my and home_mall sit beside home_page and share its home_ prefix, though each value is
     * complete on its own.
     */
    public static final String home_my = "home_my";
    public static final String home_mall = "home_mall";
    /**
     * These four source codes are int constants from 0 to 3, each distinct. Being numbers, they
     * cannot be passed where a String key is expected. As compile-time constants they can label
     * switch cases, and a new code must take a value the other three do not use, or two sources
     * become indistinguishable.
     */
    public static final int source_viptactics = 0;
    public static final int source_kline_indicator_dropdown_box = 1;//K线指标名称下拉框
    public static final int source_stock_detail_sqjz_xhyj = 2;//个股详情，vip增加逻辑点击查看详情
    public static final int source_stock_detail_hjbs_market = 3;//情绪角度的弱转强标的点击
    /**
     * zx_funds and zx_price are lower-case zx_ keys with single-word suffixes, and both values
     * equal their names.
     */
    public static final String zx_funds = "zx_funds";
    public static final String zx_price = "zx_price";
    public static final String dpyt_area = "dpyt_area";
    public static final String dpyt_industry = "dpyt_industry";
    public static final String dpyt_concept = "dpyt_concept";
    /**
     * Five zx_hotsearch_ keys follow, covering change, open, close, stock and add. Each is its own
     * literal.
     */
    public static final String zx_hotsearch_change = "zx_hotsearch_change";
    public static final String zx_hotsearch_open = "zx_hotsearch_open";//打开
    public static final String zx_hotsearch_close = "zx_hotsearch_close";//收起
    public static final String zx_hotsearch_stock = "zx_hotsearch_stock";
    public static final String zx_hotsearch_add = "zx_hotsearch_add";
    /**
     * sectorindex_analysis and sectorindex_ingredient share one stem and no other key in this
     * class uses it.
     */
    public static final String sectorindex_analysis = "sectorindex_analysis";//板块分析
    public static final String sectorindex_ingredient = "sectorindex_ingredient";//板块成分股

    /**
     * The five stock_tsvol_ keys differ only in their suffix, and detail and detailclick, like
     * total and totalclick, are distinct values.
     */
    public static final String stock_tsvol_detailclick = "stock_tsvol_detailclick";//个股详情-主力动向列表点击
    public static final String stock_tsvol_total = "stock_tsvol_total";//个股详情-主力动向
    public static final String stock_tsvol_detail = "stock_tsvol_detail";//个股详情-主力动向收起点击
    public static final String stock_tsvol_totalclick = "stock_tsvol_totalclick";//个股详情-主力动向点击区域
    public static final String stock_tsvol_detailmore = "stock_tsvol_detailmore";//个股详情-主力动向更多


    //朋友圈分享
    public static final String share_pyq = "share_pyq";
    //好友分享
    public static final String share_friend = "share_friend";

    //  策略助手
    public static final String Zx_Tab="Zx_Tab";
    /**
     * The Zx_ keys start with a capital Z, so none of them ever equals a lower-case zx_ key, even
     * where the rest of the text is close, as with Zx_Search and zx_search1.
     */
    public static final String Zx_Top="Zx_Top";
    public static final String Zx_Stock_Time="Zx_Stock_Time";
    public static final String Zx_Edit="Zx_Edit";
    public static final String Zx_Delete="Zx_Delete";
    public static final String Zx_AIDiagnose="Zx_AIDiagnose";
    public static final String Zx_AddHaveChoose="Zx_AddHaveChoose";
    public static final String Zx_AddNoChoose="Zx_AddNoChoose";
    public static final String Zx_Search="Zx_Search";
    public static final String Zx_StockPush="Zx_StockPush";
    /**
     * Zx_LoginAlert_Show and Zx_LoginAlert_go differ in the case of their last word's first
     * letter, and Zx_login below them is lower case after the prefix.
     */
    public static final String Zx_LoginAlert_Show="Zx_LoginAlert_Show";
    public static final String Zx_LoginAlert_go="Zx_LoginAlert_go";
    public static final String Zx_login="Zx_login";
    public static final String Zx_IndexShow="Zx_IndexShow";
    public static final String Zx_page="Zx_page";
    public static final String Zx_StockShow="Zx_StockShow";
    /**
     * Zx_Index_TimeSharingplan mixes case inside one word, and callers must match that exact
     * casing.
     */
    public static final String Zx_Index_TimeSharingplan="Zx_Index_TimeSharingplan";
    public static final String Zx_SimilarKLine="Zx_SimilarKLine";


    /**
     * Sy_PushAlert and its _Sure variant start with a capital S, so they never equal sy_page,
     * sy_close or sy_enter near the end.
     */
    public static final String Sy_PushAlert="Sy_PushAlert";
    public static final String Sy_PushAlert_Sure="Sy_PushAlert_Sure";

    /**
     * Zxqj is the bare stem of the earlier Zxqj_ keys, while PushAlert_no and PushAlert_ok carry
     * no Sy_ prefix and so differ from the Sy_PushAlert keys above.
     */
    public static final String Zxqj="Zxqj";
    public static final String PushAlert_no="PushAlert_no";
    public static final String PushAlert_ok="PushAlert_ok";


    /**
     * The ztzz_ keys mirror each other: zt and dt each have today, continuous and open variants.
     * Swapping zt and dt in a literal gives another valid key, not an error.
     */
    public static final String ztzz_zt = "ztzz_zt";//涨停股池
    public static final String ztzz_dt = "ztzz_dt";//跌停股池
    public static final String ztzz_page = "ztzz_page";//涨停追踪
    public static final String ztzz_back = "ztzz_back";//返回
    public static final String ztzz_stock = "ztzz_stock";//涨停股池个股点击
    public static final String ztzz_zt_open = "ztzz_zt_open";//涨停股池——炸板股池
    public static final String ztzz_zt_continuous = "ztzz_zt_continuous";//涨停股池——连续涨停
    public static final String ztzz_zt_today = "ztzz_zt_today";//涨停股池——今日封板
    public static final String ztzz_dt_today = "ztzz_dt_today";//跌停股池——今日封板
    public static final String ztzz_dt_continuous = "ztzz_dt_continuous";//跌停股池——连续跌停
    public static final String ztzz_dt_open = "ztzz_dt_open";//跌停股池——炸板股池
    /**
     * The hqyd_ keys split into plate and stock subgroups. hqyd_stock_stock repeats the word stock
     * by design of its literal, and it differs from hqyd_stock.
     */
    public static final String hqyd_page = "hqyd_page";//盘面异动（前身行情推送）
    public static final String hqyd_back = "hqyd_back";//退出
    public static final String hqyd_plate = "hqyd_plate";//板块
    public static final String hqyd_plate_card = "hqyd_plate_card";//板块卡片点击
    public static final String hqyd_plate_stock = "hqyd_plate_stock";//板块列表个股点击
    public static final String hqyd_plate_platelist = "hqyd_plate_platelist";//板块列表
    public static final String hqyd_stock = "hqyd_stock";//个股
    public static final String hqyd_stock_stock = "hqyd_stock_stock";//个股卡片个股点击
    public static final String hqyd_stock_tspic = "hqyd_stock_tspic";//个股图片点击
    public static final String hqyd_stock_linkplate = "hqyd_stock_linkplate";//个股板块点击
    public static final String hqyd_stock_kcb = "hqyd_stock_kcb";//个股卡片科创板
    public static final String hqyd_stock_all = "hqyd_stock_all";//个股列表点击
    public static final String hqyd_stock_zx = "hqyd_stock_zx";//个股列表添加自选点击
    public static final String hqyd_help = "hqyd_help";//功能介绍点击
    /**
     * quotes_tab and square_tab share only the _tab suffix with the many other tab keys in this
     * class.
     */
    public static final String quotes_tab = "quotes_tab";
    public static final String square_tab = "square_tab";
    public static final String stockpage_type="stockpage_type";
    /**
     * These mket_qjzf_ keys extend mket_qjzf. More with period suffixes are declared further down,
     * all as independent literals.
     */
    public static final String mket_qjzf_refresh="mket_qjzf_refresh";
    public static final String mket_qjzf_cy="mket_qjzf_cy";
    public static final String mket_qjzf_zx="mket_qjzf_zx";
    public static final String mket_qjzf_kc="mket_qjzf_kc";
    /**
     * Seven wdqy_ keys follow. Several suffixes (sqjz, hjtd, bs, bdw) also appear in the
     * stock_viptactics_ and stock_*_drop keys, but no code ties those families together.
     */
    public static final String wdqy_jjld="wdqy_jjld";
    public static final String wdqy_sqjz="wdqy_sqjz";
    public static final String wdqy_zg="wdqy_zg";
    public static final String wdqy_hjtd="wdqy_hjtd";
    public static final String wdqy_bs="wdqy_bs";
    public static final String wdqy_cdxf="wdqy_cdxf";
    public static final String wdqy_bdw="wdqy_bdw";
    /**
     * qjzfxqy has no underscore between its parts, unlike lhb_xqy on the next line, so each must
     * be spelled exactly as declared.
     */
    public static final String qjzfxqy="qjzfxqy";
    public static final String lhb_xqy="lhb_xqy";



    public static final String find_index="find_index";

    /**
     * viptq_qsqn and viptq_dkqs hold values equal to their names, without the bmhome_ prefix that
     * the five earlier viptq_ fields add to their values.
     */
    public static final String viptq_qsqn="viptq_qsqn";
    public static final String viptq_dkqs="viptq_dkqs";

    /**
     * addwc_hyf_ljlq and xf_click have stems used nowhere else in this class.
     */
    public static final String addwc_hyf_ljlq="addwc_hyf_ljlq";
    public static final String xf_click="xf_click";


    /**
     * currentTab is the only field here that is not final, so any code can reassign it, and every
     * reader sees the last value written. It starts as home. Because it is neither a compile-time
     * constant nor volatile, reads are not inlined into callers, and a write on one thread is
     * guaranteed visible on another only through some other happens-before ordering.
     */
    public static String currentTab = "home";//当前首页底部Tab标识
    /**
     * page_qsqnxgc_zx extends page_qsqnxgc from the earlier group with a _zx suffix, and the two
     * remain separate keys.
     */
    public static final String page_qsqnxgc_zx = "page_qsqnxgc_zx";
    public static final String stock_sl_question = "stock_sl_question";
    public static final String stock_capital_cmfb="stock_capital_cmfb";
    public static final String stock_bs_picture="stock_bs_picture";
    public static final String stock_bs_picture_click="stock_bs_picture_click";
    /**
     * These stock_financial_ tab keys and the _more keys below complete the family begun with the
     * page keys, all in lower-case snake case.
     */
    public static final String stock_financial_thirdtab="stock_financial_thirdtab";
    public static final String stock_financial_midtab="stock_financial_midtab";
    public static final String stock_financial_firsttab="stock_financial_firsttab";
    public static final String stock_financial_yeartab="stock_financial_yeartab";
    public static final String stock_cmfb_unfold="stock_cmfb_unfold";
    public static final String stock_comment="stock_comment";//个股点评
    public static final String stock_financial_moremain="stock_financial_moremain";
    public static final String stock_financial_moreprofit="stock_financial_moreprofit";
    public static final String stock_financial_moredebt="stock_financial_moredebt";
    public static final String stock_financial_morecash="stock_financial_morecash";
    public static final String stock_financial_alltab="stock_financial_alltab";
    /**
     * The four stock_*_drop keys share a suffix. The extra space after final on one of them has no
     * effect on the value.
     */
    public static final String stock_bdw_drop="stock_bdw_drop";
    public static final String stock_bs_drop="stock_bs_drop";
    public static final  String stock_hjtd_drop="stock_hjtd_drop";
    public static final String stock_sqjz_drop="stock_sqjz_drop";
    /**
     * The market_ keys use the full word market, so market_increase and mket_increase are
     * different strings despite the similar names.
     */
    public static final String market_back="market_back";
    public static final String market_page="market_page";
    public static final String mket_marketmore="mket_marketmore";
    public static final String market_increase="market_increase";
    public static final String market_decrease="market_decrease";
    public static final String market_amplitude="market_amplitude";
    public static final String market_turnover="market_turnover";
    public static final String market_search="market_search";
    public static final String market_stock="market_stock";
    public static final String market_fastincrease="market_fastincrease";
    public static final String market_qr="market_qr";
    public static final String mket_wlkx="mket_wlkx";
   /**
    * The period suffixes are typed into each value: 5d through 250d, 3m, YTD in capitals, and
    * hsall and hsmain. No shared formatting builds them, so each literal must be exact.
    */
   public static final String mket_qjzf_5d="mket_qjzf_5d";
    public static final String mket_qjzf_10d="mket_qjzf_10d";
    public static final String mket_qjzf_20d="mket_qjzf_20d";
    public static final String mket_qjzf_60d="mket_qjzf_60d";
    public static final String mket_qjzf_120d="mket_qjzf_120d";
    public static final String mket_qjzf_250d="mket_qjzf_250d";
    public static final String mket_qjzf_3m="mket_qjzf_3m";
    public static final String mket_qjzf_YTD="mket_qjzf_YTD";
    public static final String mket_qjzf_hsall="mket_qjzf_hsall";
    public static final String mket_qjzf_hsmain="mket_qjzf_hsmain";

    /**
     * zb_zone and zb_text share the zb_ prefix with zb_zb_zksp and zb_zb_page, which repeat it,
     * and all four are distinct.
     */
    public static final String zb_zone="zb_zone";
    public static final String zb_text="zb_text";
    /**
     * news_stock_ has three tab keys and three matching artzone keys, for news, anc and report.
     */
    public static final String news_stock_news_tab="news_stock_news_tab";
    public static final String news_stock_anc_tab="news_stock_anc_tab";
    public static final String news_stock_report_tab="news_stock_report_tab";
    public static final String news_stock_news_artzone="news_stock_news_artzone";
    public static final String news_stock_anc_artzone="news_stock_anc_artzone";
    public static final String news_stock_report_artzone="news_stock_report_artzone";
    /**
     * public final static and public static final mean the same thing in Java, and the fields from
     * here on mix both orders with no difference in behaviour.
     */
    public final static String sqjz_vip_xhyj = "sqjz_vip_xhyj";


    /**
     * zx_adalert and zx_adalert_click mirror home_adalert and home_adalert_click from earlier but
     * have a different prefix, so they are separate values.
     */
    public final static String zx_adalert = "zx_adalert";/**宣布弹框**/
    public final static String zx_adalert_click = "zx_adalert_click";/**宣布弹框**/
    public final static String zx_banner = "zx_banner";
    public final static String zx_banner_dj = "zx_banner_dj";
    public final static String notice_question="notice_question";
    public final static String notice_question_click="notice_question_click";
    public final static String notice_cldp="notice_cldp";/**策略电盘**/
    public final static String notice_cldp_click="notice_cldp_click";/**策略电盘**/
    public final static String notice_zxyd="notice_zxyd";/**资讯异动**/
    public final static String notice_zxyd_click="notice_zxyd_click";/**资讯异动**/
    /**
     * notice_bannerdj is distinct from zx_bannerdj and Bpage_bannerdj, even though all three end
     * in bannerdj.
     */
    public final static String notice_bannerdj="notice_bannerdj";
    public final static String notice_gpc="notice_gpc";
    public final static String notice_gpc_click="notice_gpc_click";
    public final static String notice_hdtx="notice_hdtx";
    public final static String notice_hdtx_click="notice_hdtx_click";
    public final static String notice_htpktx_click="notice_htpktx_click";
    public final static String notice_sqjz="notice_sqjz";
    public final static String notice_sqjz_click="notice_sqjz_click";
    /**
     * sy_page, sy_close and sy_enter are lower case, so they differ from Sy_PushAlert and
     * Sy_PushAlert_Sure.
     */
    public final static String sy_page="sy_page";/**首页信息浏览**/
    public final static String sy_close="sy_close";/**推送关闭**/
    public final static String sy_enter="sy_enter";/**推送进入**/

    /**
     * zb_zb_page repeats the zb_ prefix, and it differs from zb_zone, which uses it once.
     */
    public final static String zb_zb_page="zb_zb_page";/**直播进入**/
    public final static String zx_hzkd_page="zx_hzkd_page";/**汇总看盘**/
    public final static String zx_hzkd_tab="zx_hzkd_tab";/**汇总看盘**/
    public final static String zx_ryzz_page="zx_ryzz_page";/**荣誉资质**/
    public final static String zx_ryzz_tab="zx_ryzz_tab";/**荣誉资质**/
    public final static String zx_break_page="zx_break_page";/**焦点速递**/
    public final static String zx_break_page_article="zx_break_page_article";/**焦点速递**/
    /**
     * zx_gsjb_page is declared static final while its neighbours say final static. The order
     * changes nothing, and the value still equals the name.
     */
    public static final String zx_gsjb_page = "zx_gsjb_page";/**个股解榜banner**/
    public final static String zx_gsjb_page_close="zx_gsjb_page_close";/**个股解榜关闭**/
    public final static String zx_gsjb_refresh="zx_gsjb_refresh";/**个股解榜刷新**/
    public final static String zx_gsjb_more="zx_gsjb_more";/**个股解榜更多**/
    public final static String zx_gsjb_click="zx_gsjb_click";
    public final static String zx_jbstock_click="zx_jbstock_click";/**上榜个股点击**/
    /**
     * zx_dsj_more and zx_dsj_picture share the zx_dsj_ stem with zx_dsj_xh from the common-fields
     * block, declared far earlier.
     */
    public final static String zx_dsj_more="zx_dsj_more";/**打省今日点阵笔记更多**/
    public final static String zx_dsj_picture="zx_dsj_picture";/**今日点阵笔记图片**/
    /**
     * zx_wlkx_view joins stock_wlkx, mket_wlkx and the bmhome_viptq_wlkx value of viptq_wlkx as
     * keys containing wlkx, and each of the four is a separate value.
     */
    public final static String zx_wlkx_view="zx_wlkx_view";
}
